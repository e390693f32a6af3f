package com.uc56.ucexpress.beans.logic;

import java.io.Serializable;

/**
 * A text shown to the user (key) and the code it stands for (value).
 */
public class KeyStrValueStr implements Serializable {
    private String key;
    private String value;

    public KeyStrValueStr(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
