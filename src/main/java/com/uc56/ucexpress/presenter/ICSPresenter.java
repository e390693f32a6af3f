/*
 * Builds the entry URL for an ICS web page and opens it. getSSOToken fetches a single sign-on
 * token. getUrl then appends the employee code, the URL-encoded token, the org id and the stored
 * session id. The result launches ICSWebViewActivity together with a return marker. The class also
 * keeps a session id in the app preferences and pulls values out of the parentheses in a URL: a
 * session id, or a phone number.
 */
package com.uc56.ucexpress.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.webView.ICSWebViewActivity;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.resp.RespSSOToken;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.ICSApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.presenter.domain.DomainManager;
import com.uc56.ucexpress.util.UIUtil;

import java.net.URLEncoder;

public class ICSPresenter {

    public static final String RETURN_BACK = "returnToUcb";
    /**
     * splitSessionId only extracts a value from URLs that contain this marker.
     */
    public static final String SESSION_ID = "method=sessionId";
    /**
     * Preference key under which saveSession stores the id that getSession and getUrl read back.
     */
    public static final String DATA_SESSIONID = "ics_sessionid";

    private ICSApi icsApi = new ICSApi();

    public void getSSOToken(final Activity coreActivity, final String url){
        icsApi.getSSOToken(new RestfulHttpCallback<RespSSOToken>(coreActivity,true) {
            @Override
            public void onSucess(RespSSOToken data) {
                super.onSucess(data);
                // No page opens when the response is missing, unsuccessful or carries an empty
                // token; no toast is shown in that case either.
                if (data == null || !data.isSuccess() || TextUtils.isEmpty(data.getData().getToken()))
                    return;

                Bundle bundle = new Bundle();
                // The full URL and the return marker travel to ICSWebViewActivity under these
                // bundle keys.
                bundle.putString("homeUrl",getUrl(data.getData().getToken(),url));
                bundle.putString("returnUrl", RETURN_BACK);
                TActivityUtils.jumpToActivity(coreActivity, ICSWebViewActivity.class,bundle);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if(e instanceof UceError){
                    UIUtil.showToast(((UceError)e).getErrorRecourceId());
                }
            }
        });
    }

    /**
     * A non-empty url wins; an empty or null one falls back to the ICS domain URL. The query is
     * added with "?", so the url is expected to carry no query of its own.
     */
    public String getUrl(String token,String url){
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (!TextUtils.isEmpty(url)) {
            // Only the token is URL-encoded, using the single-argument URLEncoder.encode and so
            // the platform default charset; the employee code, org id and session id are appended
            // as they are.
            return url + "?empCode=" + daoInfo.getOmgEmpCode() + "&token=" + URLEncoder.encode(token) + "&omgOrgId=" + daoInfo.getOmgOrgId() + "&sessionId=" + getSession();

        }

        return DomainManager.getSingleton().getICSDomianUrl() + "?empCode=" + daoInfo.getOmgEmpCode() + "&token=" + URLEncoder.encode(token) + "&omgOrgId=" + daoInfo.getOmgOrgId()+ "&sessionId=" + getSession();
    }

    public void saveSession(String sessionId){
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(DATA_SESSIONID, sessionId);
    }

    public String getSession(){
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(DATA_SESSIONID, "");
    }

    public String splitSessionId(String url) {
        if (TextUtils.isEmpty(url))
            return "";

        if (!url.contains(SESSION_ID))
            return "";

        if (!url.contains("(") || !url.contains(")"))
            return "";

        // The first "(" and the last ")" bound the value; for example "x?method=sessionId(ab12)"
        // gives "ab12".
        return url.substring(url.indexOf("(") + 1, url.lastIndexOf(")"));
    }


    /**
     * Returns "" when the url is empty or has no "tel:".
     */
    public String splitPhongNum(String url) {
        if (TextUtils.isEmpty(url))
            return "";

        if (url.contains("tel:")) {
            // A plain link such as "tel:021" gives the text after "tel:".
            if (!url.contains("(") || !url.contains(")"))
                return url.substring(url.indexOf("tel:") + 4);

            // For example "tel:call('0211')" gives "'0211'" between the parentheses, and then
            // "0211" once the quotes are removed.
            String orgText = url.substring(url.indexOf("(") + 1, url.lastIndexOf(")"));;
            return orgText.replace("'","");
        }

        return "";
    }

}
