/*
 * Shows one notice, fetched from the server by the id passed in the launching intent. onCreate
 * checks the id and finishes early when it is absent; otherwise it sets the layout, binds views
 * and calls initView, which schedules deNet one second later. deNet's success callback hands the
 * response to initData, which fills the title, author, site and time fields and loads the notice
 * body as HTML into the web view, while failures show a toast only for UceError. onDestroy tears
 * the web view down.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespQNoticeDetail;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.BmsWebView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NoticeDetailActivity extends CoreActivity {

    TextView mTitleTextView;
    TextView mPublicPersonTextView;
    TextView mPublicNetSiteTextView;
    TextView mPublicTimeTextView;
    HtmlTextView mHtmlView;
    BmsWebView mWebView;
    private String mNoticeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If getExtras() returns null, the resulting exception is caught; that and a missing
            // key both leave the id empty.
            mNoticeId = getIntent().getExtras().getString("notice_id");
        } catch (Exception e) {
            mNoticeId = "";
        }
        // Finishes before setContentView and binding, so no view field is set; the null check on
        // mWebView in onDestroy covers this path.
        if (TextUtils.isEmpty(mNoticeId)) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.notice_detail);
        // The request is posted 1000 ms later on the title view's handler rather than issued at
        // once.
        mTitleTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                deNet();
            }
        }, 1000);
    }

    /**
     * All four text fields and the body come from getNte() of the response.
     */
    private void initData(RespQNoticeDetail respQNoticeDetail) {
        mTitleTextView.setText(respQNoticeDetail.getNte().getTitle());
        mPublicPersonTextView.setText(respQNoticeDetail.getNte().getCreateEmp());
        mPublicNetSiteTextView.setText(respQNoticeDetail.getNte().getCreateOrg());
        mPublicTimeTextView.setText(respQNoticeDetail.getNte().getCreateTime());
        //设置缩放比例
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenDensity = dm.densityDpi;
        // Zoom depends on the exact density: 240 dpi, 320 dpi (DENSITY_XHIGH) and 213 dpi
        // (DENSITY_TV) get FAR, 120 gets CLOSE, and 160 or any other value gets MEDIUM.
        if (screenDensity == 240) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (screenDensity == 160) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (screenDensity == 120) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (screenDensity == DisplayMetrics.DENSITY_XHIGH) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (screenDensity == DisplayMetrics.DENSITY_TV) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        // The body is passed as a data string with an HTML MIME type.
        mWebView.loadData(respQNoticeDetail.getNte().getContentStr(), "text/html; charset=UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is removed from its parent before it is destroyed, and destroy runs
            // only after loading is stopped and its state cleared.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    public void deNet() {
        // Each call sends a new request through a fresh Discover, with the callback tied to this
        // activity.
        new Discover().noticeDetail(mNoticeId, new HttpCallback<RespQNoticeDetail>(this, true) {
            @Override
            public void onSucess(RespQNoticeDetail respBase) {
                super.onSucess(respBase);
                initData(respBase);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // Only UceError carries a string resource to show; other exceptions get just the
                // base callback's handling.
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getErrorRecourceId());
                }
            }
        });
    }
}
