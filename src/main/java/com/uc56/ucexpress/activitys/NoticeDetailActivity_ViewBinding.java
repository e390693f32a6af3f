/*
 * Connects NoticeDetailActivity's view fields, including the web view and the HTML text view, to
 * their layout views by id, and releases them on unbind.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.BmsWebView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
    private NoticeDetailActivity target;

    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
        // Defaults the lookup root to the window's decor view, which holds these views only once
        // the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
        this.target = target;

        // Each required lookup casts to the stated class and throws IllegalStateException naming
        // the field when the id is not found.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
        target.mPublicPersonTextView = Utils.findRequiredViewAsType(source, R.id.tv_public_person, "field 'mPublicPersonTextView'", TextView.class);
        target.mPublicNetSiteTextView = Utils.findRequiredViewAsType(source, R.id.tv_public_net_site, "field 'mPublicNetSiteTextView'", TextView.class);
        target.mPublicTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_public_time, "field 'mPublicTimeTextView'", TextView.class);
        target.mHtmlView = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'mHtmlView'", HtmlTextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.bmsWebView, "field 'mWebView'", BmsWebView.class);
    }

    @Override
    public void unbind() {
        // Reads the target once and clears it first, so a second unbind throws instead of nulling
        // the fields twice.
        NoticeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference, the web view included; the activity must not touch these
        // fields afterwards.
        target.mTitleTextView = null;
        target.mPublicPersonTextView = null;
        target.mPublicNetSiteTextView = null;
        target.mPublicTimeTextView = null;
        target.mHtmlView = null;
        target.mWebView = null;
    }
}
