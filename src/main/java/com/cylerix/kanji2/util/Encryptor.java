/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding, taking the key and IV as the UTF-8
 * bytes of the given strings.
 */
package com.cylerix.kanji2.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {
    /**
     * Returns null on any failure, such as a key that is not 16, 24 or 32 bytes, an IV that is not
     * 16 bytes, bad Base64 or bad padding.
     */
    public static String decrypt(String seed, String iv, String encrypted) {
        try {
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes("UTF-8"));

            SecretKeySpec keyspec = new SecretKeySpec(seed.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));

            // The plaintext bytes are decoded with the platform default charset, which is UTF-8 on
            // Android.
            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
