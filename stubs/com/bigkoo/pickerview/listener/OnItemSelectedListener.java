// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves:
// told the index a wheel was turned to.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
