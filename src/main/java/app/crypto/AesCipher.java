/*
 * Wraps the JDK AES cipher for one-shot encryption and decryption of whole byte arrays, and
 * generates fresh keys. Every method returns null instead of throwing and logs any exception under
 * TAG.
 */
package app.crypto;

import logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 对称算法
 * 加密
 */
public final class AesCipher {

    public static final String TAG = "a";

    /**
     * Returns null for null input. A wrong key or data that is not valid ciphertext makes doFinal
     * throw; that is logged and also gives null, so callers cannot tell the cases apart.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {//解密
        try {
            if (data == null || key == null) {//数据或密匙空，返回空
                return null;
            }

            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");//密匙规范
            // The bare "AES" name leaves mode and padding to the provider's defaults, so encrypt
            // and decrypt must use the same name to round-trip.
            Cipher cipher = Cipher.getInstance("AES");//获取 AES 加密
            cipher.init(Cipher.DECRYPT_MODE, keySpec);//初始化
            byte[] gNew = cipher.doFinal(data);
            return gNew;
        }
        catch (Exception ex) {
            Logger.error(TAG, ex, "decrypt");
        }
        return null;
    }

    public static byte[] encrypt(byte[] data, byte[] key) {//加密
        try {
            if (data == null || key == null) {
                return null;
            }

            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");//密匙
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(data);
        }
        catch (Exception ex) {
            Logger.error(TAG, ex, "encrypt");
        }
        return null;
    }

    public static byte[] generateKey() {//生成密匙
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // The key is 256 bits, so the encoded array is 32 bytes and can be passed straight to
            // encrypt and decrypt as the key.
            generator.init(256);
            return generator.generateKey().getEncoded();
        }
        catch (Exception ex) {
            Logger.error(TAG, ex, "initKey");
        }
        return null;
    }
}
