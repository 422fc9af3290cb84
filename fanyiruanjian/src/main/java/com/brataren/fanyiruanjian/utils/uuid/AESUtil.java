/*
 * Encrypts a UTF-8 string with AES in CBC mode with PKCS5 padding and returns single-line Base64.
 * Any failure is rethrown as RuntimeException, including a key whose UTF-8 bytes are not 16, 24 or
 * 32 long.
 */
package com.brataren.fanyiruanjian.utils.uuid;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * AES/CBC/PKCS5Padding（全零 IV）加密，结果为 Base64（不换行）；key 为 16 字节
     */
    public static String encrypt(String plain, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            // Padding always adds bytes: a 5-byte input gives 16 bytes of output, and a 16-byte
            // input gives 32.
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException("AES加密异常", e);
        }
    }
}
