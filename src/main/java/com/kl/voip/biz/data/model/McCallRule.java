/*
 * Holds one call-control rule set as a plain serializable bean: an id, a silent-reject switch, an
 * integer permission type and three nested rule objects. Every setter returns the same instance,
 * so a rule can be built in one chained expression such as new
 * McCallRule().setId(1).setSingleReject(true).
 */
package com.kl.voip.biz.data.model;

import java.io.Serializable;

public class McCallRule implements Serializable {
    private long id;
    private boolean singleReject;   // 是否开启静默拒绝
    private int permissionType;     // 终端通话控制权限
    /**
     * The three nested rules start as null and stay null until their setters run, so readers must
     * check them before use.
     */
    private TcvRule tcvRule;
    private TransRule transRule;
    private FwdRule fwdRule;

    public long getId() {
        return id;
    }

    public McCallRule setId(long id) {
        this.id = id;
        return this;
    }

    public boolean isSingleReject() {
        return singleReject;
    }

    public McCallRule setSingleReject(boolean singleReject) {
        this.singleReject = singleReject;
        return this;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public McCallRule setPermissionType(int permissionType) {
        this.permissionType = permissionType;
        return this;
    }

    public TcvRule getTcvRule() {
        return tcvRule;
    }

    public McCallRule setTcvRule(TcvRule tcvRule) {
        this.tcvRule = tcvRule;
        return this;
    }

    public TransRule getTransRule() {
        return transRule;
    }

    public McCallRule setTransRule(TransRule transRule) {
        this.transRule = transRule;
        return this;
    }

    public FwdRule getFwdRule() {
        return fwdRule;
    }

    public McCallRule setFwdRule(FwdRule fwdRule) {
        this.fwdRule = fwdRule;
        return this;
    }
}
