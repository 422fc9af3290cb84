/*
 * Computes MD5 digests of strings or bytes and writes the 16-byte result as 32 lowercase hex
 * characters.
 */
package com.brataren.fanyiruanjian.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 字符串（UTF-8）的 MD5，32 位小写
     */
    public static String encode(String input) {
        return encode(input.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 字节的 MD5，32 位小写
     */
    public static String encode(byte[] input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask removes the sign bits Java keeps for negative bytes: 0xAB is -85, -85
                // >> 4 is -6, and -6 & 0x0f is 10, giving 'a'; then 0xAB & 0x0f is 11, giving 'b'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
