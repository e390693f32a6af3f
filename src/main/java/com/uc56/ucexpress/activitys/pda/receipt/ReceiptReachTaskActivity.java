/*
 * Hosts two pages in a NoScrollViewPager: pending receipt tasks for the station passed as
 * stationInfos, and the user's own tasks. Two tab labels, each with an underline view, mirror the
 * current page. Tapping a label or swiping the pager both go through initLabel, which selects the
 * label, shows its line and moves the pager. getData must run after ButterKnife.bind because it
 * uses the bound viewPager.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.presenter.pda.receipt.ReachMyTaskPresenter;
import com.uc56.ucexpress.presenter.pda.receipt.ReceiptPendingTaskPresenter;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class ReceiptReachTaskActivity extends CoreActivity {

    public NoScrollViewPager viewPager;
    public TextView printerDeviceTextView;
    public TextView scalerDeviceTextView;
    public View leftLineView;
    public View rightLineView;

    private ReceiptPendingTaskPresenter receiptPendingTaskPresenter;

    private ReachMyTaskPresenter reachMyTaskPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_reash_task);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.receipt_to);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_printer_device:
                initLabel(true);
                break;
            case R.id.lin_scaler_device:
                initLabel(false);
                // Tapping the second tab also reloads its data; tapping the first tab does not
                // reload it.
                reachMyTaskPresenter.getData();
                break;
        }
    }

    private void getData() {
        // orgInfo is used without a null check, so the starting intent must carry a QOrg under
        // stationInfos.
        QOrg orgInfo = (QOrg) getIntent().getSerializableExtra("stationInfos");
        // The pending-task presenter gets the constant 14 together with the station's code and
        // name.
        receiptPendingTaskPresenter = new ReceiptPendingTaskPresenter(this, 14, orgInfo.getOrgCode(), orgInfo.getOrgName());
        reachMyTaskPresenter = new ReachMyTaskPresenter(this);

        viewPager.setScroll(true);
        // Page order follows the adapter's arguments: index 0 holds pending tasks and index 1
        // holds my tasks.
        viewPager.setAdapter(new ViewPagerAdapter(receiptPendingTaskPresenter.getRootView(), reachMyTaskPresenter.getRootView()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reuse initLabel, and its setCurrentItem call then targets the page
                // already shown.
                initLabel(position == 0 ? true : false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * first true selects page 0 with the printer-device label and the left line; false selects
     * page 1 with the scaler-device label and the right line.
     */
    private void initLabel(boolean first) {
        printerDeviceTextView.setSelected(first ? true : false);
        scalerDeviceTextView.setSelected(first ? false : true);
        leftLineView.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        rightLineView.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
        viewPager.setCurrentItem(!first ? 1 : 0, true);
    }

}
