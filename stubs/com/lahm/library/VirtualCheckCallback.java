// Stand-in for EasyProtector's VirtualCheckCallback (virtual-app detection), not the library.
package com.lahm.library;

public interface VirtualCheckCallback {
    void findSuspect();
}
