/*
 * Screen that shows a page in the WebView from its own layout, loading it and calling
 * requestBehaviorAppIn after the parent's onCreate. It reports an application id looked up from
 * the inherited menu_code, and the URL held in the inherited url field.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import android.os.Bundle;

import com.uc56.ucexpress.R;

public class DaJianLocationAc extends DaJianLocationActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dajian_web_locatin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These run only after super.onCreate, so they see whatever the parent set up first,
        // including the bound WebView.
        loadUrl();
        requestBehaviorAppIn();

    }

    @Override
    public String getApplicationId() {
        // Each case puts the literal first, so a null menu_code skips every branch without a
        // NullPointerException; for example "FB010" gives "116".
        if("EXTRACT".equals(menu_code)){
            return "114";
        }else if("FB010".equals(menu_code)) {
            return "116";
        }else if("gjct".equals(menu_code)){
            return "119";
        }else if("smzlr".equals(menu_code)){
            return "120";
        }else if("smzcx".equals(menu_code)){
            return "121";
        }else if("rcxxgl".equals(menu_code)){
            return "122";
        }else if("khzl".equals(menu_code)){
            return "123";
        }else if("khztxxsh".equals(menu_code)){
            return "124";
        }else if("FB009".equals(menu_code)) {
            return "125";
        }else if("wxkh".equals(menu_code)){
            return "126";
        }else if("wdcm".equals(menu_code)){
            return "127";
        }else if("zhywypz".equals(menu_code)){
            return "128";
        }else if("WDQB".equals(menu_code)){
            return "129";
        }else if("cbqwh".equals(menu_code)){
            return "130";
        }else if("wdyhgl".equals(menu_code)){
            return "131";
        }
         // An unknown or null menu_code reaches here and yields null.
         return null;

    }


    @Override
    public String getAppUrl() {
        return url;
    }
}
