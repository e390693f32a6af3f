/*
 * Shows a drag-sortable list of pending deliveries taken from the static pageManger, lets the user
 * reorder them, and submits the new bill-code order to the server. onCreate expects the caller to
 * have filled pageManger and closes the screen at once if it has not. initView then wires the
 * title bar, the adapter, and an ItemTouchHelper that starts drags through onStartDrag. On submit,
 * the sorted list is written back into pageManger before the request is sent, and a successful
 * reply returns RESULT_OK and closes the screen.
 */
package com.uc56.ucexpress.activitys.piece;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.piece.DeliveryPieceSortAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.resp.RespDataQStayDelivery;
import com.uc56.ucexpress.https.api4_0.CollectApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.drag.OnStartDragListener;
import com.uc56.ucexpress.util.ItemTouchHelperCallback;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 入派件排序
 */
public class DeliveryPieceSort extends CoreActivity implements OnStartDragListener {
    /**
     * Static page data shared with the launching screen, which must fill it before this one opens;
     * the rows and the count are read from it, and its list is overwritten with the user's order
     * on submit.
     */
    public static PageManger<RespDataQStayDelivery> pageManger = null;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ItemTouchHelper mItemTouchHelper;
    DeliveryPieceSortAdapter deliveryPieceSortAdapter;
    /**
     * Non-null only while a submit request is in flight; topHttp checks it to block a second
     * request, and each callback clears it.
     */
    protected CollectApi collectApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no data there is nothing to sort, so the activity closes before it inflates its
        // layout or binds views.
        if (pageManger == null || pageManger.isEmptyData()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_delivery_piece_sort);
        ButterKnife.bind(this);
        initTitle(getString(R.string.i_want_delivery_piece) + "(" + pageManger.getTotalCount() + ")");
        initView();
    }

    /**
     * Time in milliseconds of the last accepted title-bar click, used to ignore clicks that follow
     * within one second.
     */
    private long lastClick = 0;

    /**
     * 刷新派件数量
     */
    public void updateDeliveryCountLable(int deliveryCount) {
        // The count is shown in the title and also stored as the title view's tag, so it can be
        // read back as an Integer.
        titleBar.getTitleTextView().setText(getString(R.string.i_want_delivery_piece) + "(" + deliveryCount + ")");
        titleBar.getTitleTextView().setTag(deliveryCount);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click 1000 ms or less after the last accepted one is dropped; for example, of
                // clicks at 5000 and 5800 only the first runs, and the dropped click does not move
                // lastClick.
                if ((System.currentTimeMillis() - lastClick) <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                if (v == titleBar.getLeftImageView()) {
                    onBackPressed();
                } else if (v.getId() == R.id.tv_right) {
                    // The adapter's current order is copied into pageManger first, so the shared
                    // list holds the new order even if the request later fails.
                    List<RespDataQStayDelivery> list = deliveryPieceSortAdapter.getSortedList();
                    pageManger.getData().clear();
                    pageManger.getData().addAll(list);
                    //提交
                    if (list != null && !list.isEmpty()) {
                        List<String> billInfos = new ArrayList<>();
                        int num = list.size();
                        // Only bill codes are sent, in display order, so each code's index in the
                        // request is its new position.
                        for (int i = 0; i < num; i++) {
                            billInfos.add(list.get(i).getBillCode());
                        }
                        topHttp(billInfos);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deliveryPieceSortAdapter = new DeliveryPieceSortAdapter(this, this, false);
        recyclerView.setAdapter(deliveryPieceSortAdapter);
        // The adapter is handed to ItemTouchHelperCallback so drag gestures reach it; onStartDrag
        // below starts drags through this same helper.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(deliveryPieceSortAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        updateDeliveryCountLable(pageManger.getTotalCount());
        deliveryPieceSortAdapter.setData(pageManger.getData());
        deliveryPieceSortAdapter.setOnItemClickListener((view, position, bean) -> {
        });
        deliveryPieceSortAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Leaving with a non-empty list asks for confirmation, since the order has not been
        // submitted; a missing adapter or an empty list exits at once.
        if (deliveryPieceSortAdapter != null && !deliveryPieceSortAdapter.getSortedList().isEmpty()) {
            showConfirmCancelDialog(R.string.not_submit_is_exit, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    DeliveryPieceSort.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    //提交置顶排序的运单号
    public void topHttp(List<String> stringBillInfos) {
        // A null or empty list sends nothing, and a non-null collectApi means a request is still
        // pending, so repeated submits are ignored.
        if (collectApi == null && stringBillInfos != null && !stringBillInfos.isEmpty()) {
            collectApi = new CollectApi();
            collectApi.deliveryTop(stringBillInfos, new RestfulHttpCallback<RespBase>(DeliveryPieceSort.this, true) {
                @Override
                public void onSucess(RespBase respBase) {
                    // Every outcome resets collectApi, so a later submit is allowed again after
                    // success, failure or cancel.
                    collectApi = null;
                    super.onSucess(respBase);
                    UIUtil.showToast(R.string.submit_success);
                    // RESULT_OK tells the launching screen that the server accepted the new order.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFaile(Exception e) {
                    collectApi = null;
                    super.onFaile(e);
                    // Only a UceError carries a message to toast here; other exceptions get only
                    // what super.onFaile does.
                    if (e instanceof UceError) {
                        UIUtil.showToast(((UceError) e).getMessageOrError());
                    }
                }

                @Override
                public void onCancel() {
                    collectApi = null;
                    super.onCancel();
                }
            });
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Reached through the OnStartDragListener passed to the adapter's constructor; it starts a
        // drag of that row on the attached helper.
        mItemTouchHelper.startDrag(viewHolder);
    }
}
