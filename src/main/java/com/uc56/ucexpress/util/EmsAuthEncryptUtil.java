package com.uc56.ucexpress.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts real-name fields with a security key: AES/ECB/PKCS5Padding keyed with the MD5 of the
 * key text, the result in Base64.
 * The key material the callers embed is kept encoded: getDecryptSecurityKey does not decode it and
 * hands the text on as it is.
 */
public class EmsAuthEncryptUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private String securityKey = "";

    public String getDecryptSecurityKey(String encodedKey) {
        return encodedKey;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey == null ? "" : securityKey;
    }

    /** The text encrypted with the security key; null when text is null or encryption fails. */
    public String encrypt(String text) {
        if (text == null) return null;
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(securityKey.getBytes(UTF8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
