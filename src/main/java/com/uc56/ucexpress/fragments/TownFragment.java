/*
 * Shows a list of districts for choosing a town. newInstance stores the list in arguments under
 * "QareaData", and a tapped row reports its position and district to mContext.selectedTown.
 * setDataList swaps in a new list only once the adapter exists and ignores calls made before that.
 */
package com.uc56.ucexpress.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.uc56.ucexpress.ormlite.area.DistrictBean;

import java.util.ArrayList;
import java.util.List;

public class TownFragment extends AddressSelectBaseFragemnt {

    public TownFragment() {
    }

    public static TownFragment newInstance(ArrayList<DistrictBean> list) {
        TownFragment fragment = new TownFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("QareaData", list);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDataList(List<DistrictBean> mQAreaList) {
        if (mAdapter != null) {
            this.mQAreaList = mQAreaList;
            mAdapter.setDataList((List) mQAreaList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips clicks when no list is set or the position is past its end, for example
                // position 5 in a four-item list.
                if (null != mQAreaList && position < mQAreaList.size()) {
                    mContext.selectedTown(position, mQAreaList.get(position));
                }
            }
        });
    }
}
