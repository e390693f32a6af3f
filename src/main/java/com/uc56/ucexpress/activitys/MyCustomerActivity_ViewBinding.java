/*
 * Binds MyCustomerActivity's list, back-to-top image, empty note and three labels by id inside a
 * root view. Debounced clicks on the back-to-top image go to the activity's onViewClick(View).
 * unbind clears the six fields and the click listener once. A second call throws
 * IllegalStateException because the target is already null.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class MyCustomerActivity_ViewBinding implements Unbinder {
    private com.uc56.ucexpress.activitys.MyCustomerActivity target;

    /**
     * Kept so that unbind can detach the listener without relying on the activity's topImageView
     * field.
     */
    private View imgMainTopClick;

    public MyCustomerActivity_ViewBinding(com.uc56.ucexpress.activitys.MyCustomerActivity target) {
        // The decor view is the lookup root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public MyCustomerActivity_ViewBinding(final MyCustomerActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The image is fetched once and serves both as the topImageView field and as the click
        // source. A missing id throws with a message naming both uses.
        view = Utils.findRequiredView(source, R.id.img_main_top, "field 'topImageView' and method 'onViewClick'");
        target.topImageView = Utils.castView(view, R.id.img_main_top, "field 'topImageView'", ImageView.class);
        imgMainTopClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The empty note is bound as a plain View, because the activity only changes its
        // visibility.
        target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note, "field 'linearNoteView'");
        target.totalCountTextView = Utils.findRequiredViewAsType(source, R.id.txt_totalCount, "field 'totalCountTextView'", TextView.class);
        target.lossCountTextView = Utils.findRequiredViewAsType(source, R.id.txt_lossCount, "field 'lossCountTextView'", TextView.class);
        target.timeLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_time_label, "field 'timeLabelTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        com.uc56.ucexpress.activitys.MyCustomerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.topImageView = null;
        target.linearNoteView = null;
        target.totalCountTextView = null;
        target.lossCountTextView = null;
        target.timeLabelTextView = null;

        // Removing the listener drops its reference to the activity, and nulling the field lets
        // the view itself be released.
        imgMainTopClick.setOnClickListener(null);
        imgMainTopClick = null;
    }
}
