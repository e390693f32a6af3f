/*
 * ButterKnife binding that assigns the banner, delete button and button row, and forwards delete
 * clicks to ImageReviewActivity.onClick through DebouncingOnClickListener, which ignores taps that
 * come too fast after one another.
 */
package com.uc56.ucexpress.activitys.webView;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.uc56.ucexpress.R;

public class ImageReviewActivity_ViewBinding implements Unbinder {
    private ImageReviewActivity target;

    /**
     * Kept so unbind can detach the click listener after the target's fields are cleared.
     */
    private View btnDeleteView;

    public ImageReviewActivity_ViewBinding(ImageReviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImageReviewActivity_ViewBinding(final ImageReviewActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BGABanner.class);
        // findRequiredView throws if the id is missing; castView then checks it is a Button.
        View view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ImageReviewActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.btnDelete = null;
        target.llBtn = null;

        // Detaching the listener drops the button's reference to the activity through the
        // anonymous listener.
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
