/*
 * Lists the user's bound and lost customers along with total and lost counts. onCreate binds the
 * views and sets up the list, then asks CustomerPresenter for data 100 ms later. The callback
 * stores the response and calls notifyDataSetChanged, which fills in the counts. After another 100
 * ms it toggles the empty-list note and refreshes the adapter, which reads respWxCustomer
 * directly. A scroll listener shows a back-to-top image once the list has moved more than 20 px,
 * and onViewClick uses that image to jump to the first row.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.utils.TStringUtils;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespWxCustomer;
import com.uc56.ucexpress.beans.resp.RespWxCustomerData;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.CustomerPresenter;

public class MyCustomerActivity extends CoreActivity {
    RecyclerView recyclerView;
    ImageView topImageView;
    View linearNoteView;
    TextView totalCountTextView;
    TextView lossCountTextView;
    TextView timeLabelTextView;

    /**
     * Latest customer response. It stays null until a fetch returns one, and the adapter treats
     * null as an empty list.
     */
    private RespWxCustomer respWxCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer);
        ButterKnife.bind(this);
        initView();
        // The fetch is delayed 100 ms through the RecyclerView's handler, which is after initView
        // has attached the adapter.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                new CustomerPresenter(MyCustomerActivity.this).startGet(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        // Any result that is not a RespWxCustomer, including null, keeps the
                        // previous data. The refresh below still runs, so the empty note is still
                        // updated.
                        if (obj != null && obj instanceof RespWxCustomer) {
                            respWxCustomer = (RespWxCustomer) obj;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Called by initView and the scroll listener to show or hide the back-to-top image.
     */
    public void showTop(boolean isShow) {
        topImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initView() {
        initTitle(R.string.my_customer, true);
        // The second part of the label is wrapped in a font tag, so Html.fromHtml renders it in
        // red.
        timeLabelTextView.setText(Html.fromHtml("绑定/<font color='#FF0000'>流失</font>时间"));
        titleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back-to-top image and the empty note both start hidden, until scrolling or loaded
        // data decide otherwise.
        showTop(false);
        linearNoteView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no rows there is nothing to scroll back to, so the image stays hidden.
                if (recyclerView.getAdapter().getItemCount() == 0) {
                    showTop(false);
                    return;
                }
                int scrollDistance = getScrolledDistance();
                // The threshold is 20 px. For example, a distance of 360 shows the image, while 0
                // at the top hides it.
                if (scrollDistance > 20) {
                    showTop(true);
                } else {
                    showTop(false);
                }
            }
        });
    }

    /**
     * Bound to the img_main_top click by MyCustomerActivity_ViewBinding; any other id falls
     * through and does nothing.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_main_top:
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    protected void notifyDataSetChanged() {
        try {
            // Without a list or adapter the empty note is shown and the counts are left untouched.
            if (recyclerView == null || recyclerView.getAdapter() == null) {
                linearNoteView.setVisibility(View.VISIBLE);
                return;
            }
            // Counts are only updated when a response exists, so a failed fetch keeps the previous
            // numbers.
            if (respWxCustomer != null) {
                totalCountTextView.setText(respWxCustomer.getTotalCount() + "");
                lossCountTextView.setText(respWxCustomer.getLossCount() + "");
            }
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The note is visible when there is no response, no list or an empty list.
                    linearNoteView.setVisibility((respWxCustomer == null || respWxCustomer.getList() == null
                            || respWxCustomer.getList().isEmpty()) ? View.VISIBLE : View.GONE);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }, 100);
        } catch (Exception ex) {

        }
    }

    /**
     * 得到屏幕滚动后的距离
     */
    private int getScrolledDistance() {
        // Estimates the scroll distance by assuming every row has the height of the first visible
        // child. It multiplies that height by the first visible position plus one, then subtracts
        // the first row's decorated bottom. For example, position 3, height 100 and bottom 40 give
        // 4*100-40 = 360. At the very top, position 0 with bottom 100 gives 0.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        View firstView = recyclerView.getChildAt(0);
        // No laid-out child means nothing has scrolled yet.
        if (firstView == null) {
            return 0;
        }
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int bottom = layoutManager.getDecoratedBottom(firstView);
        int scrollDistance = (firstPosition + 1) * firstView.getHeight() - bottom;
        return scrollDistance;
    }

    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(MyCustomerActivity.this).inflate(R.layout.layout_mycustomer_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // This runs only for positions below getItemCount, which is 0 while respWxCustomer or
            // its list is null, so the list is present here.
            final RespWxCustomerData respWxCustomerData = respWxCustomer.getList().get(position);
            holder.customerNicknameTextView.setText(respWxCustomerData.getNickname());
            // An empty mobile number shows "---", and the click listener below then does nothing.
            holder.phoneTextView.setText(TextUtils.isEmpty(respWxCustomerData.getCurrentMobile()) ? "---" : respWxCustomerData.getCurrentMobile());
            holder.bindingLossTimeTextView.setText(TTimeUtils.getYearMonDay(TStringUtils.toLong(respWxCustomerData.getUpdateTime())));
            // Rows whose binding status is not DONE are marked selected on both the time text and
            // the row root.
            holder.bindingLossTimeTextView.setSelected(!RespWxCustomerData.isBindingStatusForDONE(respWxCustomerData.getBindingStatus()));
            holder.root.setSelected(!RespWxCustomerData.isBindingStatusForDONE(respWxCustomerData.getBindingStatus()));
            // A new listener is built on every bind so that it captures the current row's data,
            // since holders are recycled across positions.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(respWxCustomerData.getCurrentMobile())) {
                        jumpToSystemCallActivity((Activity) mContext, respWxCustomerData.getCurrentMobile());
                    }
                }
            };
            holder.phoneTextView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            try {
                // Returns zero while no response or list is present, which keeps onBindViewHolder
                // from running without data.
                int count = (respWxCustomer == null || respWxCustomer.getList() == null) ? 0 : respWxCustomer.getList().size();
                return count;
            } catch (Exception ex) {
            }
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView customerNicknameTextView;
        TextView phoneTextView;
        TextView bindingLossTimeTextView;
        View root;

        /**
         * Views are looked up by id once per holder and then reused as rows are recycled.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.linear_root);
            customerNicknameTextView = (TextView) itemView.findViewById(R.id.tv_customer_nickname);
            phoneTextView = (TextView) itemView.findViewById(R.id.tv_phone_num);
            bindingLossTimeTextView = (TextView) itemView.findViewById(R.id.tv_binding_loss_time);
        }
    }
}
