/*
 * Describes a village by code and name, with its self-take type and a timer message.
 */
package com.uc56.ucexpress.beans.mobile;

public class VillageConf {
    public String selfTakeType;
    public String timerConfMsg;
    public String villageCode;
    public String villageName;
}
