package com.fenvatia.cc.idcard.vo;

import java.io.Serializable;

/**
 * What the ID-card reader read: the card's fields as GBK-encoded JSON text.
 */
public class IdCardInfo implements Serializable {
    private byte[] charInfo;

    public IdCardInfo(byte[] charInfo) {
        this.charInfo = charInfo;
    }

    public byte[] getCharInfo() {
        return charInfo;
    }
}
