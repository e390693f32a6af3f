/*
 * Pairs an AB network type code with a business type code, both as public ints.
 */
package com.uc56.ucexpress.beans.waybill;

public class ABNetConfig {
    public int abType;//1是网点到网点，2是网点到分发网
    public int bizType;
}
