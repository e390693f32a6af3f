/*
 * Shows the delivery message templates as a vertical list inside a refresh container whose pull
 * gestures are all turned off. onCreate sets the layout and binds the views, then initView builds
 * the presenter and the adapter. getData then reads the templates synchronously from the
 * presenter, passes them to the adapter and switches between the list and the empty placeholder.
 * initView must run before getData because getData uses the presenter and adapter that initView
 * creates.
 */
package com.uc56.ucexpress.activitys.pda.delivery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.SwipeBackActivity;
import com.uc56.ucexpress.adpter.DeliveryMsgTempListAdpter;
import com.uc56.ucexpress.presenter.DeliveryMsgTempPresenter;
import com.uc56.ucexpress.widgets.TitleBar;

import java.util.List;

public class DeliveryMessageSetActivity extends SwipeBackActivity {

    TitleBar titleBar;
    XRefreshView xrefreshview;
    RecyclerView recyclerView;
    View emptyView;

    private DeliveryMsgTempListAdpter deliveryMsgTempListAdpter;
    private DeliveryMsgTempPresenter deliveryMsgTempPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_message_temp_setting);
        // Fills titleBar, xrefreshview, recyclerView and emptyView; initView dereferences them, so
        // binding must happen first.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.delivery_before_message_temp_set);
        // Created before the adapter, which takes the presenter in its constructor.
        deliveryMsgTempPresenter = new DeliveryMsgTempPresenter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 设置Adapter
        deliveryMsgTempListAdpter = new DeliveryMsgTempListAdpter(deliveryMsgTempPresenter);
        recyclerView.setAdapter(deliveryMsgTempListAdpter);

        // 设置XRefreshView的相关属性
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        // Pull-to-refresh, pull-up loading and auto loading are all disabled, so the container
        // only hosts the list and no refresh callback is wired here.
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.setAutoRefresh(false);
        xrefreshview.setPullRefreshEnable(false);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty list shows the placeholder and hides the list container, and any other list
     * does the reverse; for example, three templates leave emptyView GONE and xrefreshview
     * VISIBLE.
     */
    public void updateEmpty(List<String> list) {
        if (list != null && !list.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getData() {
        // Loaded once at creation; nothing here reloads the list on resume.
        List<String> list = deliveryMsgTempPresenter.getMsgTemplates();
        deliveryMsgTempListAdpter.setDatas(list);
        updateEmpty(list);
    }
}
