/*
 * Shows the county level of the area picker. It builds instances with the list in their arguments,
 * can swap the list later, and reports a tapped county and its position to the host activity.
 */
package com.uc56.ucexpress.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.uc56.ucexpress.ormlite.area.DistrictBean;

import java.util.ArrayList;
import java.util.List;

public class CountyFragment extends AddressSelectBaseFragemnt {
    /**
     * Stores data under QAREADATA so that the base onCreateView loads it.
     */
    public static CountyFragment newInstance(ArrayList<DistrictBean> data){
        CountyFragment fragment =new CountyFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(QAREADATA,data);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDataList(List<DistrictBean> data){
        // Ignored until the view, and with it the adapter, exists.
        if(mAdapter != null){
            mQAreaList = data;
            mAdapter.setDataList(mQAreaList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a null list and against a tap past the end of a list that was
                // just replaced.
                if(mQAreaList != null && position < mQAreaList.size())
                    mContext.selectedCounty(position,mQAreaList.get(position));
            }
        });
    }
}
