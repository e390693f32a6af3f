/*
 * Shows the first level of an address picker: it reads a list of district entries from its
 * arguments and, on a tap, passes the chosen position and entry to the host through
 * mContext.selectedProvice.
 */
package com.uc56.ucexpress.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.uc56.ucexpress.ormlite.area.DistrictBean;

import java.util.ArrayList;

public class ProvinceFragment extends AddressSelectBaseFragemnt {

    public static ProvinceFragment newInstance(ArrayList<DistrictBean> list) {
        ProvinceFragment fragment = new ProvinceFragment();
        Bundle args = new Bundle();
        // The list is stored under "QareaData", which is presumably read by the base class into
        // mQAreaList.
        args.putParcelableArrayList("QareaData", list);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mQAreaList == null) {
                    return;
                }
                // The bounds check ignores taps on rows past the list end.
                if (position < mQAreaList.size()) {
                    mContext.selectedProvice(position, mQAreaList.get(position));
                }
            }
        });
    }

}
