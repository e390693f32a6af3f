/*
 * Pairs two server addresses, a message server and a SIP server, as strings in a serializable
 * bean; McUserInfo carries one of these, and setters return the instance for chaining.
 */
package com.kl.voip.biz.data.model;

import java.io.Serializable;

public class McServerInfo implements Serializable {
    private String msgServer;
    private String sipServer;

    public String getMsgServer() {
        return msgServer;
    }

    public McServerInfo setMsgServer(String msgServer) {
        this.msgServer = msgServer;
        return this;
    }

    public String getSipServer() {
        return sipServer;
    }

    public McServerInfo setSipServer(String sipServer) {
        this.sipServer = sipServer;
        return this;
    }
}
