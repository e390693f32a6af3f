/*
 * Carries a conference message made of a command string, a conference id and an untyped payload,
 * each settable by chaining.
 */
package com.kl.voip.biz.data.model.trans;

import com.kl.voip.biz.data.model.conf.ConfCommand;

import java.io.Serializable;

/**
 * 描述: 会议业务的消息传递实体类
 */
public class McConfTrans implements Serializable {
    private String command;
    private String confId;
    private Object obj;

    public String getCommand() {
        return command;
    }

    /**
     * Accepts a raw command string; the overload below derives the same field from a ConfCommand.
     */
    public McConfTrans setCommand(String command) {
        this.command = command;
        return this;
    }

    /**
     * Copies confCommand.getCommand() into command; a null confCommand throws
     * NullPointerException.
     */
    public McConfTrans setCommand(ConfCommand confCommand){
        this.command = confCommand.getCommand();
        return this;
    }

    public Object getObj() {
        return obj;
    }

    public McConfTrans setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public McConfTrans setConfId(String confId) {
        this.confId = confId;
        return this;
    }
}
