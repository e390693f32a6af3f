package com.uc56.ucexpress.beans.other;

import java.io.Serializable;

/**
 * One saved view state: its key and text, and whether it was enabled, selected and visible (a
 * View visibility constant). tag carries an object to put back on the view.
 */
public class ConfigProperties implements Serializable {
    private String key;
    private String value;
    private Object tag;
    private boolean enable = true;
    private boolean select;
    private int visible;

    public ConfigProperties(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public boolean isKey(String key) {
        return this.key != null && this.key.equals(key);
    }

    public String getValue() {
        return value;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
