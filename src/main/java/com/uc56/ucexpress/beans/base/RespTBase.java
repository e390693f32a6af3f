package com.uc56.ucexpress.beans.base;

/**
 * A reply whose data is one object of type T.
 */
public class RespTBase<T> extends RespBase {

    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
