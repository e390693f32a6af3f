// Stand-in for the GeTui push SDK's GTCmdMessage, not the vendor SDK: the result of a command (action code).
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }
}
