/*
 * Keeps a list of key-value entries, each with tag, enabled, selected and visibility state, and
 * copies that state between the entries and Android views. The addConfigProperties overloads take
 * a snapshot of a view's state and append it as a new entry. The initConfigProperties overloads
 * look up an entry and push its state back onto a view. Lookup returns the first entry whose key
 * matches, so a key added twice leaves the later entry unreachable by key. Serializing this object
 * writes the list and its entries, which needs ConfigProperties and any tag object to be
 * serializable as well.
 */
package com.uc56.ucexpress.beans.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OpenConfig implements Serializable {
    List<ConfigProperties> configPropertiesList = new ArrayList<>();

    public List<ConfigProperties> getConfigPropertiesList() {
        return configPropertiesList;
    }

    public void setConfigPropertiesList(List<ConfigProperties> configPropertiesList) {
        this.configPropertiesList = configPropertiesList;
    }

    /**
     * Every other add overload ends up here. This one creates the entry, appends it to the list
     * and returns it so the caller can set more state.
     */
    public ConfigProperties addConfigProperties(String key, String value) {
        ConfigProperties configProperties = new ConfigProperties(key, value);
        getConfigPropertiesList().add(configProperties);
        return configProperties;
    }

    /**
     * tag传递临时对象
     * @param key
     * @param value
     * @param tag
     * @return
     */
    public ConfigProperties addConfigProperties(String key, String value, Object tag) {
        ConfigProperties configProperties = addConfigProperties(key,value);
        configProperties.setTag(tag);
        return configProperties;
    }

    /**
     * Adds a tag and an enabled flag to a new entry. The select and visibility values stay at
     * whatever a new ConfigProperties starts with.
     */
    public ConfigProperties addConfigProperties(String key, String value, Object tag, boolean enable) {
        ConfigProperties configProperties = addConfigProperties(key,value);
        configProperties.setTag(tag);
        configProperties.setEnable(enable);
        return configProperties;
    }

    public ConfigProperties addConfigProperties(String key, String value, Object tag, boolean enable, boolean select) {
        ConfigProperties configProperties = addConfigProperties(key,value);
        configProperties.setTag(tag);
        configProperties.setEnable(enable);
        configProperties.setSelect(select);
        return configProperties;
    }
    /**
     * Saves the text, enabled state and visibility, but not the selected flag. EditText and
     * CheckBox are both TextView subclasses, so the argument's static type picks the overload. An
     * EditText declared as a TextView goes to the TextView overload and also records isSelected.
     */
    public ConfigProperties addConfigProperties(String key, EditText view) {
        ConfigProperties configProperties = addConfigProperties(key,view.getText().toString());
        configProperties.setEnable(view.isEnabled());
        configProperties.setVisible(view.getVisibility());
        return configProperties;
    }
    /**
     * Saves the text, enabled, selected and visibility state of a TextView.
     */
    public ConfigProperties addConfigProperties(String key, TextView view) {
        ConfigProperties configProperties = addConfigProperties(key,view.getText().toString());
        configProperties.setEnable(view.isEnabled());
        configProperties.setSelect(view.isSelected());
        configProperties.setVisible(view.getVisibility());
        return configProperties;
    }
    /**
     * The checkbox label is not saved; the value is the empty string. The select field holds the
     * checked state, which the CheckBox init overload later restores with setChecked.
     */
    public ConfigProperties addConfigProperties(String key, CheckBox view) {
        ConfigProperties configProperties = addConfigProperties(key,"");
        configProperties.setEnable(view.isEnabled());
        configProperties.setSelect(view.isChecked());
        configProperties.setVisible(view.getVisibility());
        return configProperties;
    }
    /**
     * General case: stores no text, only the enabled, selected and visibility state.
     */
    public ConfigProperties addConfigProperties(String key, View view) {
        ConfigProperties configProperties = addConfigProperties(key,"");
        configProperties.setEnable(view.isEnabled());
        configProperties.setSelect(view.isSelected());
        configProperties.setVisible(view.getVisibility());
        return configProperties;
    }
    /**
     * The cast to View is needed here. Without it the call would resolve back to this ImageView
     * overload and recurse until the stack overflows.
     */
    public ConfigProperties addConfigProperties(String key, ImageView view) {
        return addConfigProperties(key,(View)view);
    }

    /**
     * The key-based wrappers pass on whatever the lookup returns. A null or empty key, or a key
     * with no match, gives null, and the overload that takes the entry then does nothing.
     */
    public void initConfigProperties(String key, TextView view) {
        initConfigProperties(getConfigPropertiesByKey(key),view);
    }

    /**
     * Restores the text, enabled state and visibility. The tag is copied only when it is non-null,
     * so otherwise the view keeps its existing tag. Selection is not restored here, even though
     * the TextView add overload saves it.
     */
    public void initConfigProperties(ConfigProperties configProperties, TextView view) {
        if (configProperties == null || view == null) {
            return;
        }
        view.setText(configProperties.getValue());
        view.setEnabled(configProperties.isEnable());
        view.setVisibility(configProperties.getVisible());
        if (configProperties.getTag() != null) {
            view.setTag(configProperties.getTag());
        }
    }

    public void initConfigProperties(String key, CheckBox view) {
        initConfigProperties(getConfigPropertiesByKey(key),view);
    }

    /**
     * The checked state comes from select; the label text is left as it is.
     */
    public void initConfigProperties(ConfigProperties configProperties, CheckBox view) {
        if (configProperties == null || view == null) {
            return;
        }
        view.setChecked(configProperties.isSelect());
        view.setEnabled(configProperties.isEnable());
        view.setVisibility(configProperties.getVisible());
        if (configProperties.getTag() != null) {
            view.setTag(configProperties.getTag());
        }
    }

    public void initConfigProperties(String key, EditText view) {
        initConfigProperties(getConfigPropertiesByKey(key),view);
    }

    /**
     * Same restore steps as the TextView version. Because this overload exists, an EditText
     * argument resolves here.
     */
    public void initConfigProperties(ConfigProperties configProperties, EditText view) {
        if (configProperties == null || view == null) {
            return;
        }
        view.setText(configProperties.getValue());
        view.setEnabled(configProperties.isEnable());
        view.setVisibility(configProperties.getVisible());
        if (configProperties.getTag() != null) {
            view.setTag(configProperties.getTag());
        }
    }

    /**
     * The general restore sets only enabled and visibility. Any selection or tag stored in the
     * entry is not applied.
     */
    public void initConfigProperties(ConfigProperties configProperties, View view) {
        if (configProperties == null || view == null) {
            return;
        }
        view.setEnabled(configProperties.isEnable());
        view.setVisibility(configProperties.getVisible());
    }

    /**
     * The cast is needed for the same reason as in the ImageView add overload: without it the call
     * resolves to this method again.
     */
    public void initConfigProperties(ConfigProperties configProperties, ImageView view) {
        initConfigProperties(configProperties,(View)view);
    }


    /**
     * Scans the list in insertion order and returns the first non-null entry whose isKey accepts
     * the key. Null entries are skipped. A null or empty key returns null at once, without
     * scanning.
     */
    public ConfigProperties getConfigPropertiesByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for(ConfigProperties c : getConfigPropertiesList()) {
            if (c != null && c.isKey(key))
            return c;
        }
        return null;
    }
}
