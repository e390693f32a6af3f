/*
 * Adds swipe-to-close to the photo activity base through a SwipeBackActivityHelper that exists
 * only when the global switch read by isSwipeBackEnable is on at onCreate. The helper is created
 * and started in onCreate and finished in onPostCreate. Afterwards it serves view lookups and the
 * gesture calls, which check the switch and the helper first.
 */
package com.uc56.ucexpress.activitys.base;

import android.os.Bundle;
import android.view.View;

import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.widgets.swipebacklayout.SwipeBackLayout;
import com.uc56.ucexpress.widgets.swipebacklayout.activity.SwipeBackActivityBase;
import com.uc56.ucexpress.widgets.swipebacklayout.activity.SwipeBackActivityHelper;
import com.uc56.ucexpress.widgets.swipebacklayout.activity.SwipeBackUtils;

public class SwipeBackActivity extends TakePhotoActivity implements
        SwipeBackActivityBase {
    /**
     * Stays null when swipe-back is off at creation.
     */
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isSwipeBackEnable()) {
            return;
        }
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isSwipeBackEnable()) {
            return;
        }
        mHelper.onPostCreate();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        // A view missing from the activity's own hierarchy falls back to the helper's
        // findViewById.
        if (isSwipeBackEnable() && v == null && mHelper != null)
            return (T) mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        if(mHelper == null) return null;
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        if (!isSwipeBackEnable() || mHelper == null)
            return;
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        if (!isSwipeBackEnable() || mHelper == null)
            return;
        // The window is made translucent before the slide-out so the activity underneath can show
        // during the scroll.
        SwipeBackUtils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    // Orientation requests are ignored.
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    protected boolean isSwipeBackEnable() {
        // Read anew on each call rather than cached, so every check follows the current switch
        // value.
        return SwitchPermissionActivity.isSwipeBackSwitch();
    }

    /**
     * Unlike the boolean overload, this ignores the switch and only turns the gesture off; it just
     * needs a helper and its layout.
     */
    protected void setSwipeBackEnable() {
        if (mHelper != null && mHelper.getSwipeBackLayout() != null) {
            mHelper.getSwipeBackLayout().setEnableGesture(false);
        }
    }

}
