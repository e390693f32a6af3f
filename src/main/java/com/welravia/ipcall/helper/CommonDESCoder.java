package com.welravia.ipcall.helper;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 基础DES加解密
 */
class CommonDESCoder {
    /**
     * 密钥算法
     */
    public static final String KEY_ALGORITHM = "DES";

    /**
     * 加密/解密算法/工作模式/填充方式
     */
    public static final String CIPHER_ALGORITHM = "DES/CBC/PKCS5Padding";

    /**
     * 生成密钥
     *
     * @param key key字符串
     * @return 密钥对象
     */
    public static Key getDesKey(String key) throws Exception {
        DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
        return SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(spec);
    }

    /**
     * @param key     key
     * @param content 加密内容
     * @return 加密后的  Base64 形式
     */
    public static String encrypt(String key, String content) {

        try {
            Key k = getDesKey(key);
            Cipher cp = Cipher.getInstance(CIPHER_ALGORITHM);
            cp.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(key.getBytes("UTF-8")));
            return encryptBASE64(cp.doFinal(content.getBytes("UTF-8")));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param key        key
     * @param iv         iv
     * @param clearBytes 加密内容
     * @return 加密后的 byte 形式
     */

    public static byte[] encryptToBytes(String key, byte[] iv, byte[] clearBytes) {

        try {
            java.security.Key k = getDesKey(key);
            Cipher cp = Cipher.getInstance(CIPHER_ALGORITHM);
            cp.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(iv));
            return cp.doFinal(clearBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param key     key
     * @param iv      iv
     * @param content 加密内容
     * @return 加密后的  Base64 形式
     */

    public static String encrypt(String key, String iv, String content) {

        try {
            java.security.Key k = getDesKey(key);
            Cipher cp = Cipher.getInstance(CIPHER_ALGORITHM);
            cp.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(iv.getBytes("UTF-8")));
            return encryptBASE64(cp.doFinal(content.getBytes("UTF-8")));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param key          key
     * @param iv           iv
     * @param encryptBytes 加密Bytes
     * @return 解密后的 byte 形式
     */
    public static byte[] decryptToBytes(String key, byte[] iv, byte[] encryptBytes) {

        try {
            Key k = getDesKey(key);
            Cipher cp = Cipher.getInstance(CIPHER_ALGORITHM);
            cp.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(iv));
            return cp.doFinal(encryptBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param key     key
     * @param content 解密内容
     * @return 解密后的 String 形式
     */
    public static String decrypt(String key, String content) {

        try {
            Key k = getDesKey(key);
            Cipher cp = Cipher.getInstance(CIPHER_ALGORITHM);
            cp.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(key.getBytes("UTF-8")));
            return new String(cp.doFinal(decryptBASE64(content)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param key     key
     * @param iv      iv
     * @param content 解密内容
     * @return 解密后的 String 形式
     */

    public static String decrypt(String key, String iv, String content) {

        try {
            Key k = getDesKey(key);
            Cipher cp = Cipher.getInstance(CIPHER_ALGORITHM);
            cp.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(iv.getBytes("UTF-8")));
            return new String(cp.doFinal(decryptBASE64(content)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * base64 编码
     *
     * @param bstr byte数组
     * @return String
     */
    public static String encryptBASE64(byte[] bstr) {
        return new String(android.util.Base64.encode(bstr, 0, bstr.length, android.util.Base64.DEFAULT));
    }

    /**
     * base64 解码
     *
     * @param str 字符串
     * @return byte数组
     */
    public static byte[] decryptBASE64(String str) {

        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            byte[] bt = str.getBytes("UTF-8");
            return android.util.Base64.decode(bt, 0, bt.length, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
