/*
 * Tests the server domains (lines) held by DomainManager, lists them, marks the current one and
 * lets the user switch to another. initView starts the test. Its callback fills the adapter from
 * DomainManager's list, selects the entry whose URL matches the stored domain URL and passes that
 * entry to setCurrentDomain. setCurrentDomain updates the two header labels and writes the URL
 * back to DomainManager. A row tap goes through itemClickListener to the same setCurrentDomain, so
 * both paths read and change the singleton's domain URL.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.NetLineAdapter;
import com.uc56.ucexpress.beans.domain.DomainData;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.presenter.domain.DomainManager;

public class NetLineActivity extends CoreActivity {


    @BindView(R.id.netline_current)
    TextView currentText;
    @BindView(R.id.netline_current_delaytime)
    TextView currDelayText;
    @BindView(R.id.netline_recycler)
    RecyclerView recyclerView;

    /**
     * Created in initView before the test starts, because both the test callback and the row
     * clicks use it.
     */
    private NetLineAdapter netLineAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netline);
        ButterKnife.bind(this);
        initTitle(R.string.setting_net_line);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        netLineAdapter = new NetLineAdapter(this, itemClickListener);
        recyclerView.setAdapter(netLineAdapter);
        // The adapter gets its data only inside this callback, once DomainManager's test has
        // finished, and the header labels are set there too.
        DomainManager.getSingleton().startTest(new ICallBackListener() {
            @Override
            public void onCallBack() {
                netLineAdapter.updata(DomainManager.getSingleton().getDomainList());
                // getIndexByUrl falls back to 0 when the stored URL is empty or not in the list,
                // so the first entry is then selected and made current.
                netLineAdapter.setSelected(getIndexByUrl(DomainManager.getSingleton().getDomianUrl()), true);
                setCurrentDomain(DomainManager.getSingleton().getDomainList().get(getIndexByUrl(DomainManager.getSingleton().getDomianUrl())));
            }
        });
    }

    /**
     * A null entry is ignored. Otherwise, besides filling the two header labels, it stores the
     * entry's URL in DomainManager through updataDomainUrl.
     */
    private void setCurrentDomain(DomainData domainData) {
        if (domainData == null) return;
        currentText.setText(domainData.getDomainName());
        DomainManager.getSingleton().updataDomainUrl(domainData.getDomainUrl());
        // A delay of exactly 3000 shows the red 未联通 label. Any other value is shown in
        // milliseconds, so 120 becomes "120ms".
        if (domainData.getDelayTime() == 3000L) {
            currDelayText.setTextColor(getResources().getColor(R.color.red));
            currDelayText.setText("未联通");
        } else {
            currDelayText.setTextColor(getResources().getColor(R.color.statistics_per));
            currDelayText.setText(domainData.getDelayTime() + "ms");
        }
    }

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object o) {
            // Position -1 or a null item is ignored. Otherwise the row is selected and its
            // DomainData becomes current.
            if (position != -1 && null != o) {
                netLineAdapter.setSelected(position, false);
                setCurrentDomain((DomainData) o);
            }
        }
    };

    /**
     * Linear search on exact URL equality that returns the first matching index. An empty URL or
     * no match gives 0.
     */
    private int getIndexByUrl(String domainUrl) {
        if (TextUtils.isEmpty(domainUrl)) {
            return 0;
        }
        for (int i = 0; i < DomainManager.getSingleton().getDomainList().size(); i++) {
            if (TextUtils.equals(domainUrl, DomainManager.getSingleton().getDomainList().get(i).getDomainUrl())) {
                return i;
            }
        }
        return 0;
    }
}
