/*
 * Second page of the welcome pager. It inflates its layout and binds views; onClick opens the
 * login screen, stores false under first_login and closes the host activity.
 */
package com.uc56.ucexpress.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.SharedPreferencesUtil;

/**
 * 欢迎页的第二个
 */

public class FragmentLeadTwo extends Fragment {
    ImageView btnGo;

    private SharedPreferencesUtil mSharedPreferencesUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout params from the XML root are not resolved against a
        // parent.
        View view = inflater.inflate(R.layout.viewpager_page2, null);
        ButterKnife.bind(this, view);
        // Fetched in onCreateView, so onClick must not run before the view is created.
        mSharedPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public void onClick() {
        // 不是第一次登录
        startActivity(new Intent(getActivity(), NewLoginActivity.class));
        mSharedPreferencesUtil.setValue("first_login", false);
        // Relies on getActivity being non-null, which holds only while the fragment is attached.
        getActivity().finish();
    }
}
