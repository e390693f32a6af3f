/*
 * Pull-to-refresh container whose content is the RecyclerView from the ptr_recyclerview layout.
 * The base class moves it into its content container, where it stays hidden until showContentView.
 */
package com.welravia.ipcall.widget.ptr.ptr;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.welravia.ipcall.R;

public class PtrRecyclerView extends PtrView<RecyclerView> {
    private RecyclerView mRecyclerView;

    public PtrRecyclerView(Context context) {
        super(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.ptr_recyclerview, null);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rcv_content);
        // A default LinearLayoutManager is vertical, which the base pull check requires; with any
        // other layout manager that check refuses every pull.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        setRefreshView(mRecyclerView);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View mView = LayoutInflater.from(context).inflate(R.layout.ptr_recyclerview, null);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rcv_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        setRefreshView(mRecyclerView);
    }
}
