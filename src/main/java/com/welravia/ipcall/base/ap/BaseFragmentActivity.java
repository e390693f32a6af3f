/*
 * Abstract activity base that registers itself with IpApp on create and unregisters on destroy,
 * and runs subclass setup in order: the beforeCreate gate, onBaseCreate, bindView and afterCreate.
 * setContentView is overridden to inject annotated fields after each layout is set, so a subclass
 * that sets its layout in onBaseCreate has its views injected before bindView. Saved view state is
 * restored only after setRestoreView(true). Before the superclass teardown on destroy, it clears
 * the input method manager's references to this window by reflection.
 */
package com.welravia.ipcall.base.ap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.base.injection.helper.ViewUtils;
import com.welravia.ipcall.helper.IpL;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    private final String TAG = BaseFragmentActivity.class.getSimpleName();

    private boolean mRestoreView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens even when beforeCreate returns false; the matching unregister is in
        // onDestroy.
        IpApp.registerActivity(this); // To record.

        // Returning false skips the other three steps, but the activity is still created and
        // registered.
        if (beforeCreate(savedInstanceState)) {
            onBaseCreate(savedInstanceState);
            bindView(savedInstanceState);
            afterCreate();
        }
    }

    /**
     * Restores the view state only when enabled by {@link #setRestoreView(boolean)}.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The framework calls this after onStart, so setRestoreView has to be called earlier, e.g.
        // from onBaseCreate; otherwise view state is dropped.
        if (mRestoreView)
            super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Returns this so the call can be chained.
     */
    public BaseFragmentActivity setRestoreView(boolean restore) {
        mRestoreView = restore;
        return this;
    }

    /**
     * Called before create.
     * @return true to continue creating the activity.
     */
    protected boolean beforeCreate(Bundle bundle) {
        return true;
    }

    protected abstract void onBaseCreate(Bundle bundle);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection has to follow the superclass call, because the views only exist once the
        // layout has been inflated.
        ViewUtils.inject(this);
    }

    protected abstract void bindView(Bundle bundle);

    /**
     * after create.
     */
    protected void afterCreate() {
    }


    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the decor view and its window token are still reachable.
        releaseInputMethodManagerFocus(this);
        super.onDestroy();
        IpApp.unRegisterActivity(this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * To solve input method.
     * Releases the input method manager's reference to this activity's window, retrying on failure.
     */
    public void releaseInputMethodManagerFocus(final Activity destActivity) {
        if (destActivity == null)
            return;
        // Runs i = 1 to 4, so there are at most four attempts; any exception is logged and the
        // next attempt starts, and success returns at once.
        for (int i = 1; i != 5; ++i) {
            try {
                final InputMethodManager inputMgr = (InputMethodManager)
                        destActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMgr != null) {
                    // A missing method throws instead of returning null, which ends this attempt
                    // in the catch block.
                    Method m1 = InputMethodManager.class.getMethod("windowDismissed", IBinder.class);
                    if (m1 != null) {
                        m1.invoke(inputMgr, destActivity.getWindow().getDecorView().getWindowToken());
                    }

                    // Private framework field looked up by name; nulling it drops the manager's
                    // stored view reference to this activity.
                    final Field f = InputMethodManager.class.getDeclaredField("mLastSrvView");
                    if (f != null) {
                        f.setAccessible(true);
                        f.set(inputMgr, null);
                        return;
                    }
                }
            } catch (Exception e) {
                IpL.d(TAG, e.getMessage());
            }
        }
    }
}
