/*
 * Declares callbacks that take a Bluetooth device object, one with an int type, plus a nested int
 * print-status listener.
 */
package com.uc56.ucexpress.backgroundprinting.service.BlueInterface;

public interface Blue {

    void getBlueEngine(Object birtDevice);

    void getBlueEngineStatus(Object birtDevice, final int type);


    interface PrintStatusInterface {
        void setPrintStatus(int status);
    }


}
