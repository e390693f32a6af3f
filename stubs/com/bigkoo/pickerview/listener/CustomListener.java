// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves:
// given the picker's view inflated from a custom layout, to wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
