/*
 * Base activity that stores the chosen upstream site and next site for each task type. Each QOrg
 * is saved as Gson JSON in the application's preferences under a key built as prefix + "_" +
 * taskType. For example, the up site for task type 45 is stored under "key_pda_up_site_45", so
 * different task types never share a stored site.
 */
package com.uc56.ucexpress.activitys.pda;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.config.BMSApplication;


public class PdaBaseActivity extends TakePhotoActivity {
    /**
     * These prefixes form the stored keys, so changing one leaves values saved under the old key
     * unreachable.
     */
    public static String KEY_PDA_UP_SITE = "key_pda_up_site";
    public static String KEY_PDA_NEXT_SITE = "key_pda_next_site";

    public void setOrgByUpSite(QOrg org,int taskType){
        // A null org leaves any value already stored unchanged; it does not clear it.
        if(org==null){
            return;
        }
        String json = new Gson().toJson(org);
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_PDA_UP_SITE+"_"+taskType,json);
    }
    public QOrg getOrgByUpSite(int taskType){
        String json = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_PDA_UP_SITE+"_"+taskType,"");
        // A missing or empty value returns null, so callers must handle the case where no site has
        // been chosen.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return  new Gson().fromJson(json,QOrg.class);
    }
    public void setOrgByNextSite(QOrg org,int taskType){
        if(org==null){
            return;
        }
        String json = new Gson().toJson(org);
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_PDA_NEXT_SITE+"_"+taskType,json);
    }
    public QOrg getOrgByNextSite(int taskType){
        String json = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_PDA_NEXT_SITE+"_"+taskType,"");
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return  new Gson().fromJson(json,QOrg.class);
    }
}
