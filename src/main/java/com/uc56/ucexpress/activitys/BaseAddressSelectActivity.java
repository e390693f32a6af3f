/*
 * Android activity that lets the user pick an administrative area in up to four levels (province,
 * city, county, town), shown as ViewPager tabs, and returns the chosen DistrictBean objects to its
 * caller through setResult. onCreate reads the intent flags and the initial codes, then gets the
 * area tree either from the SingletonLazy cache or from an asynchronous AreaDataUtil load, and
 * calls init to build the tabs. The level fragments call selectedProvice, selectedCity,
 * selectedCounty and selectedTown. Each one narrows the next level's list through the AeraListBean
 * filter methods and rewrites addresstype, which drives the adapter's page count and titles, then
 * pushes the new lists to the fragments in a Runnable posted 100 ms later. Quick-select buttons
 * jump straight to a fixed province and city, and reflex resizes the tab views after each change.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.utils.TScreenUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.logic.AeraListBean;
import com.uc56.ucexpress.fragments.CityFragment;
import com.uc56.ucexpress.fragments.CountyFragment;
import com.uc56.ucexpress.fragments.ProvinceFragment;
import com.uc56.ucexpress.fragments.TownFragment;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.SingletonLazy;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaDataUtil;
import com.uc56.ucexpress.util.db.AreaHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BaseAddressSelectActivity extends CoreActivity{
    /**
     * Intent extra keys. Province, city, county and town codes arrive as strings under these keys,
     * and the chosen DistrictBean objects leave under the same keys in the result intent.
     */
    public static final String ProviceKey = "ProviceKey";
    public static final String CityKey = "CityKey";
    public static final String CountyKey = "CountyKey";
    public static final String IsOnlyProviceKey = "isOnlyProviceKey";
    public static final String IsOnlyCountyKey = "isOnlyCountyKey";
    public static final String USE_DEFAULT = "use_default";
    public static final String TownKey = "TownKey";

    /**
     * Initial codes from the intent. initareadata resolves each non-empty code into the matching
     * mInitSelect*QArea bean.
     */
    public String mInitSelectProviceCode;
    public String mInitSelectCityCode;
    public String mInitSelectCountyCode;
    public String mInitSelectTownCode;

    /**
     * Current selection for each level. These start from the initial codes, are overwritten as the
     * user picks, and are what the result intent carries.
     */
    public DistrictBean mInitSelectProviceQArea;
    public DistrictBean mInitSelectCityQArea;
    public DistrictBean mInitSelectCountyQArea;
    public DistrictBean mInitSelectTownQArea;
    /**
     * Child lists for the currently chosen parent. The adapter hands them to a fragment only when
     * it first creates it, and later changes reach the fragments through setDataList.
     */
    public ArrayList<DistrictBean> mCityQAreaList;
    public ArrayList<DistrictBean> mCountyQAreaList;
    public ArrayList<DistrictBean> mTownQAreaList;
    public AeraListBean mAeraListBean;

    public AddressPagerAdapter mSectionsPagerAdapter;

    /**
     * Tab titles. Its size is the adapter's page count, so adding or removing entries here is what
     * makes the level tabs appear or disappear.
     */
    public ArrayList<String> addresstype = new ArrayList<>();

    ViewPager viewPager;

    TabLayout tabs;

    /**
     * Extra entry inserted at index 0 of the town list whenever use_default is true. selectedTown
     * leaves TownKey out of the result when this position is picked.
     */
    private DistrictBean defaultBean = new DistrictBean(4);

    public ProvinceFragment provinceFragment;
    public CityFragment cityFragment;
    public CountyFragment countyFragment;
    public TownFragment townFragment;
    /**
     * Position of the current selection within each level's list; -1 means nothing is selected at
     * that level.
     */
    public int mSelectProviceIndex=-1;
    public int mSelectCityIndex=-1;
    public int mSelectCountyIndex=-1;
    public int mSelectTownIndex=-1;
    /**
     * Province and city positions found by each quick-select method. They stay -1 until that
     * method finds a match, and setSelect runs only when both are set.
     */
    public int mBeijingProviceQAreaIndex = -1;
    public int mBeijingCityQAreaIndex = -1;
    public int mHangzhouProviceQAreaIndex = -1;
    public int mHangzhouCityQAreaIndex = -1;
    public int mGuangzhouProviceQAreaIndex = -1;
    public int mGuangzhouCityQAreaIndex = -1;
    public int mShenzhenProviceQAreaIndex = -1;
    public int mShenzhenCityQAreaIndex = -1;
    public int mShanghaiProviceQAreaIndex = -1;
    public int mShanghaiCityQAreaIndex = -1;
    public int mDongguanProviceQAreaIndex = -1;
    public int mDongguanCityQAreaIndex = -1;
    /**
     * Read from the intent with a default of true. While it is false, selectedTown refuses any
     * pick. selectedCounty sets it to true once a county whose code differs from
     * mInitSelectCountyCode is chosen.
     */
    public boolean modifySendDistrict;
    /**
     * When true, the first province pick finishes the activity with only ProviceKey set.
     */
    private boolean isOnlyProvice = false;
    /**
     * When true, a county pick finishes the activity and init builds no town tab.
     */
    private boolean isOnlyCounty = false;
    /**
     * Controls whether defaultBean is prepended to town lists. Defaults to true when the extra is
     * absent.
     */
    private boolean use_default = true;

    /**
     * 地址快捷选择
     */
    Button beijingTv;
    Button hangzhouTv;
    Button guangzhouTv;
    Button shenzhenTv;
    Button shanghaiTv;
    Button dongguanTv;

    /**
     * Reads the flags and initial codes before calling init, because init reads mInitSelect*QArea
     * to decide the tabs. init runs at once when the cache already holds the tree, otherwise from
     * the onSuccess callback after the load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOnlyProvice = getIntent().getBooleanExtra(IsOnlyProviceKey, false);
        isOnlyCounty = getIntent().getBooleanExtra(IsOnlyCountyKey, false);
        use_default = getIntent().getBooleanExtra(USE_DEFAULT, true);
        setContentView(R.layout.activity_address_select);
        // Binds the @OnClick handler onViewClicked to the quick-select buttons.
        ButterKnife.bind(this);
        initTitle(R.string.addressselect);
        initareadata();
        // A null value means the tree is not cached yet. In that case AreaDataUtil fetches it,
        // stores it in the field and then calls init.
        mAeraListBean = SingletonLazy.getInstanceLocked().getAreaListBean();
        if (mAeraListBean == null) {
            new AreaDataUtil(this, true) {
                @Override
                public void onSuccess(AeraListBean mAeraListBean) {
                    BaseAddressSelectActivity.this.mAeraListBean = mAeraListBean;

                    BaseAddressSelectActivity.this.init();
                }
            }.execute();
        } else {
            init();
        }
    }

    /**
     * Resolves each non-empty initial code through AreaHelper. Missing or empty codes leave the
     * bean null, which init treats as no preselection at that level.
     */
    public void initareadata() {
        mInitSelectProviceCode = getIntent().getStringExtra(ProviceKey);
        mInitSelectCityCode = getIntent().getStringExtra(CityKey);
        mInitSelectCountyCode = getIntent().getStringExtra(CountyKey);
        mInitSelectTownCode = getIntent().getStringExtra(TownKey);
        modifySendDistrict = getIntent().getBooleanExtra("modifySendDistrict", true);
        if (!TextUtils.isEmpty(mInitSelectProviceCode))
            mInitSelectProviceQArea = AreaHelper.getDistrictBean(mInitSelectProviceCode);
        if (!TextUtils.isEmpty(mInitSelectCityCode))
            mInitSelectCityQArea = AreaHelper.getDistrictBean(mInitSelectCityCode);
        if (!TextUtils.isEmpty(mInitSelectCountyCode))
            mInitSelectCountyQArea = AreaHelper.getDistrictBean(mInitSelectCountyCode);
        if (!TextUtils.isEmpty(mInitSelectTownCode))
            mInitSelectTownQArea = AreaHelper.getDistrictBean(mInitSelectTownCode);
    }

    /**
     * Builds the titles and the adapter. With no initial province there is a single placeholder
     * tab. Otherwise each level shows its name or the placeholder, and gotoIndex is the deepest
     * level that has a bean. Example: province and city given, county and town null, isOnlyCounty
     * false gives the titles [province, city, placeholder, placeholder], four pages, and opens
     * page 1.
     */
    public void init() {
        // Returns without building tabs or enabling the buttons when the area tree is still
        // absent.
        if (mAeraListBean == null)
            return;

        int gotoIndex = 0;
        if (mInitSelectProviceQArea == null) {
            addresstype.clear();
            addresstype.add("\u8bf7\u9009\u62e9");
            mSectionsPagerAdapter = new AddressPagerAdapter(getSupportFragmentManager());
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            viewPager.setAdapter(mSectionsPagerAdapter);
            // A limit of 4 keeps up to four neighbouring pages retained, so every level's fragment
            // stays alive while the user swipes.
            viewPager.setOffscreenPageLimit(4);
            tabs.setupWithViewPager(viewPager);
            reflex(tabs);
        } else {
            addresstype.clear();
            addresstype.add(mInitSelectProviceQArea.getName());
            if (mInitSelectCityQArea != null) {
                gotoIndex = 1;
                addresstype.add(mInitSelectCityQArea.getName());
            } else {
                addresstype.add("\u8bf7\u9009\u62e9");
            }
            // The county check does not depend on the city, so gotoIndex ends at the last level
            // whose bean is non-null.
            if (mInitSelectCountyQArea != null) {
                gotoIndex = 2;
                addresstype.add(mInitSelectCountyQArea.getName());
            } else {
                addresstype.add("\u8bf7\u9009\u62e9");
            }
            if (mInitSelectTownQArea != null) {
                gotoIndex = 3;
                addresstype.add(mInitSelectTownQArea.getName());
            } else if (!isOnlyCounty) {
                addresstype.add("\u8bf7\u9009\u62e9");
            }
            mSectionsPagerAdapter = new AddressPagerAdapter(getSupportFragmentManager());
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            viewPager.setAdapter(mSectionsPagerAdapter);
            viewPager.setOffscreenPageLimit(isOnlyCounty ? 3 : 4);
            tabs.setupWithViewPager(viewPager);

            viewPager.setCurrentItem(gotoIndex);

            // Runs after setAdapter because it posts a refresh that uses the fragment fields, and
            // only the adapter's getItem fills those fields.
            initData();

            reflex(tabs);

        }

      // The quick-select handlers read mAeraListBean, so enabling the buttons here means it was
      // non-null when init passed its guard.
      beijingTv.setEnabled(true);
       hangzhouTv.setEnabled(true);
       guangzhouTv.setEnabled(true);
       shenzhenTv.setEnabled(true);
       shanghaiTv.setEnabled(true);
        dongguanTv.setEnabled(true);

    }

    /**
     * Posts to the tab layout so the work runs after the new tabs are laid out. It reads the tab
     * strip by its field name through reflection and sets each tab view's width to its text width
     * with 15 dp margins on both sides. If either field name is missing, the exception is printed
     * and the tabs keep their default sizes.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    // Despite its name, this converts 15 dp to pixels.
                    int dp10 = (int) TScreenUtils.dip2px(tabLayout.getContext(), 15);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Clears the tab's padding so its width equals exactly the measured text
                        // width set below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // The width is 0 when the text has not been laid out yet, for example on a
                        // tab just added. measure(0, 0) passes UNSPECIFIED specs, so the measured
                        // width is the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab的彼此间的间隔
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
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
     * 根据初始地址定位各级列表的选中位置，并刷新各级TAB列表
     */
    public void initData() {
        // Each scan compares with equals and has no break, so a duplicate match keeps the last
        // index. The city scan depends on mCityQAreaList, which is assigned only on a province
        // match. That is why both early returns skip the posted refresh when a level is not found.
        if (mAeraListBean.getOneList() != null) {
            for (int i = 0; i < mAeraListBean.getOneList().size(); i++) {
                DistrictBean qArea = mAeraListBean.getOneList().get(i);
                if (qArea.equals(mInitSelectProviceQArea)) {
                    mSelectProviceIndex = i;
                    mCityQAreaList=mAeraListBean.getTwoListFilter(qArea.getCode());
                }
            }
            if(mSelectProviceIndex==-1){
                return;
            }
            for (int i = 0; i < mCityQAreaList.size(); i++) {
                DistrictBean qArea = mCityQAreaList.get(i);

                if (qArea.equals(mInitSelectCityQArea)) {
                    mSelectCityIndex = i;
                    mCountyQAreaList=mAeraListBean.getThreeListFilter(qArea.getCode());
                }
            }
            if(mSelectCityIndex==-1){
                return;
            }
            for (int i = 0; i < mCountyQAreaList.size(); i++) {
                DistrictBean qArea = mCountyQAreaList.get(i);

                if (qArea.equals(mInitSelectCountyQArea)) {
                    mSelectCountyIndex = i;
                    mTownQAreaList=mAeraListBean.getFourListFilter(qArea.getCode());
                }
            }
            // With use_default, defaultBean is inserted first, so mSelectTownIndex is found in the
            // shifted list. That list is the same one the town fragment later receives. Example:
            // if the real town is third in the filtered list, the index becomes 3.
            if (mTownQAreaList != null) {
                if (use_default) {
                    //添加为其他地址
                    mTownQAreaList.add(0, defaultBean);
                }
                for (int i = 0; i < mTownQAreaList.size(); i++) {
                    DistrictBean qArea = mTownQAreaList.get(i);

                    if (qArea.equals(mInitSelectTownQArea)) {
                        mSelectTownIndex = i;
                    }
                }
            }
        }

        // The fragment fields are filled only when the adapter's getItem runs, so the refresh is
        // posted 100 ms later. Any fragment still null at that point is skipped.
        if (mSelectProviceIndex != -1 && mSelectCityIndex != -1) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (provinceFragment != null) {
                        provinceFragment.setSelect(mInitSelectProviceQArea, mSelectProviceIndex);
                    }
                    if (cityFragment != null) {
                        cityFragment.setDataList(mCityQAreaList);
                        // Each setSelect call is guarded by a bounds check against the list just
                        // pushed, so a stale index never reaches the fragment.
                        if (mSelectCityIndex < mCityQAreaList.size()) {
                            cityFragment.setSelect(mInitSelectCityQArea, mSelectCityIndex);
                        }
                    }
                    if (countyFragment != null) {
                        countyFragment.setDataList(mCountyQAreaList);
                        if (mSelectCountyIndex != -1) {
                            if (mInitSelectCountyQArea != null) {
                                if (mSelectCountyIndex < mCountyQAreaList.size()) {
                                    countyFragment.setSelect(mInitSelectCountyQArea, mSelectCountyIndex);
                                }
                            }
                        }
                    }
                    if (townFragment != null) {
                        townFragment.setDataList(mTownQAreaList);
                        if (mSelectTownIndex != -1) {
                            if (mInitSelectTownQArea != null) {
                                if (mSelectTownIndex < mTownQAreaList.size()) {
                                    townFragment.setSelect(mInitSelectTownQArea, mSelectTownIndex);
                                }
                            }
                        }

                    }
                }
            }, 100);
        }

    }

    /**
     * Dispatches each quick-select button to its method. Each method moves the picker to a fixed
     * province and city, then opens the county tab.
     */
    @OnClick({R.id.beijingTv, R.id.hangzhouTv, R.id.guangzhouTv, R.id.shenzhenTv, R.id.shanghaiTv,R.id.dongguanTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.beijingTv:
                initBeijingData();
                break;
            case R.id.hangzhouTv:
                initHangzhouData();
                break;
            case R.id.guangzhouTv:
                initGuangzhouData();
                break;
            case R.id.shenzhenTv:
                initShenzhenData();
                break;
            case R.id.shanghaiTv:
                initShanghaiData();
                break;
            case R.id.dongguanTv:
                initDongguanData();
                break;
        }
    }

    /**
     * 快捷选择北京地址、
     */
    public void initBeijingData(){
        // Finds the first province whose name contains a fixed string and takes its city list,
        // then the first city whose name contains a second fixed string. getValueEmpty is applied
        // to the names before contains. setSelect runs only when both positions were found.
        if (mAeraListBean != null && mAeraListBean.getOneList() != null && mAeraListBean.getTwoList() != null) {
            for (int i = 0; i < mAeraListBean.getOneList().size(); i++) {
                DistrictBean qArea = mAeraListBean.getOneList().get(i);
                if (StringUtil.getValueEmpty(qArea.getName()).contains("\u5317\u4eac")) {
                    mBeijingProviceQAreaIndex = i;
                    mCityQAreaList=mAeraListBean.getTwoListFilter(qArea.getCode());
                    break;
                }
            }

            for (int i = 0; i < mCityQAreaList.size(); i++) {
                if (StringUtil.getValueEmpty(mCityQAreaList.get(i).getName()).contains("\u5317\u4eac")) {
                    mBeijingCityQAreaIndex = i;
                    break;
                }
            }
        }
        if(mBeijingProviceQAreaIndex!=-1&&mBeijingCityQAreaIndex!=-1){
            mSelectProviceIndex= mBeijingProviceQAreaIndex;
            mSelectCityIndex= mBeijingCityQAreaIndex;
             setSelect();
        }
    }

    /**
     * 快捷选择杭州地址
     */
    public void initHangzhouData(){
        // Same two-step match as initBeijingData, with a different province string and city
        // string.
        if (mAeraListBean != null && mAeraListBean.getOneList() != null && mAeraListBean.getTwoList() != null) {
            for (int i = 0; i < mAeraListBean.getOneList().size(); i++) {
                DistrictBean qArea = mAeraListBean.getOneList().get(i);
                if (StringUtil.getValueEmpty(qArea.getName()).contains("\u6d59\u6c5f")) {
                    mHangzhouProviceQAreaIndex = i;
                    mCityQAreaList=mAeraListBean.getTwoListFilter(qArea.getCode());
                    break;
                }
            }

            for (int i = 0; i < mCityQAreaList.size(); i++) {
                if (StringUtil.getValueEmpty(mCityQAreaList.get(i).getName()).contains("\u676d\u5dde")) {
                    mHangzhouCityQAreaIndex = i;
                    break;
                }
            }
        }
        if(mHangzhouProviceQAreaIndex!=-1&&mHangzhouCityQAreaIndex!=-1){
            mSelectProviceIndex= mHangzhouProviceQAreaIndex;
            mSelectCityIndex= mHangzhouCityQAreaIndex;
            setSelect();
        }
    }

    /**
     * 快捷选择广州地址
     */
    public void initGuangzhouData(){
        // Same two-step match, with its own province string and city string.
        if (mAeraListBean != null && mAeraListBean.getOneList() != null && mAeraListBean.getTwoList() != null) {
            for (int i = 0; i < mAeraListBean.getOneList().size(); i++) {
                DistrictBean qArea = mAeraListBean.getOneList().get(i);
                if (StringUtil.getValueEmpty(qArea.getName()).contains("\u5e7f\u4e1c")) {
                    mGuangzhouProviceQAreaIndex = i;
                    mCityQAreaList=mAeraListBean.getTwoListFilter(qArea.getCode());
                    break;
                }
            }

            for (int i = 0; i < mCityQAreaList.size(); i++) {
                if (StringUtil.getValueEmpty(mCityQAreaList.get(i).getName()).contains("\u5e7f\u5dde")) {
                    mGuangzhouCityQAreaIndex = i;
                    break;
                }
            }
        }
        if(mGuangzhouProviceQAreaIndex!=-1&&mGuangzhouCityQAreaIndex!=-1){
            mSelectProviceIndex= mGuangzhouProviceQAreaIndex;
            mSelectCityIndex= mGuangzhouCityQAreaIndex;
            setSelect();
        }
    }

    /**
     * 快捷选择深圳地址
     */
    public void initShenzhenData(){
        // Uses the same province string as initGuangzhouData, then matches a different city string
        // in that province's city list.
        if (mAeraListBean != null && mAeraListBean.getOneList() != null && mAeraListBean.getTwoList() != null) {
            for (int i = 0; i < mAeraListBean.getOneList().size(); i++) {
                DistrictBean qArea = mAeraListBean.getOneList().get(i);
                if (StringUtil.getValueEmpty(qArea.getName()).contains("\u5e7f\u4e1c")) {
                    mShenzhenProviceQAreaIndex = i;
                    mCityQAreaList=mAeraListBean.getTwoListFilter(qArea.getCode());
                    break;
                }
            }

            for (int i = 0; i < mCityQAreaList.size(); i++) {
                if (StringUtil.getValueEmpty(mCityQAreaList.get(i).getName()).contains("\u6df1\u5733")) {
                    mShenzhenCityQAreaIndex = i;
                    break;
                }
            }
        }
        if(mShenzhenProviceQAreaIndex!=-1&&mShenzhenCityQAreaIndex!=-1){
            mSelectProviceIndex= mShenzhenProviceQAreaIndex;
            mSelectCityIndex= mShenzhenCityQAreaIndex;
            setSelect();
        }
    }

    /**
     * 快捷选择上海地址
     */
    public void initShanghaiData(){
        // Matches the province and the city on the same fixed string, like initBeijingData does
        // with its own string.
        if (mAeraListBean != null && mAeraListBean.getOneList() != null && mAeraListBean.getTwoList() != null) {
            for (int i = 0; i < mAeraListBean.getOneList().size(); i++) {
                DistrictBean qArea = mAeraListBean.getOneList().get(i);
                if (StringUtil.getValueEmpty(qArea.getName()).contains("\u4e0a\u6d77")) {
                    mShanghaiProviceQAreaIndex = i;
                    mCityQAreaList=mAeraListBean.getTwoListFilter(qArea.getCode());
                    break;
                }
            }

            for (int i = 0; i < mCityQAreaList.size(); i++) {
                if (StringUtil.getValueEmpty(mCityQAreaList.get(i).getName()).contains("\u4e0a\u6d77")) {
                    mShanghaiCityQAreaIndex = i;
                    break;
                }
            }
        }
        if(mShanghaiProviceQAreaIndex!=-1&&mShanghaiCityQAreaIndex!=-1){
            mSelectProviceIndex= mShanghaiProviceQAreaIndex;
            mSelectCityIndex= mShanghaiCityQAreaIndex;
            setSelect();
        }
    }

    /**
     * 快捷选择东莞地址
     */
    public void initDongguanData(){
        // Uses the same province string as initGuangzhouData, then matches its own city string.
        if (mAeraListBean != null && mAeraListBean.getOneList() != null && mAeraListBean.getTwoList() != null) {
            for (int i = 0; i < mAeraListBean.getOneList().size(); i++) {
                DistrictBean qArea = mAeraListBean.getOneList().get(i);
                if (StringUtil.getValueEmpty(qArea.getName()).contains("\u5e7f\u4e1c")) {
                    mDongguanProviceQAreaIndex = i;
                    mCityQAreaList=mAeraListBean.getTwoListFilter(qArea.getCode());
                    break;
                }
            }

            for (int i = 0; i < mCityQAreaList.size(); i++) {
                if (StringUtil.getValueEmpty(mCityQAreaList.get(i).getName()).contains("\u4e1c\u839e")) {
                    mDongguanCityQAreaIndex = i;
                    break;
                }
            }
        }
        if(mDongguanProviceQAreaIndex!=-1&&mDongguanCityQAreaIndex!=-1){
            mSelectProviceIndex= mDongguanProviceQAreaIndex;
            mSelectCityIndex= mDongguanCityQAreaIndex;
            setSelect();
        }
    }


    /**
     * Applies the quick-select positions. It needs all four level lists to be non-null.
     * mSelectCityIndex indexes mCityQAreaList as the calling quick-select method left it, so that
     * method must have built it from the matched province. The titles become [province, city,
     * placeholder], which gives three pages, so any town tab is dropped.
     */
    public void setSelect(){
        if (mAeraListBean.getOneList() == null || mAeraListBean.getTwoList() == null || mAeraListBean.getThreeList() == null || mAeraListBean.getFourList() == null) {
            return;
        }

        addresstype.clear();
        mInitSelectProviceQArea = mAeraListBean.getOneList().get(mSelectProviceIndex);
        addresstype.add(mInitSelectProviceQArea.getName());
        mInitSelectCityQArea = mCityQAreaList.get(mSelectCityIndex);
        addresstype.add(mInitSelectCityQArea.getName());
        addresstype.add("\u8bf7\u9009\u62e9");

        // Rebuilds the city list from the same province code and derives the county list from the
        // chosen city. mTownQAreaList is not touched, so the town fragment receives whatever list
        // it held before.
        mCityQAreaList=mAeraListBean.getTwoListFilter(mInitSelectProviceQArea.getCode());
        mCountyQAreaList=mAeraListBean.getThreeListFilter(mInitSelectCityQArea.getCode());

        //刷新Fragment列表
        mSectionsPagerAdapter.notifyDataSetChanged();
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (provinceFragment != null) {
                    provinceFragment.setSelect(mInitSelectProviceQArea, mSelectProviceIndex);
                }
                if (cityFragment != null) {
                    cityFragment.setDataList(mCityQAreaList);
                    cityFragment.setSelect(mInitSelectCityQArea, mSelectCityIndex);
                }
                if (countyFragment != null) {
                    countyFragment.setDataList(mCountyQAreaList);
                }
                if (townFragment != null) {
                    townFragment.setDataList(mTownQAreaList);
                }
                // Opens the county page, index 2 among the three pages.
                viewPager.setCurrentItem(2);
            }
        },100);

        reflex(tabs);
    }

    /**
     * 选择省份
     */
    public void selectedProvice(final int i, final DistrictBean qArea) {
        // In isOnlyProvice mode the picked province is returned at once. Otherwise the titles
        // shrink to [province, placeholder]. After notifyDataSetChanged this leaves two pages, and
        // any county or town tab disappears.
        if (isOnlyProvice) {
            Intent mIntent = new Intent();
            mIntent.putExtra(ProviceKey, qArea);
            setResult(RESULT_OK, mIntent);
            finish();

        } else {
            addresstype.clear();
            addresstype.add(qArea.getName());
            addresstype.add("\u8bf7\u9009\u62e9");
            if (mAeraListBean == null || mAeraListBean.getTwoList() == null) {
                return;
            }
            // Filters the city list by the chosen province's code. The posted Runnable pushes it
            // to the city fragment and then moves to page 1.
            mCityQAreaList=mAeraListBean.getTwoListFilter(qArea.getCode());

            mSectionsPagerAdapter.notifyDataSetChanged();

            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cityFragment != null) {
                        cityFragment.setDataList(mCityQAreaList);
                    }
                    if (provinceFragment != null) {
                        provinceFragment.setSelect(qArea, i);
                    }

                    viewPager.setCurrentItem(1);

                }
            }, 100);
            // These are set synchronously, before the posted Runnable runs. The Runnable itself
            // uses the captured i and qArea.
            mSelectProviceIndex = i;
            mInitSelectProviceQArea = qArea;
            reflex(tabs);
        }
    }

    /**
     * 选择城市
     */

    public void selectedCity(final int i, final DistrictBean qArea) {
        // If the filter throws, the exception is printed and mCountyQAreaList keeps its previous
        // list. The province title comes from mInitSelectProviceQArea, which selectedProvice,
        // initData or setSelect must have set. The three titles remove any town tab.
        if (mAeraListBean == null || mAeraListBean.getTwoList() == null) {
            return;
        }
        try {
            mCountyQAreaList=mAeraListBean.getThreeListFilter(qArea.getCode());
        }catch (Exception e){
            e.printStackTrace();
        }
        mSelectCityIndex = i;
        mInitSelectCityQArea = qArea;
        addresstype.clear();
        addresstype.add(mInitSelectProviceQArea.getName());
        addresstype.add(qArea.getName());

        addresstype.add("\u8bf7\u9009\u62e9");

        mSectionsPagerAdapter.notifyDataSetChanged();

        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception while pushing lists or switching to the county page is swallowed.
                try {
                    if (countyFragment != null) {
                        countyFragment.setDataList(mCountyQAreaList);
                    }
                    if (cityFragment != null) {
                        cityFragment.setDataList(mCityQAreaList);
                        cityFragment.setSelect(qArea, i);
                    }
                    viewPager.setCurrentItem(2);
                }catch (Exception e){

                }
            }
        }, 100);
        reflex(tabs);

    }

    /**
     * 选择县
     */

    public void selectedCounty(final int i, final DistrictBean qArea) {
        // Loads the towns for the chosen county, then either finishes or opens the town tab. It
        // finishes when the town list is empty or isOnlyCounty is set, returning province, city,
        // county and the modifySendDistrict flag without a town.
        if (mAeraListBean == null || mAeraListBean.getThreeList() == null) {
            return;
        }
        try {
            mTownQAreaList=mAeraListBean.getFourListFilter(qArea.getCode());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Example: the caller passes CountyKey "A" with modifySendDistrict false. Picking the
        // county with code "A" keeps the flag false, so a later town pick is refused. Picking "B"
        // sets the flag to true.
        if (!modifySendDistrict) {
            if (!qArea.getCode().equals(mInitSelectCountyCode)) {
                modifySendDistrict = true;
            }
        }
        if (mTownQAreaList.isEmpty() || isOnlyCounty) {
            Intent mIntent = new Intent();
            mIntent.putExtra(ProviceKey, mInitSelectProviceQArea);
            mIntent.putExtra(CityKey, mInitSelectCityQArea);
            mIntent.putExtra(CountyKey, qArea);
            mIntent.putExtra("modifySendDistrict", modifySendDistrict);
            mSelectCountyIndex = i;
            mInitSelectCountyQArea = qArea;

            setResult(RESULT_OK, mIntent);
            finish();
        } else {
            // defaultBean is prepended again here, so town position 0 is the extra entry and real
            // towns start at 1.
            if (use_default) {
                //添加为其他地址
                mTownQAreaList.add(0, defaultBean);
            }
            mSelectCountyIndex = i;
            mInitSelectCountyQArea = qArea;
            addresstype.clear();
            addresstype.add(mInitSelectProviceQArea.getName());
            addresstype.add(mInitSelectCityQArea.getName());
            addresstype.add(qArea.getName());
            // Four titles give four pages. The posted Runnable then refreshes every level and
            // opens page 3.
            addresstype.add("\u8bf7\u9009\u62e9");

            mSectionsPagerAdapter.notifyDataSetChanged();

            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (provinceFragment != null) {
                            provinceFragment.setSelect(mInitSelectProviceQArea, mSelectProviceIndex);
                        }
                        if (cityFragment != null) {
                            cityFragment.setDataList(mCityQAreaList);
                            cityFragment.setSelect(mInitSelectCityQArea, mSelectCityIndex);
                        }
                        if (countyFragment != null) {
                            countyFragment.setDataList(mCountyQAreaList);
                            countyFragment.setSelect(qArea, i);
                        }
                        if (townFragment != null) {
                            townFragment.setDataList(mTownQAreaList);

                        }
                        viewPager.setCurrentItem(3);
                    }catch (Exception e){}
                }
            }, 100);

            reflex(tabs);
        }
    }

    /**
     * Finishes with the full chain of beans. While modifySendDistrict is false it only shows a
     * toast and returns. With use_default, position 0 is defaultBean and TownKey is omitted.
     * Example: tapping position 0 returns no town, and tapping position 3 returns the third real
     * town. Without use_default, TownKey is always set.
     */
    public void selectedTown(int position, DistrictBean townInfo) {
        if (!modifySendDistrict) {
            UIUtil.showToast("\u4e61\u9547\u8857\u9053\u4e0d\u5141\u8bb8\u4fee\u6539");
            return;
        }
        Intent mIntent = new Intent();
        mIntent.putExtra(ProviceKey, mInitSelectProviceQArea);
        mIntent.putExtra(CityKey, mInitSelectCityQArea);
        mIntent.putExtra(CountyKey, mInitSelectCountyQArea);
        if (use_default) {
            if (position != 0) mIntent.putExtra(TownKey, townInfo);
        } else {
            mIntent.putExtra(TownKey, townInfo);
        }
        mIntent.putExtra("modifySendDistrict", modifySendDistrict);
        mSelectTownIndex = position;
        mInitSelectTownQArea = townInfo;
        setResult(RESULT_OK, mIntent);
        finish();
    }


    /**
     * 选择适配器
     */

    public class AddressPagerAdapter extends FragmentPagerAdapter {

        /**
         * Creates the fragment for each page position. The page count and the titles come from
         * addresstype.
         */
        public AddressPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates each level's fragment once and caches it in the activity field. The list given
         * to newInstance is whichever list is current at that first call, and later lists arrive
         * through setDataList. Position 3 or higher returns the town fragment.
         */
        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                if (provinceFragment == null)
                    provinceFragment = ProvinceFragment.newInstance(mAeraListBean.getOneList());
                return provinceFragment;
            } else if (position == 1) {
                if (cityFragment == null)
                    cityFragment = CityFragment.newInstance(mCityQAreaList);
                return cityFragment;
            } else if (position == 2) {
                if (countyFragment == null)
                    countyFragment = CountyFragment.newInstance(mCountyQAreaList);
                return countyFragment;
            } else {
                if (townFragment == null)
                    townFragment = TownFragment.newInstance(mTownQAreaList);
                return townFragment;
            }
        }

        @Override
        public int getCount() {
            // Tying the count to addresstype is what lets the select methods add or remove level
            // tabs just by rewriting that list.
            return addresstype == null ? 0 : addresstype.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return addresstype.get(position);
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged treat all pages as changed. The
         * ViewPager then rebuilds them, drops pages past the new count and refreshes the tab
         * titles.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
