/*
 * Encrypts and decrypts byte arrays with DES in ECB mode and PKCS5 padding, and builds a DES Key
 * object from raw bytes. Like the AES wrapper, it logs any exception under TAG and returns null.
 */
package app.crypto;

import java.security.Key;

import logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 对称算法
 */
public final class DesCipher {

    public static final String TAG = "c";

    public static byte[] decrypt(byte[] data, byte[] key) {//DES解密
        if (data == null || key == null) {
            return null;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "DES");//获取密匙
            // PKCS5 padding makes the ciphertext a multiple of 8 bytes, so 10 bytes of data
            // encrypt to 16, and decrypt strips the padding again.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher.doFinal(data);
        }
        catch (Exception ex) {
            Logger.error(TAG, ex, "decrypt");
        }
        return null;
    }

    public static byte[] encrypt(byte[] data, byte[] key) {//DES 加密
        if (data == null || key == null) {//空，返回空
            return null;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");//获取加密
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(data);
        }
        catch (Exception ex) {
            Logger.error(TAG, ex, "encrypt");
        }
        return null;
    }

    /**
     * Unlike encrypt and decrypt, this goes through DESKeySpec and SecretKeyFactory. DESKeySpec
     * uses only the first 8 bytes of key and throws if fewer are given, which ends in null.
     */
    public static Key getDesKey(byte[] key) {//DES 的密匙
        if (key == null) {
            return null;
        }
        try {
            DESKeySpec keySpec = new DESKeySpec(key);//规范密匙
            return SecretKeyFactory.getInstance("DES").generateSecret(keySpec);//返回密匙
        }
        catch (Exception ex) {
            Logger.error(TAG, ex, "getDESKey");
        }
        return null;
    }

}
