/*
 * Read-only contract for identity details: card fields plus a phone and a receiver phone,
 * implemented by IDCard.
 */
package com.uc56.ucexpress.beans.logic.idcard;

public interface IDCardInterF {
    public String getName();

    public String getSex();

    public String getAddr();

    public String getNum();

    public String getPhone();

    public String getReceiverPhone();

}
