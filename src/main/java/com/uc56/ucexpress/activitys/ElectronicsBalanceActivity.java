/*
 * Shows today's date and the site's electronic waybill balances. initView attaches the adapter and
 * schedules getData to run 100 ms later through the list view. getData sends the request with a
 * fixed "1" and empty type arguments. A status of "2000" stores the reply and calls setDataForUI,
 * while any other status shows the server message as a toast. setDataForUI shows either the lists
 * or a note layout, depending on whether the reply carried data; recyclerView2 is only shown or
 * hidden here and is never given an adapter.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ElectronBalnanceAdapter;
import com.uc56.ucexpress.beans.base.okgo.ElectronicsBalanceBean;
import com.uc56.ucexpress.https.okgo.ElectronicsBalanceLogical;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.CustomListView;

public class ElectronicsBalanceActivity extends CoreActivity {

    @BindView(R.id.balance_date)
    TextView dateTv;
    @BindView(R.id.recyclerView1)
    CustomListView recyclerView1;
    @BindView(R.id.recyclerView2)
    CustomListView recyclerView2;
    @BindView(R.id.backbill_linear_note)
    LinearLayout noteLayout;
    @BindView(R.id.line_layout)
    LinearLayout lineLayout;

    private ElectronBalnanceAdapter siteBalanceAdapter;
    private ElectronicsBalanceBean electronicsBalanceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electron_balance);
        ButterKnife.bind(this);
        initTitle(R.string.electronics_balance);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        siteBalanceAdapter = new ElectronBalnanceAdapter();
        recyclerView1.setAdapter(siteBalanceAdapter);

        // postDelayed on the view runs the fetch on the main thread after 100 ms.
        recyclerView1.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    private void getData() {
        ElectronicsBalanceLogical.getInstance().getElectornSiteBalance(
                this,
                "1",
                "",
                "",
                null,
                new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        // A null result leaves the screen and the stored bean unchanged.
                        if (object == null) return;

                        ElectronicsBalanceBean bean = (ElectronicsBalanceBean) object;
                        if (bean.getStatus().equals("2000")) {
                            // Stored in a field because setDataForUI reads it from there.
                            electronicsBalanceBean = bean;
                            setDataForUI();
                        } else {
                            UIUtil.showToast(bean.getMessage());
                        }
                    }
                }
        );
    }

    private void setDataForUI() {
        // The date is set before the null check, so it shows even when there is no data.
        dateTv.setText("日期：" + DateUtil.getDataTimeDate());

        // A missing bean or missing data hides both lists and the line layout and shows only the
        // note.
        if (electronicsBalanceBean == null || electronicsBalanceBean.getData() == null) {
            noteLayout.setVisibility(View.VISIBLE);
            recyclerView1.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            lineLayout.setVisibility(View.GONE);
            return;
        }
        siteBalanceAdapter.setData(electronicsBalanceBean.getData());
        noteLayout.setVisibility(View.GONE);
        recyclerView1.setVisibility(View.VISIBLE);
        recyclerView2.setVisibility(View.VISIBLE);
        lineLayout.setVisibility(View.VISIBLE);
    }

}
