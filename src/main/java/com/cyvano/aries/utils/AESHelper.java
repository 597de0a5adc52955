/*
 * Encrypts and decrypts strings with AES using a key rebuilt on each call from the fixed seed
 * DEKEY. Because both methods derive the key the same way, decrypt reverses encrypt. Ciphertext
 * travels as Base64 text, and both methods return null on any exception.
 */
package com.cyvano.aries.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {
    //密钥
    public final static byte[] DEKEY = "AES_KEY_SEED_PLACEHOLDER".getBytes();

    /**
     * 加密算法
     *
     * @param content  要加密的内容
     * @return
     */
    public static String encrypt(String content) {
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            // Seeding SHA1PRNG before it produces output makes the 128-bit key depend only on
            // DEKEY. Algorithm, provider, seed and key size must stay identical in decrypt.
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            random.setSeed(DEKEY);
            kgen.init(128, random);

            byte[] keyBytes = kgen.generateKey().getEncoded();
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

            // Plain "AES" uses the provider's default mode and padding, and decrypt must request
            // the same transformation.
            Cipher cipher = Cipher.getInstance("AES");
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] result = cipher.doFinal(byteContent);
            return Base64Utils.encode(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解密算法
     * @param content 要解密的内容
     * @return String
     */
    public static String decrypt(String content) {
        try {
            KeyGenerator kgen = KeyGenerator
                    .getInstance("AES");
            SecureRandom random = SecureRandom.getInstance(
                    "SHA1PRNG", "Crypto");
            random.setSeed(AESHelper.DEKEY);
            kgen.init(128, random);
            byte[] keyBytes = kgen.generateKey().getEncoded();
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // The input must be Base64 text produced by encrypt; other input throws and returns
            // null.
            byte[] result = cipher.doFinal(Base64Utils.decode(content));
            return new String(result,"utf-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
