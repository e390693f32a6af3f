/*
 * Maps the integer codes of a conference's lifecycle states to constants and back.
 */
package com.kl.voip.biz.data.model.conf;

public enum ConfState {
    CONF_STARTED(0),
    CONF_APPOINTED(1),
    APPOINT_CONF_CANCELED(2),
    CONF_FINISHED(3),
    UNKNOWN(-1),
    ;

    int value;

    ConfState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unlike the string lookups in the sibling enums, an unmatched code such as 7 throws
     * EnumConstantNotPresentException rather than returning null; -1 maps to UNKNOWN.
     */
    public static ConfState from(int codeVal) throws EnumConstantNotPresentException {
        ConfState[] states = ConfState.values();
        for (int i = 0; i < states.length; i++) {
            ConfState confState = states[i];
            if (confState.value == codeVal) {
                return confState;
            }
        }
        throw new EnumConstantNotPresentException(ConfState.class, String.valueOf(codeVal));
    }
}
