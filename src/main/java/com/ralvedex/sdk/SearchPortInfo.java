/*
 * Holds one device reply found by NETEnum.searchPort: the raw reply text and the name, IP and MAC
 * strings parsed from it. NetsearchDevice reads these fields, and any field the reply lacked stays
 * null.
 */
package com.ralvedex.sdk;

public class SearchPortInfo {
    /**
     * The full reply text, set before field parsing.
     */
    private String Allinfo;

    private String Prt_name;

    private String IP_address;

    private String MAC_address;

    public void SetAllinfo(String StrInfo) {
        this.Allinfo = StrInfo;
    }

    public void SetPrtName(String name) {
        this.Prt_name = name;
    }

    public void SetIPAddress(String str_IP) {
        this.IP_address = str_IP;
    }

    public void SetMACAddress(String str_MAC) {
        this.MAC_address = str_MAC;
    }

    public String GetAllinfo() {
        return Allinfo;
    }

    public String GetPrtName() {
        return Prt_name;
    }

    public String GetIPAddress() {
        return IP_address;
    }

    public String GetMACAddress() {
        return MAC_address;
    }
}
