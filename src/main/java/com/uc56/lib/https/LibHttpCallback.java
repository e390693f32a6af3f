package com.uc56.lib.https;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Base of the app's request callbacks: the service name that picks the endpoint, whether the call
 * runs in the background, whether the loading dialog may be closed, the call in flight and how its
 * body came (see getType).
 */
public abstract class LibHttpCallback implements Callback {
    public static final int TYPE_ENVELOPE = 1;
    public static final int TYPE_BEAN = 2;
    public static final int TYPE_XML = 3;

    private String serviceName = "";
    private boolean asyn = true;
    private boolean loadingDialogCancel = false;
    private Call call;
    private int type = TYPE_BEAN;

    public LibHttpCallback() {
    }

    public LibHttpCallback(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceNameString(String serviceName) {
        this.serviceName = serviceName;
    }

    public boolean isAsyn() {
        return asyn;
    }

    public void setAsynBoolean(boolean asyn) {
        this.asyn = asyn;
    }

    public boolean isLoadingDialogCancel() {
        return loadingDialogCancel;
    }

    public void setLoadingDialogCancel(boolean loadingDialogCancel) {
        this.loadingDialogCancel = loadingDialogCancel;
    }

    public Call getCall() {
        return call;
    }

    void setCall(Call call) {
        this.call = call;
    }

    /**
     * How the body of the response came: TYPE_ENVELOPE the bean inside the gateway's
     * {"response": ...} wrapper, TYPE_BEAN the bean itself (or the text, for endpoints that answer
     * a String), TYPE_XML XML text.
     */
    public int getType() {
        return type;
    }

    void setType(int type) {
        this.type = type;
    }
}
