/*
 * Lets the user choose a distribution center, either by drilling down from province to city or by
 * typing a keyword, and returns it to the caller as the ITEM extra with RESULT_OK. Center,
 * province and city rows come from static lists on MainActivity, and the launching intent may
 * supply an earlier choice and its city list. Province and city clicks refill
 * bmsDistributionArrayListDistribut and show it through showData. showData also copies that list
 * into bmsDistributionArrayListDistributBeforeSearch, so clearing the search box restores it. Tab
 * labels live in addresstype, and resetTab must run after every change to them.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thinkcore.utils.TScreenUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.SelfPickUpAdapter;
import com.uc56.ucexpress.beans.dao.BmsDistribution;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SelfPickUpActivity extends CoreActivity {
    /**
     * City rows shown in listViewCity. The list starts as the ITEMLIST extra and is refilled in
     * place by selectedProvice, which always puts the synthetic id -1 row at index 0.
     */
    private ArrayList<BmsDistribution> bmsDistributionArrayListCity;
    /**
     * The earlier choice from the ITEM extra, replaced by the province row picked in
     * selectedProvice. selectedCity's position-0 branch filters by this row's province code.
     */
    private BmsDistribution chooseBmsDistribution;
    @BindView(R.id.et_search)
    FilterFaceEditText etSearch;
    @BindView(R.id.linear_note)
    LinearLayout linearNote;
    @BindView(R.id.linear_pickup)
    LinearLayout linearPickup;
    @BindView(R.id.list_view_city)
    ListView listViewCity;
    @BindView(R.id.list_view_provice)
    ListView listViewProvice;
    @BindView(R.id.lv_pickup)
    ListView lvPickup;
    @BindView(R.id.relative_provice_city)
    RelativeLayout relativeProviceCity;
    private SelfPickUpAdapter selfPickUpAdapter;
    private SelfPickUpAdapter selfPickUpAdapterCity;
    private SelfPickUpAdapter selfPickUpAdapterProvice;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tv_distribute)
    TextView tvDistribute;
    /**
     * Tab labels: index 0 holds the province and index 1 the city. selectedCity calls set(1, ...),
     * so it needs two entries, and initData (given an earlier choice) or selectedProvice provides
     * them.
     */
    private ArrayList<String> addresstype = new ArrayList<>();
    /**
     * The centers currently listed in lvPickup. Every filter method clears and refills this list
     * in place, and it is passed to selfPickUpAdapter by reference.
     */
    ArrayList<BmsDistribution> bmsDistributionArrayListDistribut = new ArrayList<BmsDistribution>();
    /**
     * Copy of the last drill-down result, taken in showData and restored when the keyword becomes
     * empty.
     */
    ArrayList<BmsDistribution> bmsDistributionArrayListDistributBeforeSearch = new ArrayList<BmsDistribution>();
    /**
     * The previous keyword. The comparison ignores case, so changing "ab" to "AB" does not run a
     * new search.
     */
    private String lastKeyWord = "";
    private Boolean isModify = true;

    public static final String TYPE = "type";
    /**
     * Extra key for one BmsDistribution. onCreate reads it as the earlier choice, and the result
     * intent uses it to return the picked center.
     */
    public static final String ITEM = "item";
    public static final String ITEMLIST = "itemlist";
    /**
     * Codes passed to SelfPickUpAdapter.setWhichDistribution, one for each of the three lists.
     */
    public static final int PROVICE=0;
    public static final int CITY=1;
    public static final int DISTRIBUTE=2;

    /**
     * initView registers this watcher. Each edit to the search box runs searchStr with the full
     * text.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            searchStr(s.toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_pick_up);
        // Views must be bound before initView, because initView attaches the watcher to etSearch.
        ButterKnife.bind(this);
        initTitle(R.string.central_self_pickup_select);
        initView();
        // With no center data (null or empty), only the pickup area and note are shown, and the
        // method returns before any adapter or list listener is set up.
        if (MainActivity.bmsDistributionArrayListAll == null) {
            relativeProviceCity.setVisibility(View.GONE);
            linearPickup.setVisibility(View.VISIBLE);
            linearNote.setVisibility(View.VISIBLE);
            return;
        }
        if (MainActivity.bmsDistributionArrayListAll.size() == 0) {
            relativeProviceCity.setVisibility(View.GONE);
            linearPickup.setVisibility(View.VISIBLE);
            linearNote.setVisibility(View.VISIBLE);
            return;
        }
        chooseBmsDistribution = (BmsDistribution) this.getIntent().getSerializableExtra(SelfPickUpActivity.ITEM);
        // Unchecked cast. The value is null when the caller passed no list, and the city adapter
        // then starts with no data.
        bmsDistributionArrayListCity = (ArrayList<BmsDistribution>) this.getIntent().getSerializableExtra(SelfPickUpActivity.ITEMLIST);

        // Starts without data. setDataList supplies bmsDistributionArrayListDistribut once a
        // filter or search has run.
        selfPickUpAdapter = new SelfPickUpAdapter(null);
        selfPickUpAdapter.setWhichDistribution(DISTRIBUTE);
        selfPickUpAdapterCity = new SelfPickUpAdapter(bmsDistributionArrayListCity);
        selfPickUpAdapterCity.setWhichDistribution(CITY);
        listViewCity.setAdapter(selfPickUpAdapterCity);
        listViewCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against the live list, because selectedProvice refills
                // bmsDistributionArrayListCity.
                if (bmsDistributionArrayListCity != null && position < bmsDistributionArrayListCity.size()) {
                    selectedCity(position, bmsDistributionArrayListCity.get(position));
                }
            }
        });
        selfPickUpAdapterProvice = new SelfPickUpAdapter(MainActivity.bmsDistributionArrayListProviceAll);
        selfPickUpAdapterProvice.setWhichDistribution(PROVICE);
        listViewProvice.setAdapter(selfPickUpAdapterProvice);
        listViewProvice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (MainActivity.bmsDistributionArrayListProviceAll != null && position < MainActivity.bmsDistributionArrayListProviceAll.size()) {
                    selectedProvice(position, MainActivity.bmsDistributionArrayListProviceAll.get(position));
                }
            }
        });
        lvPickup.setAdapter(selfPickUpAdapter);
        // A click sends the center at that position back to the caller and closes the screen.
        lvPickup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (bmsDistributionArrayListDistribut != null && position < bmsDistributionArrayListDistribut.size()) {
                    Intent intent = new Intent();
                    intent.putExtra(SelfPickUpActivity.ITEM, bmsDistributionArrayListDistribut.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Runs last because initData fills lists through adapters that are created above.
        initData();
    }

    /**
     * Filters every center by keyword, or restores the drill-down view when the keyword is empty.
     * Example: with the snapshot holding 3 centers, clearing the box copies those 3 back, shows
     * the tabs again and lets showDataInit pick between the list and the note.
     */
    public void searchStr(String str) {
        if (lastKeyWord.equalsIgnoreCase(str))
            return;
        lastKeyWord = str;
        if (TextUtils.isEmpty(str)) {
            tabs.setVisibility(View.VISIBLE);
            tvDistribute.setVisibility(View.VISIBLE);
            relativeProviceCity.setVisibility(View.VISIBLE);
            bmsDistributionArrayListDistribut.clear();
            bmsDistributionArrayListDistribut.addAll(bmsDistributionArrayListDistributBeforeSearch);
            showDataInit();
            return;
        }
        bmsDistributionArrayListDistribut.clear();
        for (int i = 0; MainActivity.bmsDistributionArrayListAll != null && i < MainActivity.bmsDistributionArrayListAll.size(); i++) {
            BmsDistribution bmsDistribution = MainActivity.bmsDistributionArrayListAll.get(i);
            // The match is a case-sensitive substring test on the center name, so "Hub" matches
            // "East Hub" but "hub" does not.
            if (bmsDistribution != null && bmsDistribution.getDistributionCenterName().contains(str)) {
                bmsDistributionArrayListDistribut.add(bmsDistribution);
            }
        }
        // While a keyword is active, the tabs, the province/city pane and the tvDistribute label
        // are hidden, and only results or the note remain.
        tabs.setVisibility(View.GONE);
        relativeProviceCity.setVisibility(View.GONE);
        linearPickup.setVisibility(View.VISIBLE);
        tvDistribute.setVisibility(View.GONE);
        if (bmsDistributionArrayListDistribut.size() > 0) {
            lvPickup.setVisibility(View.VISIBLE);
            linearNote.setVisibility(View.GONE);
            selfPickUpAdapter.setDataList(bmsDistributionArrayListDistribut);
            selfPickUpAdapter.notifyDataSetChanged();
        } else {
            lvPickup.setVisibility(View.GONE);
            linearNote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With an earlier choice, builds two tabs (province name, city name); otherwise it builds a
     * single placeholder tab.
     */
    private void initData() {
        if (chooseBmsDistribution != null) {
            addresstype.add(chooseBmsDistribution.getProvinceName());
            addresstype.add(chooseBmsDistribution.getCityName());
        } else {
            addresstype.add("请选择");
        }
        resetTab();

        // isdoHit is true only when an earlier choice exists, so that center is highlighted and
        // tab 1 is opened. With null, setDistribute returns without changing anything.
        setDistribute(chooseBmsDistribution, chooseBmsDistribution==null?false:true);
    }

    @Override
    public void initView() {
        super.initView();
        etSearch.addTextChangedListener(watcher);
    }

    /**
     * Rebuilds the city list for the clicked province. The list starts with the synthetic row,
     * followed by each city row from bmsDistributionArrayListCityAll whose province code matches
     * ignoring case. Null rows and rows without a province code are skipped. Then the tabs are
     * relabelled, all centers of the province are listed and tab 1 is selected.
     */
    public void selectedProvice(int position, BmsDistribution bmsDistribution) {
        if (bmsDistributionArrayListCity == null) {
            bmsDistributionArrayListCity = new ArrayList<BmsDistribution>();
        }
        bmsDistributionArrayListCity.clear();

        // Row id -1 with city code "-1" always sits at index 0. selectedCity treats position 0 as
        // "every center in the province".
        BmsDistribution bmsDistributionALL = new BmsDistribution();
        bmsDistributionALL.setId(-1L);
        bmsDistributionALL.setCityCode("-1");
        bmsDistributionALL.setCityName("全部");
        bmsDistributionArrayListCity.add(bmsDistributionALL);

        for (int i = 0; i < MainActivity.bmsDistributionArrayListCityAll.size(); i++) {
            BmsDistribution bmsDistribution1 = MainActivity.bmsDistributionArrayListCityAll.get(i);
            if (bmsDistribution1 == null) {
                continue;
            }
            if (TextUtils.isEmpty(bmsDistribution.getProvinceCode()) || TextUtils.isEmpty(bmsDistribution1.getProvinceCode())) {
                continue;
            }

            if (bmsDistribution.getProvinceCode().equalsIgnoreCase(bmsDistribution1.getProvinceCode())) {
                bmsDistributionArrayListCity.add(bmsDistribution1);
            }
        }

        addresstype.clear();
        addresstype.add(bmsDistribution.getProvinceName());
        addresstype.add("全部");
        resetTab();
        // From here on the current choice is a province row, which selectedCity's position-0
        // branch relies on.
        chooseBmsDistribution=bmsDistribution;
        selfPickUpAdapterProvice.setSelectedItem(chooseBmsDistribution);
        selfPickUpAdapterProvice.notifyDataSetChanged();
        selfPickUpAdapterCity.setDataList(bmsDistributionArrayListCity);
        selfPickUpAdapterCity.notifyDataSetChanged();
        // get(0) cannot fail, because the synthetic row was added above.
        selfPickUpAdapterCity.setSelectedItem(bmsDistributionArrayListCity.get(0));
        setDistributeAll(bmsDistribution);

        // Moves to the city tab. The guard covers a tab count below two.
        if(tabs!=null && tabs.getTabCount()>=2) {
            tabs.getTabAt(1).select();
        }
    }

    /**
     * Sets tab 1's label to the clicked city and lists centers. Position 0 lists every center in
     * the province of chooseBmsDistribution; any other position lists the centers that match that
     * city row.
     */
    public void selectedCity(int position, BmsDistribution bmsDistribution) {
        addresstype.set(1, bmsDistribution.getCityName());
        resetTab();
        if (position == 0) {
            setDistributeAll(chooseBmsDistribution);
        } else {
            setDistribute(bmsDistribution,false);
        }
        selfPickUpAdapterCity.notifyDataSetChanged();
        selfPickUpAdapterCity.setSelectedItem(bmsDistribution);

        if(tabs!=null && tabs.getTabCount()>=2) {
            tabs.getTabAt(1).select();
        }
    }

    /**
     * Keeps each center whose city code and city name both equal the given row's, ignoring case.
     * Rows with an empty code or name on either side never match. For example, a row with code
     * "020" and name "North" keeps only centers with that exact pair.
     */
    private void setDistribute(BmsDistribution bmsDistribution,Boolean isdoHit) {
        if (bmsDistribution == null) {
            return;
        }
        bmsDistributionArrayListDistribut.clear();
        for (int i = 0; i < MainActivity.bmsDistributionArrayListAll.size(); i++) {
            BmsDistribution bmsDistribution1 = MainActivity.bmsDistributionArrayListAll.get(i);
            if (bmsDistribution1 == null) {
                continue;
            }
            if (bmsDistribution != null && !TextUtils.isEmpty(bmsDistribution.getCityCode()) && !TextUtils.isEmpty(bmsDistribution.getCityName())

                    && !TextUtils.isEmpty(bmsDistribution1.getCityCode()) && !TextUtils.isEmpty(bmsDistribution1.getCityName())) {
                if (bmsDistribution.getCityCode().equalsIgnoreCase(bmsDistribution1.getCityCode()) && bmsDistribution.getCityName().equalsIgnoreCase(bmsDistribution1.getCityName())) {
                    bmsDistributionArrayListDistribut.add(bmsDistribution1);
                }
            }
        }
        // isdoHit is passed through, so highlighting and the tab switch happen only for the
        // initial choice.
        showData(isdoHit);
    }

    /**
     * Keeps each center whose province code equals the given row's, ignoring case. The given row's
     * province code must be non-null, while a null code on a center row simply does not match.
     */
    private void setDistributeAll(BmsDistribution bmsDistribution) {
        if (bmsDistribution == null) {
            return;
        }
        bmsDistributionArrayListDistribut.clear();
        for (int i = 0; i < MainActivity.bmsDistributionArrayListAll.size(); i++) {
            BmsDistribution bmsDistribution1 = MainActivity.bmsDistributionArrayListAll.get(i);
            if (bmsDistribution1 == null) {
                continue;
            }
            if (bmsDistribution != null
                    && bmsDistribution.getProvinceCode().equalsIgnoreCase(bmsDistribution1.getProvinceCode())) {
                bmsDistributionArrayListDistribut.add(bmsDistribution1);
            }
        }
        showData(false);
    }

    /**
     * Recreates every tab from addresstype and replaces the selection listener. Tab 0 shows the
     * province list and hides the pickup area; tab 1 shows the city list and the pickup area. Tabs
     * are told apart by identity against getTabAt.
     */
    public void resetTab() {
        tabs.removeAllTabs();

        for (int i = 0; i < addresstype.size(); i++) {
            TabLayout.Tab tab = tabs.newTab().setText(addresstype.get(i));
            tabs.addTab(tab);
        }

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == tabs.getTabAt(0)) {
                    linearPickup.setVisibility(View.GONE);
                    listViewProvice.setVisibility(View.VISIBLE);
                    listViewCity.setVisibility(View.GONE);
                } else if (tab == tabs.getTabAt(1)) {
                    linearPickup.setVisibility(View.VISIBLE);
                    listViewProvice.setVisibility(View.GONE);
                    listViewCity.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs after the tabs are added so that the new labels get the width adjustment.
        reflex(tabs);
    }

    /**
     * Posted to the TabLayout's message queue so that it runs after the new tabs are attached. It
     * reads the TabLayout's private fields mTabStrip and mTextView through reflection; if a field
     * is missing or cannot be accessed, the exception is printed and the tabs keep their default
     * layout.
     */
    public void reflex(final TabLayout tabLayout) {
        //让每个tab的宽度与文字宽度一致
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    // 15dp converted to pixels, used below as both the left and right margin.
                    int dp1 = (int) TScreenUtils.dip2px(tabLayout.getContext(), 15);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is removed so that the tab width set below equals the text
                        // width.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Before layout the width is 0. measure(0, 0) passes unspecified specs, so
                        // getMeasuredWidth returns the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为15dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp1;
                        params.rightMargin = dp1;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the current result into the pre-search snapshot first, then shows the city list and
     * pickup area with either the results or the note. When isdoHit is true, chooseBmsDistribution
     * is marked in all three adapters and the city tab is selected.
     */
    private void showData(boolean isdoHit) {
        bmsDistributionArrayListDistributBeforeSearch.clear();
        bmsDistributionArrayListDistributBeforeSearch.addAll(bmsDistributionArrayListDistribut);

        relativeProviceCity.setVisibility(View.VISIBLE);
        listViewProvice.setVisibility(View.GONE);
        listViewCity.setVisibility(View.VISIBLE);
        linearPickup.setVisibility(View.VISIBLE);

        if (bmsDistributionArrayListDistribut.size() > 0) {
            lvPickup.setVisibility(View.VISIBLE);
            linearNote.setVisibility(View.GONE);
            selfPickUpAdapter.setDataList(bmsDistributionArrayListDistribut);
            if(isdoHit){
                selfPickUpAdapterProvice.setSelectedItem(chooseBmsDistribution);
                selfPickUpAdapterProvice.notifyDataSetChanged();
                selfPickUpAdapterCity.setSelectedItem(chooseBmsDistribution);
                selfPickUpAdapterCity.notifyDataSetChanged();

                selfPickUpAdapter.setSelectedItem(chooseBmsDistribution);

                if(tabs!=null && tabs.getTabCount()>=2) {
                    tabs.getTabAt(1).select();
                }
            }

            selfPickUpAdapter.notifyDataSetChanged();
        } else {
            lvPickup.setVisibility(View.GONE);
            linearNote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the list after a cleared search. If the province tab is selected, the pickup area
     * is hidden again to match the tab listener's layout for tab 0.
     */
    private void showDataInit() {
        if (bmsDistributionArrayListDistribut.size() > 0) {
            lvPickup.setVisibility(View.VISIBLE);
            linearNote.setVisibility(View.GONE);
            selfPickUpAdapter.setDataList(bmsDistributionArrayListDistribut);
            selfPickUpAdapter.notifyDataSetChanged();
        } else {
            lvPickup.setVisibility(View.GONE);
            linearNote.setVisibility(View.VISIBLE);
        }
        if(tabs!=null && tabs.getTabCount()>=1){
           if(tabs.getTabAt(0).isSelected()){
               linearPickup.setVisibility(View.GONE);
               return;
           }
        }
    }
}
