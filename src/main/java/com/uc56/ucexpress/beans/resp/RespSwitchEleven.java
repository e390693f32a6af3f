/*
 * Response carrying three int switches, A, B and C, each 0 until set, with plain getters and
 * setters. This class only stores the values and gives them no meaning.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespSwitchEleven extends RespBase {

    private int switchA = 0;
    private int switchB = 0;
    private int switchC = 0;

    public int getSwitchA() {
        return switchA;
    }

    public void setSwitchA(int switchA) {
        this.switchA = switchA;
    }

    public int getSwitchB() {
        return switchB;
    }

    public void setSwitchB(int switchB) {
        this.switchB = switchB;
    }

    public int getSwitchC() {
        return switchC;
    }

    public void setSwitchC(int switchC) {
        this.switchC = switchC;
    }
}
