/*
 * Fetches the user's customer list through the WeiXin client and parses the raw JSON response into
 * a RespWxCustomer itself. customerHttp sends the request and gives the listener the parsed bean
 * on success, or null on failure and cancel. UceError failures also show their message through
 * showError. getBean replaces the callback's parsing: it reads the "response" object, the counts
 * in its "data", and the "wxUser" field of the first "list" item, which may be an array or a
 * single object. showError shows a dialog that cannot be cancelled when an activity is given, and
 * a toast otherwise.
 */
package com.uc56.ucexpress.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespWxCustomer;
import com.uc56.ucexpress.beans.resp.RespWxCustomerData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.WeiXin;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CustomerPresenter extends BasePresenter {

    private CoreActivity mBaseActivity;

    public CustomerPresenter(CoreActivity baseActivity) {
        this.mBaseActivity = baseActivity;
    }

    public void startGet(ICallBackResultListener iCallBackResultListener) {
        // Simply forwards to customerHttp.
        customerHttp(iCallBackResultListener);
    }

    private void customerHttp(final ICallBackResultListener iCallBackResultListener) {
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(R.string.my_customer);
        WeiXin weiXin = new WeiXin();
        weiXin.customer(new HttpCallback<RespWxCustomer>(mBaseActivity, true) {
            @Override
            public void onSucess(RespWxCustomer respWxCustomer) {
                super.onSucess(respWxCustomer);
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(respWxCustomer);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError) {
                    // The message is the string resource the error names, looked up through the
                    // application's resources.
                    String result = BMSApplication.sBMSApplication.getResources().getString(((UceError) e).getErrorRecourceId());
                    CustomerPresenter.showError(mBaseActivity, result);
                }
                if (iCallBackResultListener != null) {
                    // The listener gets null on both failure and cancel, so the argument alone
                    // does not tell the two apart.
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            protected RespWxCustomer getBean(Response response) throws JSONException {
                RespWxCustomer bean = new RespWxCustomer();
                // A missing, unsuccessful or empty-bodied response gives success false, error code
                // "BNET404" and no list.
                if (null == response || !response.isSuccessful() || null == response.body() || TextUtils.isEmpty(response.body().toString())) {
                    bean.setSuccess(false);
                    bean.setErrorCode("BNET404");
                    return bean;
                }
                // Starts as failed; only a "success" field in the JSON can set it to true.
                bean.setSuccess(false);
                String resultJson = response.body().toString();
                Gson gson = new Gson();
                try {
                    // Any JSON problem from here on is swallowed by the outer catch. The bean then
                    // keeps only the fields set before the failure, and if "data" is missing, no
                    // list is attached.
                    JSONObject jsonObject = new JSONObject(resultJson).getJSONObject("response");
                    if (jsonObject.has("errorCode")) {
                        bean.setErrorCode(jsonObject.getString("errorCode"));
                    }
                    if (jsonObject.has("success")) {
                        bean.setSuccess(jsonObject.getBoolean("success"));
                    }
                    JSONObject subObject = jsonObject.getJSONObject("data");
                    if (subObject.has("totalCount")) {
                        bean.setTotalCount(subObject.getInt("totalCount"));
                    }
                    if (subObject.has("lossCount")) {
                        bean.setLossCount(subObject.getInt("lossCount"));
                    }

                    List<RespWxCustomerData> wxUserList = new ArrayList<>();
                    // The list is attached before it is filled, so a partial parse keeps the
                    // entries added so far.
                    bean.setList(wxUserList);
                    if (subObject.has("list")) {
                        try {
                            // Only the first element of "list" is read, and each of its "wxUser"
                            // entries becomes a RespWxCustomerData through Gson.
                            JSONArray wxUserBeans = subObject.getJSONArray("list").getJSONObject(0).getJSONArray("wxUser");
                            for (int i = 0; i < wxUserBeans.length(); i++) {
                                RespWxCustomerData respWxUserBean = gson.fromJson(wxUserBeans.getString(i), RespWxCustomerData.class);
                                wxUserList.add(respWxUserBean);
                            }
                        } catch (Exception e) {
                            //wxUser不是数组时按单个对象解析
                            RespWxCustomerData respWxUserBean = gson.fromJson(subObject.getJSONArray("list").getJSONObject(0).getString("wxUser"), RespWxCustomerData.class);
                            // An exception here goes to the outer catch, which returns the bean
                            // with whatever entries were already added.
                            wxUserList.add(respWxUserBean);
                        }

                    }
                } catch (Exception e) {
                }
                return bean;
            }
        });
    }

    public static void showError(Activity activity, String str) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (activity == null) {
            UIUtil.showToast(str);
        } else {
            // The positive and negative texts are empty, and the neutral text is "确定".
            CustomDialog dialog = new CustomDialog(new CustomBuilder(activity)
                    .content(str)
                    .title("提示")
                    .positiveText("").neutralText("确定").negativeText(""));
            // Outside taps and the back key do not close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

}
