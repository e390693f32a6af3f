/*
 * Loads home-screen banner entries from the server and shows them as pages of an auto-sliding
 * view, with one BannerView per entry. Only one request runs at a time. A success renders the list
 * and writes it to a preferences cache, while a failure renders whatever the cache last held. The
 * cache helpers are static, so other code can read or seed the cache without an instance. The host
 * calls release to drop a pending request and stop the slider.
 */
package com.uc56.ucexpress.presenter.banner;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.thinkcore.activity.TAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.HomeBannerResp;
import com.uc56.ucexpress.beans.resp.NoticeDetails;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.Home;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.widgets.AutoSlideView;
import com.uc56.ucexpress.widgets.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

public class BannerHelpPresenter {
    /**
     * Preference key under which the last non-empty banner list is kept as JSON.
     */
    public static final String KEY_BANNER_CACHE = "key_banner_cache";
    private TAppActivity baseActivity;
    private AutoSlideView autoSlideView;
    private ViewClickListener viewClickListener;
    /**
     * Non-null only while a request is in flight, and also serves as the guard against overlapping
     * loads.
     */
    private Home homeApi = null;

    public BannerHelpPresenter(TAppActivity baseActivity, AutoSlideView autoSlideView) {
        this.baseActivity = baseActivity;
        this.autoSlideView = autoSlideView;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void getBannerData() {
        // A second call while a request is pending is ignored rather than queued.
        if (homeApi != null) return;
        homeApi = new Home();
        homeApi.bannerData(new RestfulHttpCallback<HomeBannerResp>() {
            @Override
            public void onSucess(HomeBannerResp homeBannerResp) {
                // Cleared first in both callbacks, so a later getBannerData can start a new
                // request.
                homeApi = null;
                super.onSucess(homeBannerResp);
                List<NoticeDetails> infoBeans = homeBannerResp.getData();

                initBanner(infoBeans);
                setCacheData(infoBeans);
            }

            @Override
            public void onFaile(Exception e) {
                homeApi = null;
                super.onFaile(e);
                // Falls back to the cached list. If nothing was cached, this is null and
                // initBanner shows a single empty page.
                initBanner(getCacheData());
            }
        });
    }


    /**
     * Builds the page views from scratch on each call, then reconfigures the slide view and
     * restarts scrolling.
     */
    private void initBanner(List<NoticeDetails> infoBeans) {
        List<View> views = new ArrayList<>();
        if (infoBeans == null || infoBeans.isEmpty()) {
            BannerView bannerView = new BannerView(baseActivity);
            // Null data and a null listener produce a placeholder page, so the slider is never
            // handed an empty list.
            bannerView.setData(null, null);
            views.add(bannerView);

        } else {
            for (int i = 0; i < infoBeans.size(); i++) {
                NoticeDetails data = infoBeans.get(i);
                BannerView bannerView = new BannerView(baseActivity);
                bannerView.setData(data, viewClickListener);
                views.add(bannerView);
            }
        }
        autoSlideView.init(true);
        autoSlideView.setData(views, R.drawable.ball_drawable, 10, 10);
        autoSlideView.startScroll();
    }

    public void release() {
        if (homeApi != null) homeApi.destory();
        homeApi = null;
        if (autoSlideView != null) autoSlideView.cancel();
    }

    public static List<NoticeDetails> getCacheData() {
        String jsonStr = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_BANNER_CACHE, "");
        // Returns null when nothing has been stored, which callers must handle.
        if (TextUtils.isEmpty(jsonStr)) return null;
        return new Gson().fromJson(jsonStr, new TypeToken<List<NoticeDetails>>() {
        }.getType());

    }

    public static void setCacheData(List<NoticeDetails> datas) {

        // Null or empty lists are not written, so a blank server reply never wipes the last good
        // cache.
        if (datas != null && !datas.isEmpty())
            BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_BANNER_CACHE, JsonUtils.getJSONString(datas));
    }
}
