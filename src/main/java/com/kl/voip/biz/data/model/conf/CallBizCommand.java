/*
 * Maps a call command constant to its string form, currently only makeCall.
 */
package com.kl.voip.biz.data.model.conf;

public enum CallBizCommand {
    MAKE_CALL("makeCall");

    String command;

    CallBizCommand(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    /**
     * Matching is exact and case-sensitive; an unknown value, including null, yields null, so
     * callers must null-check the result.
     */
    public static CallBizCommand fromStr(String value) throws EnumConstantNotPresentException {
        CallBizCommand[] values = CallBizCommand.values();
        for (CallBizCommand cmd : values) {
            if (cmd.command.equals(value)) {
                return cmd;
            }
        }
        return null;
    }
}
