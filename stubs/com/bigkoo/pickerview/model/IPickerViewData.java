// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves:
// an option that tells the picker its own label.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
