/*
 * Lists stay reasons fetched through PdaScanPresenter.getStayReason, using the shared query_org
 * layout with its search bar hidden. A tap on a row through the adapter's ViewClickListener
 * returns the reason string under KEY_REASON with RESULT_OK and closes the screen. The
 * ItemClickListener path instead posts a QSysType on the default EventBus and finishes.
 */
package com.uc56.ucexpress.activitys.pda;

import android.app.Activity;
import android.content.Intent;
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
import com.uc56.ucexpress.beans.resp.RespStayReason;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.pda.PdaScanPresenter;

import org.greenrobot.eventbus.EventBus;

public class ReasonStayListActivity extends CoreActivity implements ItemClickListener {
    /**
     * Extra key the caller reads from the result Intent to get the chosen reason string.
     */
    public static final String KEY_REASON = "key_reason";

    RecyclerView recyclerView;
    LinearLayout Search;
    View mEmptyView;
    private PdaScanPresenter pdaScanPresenter;
    private StringAdpter stringAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_org);
        ButterKnife.bind(this);
        initTitle(R.string.stay_reason_list);
        initView();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        Search.setVisibility(View.GONE);
        pdaScanPresenter = new PdaScanPresenter(this);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item is cast without a check, so a non-null item that is not a QSysType throws
        // ClassCastException.
        QSysType reason = (QSysType) item;
        EventBus.getDefault().post(reason);
        finish();
    }

    private void getData() {
        // The fetch starts 100 ms after onCreate, posted on the RecyclerView.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pdaScanPresenter.getStayReason(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        // A null or non-RespStayReason result just returns, leaving the list empty
                        // without showing the empty view.
                        if (object == null) {
                            return;
                        }
                        if (!(object instanceof RespStayReason)) {
                            return;
                        }
                        RespStayReason respStayq = (RespStayReason) object;
                        // Only a valid response whose data is null or empty shows the empty view.
                        if (respStayq == null || respStayq.getData() == null || respStayq.getData().isEmpty()) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The adapter is created only once data arrives, so until then the
                        // RecyclerView has no adapter.
                        stringAdpter = new StringAdpter(ReasonStayListActivity.this, respStayq.getData());

                        recyclerView.setAdapter(stringAdpter);
                        stringAdpter.setViewClickListener(new ViewClickListener() {
                            @Override
                            public void onClick(int id, Object item) {
                                Intent intent = new Intent();
                                // The item is cast to String, so the adapter must pass the reason
                                // text as the click item.
                                intent.putExtra(KEY_REASON, (String) item);
                                setResult(Activity.RESULT_OK, intent);
                                ReasonStayListActivity.this.finish();
                            }
                        });
                    }
                });
            }
        }, 100);


    }
}
