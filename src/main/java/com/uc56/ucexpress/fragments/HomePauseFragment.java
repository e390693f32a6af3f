/*
 * Shows the Home screen in a reduced form. It builds the parent's view, hides the toolbar scan
 * icon and several home sections, and shows the pause tip instead. All of these changes happen
 * once, right after the parent's onCreateView returns.
 */
package com.uc56.ucexpress.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.fragments.main.Home;

public class HomePauseFragment extends Home{
    public static HomePauseFragment newInstance() {
        return new HomePauseFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This runs before the null check on view, so mainToolbar must already be usable once
        // super.onCreateView returns.
        mainToolbar.getScanImageView().setVisibility(View.GONE);
        if (view != null){
            view.findViewById(R.id.linear_sign_delivery_box).setVisibility(View.GONE);
            view.findViewById(R.id.txt_lanPiece_box).setVisibility(View.GONE);
            view.findViewById(R.id.notice_layout).setVisibility(View.GONE);
            view.findViewById(R.id.ll_banner).setVisibility(View.GONE);
            view.findViewById(R.id.home_org_pause_tip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.top_left_change_ll).setVisibility(View.GONE);
            view.findViewById(R.id.txt_name).setVisibility(View.GONE);
        }
        return view;
    }
}
