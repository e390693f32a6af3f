/*
 * Swaps which fragment is visible in one container by hiding the current fragment and adding or
 * showing the next, keeping the visible fragment in mFragment between calls.
 */
package com.uc56.ucexpress.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.lang.ref.WeakReference;

public class FragmentSwitcher {

    /**
     * Held weakly so the switcher does not keep the fragment manager alive; once the manager is
     * collected, switchToContent does nothing.
     */
    private WeakReference<FragmentManager> mFragmentManRef;
    private int mFrameLayout;

    private Fragment mFragment;

    public FragmentSwitcher(FragmentManager fragmentManager, int frameId) {
        mFragmentManRef = new WeakReference<>(fragmentManager);
        mFrameLayout = frameId;
    }

    /**
     * Records the current fragment without any transaction, so it must name a fragment that is
     * already shown in the container.
     */
    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public synchronized void switchToContent(Fragment fragment, String tag) {
        FragmentManager fragmentManager = mFragmentManRef.get();
        if (fragmentManager == null) {
            return;
        }

        if (mFragment != fragment) {
            if (mFragment == null) {
                fragmentManager.beginTransaction().add(mFrameLayout, fragment, tag).commitAllowingStateLoss();
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (!fragment.isAdded()) {
                    // The lookup uses the fragment's own tag, not the tag argument. If a fragment
                    // is found under it, the new fragment is shown rather than added.
                    Fragment fragmentTarget = fragmentManager.findFragmentByTag(fragment.getTag());
                    if (null == fragmentTarget) {
                        transaction.hide(mFragment).add(mFrameLayout, fragment, tag).commitAllowingStateLoss();
                    } else {
                        transaction.hide(mFragment).show(fragment).commitAllowingStateLoss();
                    }
                } else {
                    transaction.hide(mFragment).show(fragment).commitAllowingStateLoss();
                }
            }
            mFragment = fragment;
        }


    }
}
