/*
 * Lists the conference operations together with the string each is sent or received as; fromStr
 * turns such a string back into its constant.
 */
package com.kl.voip.biz.data.model.conf;

public enum ConfCommand {
    CREATE("create"),
    DISMISS("dismiss"),
    INFO("info"),
    LIST("confList"),
    MUTE("mute"),
    ADD_MEMBER("addMember"),
    KICK_MEMBER("kickMember"),
    MUTE_MEMBER("muteMember"),
    HANGUP_MEMBER("hangupMember"),
    UPDATE_MEMBER("updateMember");

    String command;

    ConfCommand(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    /**
     * Lookup is a linear, case-sensitive scan over values(); for example "confList" gives LIST,
     * while "LIST", "list" or null give null.
     */
    public static ConfCommand fromStr(String value) throws EnumConstantNotPresentException {
        ConfCommand[] values = ConfCommand.values();
        for (ConfCommand cmd : values) {
            if (cmd.command.equals(value)) {
                return cmd;
            }
        }
        return null;
    }
}
