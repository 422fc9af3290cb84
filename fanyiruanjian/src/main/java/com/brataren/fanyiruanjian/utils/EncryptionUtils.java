/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of the key
 * directly, and returns the ciphertext encoded by JukeBase64.
 */
package com.brataren.fanyiruanjian.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>
 * 加解密工具
 * </p>
 */
public class EncryptionUtils {

    /**
     * 加密
     */
    public static String encrypt(String value, String key) {
        try {
            // The key must be 16, 24 or 32 UTF-8 bytes long; any other length makes init fail, and
            // the error is rethrown as a RuntimeException.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = new byte[cipher.getBlockSize()];
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

            // Padding rounds the input up to whole 16-byte blocks: 5 bytes of input give 16 bytes
            // of output, and 16 bytes give 32.
            byte[] encryptedData = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return JukeBase64.encode(encryptedData);
        } catch (Exception e) {
            throw new RuntimeException("AES加密异常", e);
        }
    }
}
