/*
 * Holds three int option values. The constructor sets all three together, and the fields stay
 * publicly writable afterwards.
 */
package com.uc56.ucexpress.beans.other;

public class OptionPickerItem {
    public OptionPickerItem(int options1, int options2, int options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public int options1;
    public int options2;
    public int options3;
}
