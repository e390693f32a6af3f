/*
 * Base fragment that shows a list of DistrictBean areas in a ListView and lets a subclass react to
 * taps. onCreateView inflates the layout and reads the list from the arguments. It keeps the host
 * activity only when it is an AddressSelectActivity, wires a SelectorAdapter and then calls the
 * setListener hook. setSelect lets the host mark one entry and scroll to it once the view exists.
 */
package com.uc56.ucexpress.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.BaseAddressSelectActivity;
import com.uc56.ucexpress.adpter.SelectorAdapter;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.ormlite.area.DistrictBean;

import java.util.List;

public class AddressSelectBaseFragemnt extends BaseFragment {
    /**
     * Arguments key under which the newInstance factories store the area list.
     */
    protected final static String QAREADATA = "QareaData";
    protected List<DistrictBean> mQAreaList;
    protected SelectorAdapter mAdapter;
    protected ListView listView;

    protected BaseAddressSelectActivity mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address, container, false);
        ButterKnife.bind(this, view);
        listView = view.findViewById(R.id.list_view);
        if(getArguments() != null){
            mQAreaList = getArguments().getParcelableArrayList(QAREADATA);
        }
        // mContext stays null when the host is any other activity.
        if(getActivity() instanceof AddressSelectActivity){
            mContext = (AddressSelectActivity) getActivity();
        }
        mAdapter = new SelectorAdapter(mQAreaList);
        listView.setAdapter(mAdapter);
        // Runs last so that subclass listeners can rely on listView and mQAreaList already being
        // set.
        setListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hook for subclasses to attach their click handling; it is empty here.
     */
    protected void setListener(){
    }

    public void setSelect(DistrictBean data,int pos){
        // Before onCreateView the adapter is null, so the call does nothing.
        if(mAdapter != null){
            mAdapter.setSelectedItem(data);
            mAdapter.notifyDataSetChanged();
            listView.setSelection(pos);
        }
    }
}
