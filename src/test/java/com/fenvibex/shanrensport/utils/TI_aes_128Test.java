/*
 * Runs TI_aes_128 on one key, plaintext and ciphertext in both directions, checking that the
 * output matches the other side. The helpers turn hex strings into int arrays of byte values for
 * the input, and turn those into byte arrays to compare with the output. The last argument picks
 * the direction: 0 encrypts and 1 decrypts.
 */
package com.fenvibex.shanrensport.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The handshake's cipher: the FIPS-197 appendix C.1 vector, both ways. */
public class TI_aes_128Test {

    /**
     * Each array holds 16 values from 0 to 255, one for each pair of hex digits.
     */
    private static final int[] KEY = ints("000102030405060708090a0b0c0d0e0f");
    private static final int[] PLAIN = ints("00112233445566778899aabbccddeeff");
    private static final int[] CIPHER = ints("69c4e0d86a7b0430d8cdb78070b4c55a");

    @Test
    public void encryptsWithMode0AndDecryptsWithMode1() {
        assertArrayEquals(bytes(CIPHER), new TI_aes_128().aes_enc_dec(PLAIN, KEY, (byte) 0));
        assertArrayEquals(bytes(PLAIN), new TI_aes_128().aes_enc_dec(CIPHER, KEY, (byte) 1));
    }

    private static int[] ints(String hex) {
        int[] v = new int[hex.length() / 2];
        for (int i = 0; i < v.length; i++) {
            // Two hex digits at a time are parsed as one unsigned byte value.
            v[i] = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return v;
    }

    private static byte[] bytes(int[] v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            // The cast keeps the low 8 bits, so values above 127 become negative bytes, which is
            // how the method's byte output holds them.
            b[i] = (byte) v[i];
        }
        return b;
    }
}
