/*
 * Narrows HttpCallback to response beans that extend RespBase, and takes the parsed bean straight
 * from the Retrofit response body.
 */
package com.uc56.ucexpress.https.api4_0;

import android.content.Context;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.https.base.HttpCallback;

import org.json.JSONException;

import retrofit2.Response;

public abstract class RestfulHttpCallback<T extends RespBase> extends HttpCallback<T> {

    public RestfulHttpCallback() {
        super();
    }

    public RestfulHttpCallback(String msg) {
        super(msg);
    }

    public RestfulHttpCallback(Context context, boolean sholdHint) {
        super(context, sholdHint);
    }

    @Override
    protected
    T getBean(Response response) throws JSONException {
        // For types 1 and 2 the body is already the deserialized bean and is cast through
        // RespBase; any other type leaves bean null, so null is returned.
        RespBase bean = null;
        if (getType() == 1) {
            bean = (RespBase) response.body();
        } else if (getType() == 2) {
            bean = (RespBase) response.body();
        } else if (getType() == 3) {

        }
        // The cast to T is unchecked, so a body of another RespBase subtype only fails, with
        // ClassCastException, where the caller uses it as T.
        return (T) bean;
    }
}
