package com.uc56.ucexpress.beans.base;

import java.util.List;

/**
 * A reply whose data is a list of T.
 */
public class RespTListBase<T> extends RespBase {

    public List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
