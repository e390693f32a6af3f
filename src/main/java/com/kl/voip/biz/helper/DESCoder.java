/*
 * Wraps JCE DES/CBC/PKCS5Padding encryption and decryption, either on raw bytes or on UTF-8
 * strings with Base64 text in and out. Every public method builds the key through getDesKey,
 * initialises a fresh Cipher with an IV, and runs doFinal. Any exception is printed and turned
 * into a null result, so callers must null-check. The two-argument string methods reuse the key
 * string as the IV.
 */
package com.kl.voip.biz.helper;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

class DESCoder {
    public static final String KEY_ALGORITHM = "DES";

    //当使用其他模式(ECB除外)时，需要使用‘偏转量’
    //使用CBC模式，在初始化Cipher对象时，需要增加参数，初始化向量IV
    public static final String CIPHER_ALGORITHM = "DES/CBC/PKCS5Padding";

    /**
     * 生成密钥key对象
     *
     * @param keyStr 密钥字符串
     * @return 密钥对象
     * @throws Exception
     */
    public static Key getDesKey(String keyStr) throws Exception {
        // DESKeySpec reads only the first 8 bytes of the UTF-8 key. It throws InvalidKeyException
        // when fewer than 8 bytes are present, which every caller below catches and maps to null.
        DESKeySpec keySpec = new DESKeySpec(keyStr.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generateSecret(keySpec);
    }


    /**
     * 加密字符串
     *
     * @param keyStr 密钥字符串
     * @param data   需加密的字符串
     * @return 加密后的BASE64字符串
     */
    public static String encrypt(String keyStr, String data) {
        // Because the IV comes from keyStr, the key must be exactly 8 UTF-8 bytes. Longer keys
        // pass getDesKey but fail at cipher init, so this method returns null for them.
        try {
            Key deskey = getDesKey(keyStr);
            // 使用PKCS5Padding填充方式
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //如果是CBC模式的加密，则需要传入 ‘偏转量’
            IvParameterSpec iv = new IvParameterSpec(keyStr.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, deskey, iv);
            // PKCS5 padding always adds 1 to 8 bytes, so the output is the next multiple of 8: a
            // 5-byte input gives 8 bytes, and an 8-byte input gives 16.
            byte[] bOut = cipher.doFinal(data.getBytes("UTF-8"));
            //转换为BASE64字符串
            return encryptBASE64(bOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加密字节数组
     *
     * @param keyStr 密钥字符串
     * @param data   需加密的字节数组
     * @return 加密后的字节数组
     */
    public static byte[] encryptToBytes(String keyStr, byte[] iv, byte[] data) {
        // Unlike the string overloads, the IV is passed separately and must be 8 bytes long. No
        // Base64 step is applied to the input or the output.
        try {
            Key deskey = getDesKey(keyStr);
            // 使用PKCS5Padding填充方式
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //如果是CBC模式的加密，则需要传入 ‘偏转量’
            IvParameterSpec spec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, deskey, spec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 加密字符串
     *
     * @param keyStr 密钥字符串
     * @param data   需加密的字符串
     * @return 加密后的BASE64字符串
     */
    public static String encrypt(String keyStr, String iv, String data) {
        // Works like the two-argument encrypt, but the IV comes from its own string, which must
        // encode to exactly 8 UTF-8 bytes.
        try {
            Key deskey = getDesKey(keyStr);
            // 使用PKCS5Padding填充方式
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //如果是CBC模式的加密，则需要传入 ‘偏转量’
            IvParameterSpec spec = new IvParameterSpec(iv.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, deskey, spec);
            byte[] first = data.getBytes("UTF-8");
            byte[] bOut = cipher.doFinal(first);
            //转换为BASE64字符串
            return encryptBASE64(bOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密字节数组
     *
     * @param keyStr 密钥字符串
     * @param data   需解密的字节数组
     * @return 解密后的字节数组
     */
    public static byte[] decryptToBytes(String keyStr, byte[] iv, byte[] data) {
        // Key, IV and mode must match those used for encryption. A wrong key or corrupted data
        // usually fails the padding check in doFinal, which yields null.
        try {
            Key deskey = getDesKey(keyStr);
            // 使用PKCS5Padding填充方式
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //如果是CBC模式的加密，则需要传入 ‘偏转量’
            IvParameterSpec spec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, deskey, spec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解密BASE64字符串
     *
     * @param keyStr 密钥字符串
     * @param data   需解密的BASE64字符串
     * @return 解密后的字符串
     */
    public static String decrypt(String keyStr, String data) {
        try {
            // Reverses the two-argument encrypt: it Base64-decodes the input, then decrypts with
            // keyStr serving as both key and IV.
            Key deskey = getDesKey(keyStr);
            // 使用PKCS5Padding填充方式
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //如果是CBC模式的加密，则需要传入 ‘偏转量’
            IvParameterSpec iv = new IvParameterSpec(keyStr.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, deskey, iv);
            //先解密，再转换为String
            String data1 = new String(cipher.doFinal(decryptBASE64(data)));
            return data1;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * 解密BASE64字符串
     *
     * @param keyStr 密钥字符串
     * @param data   需解密的BASE64字符串
     * @return 解密后的字符串
     */
    public static String decrypt(String keyStr, String iv, String data) {
        try {
            Key deskey = getDesKey(keyStr);
            // 使用PKCS5Padding填充方式
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //如果是CBC模式的加密，则需要传入 ‘偏转量’
            IvParameterSpec spec = new IvParameterSpec(iv.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, deskey, spec);
            //先解密，再转换为String
            String data1 = new String(cipher.doFinal(decryptBASE64(data)));
            return data1;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }


    // base64字符串转byte[]
    private static byte[] decryptBASE64(String base64String) {
        // Null or empty input returns null, which makes the callers' doFinal throw, so they return
        // null in turn.
        if (base64String == null || base64String.length() == 0) {
            return null;
        }
        try {
            byte[] bStr = base64String.getBytes("UTF-8");
            return Base64.decode(bStr, 0, bStr.length, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // byte[]转base64
    private static String encryptBASE64(byte[] bytStr) {
        // Base64.DEFAULT inserts line breaks, so the result can contain newlines; the Android
        // decoder used in decryptBASE64 skips them.
        return new String(Base64.encode(bytStr, 0, bytStr.length, Base64.DEFAULT));
    }
}
