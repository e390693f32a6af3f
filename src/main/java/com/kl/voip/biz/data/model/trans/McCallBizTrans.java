/*
 * Wraps a call-related business message as a command string plus an untyped payload, both set
 * through chainable setters.
 */
package com.kl.voip.biz.data.model.trans;

import com.kl.voip.biz.data.model.conf.CallBizCommand;

import java.io.Serializable;

/**
 * 描述: 通话的业务消息传递实体类
 */
public class McCallBizTrans implements Serializable {

    private String command;
    private Object obj;

    public String getCommand() {
        return command;
    }

    /**
     * Stores only the string from CallBizCommand.getCommand(), so a null argument throws
     * NullPointerException.
     */
    public McCallBizTrans setCommand(CallBizCommand callBizCommand) {
        this.command = callBizCommand.getCommand();
        return this;
    }

    public Object getObj() {
        return obj;
    }

    public McCallBizTrans setObj(Object obj) {
        this.obj = obj;
        return this;
    }
}
