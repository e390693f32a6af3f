/*
 * Hosts a web page in a non-cancelable dialog and runs a small bridge between the page and the
 * app. The page, loaded from myUrl, calls the native object registered as ISANDNative, whose
 * handle callback routes actions here. getDialog answers with the stored delivery zone data and
 * the page's callback id; closeDialog runs the caller's listener and closes the dialog. Replies go
 * back through callJs, which turns them into JSON, escapes it for a single-quoted JavaScript
 * string and calls ISJSBridge.AppCallBack on the UI thread. data, iCallBackListener and dialog are
 * per-instance state that each dialogDeliveryZoneNew call overwrites.
 */
package com.uc56.ucexpress.dialog;

import android.annotation.SuppressLint;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.webView.UcbDajianJavascriptInterface;
import com.uc56.ucexpress.activitys.webView.bean.AndroidParams;
import com.uc56.ucexpress.activitys.webView.bean.H5Params;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class DialogDeliveryUtil {
    UcbDajianJavascriptInterface.YmJavascriptCallBack callBack;
    MaterialDialog dialog;
    DeliveryZoneRes.DeliveryZoneData data;
    ICallBackListener iCallBackListener;
    /**
     * Built once per instance, at construction, from the H5 domain followed by the mobileDialog
     * path.
     */
    public String myUrl= StringUtil.getYwtH5Domain()+"mobileDialog";


    @SuppressLint("NewApi")
    public void dialogDeliveryZoneNew(final CoreActivity context, LoginInfoBean bean, final DeliveryZoneRes.DeliveryZoneData data, final ICallBackListener iCallBackListener){

        this.data=data;
        this.iCallBackListener=iCallBackListener;

        // cancelable(false) means Back and outside taps do not close the dialog; only the page's
        // closeDialog action does.
        dialog =
                new MaterialDialog.Builder(context)
                        .customView(R.layout.fragment_find, false)
                        .cancelable(false)
                        .build();

        final X5WebView myWebview = (X5WebView) dialog.getCustomView().findViewById(R.id.yimi_webview);

        callBack = new UcbDajianJavascriptInterface.YmJavascriptCallBack() {
            @Override
            public void call(AndroidParams params) {

                callJs(context,myWebview,params);

            }

            @Override
            public void handle(H5Params params) {

                handleAction(context,myWebview,params);

            }
        };
        UcbDajianJavascriptInterface ucbDajianJavascriptInterface = new UcbDajianJavascriptInterface(bean,context);

        ucbDajianJavascriptInterface.setCallBack(callBack);
        // The page reaches the app under this name, and the interface forwards its calls to
        // callBack.
        myWebview.addJavascriptInterface(ucbDajianJavascriptInterface, "ISANDNative");

        myWebview.loadUrl(myUrl);

        WebViewCacheInterceptorInst.getInstance().loadUrl(myUrl, myWebview.getSettings().getUserAgentString());
        dialog.show();

    }




    protected void callJs(final CoreActivity activity, final X5WebView myWebview, AndroidParams params) {

        String paramsJson = GsonHelper.objectToString(params);

        Log.e("CallJs = ",paramsJson);

        try{
            // The JSON is escaped first because it is embedded in a single-quoted JavaScript
            // string literal. runOnUiThread then puts the web view call on the UI thread,
            // whichever thread the reply comes from.
            final String callJson=toJsStringContent(paramsJson);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    myWebview.clearCache(true);
                    myWebview.loadUrl("javascript:ISJSBridge.AppCallBack('"+callJson+"')");

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private static String toJsStringContent(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '%':
                    sb.append("\\x25");
                    break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }


    protected void handleAction(CoreActivity activity, X5WebView myWebview, H5Params params) {

        // Unknown actions are ignored. A null action would throw from the string switch.
        switch (params.getAction()){
            case "getDialog":

                //获取信息
                getDialog(activity,myWebview,params);
                break;
            case "closeDialog":
                // The listener runs before dismissal, and each step is skipped when its target is
                // null.
                if(iCallBackListener!=null) {
                    iCallBackListener.onCallBack();
                }
                if(dialog!=null){
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }

    }

    private void getDialog(CoreActivity activity, X5WebView myWebview, H5Params params) {

        AndroidParams androidParams=new AndroidParams();

        androidParams.setData(data);
        // Echoing the page's callback id lets the page match this reply to its request.
        androidParams.setJsCallBackId(params.getJsCallBackId());
        callJs(activity,myWebview,androidParams);



    }
}
