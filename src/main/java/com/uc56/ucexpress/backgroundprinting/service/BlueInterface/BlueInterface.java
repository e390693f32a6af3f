/*
 * Callback for a permission result as an int, with FAIL, OPEN and SUCCESS codes 0 to 2.
 */
package com.uc56.ucexpress.backgroundprinting.service.BlueInterface;

public interface BlueInterface {

    public static final int SUCCESS = 2,OPEN = 1,FAIL = 0;

    void getBluePermissions(int isGranted);

}
