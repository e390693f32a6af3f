/*
 * Maps the integer codes of a conference member's call state to constants; McConfMember converts
 * its stored int through fromInt on every read.
 */
package com.kl.voip.biz.data.model.conf;

public enum MemberState {
    STATE_FAIL(0),              // 通话异常
    STATE_READY(1),             // 准备中
    STATE_IDLE(2),              // 空闲中
    STATE_CALLING(3),           // 呼叫中
    STATE_CONNECTED(4),         // 已接通
    STATE_DELETED(5),           // 已删除
    /**
     * The codes are not contiguous: holding is 32, so a code cannot be used as an ordinal or array
     * index.
     */
    STATE_HOLDING(32),          // 保持中
    STATE_UNKNOWN(-1),          // 未知
    ;

    int value;

    MemberState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static MemberState fromInt(int stateVal) throws EnumConstantNotPresentException {
        MemberState[] states = MemberState.values();
        for (int i = 0; i < states.length; i++) {
            MemberState state = states[i];
            if (state.value == stateVal) {
                return state;
            }
        }

        // Unmatched codes fall back to STATE_UNKNOWN rather than throwing.
        return STATE_UNKNOWN;
    }
}
