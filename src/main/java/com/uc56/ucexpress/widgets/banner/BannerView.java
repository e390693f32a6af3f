/*
 * Displays one notice as a banner (title, subtitle and image inside a clickable layout) or an
 * empty placeholder when no notice is given. Each constructor stores the context and inflates the
 * layout once. setData then switches between content and placeholder, fills the views and rebinds
 * the click handler, so it can be called again on the same instance.
 */
package com.uc56.ucexpress.widgets.banner;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.NoticeDetails;
import com.uc56.ucexpress.listener.ViewClickListener;

public class BannerView extends LinearLayout {
    private TextView titleText;
    private TextView subTitleText;
    private ImageView imageView;
    private LinearLayout layout;
    private LinearLayout emptyLayout;

    /**
     * Kept for Glide in setData, which ties image loading to this context.
     */
    private Context context;

    public BannerView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }
    public BannerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    public void setData(final NoticeDetails details, final ViewClickListener onItemClick) {
        // Runs before the null check so that a null notice still switches to the placeholder
        // instead of leaving the previous banner visible.
        updateEmptyUI(details);
        if (null == details) {
            return;
        }

        titleText.setText(Html.fromHtml(details.getMainTitle()));
        subTitleText.setText(Html.fromHtml(details.getSubTitle()));
        Glide.with(context).load(details.getNoticFilePath()).into(imageView);
        // Each call installs a fresh listener that captures the current notice and callback; the
        // callback always receives index 0.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == onItemClick) {
                    return;
                }

                onItemClick.onClick(0, details);
            }
        });

    }

    private void initView(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes
        // this view's child.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_home, this, false);
        titleText = view.findViewById(R.id.banner_home_title);
        subTitleText = view.findViewById(R.id.banner_home_subtitle);
        imageView = view.findViewById(R.id.banner_home_img);
        layout = view.findViewById(R.id.banner_home_layout);
        emptyLayout = view.findViewById(R.id.empty_view);
        addView(view);
    }

    private void updateEmptyUI(NoticeDetails details) {
        if (null == details) {
            emptyLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
        }
    }
}
