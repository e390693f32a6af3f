/*
 * Value object pairing an event target value with a parent id; equality and hashing both use the
 * two fields.
 */
package com.welravia.ipcall.base.injection.helper;

public class ViewInjectInfo {
    public Object value;
    public int parentId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ViewInjectInfo)) return false;

        ViewInjectInfo that = (ViewInjectInfo) o;

        if (parentId != that.parentId) return false;
        if (value == null) {
            return that.value == null;
        }
        return value.equals(that.value);

    }

    @Override
    public int hashCode() {
        // Requires a non-null value; e.g. value Integer 5 with parentId 2 hashes to 31 * 5 + 2 =
        // 157.
        int result = value.hashCode();
        result = 31 * result + parentId;
        return result;
    }
}
