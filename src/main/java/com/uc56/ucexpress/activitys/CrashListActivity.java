/*
 * Lists crash files by name and opens a system share chooser for the file that is tapped. onCreate
 * sets the layout, binds the views and sets the title. initView then sets up a vertical list and
 * hides the search bar, and getData fills the list. getData runs 100 ms later on the list's
 * message queue and asks CrashFilePresenter for the files in its sort order. It then either shows
 * the empty view or installs a StringAdpter whose click handler shares the file at the same
 * position.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.StringAdpter;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.CrashFilePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CrashListActivity extends CoreActivity implements ItemClickListener {

    RecyclerView recyclerView;
    LinearLayout Search;
    private StringAdpter stringAdpter;
    View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_org);
        // Binding must come after setContentView and before initView, which uses recyclerView and
        // Search.
        ButterKnife.bind(this);
        initTitle(R.string.crash_file_list);
        initView();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        Search.setVisibility(View.GONE);
    }


    /**
     * Expects the clicked item to be a QSysType, posts it on the default EventBus for any
     * subscriber, then closes this screen.
     */
    @Override
    public void onItemClick(View view, int i, Object data) {
        QSysType qSysType = (QSysType) data;
        EventBus.getDefault().post(qSysType);
        finish();
    }

    private void getData() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CrashFilePresenter presenter = new CrashFilePresenter();
                File[] files = presenter.findCrashBySort();
                List<String> list=new ArrayList<>();
                // With a null or empty result the adapter is never set, so the list stays empty
                // and only the note view shows.
                if (files == null || files.length == 0) {
                    //如果为空显示空白数据
                    mEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // Names are added in array order, so list index i matches files[i], which the
                // share handler relies on.
                for (File file:files) {
                    list.add(file.getName());
                }
                stringAdpter=new StringAdpter(CrashListActivity.this,list);
                recyclerView.setAdapter(stringAdpter);
                stringAdpter.setViewClickListener(new ViewClickListener() {
                    @Override
                    public void onClick(int position,Object item) {
                        try {

                            Intent intent=new Intent(Intent.ACTION_SEND);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files[position]));
                            intent.setType("*/*");
                            CrashListActivity.this.startActivity(Intent.createChooser(intent, "分享"));
                        }catch (Exception e){

                        }
                    }
                });

            }
        }, 100);
    }
}
