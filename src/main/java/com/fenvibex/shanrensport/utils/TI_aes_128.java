package com.fenvibex.shanrensport.utils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 of one 16-byte block (ECB, no padding) in the form of TI's aes_enc_dec routine: mode 0
 * encrypts, mode 1 decrypts. Block and key come as ints holding one byte each.
 */
public class TI_aes_128 {

    public byte[] aes_enc_dec(int[] data, int[] key, byte mode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(toBytes(key), "AES"));
            return cipher.doFinal(toBytes(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] toBytes(int[] values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }
}
