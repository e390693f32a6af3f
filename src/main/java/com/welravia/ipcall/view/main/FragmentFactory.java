/*
 * Hands out the main screen's tab fragments by tag. getFragmentByTag first reuses whatever the
 * given FragmentManager already holds under that tag, and only otherwise builds a new fragment of
 * the class whose TAG matches. The one factory instance is created on the first getInstance call
 * and reused after that.
 */
package com.welravia.ipcall.view.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welravia.ipcall.view.address.ContactFragment;
import com.welravia.ipcall.view.address.LocalContactFragment;
import com.welravia.ipcall.view.call.IpDialFragment;
import com.welravia.ipcall.view.meeting.MeetingFragment;

public class FragmentFactory {

    private final String TAG = FragmentFactory.class.getSimpleName();

    public static FragmentFactory mFragmentFactory;

    private FragmentFactory() {
    }

    public static FragmentFactory getInstance() {
        if (mFragmentFactory == null) {
            mFragmentFactory = new FragmentFactory();
        }
        return mFragmentFactory;
    }

    public Fragment getFragmentByTag(FragmentManager fm, String fragmentTag) {
        Fragment fragment = fm.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            return fragment;
        }
        // The branches compare against each fragment class's TAG constant, so a tag that matches
        // none leaves fragment null, and null is returned.
        if (fragmentTag.equals(IpDialFragment.TAG)) {
            fragment = new IpDialFragment();
        } else if (fragmentTag.equals(LocalContactFragment.TAG)) {
            fragment = new LocalContactFragment();
        } else if (fragmentTag.equals(MeetingFragment.TAG)) {
            fragment = new MeetingFragment();
        } else if (fragmentTag.equals(ContactFragment.TAG)) {
            fragment = new ContactFragment();
        }
        return fragment;
    }

}
