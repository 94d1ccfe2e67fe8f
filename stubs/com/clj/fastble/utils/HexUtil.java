/*
 * Stand-in for FastBle (com.clj.fastble): hex text of byte arrays, and (called by the app, though
 * FastBle has no such member) hex text back to a UTF-8 string.
 */
package com.clj.fastble.utils;

import java.nio.charset.StandardCharsets;

public class HexUtil {

    public static String formatHexString(byte[] data) {
        return formatHexString(data, false);
    }

    /** Lower-case hex, two digits a byte, with a space between bytes when addSpace is set. */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (addSpace && sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /** "4d4158" → "MAX". */
    public static String byteDecodeString(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
