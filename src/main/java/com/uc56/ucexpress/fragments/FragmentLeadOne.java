/*
 * Inflates one fixed layout for this page and does nothing else.
 */
package com.uc56.ucexpress.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uc56.ucexpress.R;

/**
 * 欢迎页的第一个
 */
public class FragmentLeadOne extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the root is null, the layout_ attributes on the layout's root view are not
        // applied.
        return inflater.inflate(R.layout.viewpager_page1, null);
    }
}
