/*
 * Hosts a two-page ViewPager for transferring orders, with the employee page from
 * TransferLeftPresenter on the left and the department page from TransferRightPresenter on the
 * right. The intent's "type" extra picks batch mode, and "bill" carries a single OrderItem that
 * both presenters receive. Orders for a batch live in the static mBatchList, which
 * TransferLeftPresenter reads when it submits. Tapping a header label sets pagePosition and calls
 * initLabel, which restyles both labels and moves the pager. Picks made elsewhere reach the
 * presenters through setSelect and setSelectDept.
 */
package com.uc56.ucexpress.activitys.orderreard;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.UserListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 转业务员
 */
public class OrderReardNewActivity extends CoreActivity {


    public TransferLeftPresenter leftPresenter;
    public TransferRightPresenter rightPresenter;

    private boolean isBatch = false;

    public OrderItem respWaitSigIn;
    /**
     * Static, so it outlives this activity and is read directly by
     * TransferLeftPresenter.batchTransfer; an empty list there means transfer only respWaitSigIn.
     */
    public static List<OrderItem> mBatchList = new ArrayList<>();

    TextView left_list;
    TextView right_list;
    TextView tvRight;

    public ViewPager viewPager;

    public int pagePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_reprint);
        // Fills left_list, right_list, tvRight and viewPager and wires their clicks; initView
        // dereferences them, so this must run first.
        ButterKnife.bind(this);
        isBatch = getIntent().getBooleanExtra("type", false);
        respWaitSigIn = (OrderItem) this.getIntent().getSerializableExtra("bill");
        // In single mode a leftover batch from an earlier screen is dropped; otherwise
        // batchTransfer would send those orders instead of the bill.
        if (!isBatch) {
            mBatchList.clear();
        }

        // Both presenters must exist before initView, because it hands their root views to the
        // pager adapter.
        leftPresenter = new TransferLeftPresenter(OrderReardNewActivity.this, respWaitSigIn);
        rightPresenter = new TransferRightPresenter(OrderReardNewActivity.this, respWaitSigIn);
        initView();
    }

    @Override
    public String getApplicationName() {
        return "运单打印";
    }

    @Override
    public String getApplicationCode() {
        return "yddy";
    }

    @Override
    public void initView() {
        super.initView();

        left_list.setText("转业务员");
        right_list.setText("转其他网点");

        tvRight.setVisibility(View.GONE);

        // Page 0 is the left presenter and page 1 the right one, matching the pagePosition values
        // used by onViewClicked and initLabel.
        viewPager.setAdapter(new ViewPagerAdapter(leftPresenter.getRootView(), rightPresenter.getRootView()));

        initLabel();
        searchData();
    }

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.left_list:
                pagePosition = 0;
                initLabel();
                break;
            case R.id.right_list:
                pagePosition = 1;
                initLabel();
                break;
            case R.id.img_left:
                finish();
                break;
        }
    }


    /**
     * The selected label gets 17 size text and the other 14; for example pagePosition 1 marks
     * right_list selected at 17 and scrolls the pager to page 1 with animation.
     */
    private void initLabel() {

        left_list.setSelected(pagePosition == 0);
        left_list.setTextSize(pagePosition == 0 ? 17 : 14);
        right_list.setSelected(pagePosition == 1);
        right_list.setTextSize(pagePosition == 1 ? 17 : 14);

        viewPager.setCurrentItem(pagePosition, true);

    }

    /**
     * Forwards a chosen employee to the left page, which stores it for the commit step and
     * highlights it in its list.
     */
    public void setSelect(UserListBean selectItem) {
        leftPresenter.setSelect(selectItem);
    }

    public void setSelectDept(DeptBean selectItem) {
        rightPresenter.setSelect(selectItem);
    }

    private void searchData() {

    }



}
