/*
 * Shows one row of ranking figures for the logged-in user's department for today, and lets the
 * user switch between a daily and a monthly rank. onCreateView reads the login info, binds the
 * views and calls income right away. income fetches the ranking list once and keeps only its first
 * record, and refresh copies that record into four text views. The select field is state shared by
 * two methods: onViewClick changes it and restyles the two tabs, and refresh reads it to choose
 * which rank fields to show.
 */
package com.uc56.ucexpress.fragments.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.RankingBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.UIUtil;

import java.util.HashMap;
import java.util.List;

public class RankingFragment extends BaseFragment {

    /**
     * Read from the application in onCreateView before income runs; income uses its department
     * code, so that order matters.
     */
    private LoginInfoBean loginInfoBean;

    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_rank1)
    TextView tv_rank1;
    @BindView(R.id.tv_total1)
    TextView tv_total1;
    @BindView(R.id.tv_rank2)
    TextView tv_rank2;
    @BindView(R.id.tv_total2)
    TextView tv_total2;

    /**
     * First record of the most recent successful response; it stays null until then, and refresh
     * does nothing while it is null.
     */
    private RankingBean.Records record;
    /**
     * 1 means the day tab is active and 2 the month tab; it starts at 1, so day values are shown
     * first.
     */
    private int select = 1;
    private MobileService mobileApi = new MobileService();

    public static RankingFragment newInstance() {
        RankingFragment rankingFragment = new RankingFragment();
        return rankingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        // Must come before income, which dereferences loginInfoBean to build the request.
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        ButterKnife.bind(this, view);
        income();
        return view;
    }

    @OnClick({R.id.tv_day, R.id.tv_month})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                // Clicking the tab that is already active returns early, so it is not restyled and
                // the values are not redrawn.
                if (select == 1) return;
                select = 1;
                tv_day.setBackgroundResource(R.drawable.boarder_fff5e6);
                // Clearing the other tab's background and text color keeps only one tab
                // highlighted.
                tv_month.setBackground(null);
                tv_day.setTextColor(Color.parseColor("#fffda20c"));
                tv_month.setTextColor(getResources().getColor(R.color.color333333));

                refresh();
                break;
            case R.id.tv_month:
                if (select == 2) return;
                select = 2;
                tv_month.setBackgroundResource(R.drawable.boarder_fff5e6);
                tv_day.setBackground(null);
                tv_month.setTextColor(Color.parseColor("#fffda20c"));
                tv_day.setTextColor(getResources().getColor(R.color.color333333));

                refresh();
                break;
        }
    }

    private void refresh() {

        // Before the request succeeds there is nothing to show, so switching tabs only changes the
        // styling.
        if (record == null) return;

        // Only the rank fields differ between tabs: day uses rn_p_day and rn_d_day, month uses
        // rn_p_mon and rn_d_mon, and cnt_p and cnt_d fill the totals in both cases.
        if (select == 1) {
            tv_rank1.setText(getValue(record.rn_p_day));
            tv_total1.setText(getValue(record.cnt_p));
            tv_rank2.setText(getValue(record.rn_d_day));
            tv_total2.setText(getValue(record.cnt_d));
        } else {
            tv_rank1.setText(getValue(record.rn_p_mon));
            tv_total1.setText(getValue(record.cnt_p));
            tv_rank2.setText(getValue(record.rn_d_mon));
            tv_total2.setText(getValue(record.cnt_d));
        }
    }

    /**
     * A null value, an empty string and the literal text "null" all become a dash; for example,
     * getValue("null") returns "-" while getValue("12") returns "12".
     */
    private String getValue(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return "-";
        }
        return value;
    }

    /**
     * Requests the department's ranking with the begin and end dates both set to today, asking for
     * the first page of up to 200 rows.
     */
    private void income() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orgCode", loginInfoBean.getDeptCode());
        map.put("beginDate", DateHelper.getToday());
        map.put("endDate", DateHelper.getToday());
        map.put("pageNo", "1");
        map.put("pageSize", "200");
        mobileApi.get_adi_mgt_net_out_shpmt_rank_interface(map, new RestfulHttpCallback<RespTBase<RankingBean>>() {
            @Override
            public void onSucess(RespTBase<RankingBean> data) {
                super.onSucess(data);

                List<RankingBean.Records> records = data.getData().getRecords();
                // An absent or empty list leaves record as it was, so the views keep their current
                // text.
                if (records == null || records.isEmpty()) return;

                // Only the first row is shown; any other rows in the page are ignored.
                record = records.get(0);
                refresh();

            }

            @Override
            public void onFaile(Exception exp) {
                super.onFaile(exp);
                // A failure shows only a toast with the exception message; record and the views
                // are left unchanged.
                UIUtil.showToast(exp.getMessage());
            }
        });
    }

}
