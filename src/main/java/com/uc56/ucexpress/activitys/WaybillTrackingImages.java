/*
 * Shows one waybill's summary with three pages of images: signing images, images from the
 * waybill's comma-separated sendPicture string, and receipt images. onCreate reads the bill and
 * sign extras and fills the three lists. It then starts three asynchronous lookups (status
 * dictionary, source department and destination department), whose callbacks later fill the status
 * text and the two contact phone fields. initView attaches a three-page adapter that hands each
 * page one of the lists, and initData fills the summary and selects the starting page. The phone
 * icons only dial once the matching department lookup has answered.
 */
package com.uc56.ucexpress.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.fragments.waybill.WaybillImages;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 运单跟踪图片
 */
public class WaybillTrackingImages extends CoreActivity {
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_status)
    TextView statusTextView;
    @BindView(R.id.tv_waybill_number)
    TextView waybillNumberTextView;
    @BindView(R.id.tv_record_time)
    TextView recordTimeTextView;
    @BindView(R.id.tv_picking_clerk)
    TextView pickingClerkTextView;
    @BindView(R.id.sender_site)
    TextView sender_site;
    @BindView(R.id.arrived_site)
    TextView arrived_site;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Records the fragment built for each page; its length of 3 is also the page count the adapter
     * reports.
     */
    BaseFragment[] waybillFragments = new BaseFragment[3];
    WayBillBean billInfo;
    SignItem signData;
    /**
     * Page to open first; it stays 0 (signing images) unless the rule in onCreate moves it to 1.
     */
    private int index;


    BaseDataService baseApi = new BaseDataService();
    /**
     * These stay null until the matching department lookup returns a department; onViewClicked
     * treats null as "still pending".
     */
    String send_site_phone,arrived_site_phone;
    List<String> signImages = new ArrayList<>();
    List<String> orderImages = new ArrayList<>();
    List<String> receiptImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_tracking_image);
        ButterKnife.bind(this);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == titleBar.getLeftImageView()) {
                    finish();
                }
            }
        });
        // Callers must supply the bill extra, since billInfo is dereferenced below before any null
        // check; the sign extra may be absent.
        billInfo = (WayBillBean) getIntent().getSerializableExtra("bill");
        signData = (SignItem) getIntent().getSerializableExtra("sign");
        if (signData != null && !signData.getImages().isEmpty()) {
            signImages.addAll(signData.getImages());
        }
        if (signData != null &&  signData.receiptImg != null ){
            receiptImages.addAll(signData.getReceiptImages());
        }
        // Example: no signing images and sendPicture "a.jpg,b.jpg" give orderImages [a.jpg, b.jpg]
        // and index 1, so the pager opens on the order page instead of an empty signing page.
        if (billInfo.sendPicture != null) {
            List<String> s = Arrays.asList(billInfo.sendPicture.split(","));
            orderImages.addAll(s);
            if (signImages.isEmpty()) {
                index = 1;

            }
        }
        // These calls only start requests, so the status text and both phones may still be unset
        // when the screen first appears.
        initNetWorkInfo();
        initDept(billInfo.getSourceZoneCode());
        initArrivedDept(billInfo.getDestZoneCode());
        // initView must run before initData so the pager already has its adapter when initData
        // selects the start page.
        initView();
        initData();
    }

    private void initData() {
        if (null != billInfo) {
            TextViewCopyTools.copyTextView(waybillNumberTextView, true);
            // Prefixing "" turns the number into a String, so setText shows it as text.
            waybillNumberTextView.setText("" + billInfo.getWaybillNo());
            recordTimeTextView.setText(DateHelper.getPhoneZoneDate(billInfo.getCreaterTime(), "yyyy-MM-dd HH:mm:ss"));
            pickingClerkTextView.setText(billInfo.getConsignorName());
            sender_site.setText(billInfo.getSourceZoneName());
            arrived_site.setText(billInfo.getDestZoneName());
        }
        // This runs even when billInfo is null and selects the page chosen in onCreate.
        viewpager.setCurrentItem(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),this);
        // A limit of 3 covers every page, so no page fragment is destroyed while swiping between
        // the three.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(viewPagerAdapter);
        // These two listeners keep tabs and pager in step both ways: swiping moves the tab
        // indicator, and tapping a tab moves the pager.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));

    }

    @OnClick({R.id.sender_phone_image, R.id.arrived_phone_image, R.id.order_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A phone exists only after a department callback stored one; until then, or if that
            // lookup failed or returned no department, the user gets the pending toast.
            case R.id.sender_phone_image:
                if (send_site_phone != null)  jumpToSystemCallActivity(this, send_site_phone);
                else UIUtil.showToast("网点信息请求中");
                break;
            case R.id.arrived_phone_image:
                if (arrived_site_phone != null)  jumpToSystemCallActivity(this, arrived_site_phone);
                else UIUtil.showToast("网点信息请求中");
                break;
            case R.id.order_copy:
                if (billInfo != null) {
                    TextViewCopyTools.copyClipboard(this, billInfo.getWaybillNo() + "");
                }
                break;
        }
    }

    private void initNetWorkInfo() {
        // Requests the waybill_status dictionary with type 1 so the waybill's numeric status can
        // be shown as its dictionary value.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "waybill_status");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> response) {
                super.onSucess(response);
                List<DictBean> dictBeans = response.getData();
                // With no data, the status text keeps whatever the layout set.
                if (dictBeans == null) {
                    return;
                }
                // The first entry whose key equals the waybill status wins; if none matches, the
                // status text is left unchanged.
                for (final DictBean bean : dictBeans) {
                    if (bean.dictKey == billInfo.getWaybillStatus()) {
                        statusTextView.setText(bean.dictValue);
                        break;
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }
 /**
  * Looks up the source department by zone code and keeps its contact phone; a failure shows a
  * toast with the exception message.
  */
 public void initDept(String code){
     baseApi.queryDepartmentByDeptCode(code, new RestfulHttpCallback<RespTBase<DeptBean>>() {
         @Override
         public void onSucess(RespTBase<DeptBean> deptBeanRespT) {
             super.onSucess(deptBeanRespT);
             DeptBean dean = deptBeanRespT.getData();
             if (dean != null){
                 send_site_phone = dean.contactPhone;
             }
         }

         @Override
         public void onFaile(Exception e) {
             super.onFaile(e);
             UIUtil.showToast("始发网点信息获取失败 " + e.getMessage());
         }
     });
    }
    /**
     * Same lookup for the destination zone, but with no failure override here, so a failed request
     * leaves arrived_site_phone null and this class shows no message.
     */
    public void initArrivedDept(String code){
        baseApi.queryDepartmentByDeptCode(code, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> deptBeanRespT) {
                super.onSucess(deptBeanRespT);
                DeptBean dean = deptBeanRespT.getData();
                if (dean != null){
                    arrived_site_phone = dean.contactPhone;
                }
            }

        });
    }

    /**
     * Builds each page's fragment when the pager first asks for it and records it in
     * waybillFragments.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm, Context c) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            Fragment fragment = null;
            // Positions 0, 1 and 2 map to signing, order and receipt images; getCount keeps
            // positions within 0..2, so a fragment is always created.
            if (position == 0) {
                fragment = new WaybillImages();
                ((WaybillImages)fragment).setImages(signImages);
            } else if (position == 1) {
                fragment = new WaybillImages();
                ((WaybillImages)fragment).setImages(orderImages);
            } else if (position == 2) {
                fragment = new WaybillImages();
                ((WaybillImages)fragment).setImages(receiptImages);
            }
            waybillFragments[position] = (BaseFragment) fragment;
            return fragment;
        }


        @Override
        public int getCount() {
            return waybillFragments.length;
        }
    }
}
