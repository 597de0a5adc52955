/*
 * Wraps RSAUtils around the key PayConfig.PUL_KEY_1515340800: encryptType returns a string as
 * Base64 ciphertext, and decryptType reverses such text.
 */
package com.cyvano.pay.rsa;

import com.cyvano.pay.config.PayConfig;

import java.nio.charset.Charset;

public class RSAHelper {

    /**
     * 公钥加密
     *
     * @param type
     * @return
     */
    public static String encryptType(String type) throws Exception {
        // The string is turned into bytes with the platform default charset, the same charset
        // decryptType uses to rebuild it.
        return Base64Utils.encode(RSAUtils.encryptByPublicKey(type.getBytes(), PayConfig.PUL_KEY_1515340800));
    }

    /**
     * 解密
     *
     * @param type
     * @return
     */
    public static String decryptType(String type) throws Exception {
        return new String(RSAUtils.decryptByPublicKey(Base64Utils.decode(type), PayConfig.PUL_KEY_1515340800), Charset.defaultCharset());
    }
}
