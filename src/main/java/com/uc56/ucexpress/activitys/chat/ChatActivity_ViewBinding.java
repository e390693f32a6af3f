/*
 * Connects a ChatActivity to its layout. It fills ten view fields (title bar parts, a
 * swipe-refresh container, the message list, the input box, a recorder button and a send button)
 * and sends taps on four views to the activity's onViewClick. Two of those clicked views, image_mc
 * and tv_send, are also stored as fields, while img_back and layout_right are bound for clicks
 * only. unbind clears the fields and listeners and can run only once.
 */
package com.uc56.ucexpress.activitys.chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.AudioRecorderButton;

public class ChatActivity_ViewBinding implements Unbinder {

    private ChatActivity target;

    /**
     * These keep the four clickable views so unbind can remove their listeners, including those on
     * views the activity holds no field for.
     */
    private View view2131297353;
    private View view2131299527;
    private View view2131297382;
    private View view2131297672;

    /**
     * Searches from the window's decor view, so setContentView must already have run.
     */
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        // Typed lookups throw when the id is absent or the view is not of the requested class.
        // Each of these ids must therefore exist in the layout the activity inflates.
        target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
        target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);

        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);

        target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);

        // image_mc is both a field and a click target. It is looked up once as a plain view, kept
        // for unbind, and then checked as an ImageView.
        view = Utils.findRequiredView(source, R.id.image_mc, "field 'image_mc' and method 'onViewClick'");
        target.image_mc = Utils.castView(view, R.id.image_mc, "field 'image_mc'", ImageView.class);
        view2131297353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // tv_question is an EditText and tv_mc is an AudioRecorderButton. A layout that uses
        // another class for either id fails here.
        target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", EditText.class);
        target.tv_mc = Utils.findRequiredViewAsType(source, R.id.tv_mc, "field 'tv_mc'", AudioRecorderButton.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClick'");
        target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
        view2131299527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // All four listeners call the same onViewClick, so the activity has to branch on the
        // tapped view's id.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        view2131297382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_right, "method 'onViewClick'");
        view2131297672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // unbind works once: after it, target is null and a second call throws rather than
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_left = null;
        target.tv_left = null;

        target.title_name = null;

        target.img_right = null;
        target.mSwipeContainer = null;
        target.recycler_view = null;

        target.image_mc = null;

        target.tv_question = null;
        target.tv_mc = null;
        target.tv_send = null;

        // Listeners are removed after the fields are nulled because these view references are held
        // here, not on the activity.
        view2131297353.setOnClickListener(null);
        view2131297353 = null;
        view2131299527.setOnClickListener(null);
        view2131299527 = null;
        view2131297382.setOnClickListener(null);
        view2131297382 = null;
        view2131297672.setOnClickListener(null);
        view2131297672 = null;
    }
}
