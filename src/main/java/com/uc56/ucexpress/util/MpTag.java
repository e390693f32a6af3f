/*
 * Holds one chart entry marker: a kind code (Tag_bar or Tag_line), an x position and two untyped
 * payloads, one for the entry and one for its label. All four fields are set through the
 * constructor and can be changed through setters.
 */
package com.uc56.ucexpress.util;

public class MpTag {
    public static final int Tag_bar = 0;
    public static final int Tag_line = 1;

    private int tag = 0;
    private float x = 0;
    /**
     * The 0 defaults box to Integer, but the only constructor overwrites every field.
     */
    private Object params = 0 ;
    private Object labelParams = 0;

    public MpTag(int tag, float x, Object params, Object labelParams) {
        this.tag = tag;
        this.x = x;
        this.params = params;
        this.labelParams = labelParams;
    }


    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public Object getLabelParams() {
        return labelParams;
    }

    public void setLabelParams(Object labelParams) {
        this.labelParams = labelParams;
    }
}
