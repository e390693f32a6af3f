/*
 * Connects a ChatEditActivity to its layout. Seven view fields are filled from views found under
 * the root, and taps on six views are forwarded to onViewClick: the back button, the search row,
 * and the icon and text of both the voice and size rows. unbind nulls the fields, removes the six
 * listeners and can run only once.
 */
package com.uc56.ucexpress.activitys.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ChatEditActivity_ViewBinding implements Unbinder {

    private ChatEditActivity target;

    /**
     * These hold the six clicked views. Four of them have no field on the activity, so only these
     * references let unbind detach their listeners.
     */
    private View view2131299841;
    private View view2131297145;
    private View view2131297382;
    private View view2131299933;
    private View view2131299838;
    private View view2131297142;

    /**
     * Searches from the decor view, so setContentView must run first, as ChatEditActivity.onCreate
     * does.
     */
    public ChatEditActivity_ViewBinding(ChatEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatEditActivity_ViewBinding(final ChatEditActivity target, View source) {
        this.target = target;

        View view;
        // Typed lookups throw if the id is missing or the view is not of the requested class.
        // Every id below must therefore be in the layout the activity inflates.
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);

        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);

        target.voice_title = Utils.findRequiredViewAsType(source, R.id.voice_title, "field 'voice_title'", TextView.class);
        // voice_tv is both displayed and clickable, so it is found once, kept for unbind and then
        // cast to TextView. font_tv below follows the same pattern.
        view = Utils.findRequiredView(source, R.id.voice_tv, "field 'voice_tv' and method 'onViewClick'");
        target.voice_tv = Utils.castView(view, R.id.voice_tv, "field 'voice_tv'", TextView.class);
        view2131299841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.font_title = Utils.findRequiredViewAsType(source, R.id.font_title, "field 'font_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.font_tv, "field 'font_tv' and method 'onViewClick'");
        target.font_tv = Utils.castView(view, R.id.font_tv, "field 'font_tv'", TextView.class);
        view2131297145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Every listener calls the same onViewClick, which branches on view id. That is how
        // voice_ic and voice_tv, and likewise font_ic and font_tv, reach the same case.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        view2131297382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ys_search, "method 'onViewClick'");
        view2131299933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.voice_ic, "method 'onViewClick'");
        view2131299838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.font_ic, "method 'onViewClick'");
        view2131297142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatEditActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_name = null;
        target.layout_right = null;

        target.search_tv = null;

        target.voice_title = null;
        target.voice_tv = null;

        target.font_title = null;
        target.font_tv = null;

        // Clearing the listeners removes each anonymous listener's captured reference to the
        // activity.
        view2131299841.setOnClickListener(null);
        view2131299841 = null;
        view2131297145.setOnClickListener(null);
        view2131297145 = null;
        view2131297382.setOnClickListener(null);
        view2131297382 = null;
        view2131299933.setOnClickListener(null);
        view2131299933 = null;
        view2131299838.setOnClickListener(null);
        view2131299838 = null;
        view2131297142.setOnClickListener(null);
        view2131297142 = null;
    }
}
