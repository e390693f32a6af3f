/*
 * Carries a token string together with its expiry time, both kept as text.
 */
package com.uc56.ucexpress.beans.mobile;

public class AliToken {
    public String token;
    public String expireTime;
}
