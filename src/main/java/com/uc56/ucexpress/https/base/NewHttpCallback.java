/*
 * Parses gateway replies that arrive as a generic Gson map, replacing the parent's getBean so the
 * data field is turned into a caller-chosen bean class.
 */
package com.uc56.ucexpress.https.base;

import android.content.Context;

import cn.quavotia.bridge_h5.LogHelper;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.beans.base.RespBase;

import org.json.JSONException;

import retrofit2.Response;

public abstract class NewHttpCallback<T extends RespBase> extends HttpCallback<T> {
    /**
     * Class that the data field is parsed into; it stays RespBase until setBeanClass or
     * setBeanClass2 is called.
     */
    Class beanClass = RespBase.class;

    public NewHttpCallback() {

    }

    public NewHttpCallback(String serviceName) {
        super(serviceName);
    }

    public NewHttpCallback(Context context, boolean showDialog) {
        super(context, showDialog);
    }

    @Override
    protected T getBean(Response response) throws JSONException {
        LogHelper.i("NewHttpCallback->" + new Gson().toJson(response.body()));
        // The body must be a LinkedTreeMap; any other body throws ClassCastException, which
        // onResponse passes to onFaile.
        LinkedTreeMap map = (LinkedTreeMap) response.body();
        Object success = map.get("success");
        Object status = map.get("status");
        RespBase bean = null;
        // Success is matched by the text "true"; status is converted to a double, since Gson reads
        // untyped numbers as doubles (2000 arrives as 2000.0).
        if ((success != null && "true".equals(success.toString()))||(TStringUtils.toDouble(String.valueOf(status))==2000)) {
            String data = GsonHelper.objectToString(map.get("data"));
            // A missing data field, or one serialized as "null", yields an empty RespBase. In the
            // failure branch the whole map is parsed into RespBase, so its error fields reach
            // onResponse.
            if (null != data && !"null".equalsIgnoreCase(data)) {
                bean = (RespBase) GsonHelper.jsonToClazz(data, getBeanClass());
            } else {
                bean = new RespBase();
            }
        } else {
            bean = GsonHelper.jsonToClazz(GsonHelper.objectToString(map), RespBase.class);
        }
        return (T) bean;
    }

    public Class getBeanClass() {
        return beanClass;
    }

    public void setBeanClass(Class<T> beanClass) {
        this.beanClass = beanClass;
    }

    public void setBeanClass2(Class beanClass) {
        this.beanClass = beanClass;
    }
}
