/*
 * A fragment that shows a list of path strings in a three-column grid through ImagesAdapter. When
 * the view is created, initView passes the current strList to the adapter. Calling setImages after
 * that only replaces the field and does not reach the adapter that was already built, so it must
 * be called before the view is created.
 */
package com.uc56.ucexpress.fragments.waybill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.lib.event.TEvent;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.adpter.waybill.ImagesAdapter;
import com.uc56.ucexpress.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WaybillImages extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    ImagesAdapter adapter;

    List<String> strList = new ArrayList<>();

    public void setImages(List<String> list) {
        this.strList = list;
    }

    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();

        // Three columns, and the same layout manager is handed to the adapter as well as to the
        // RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        adapter = new ImagesAdapter(strList, mInterface, gridLayoutManager, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    ImagesAdapter.ImagesAdapterInterface mInterface = new ImagesAdapter.ImagesAdapterInterface() {
        @Override
        public void click(int pos, String path) {

        }
    };

}
