/*
 * Shows a destination site's details from a DeptDetailBean passed in the launching Intent, plus an
 * optional receiving-company block from a DestinationInfoData extra. onCreate reads both extras,
 * binds views, then runs initView to build four three-column grids and initData to fill texts,
 * contact numbers, payment limits, attribute grids, the coloured recipient address and the
 * collapsible service-zone panels. Every panel is recorded in serviceViewList, and one shared
 * listener uses that list to open the tapped panel and collapse the rest. The phone icon offers
 * the collected numbers in an action sheet. onDestroy tears down any WebView found inside the
 * panels.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.DestinationSiteAdater;
import com.uc56.ucexpress.beans.base.okgo.DeptDetailBean;
import com.uc56.ucexpress.beans.req.DestinationInfoData;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.gis.GisPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ActionSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 目的地站点信息明细
 * 主要包括额度和公司信息详情
 */
public class DestinationSiteDetailActivity extends CoreActivity {
    private static final String SELECT = "1";

    @BindView(R.id.principalTv)
    TextView principalTv;
    @BindView(R.id.orgNameTv)
    TextView orgNameTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.iphoneIv)
    ImageView iphoneIv;
    @BindView(R.id.principalMobileTv)
    TextView principalMobileTv;
    @BindView(R.id.limit1Layout)
    LinearLayout limit1Layout;
    @BindView(R.id.maxGpTv)
    TextView maxGpTv;
    @BindView(R.id.limit2Layout)
    LinearLayout limit2Layout;
    @BindView(R.id.maxVipGTv)
    TextView maxVipGTv;
    @BindView(R.id.startAttribute1Layout)
    LinearLayout startAttribute1Layout;
    @BindView(R.id.startAttribute1RecyclerView)
    RecyclerView startAttribute1RecyclerView;
    @BindView(R.id.startAttribute2Layout)
    LinearLayout startAttribute2Layout;
    @BindView(R.id.startAttribute2RecyclerView)
    RecyclerView startAttribute2RecyclerView;
    @BindView(R.id.endAttribute1Layout)
    LinearLayout endAttribute1Layout;
    @BindView(R.id.endAttribute1RecyclerView)
    RecyclerView endAttribute1RecyclerView;
    @BindView(R.id.endAttribute2Layout)
    LinearLayout endAttribute2Layout;
    @BindView(R.id.endAttribute2RecyclerView)
    RecyclerView endAttribute2RecyclerView;
    @BindView(R.id.serviceContainerLinearLayout)
    LinearLayout serviceContainerLinearLayout;
    @BindView(R.id.componyTV)
    TextView componyTV;
    @BindView(R.id.address_TV)
    TextView address_TV;
    @BindView(R.id.payTypeTv)
    TextView payTypeTv;
    @BindView(R.id.freightTv)
    TextView freightTv;
    @BindView(R.id.collectionTv)
    TextView collectionTv;

    /**
     * Site detail read from the Intent in onCreate; may be null, in which case the site texts,
     * limits, grids and service panels are all left unfilled.
     */
    private DeptDetailBean respDataDestinationSiteDetail;
    private GisPresenter gisPresenter;

    private DestinationSiteAdater startAttribute1Adapter;
    private DestinationSiteAdater startAttribute2Adapter;
    private DestinationSiteAdater endAttribute1Adapter;
    private DestinationSiteAdater endAttribute2Adapter;

    /**
     * Numbers from both the service phone and the phone fields, in that order, appended once in
     * initData and offered by the phone icon.
     */
    private ArrayList<String> phoneArrayList = new ArrayList<>();
    /**
     * One LayoutParams instance (full width, wrap height) is passed to every addView call for the
     * service panels.
     */
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Keywords tried in list order by changeTextColor; the first one found in the address decides
     * the split, so longer keywords are listed before their shorter forms (for example 街道 before
     * 街).
     */
    private ArrayList<String> lastHeightList = new ArrayList<>();
    /**
     * Every panel built by getServiceItem or getServiceOldItem is added here; the accordion
     * listener and releaseServiceItemView both walk this list.
     */
    private List<View> serviceViewList = new ArrayList<>();
    public static final String RESPDATADESTINATIONSITEDETAIL = "RespDataDestinationSiteDetail";

    //收件公司
    public static final String RESPDATARECE = "respdatarece";
    /**
     * Recipient data from the Intent; null hides receLayout and skips the recipient texts.
     */
    private DestinationInfoData receInfo;
    /**
     * street is filled by changeTextColor from the recipient address and read later by
     * setTextStreet; the setText helpers do nothing for a null or empty province, city or area.
     */
    private String province, city, area, street;
    @BindView(R.id.receLayout)
    LinearLayout receLayout;

    /**
     * Accordion handler: on a header tap it calls initServiceItemViewBySelect for every panel,
     * passing true only for the tapped one. The others therefore collapse, and the tapped one
     * flips its own state, so tapping an open panel closes it.
     */
    private final ICallBackResultListener serviceCallBackResultListener = new ICallBackResultListener() {
        @Override
        public void onCallBack(Object object) {
            if (object != null && object instanceof View) {
                for (View serviceItem : serviceViewList) {
                    initServiceItemViewBySelect(serviceItem, serviceItem == object);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView because initView needs receInfo to decide whether
        // receLayout is visible.
        respDataDestinationSiteDetail = (DeptDetailBean) this.getIntent().getSerializableExtra(RESPDATADESTINATIONSITEDETAIL);
        receInfo = (DestinationInfoData) this.getIntent().getSerializableExtra(RESPDATARECE);
        setContentView(R.layout.activity_destination_site_detail);
        ButterKnife.bind(this);
        // initView must run before initData, since initData passes lists to the adapters that
        // initView creates.
        initView();
        initData();

    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.destination_site_detail);

        // The recipient block is shown only when a DestinationInfoData extra was supplied.
        if (receInfo == null) {
            receLayout.setVisibility(View.GONE);
        } else {
            receLayout.setVisibility(View.VISIBLE);
        }

        startAttribute1Adapter = new DestinationSiteAdater();
        startAttribute2Adapter = new DestinationSiteAdater();
        endAttribute1Adapter = new DestinationSiteAdater();
        endAttribute2Adapter = new DestinationSiteAdater();
        // Each attribute list is a vertical grid of three items per row, with its own adapter.
        startAttribute1RecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        startAttribute2RecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        endAttribute1RecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        endAttribute2RecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        startAttribute1RecyclerView.setAdapter(startAttribute1Adapter);
        startAttribute2RecyclerView.setAdapter(startAttribute2Adapter);
        endAttribute1RecyclerView.setAdapter(endAttribute1Adapter);
        endAttribute2RecyclerView.setAdapter(endAttribute2Adapter);


        startAttribute1RecyclerView.setItemAnimator(new DefaultItemAnimator());
        startAttribute2RecyclerView.setItemAnimator(new DefaultItemAnimator());
        endAttribute1RecyclerView.setItemAnimator(new DefaultItemAnimator());
        endAttribute2RecyclerView.setItemAnimator(new DefaultItemAnimator());
        gisPresenter = new GisPresenter(this);
    }

    private void initData() {
        lastHeightList.add("街道");
        lastHeightList.add("街");
        lastHeightList.add("镇");
        lastHeightList.add("路");
        lastHeightList.add("社区");
        lastHeightList.add("大道");
        lastHeightList.add("开发区");
        if (respDataDestinationSiteDetail != null) {
            if (respDataDestinationSiteDetail.getData() != null) {
                orgNameTv.setText(respDataDestinationSiteDetail.getData().getDeptName());
                addressTv.setText(respDataDestinationSiteDetail.getData().getDeptAddress());
                principalTv.setText(getBIZSource(respDataDestinationSiteDetail.getData().getDeptBizSource()));
                if (!TextUtils.isEmpty(respDataDestinationSiteDetail.getData().getServicePhone())) {
                    // Full-width spaces are turned into ASCII spaces and runs of spaces are
                    // collapsed before trimming, so the later split does not meet long blank runs.
                    String servicePhone = respDataDestinationSiteDetail.getData().getServicePhone().replaceAll("　+", " ").replaceAll(" +", " ");
                    servicePhone = servicePhone.trim();
                    // The character class holds many ASCII and full-width punctuation marks plus
                    // both kinds of space and backslash; any of them separates two numbers. For
                    // example "123、456 789" gives three entries.
                    String phones[] = servicePhone.split("[、//／／;；；；,，，，.。．。..．．!！！！*＊×&＆＆@＠＠~～～#＃＃ 　\\\\＼＼]");
                    for (String phoneStr : phones) {
                        phoneArrayList.add(phoneStr);
                    }
                }

                // The general phone field goes through the same cleaning and split, and its
                // numbers are appended after the service numbers.
                if (!TextUtils.isEmpty(respDataDestinationSiteDetail.getData().getPhone())) {
                    String phone = respDataDestinationSiteDetail.getData().getPhone().replaceAll("　+", " ").replaceAll(" +", " ");
                    phone = phone.trim();
                    String phones[] = phone.split("[、//／／;；；；,，，，.。．。..．．!！！！*＊×&＆＆@＠＠~～～#＃＃ 　\\\\＼＼]");
                    for (String phoneStr : phones) {
                        phoneArrayList.add(phoneStr);
                    }
                }

                //额度设置
                if (TextUtils.isEmpty(respDataDestinationSiteDetail.getData().getPaymentLimit1())) {
                    limit1Layout.setVisibility(View.GONE);
                } else {
                    limit1Layout.setVisibility(View.VISIBLE);
                    maxGpTv.setText(respDataDestinationSiteDetail.getData().getPaymentLimit1());
                }

                if (TextUtils.isEmpty(respDataDestinationSiteDetail.getData().getPaymentLimit2())) {
                    limit2Layout.setVisibility(View.GONE);
                } else {
                    limit2Layout.setVisibility(View.VISIBLE);
                    maxVipGTv.setText(respDataDestinationSiteDetail.getData().getPaymentLimit2());
                }

                // splitList returns null for an empty attribute, which hides its section;
                // otherwise the adapter receives the comma-separated parts.
                List<String> startAttribute1List = splitList(respDataDestinationSiteDetail.getData().getStartAttribute1());
                if (startAttribute1List == null) {
                    startAttribute1Layout.setVisibility(View.GONE);
                } else {
                    startAttribute1Layout.setVisibility(View.VISIBLE);
                    startAttribute1Adapter.setData(startAttribute1List);
                }

                List<String> startAttribute2List = splitList(respDataDestinationSiteDetail.getData().getStartAttribute2());
                if (startAttribute2List == null) {
                    startAttribute2Layout.setVisibility(View.GONE);
                } else {
                    startAttribute2Layout.setVisibility(View.VISIBLE);
                    startAttribute2Adapter.setData(startAttribute2List);
                }

                List<String> endAttribute1List = splitList(respDataDestinationSiteDetail.getData().getEndAttribute1());
                if (endAttribute1List == null) {
                    endAttribute1Layout.setVisibility(View.GONE);
                } else {
                    endAttribute1Layout.setVisibility(View.VISIBLE);
                    endAttribute1Adapter.setData(endAttribute1List);
                }

                List<String> endAttribute2List = splitList(respDataDestinationSiteDetail.getData().getEndAttribute2());
                if (endAttribute2List == null) {
                    endAttribute2Layout.setVisibility(View.GONE);
                } else {
                    endAttribute2Layout.setVisibility(View.VISIBLE);
                    endAttribute2Adapter.setData(endAttribute2List);
                }


            }
        }
        if (receInfo != null) {
            // Each recipient text is prefixed with a fixed Chinese label; a null getter value is
            // shown as the text "null" through string concatenation.
            componyTV.setText("收件公司：" + receInfo.getReceCompany());
            // changeTextColor also sets street as a side effect, and initServiceView below runs
            // after it, so setTextStreet can read street when the panels are built.
            address_TV.setText(changeTextColor(receInfo.getReceAddress()));
            payTypeTv.setText("付款方式：" + receInfo.getPayType());
            freightTv.setText("运费：" + receInfo.getFieght());
            collectionTv.setText("代收货款：" + receInfo.getCollection());
        }

        // Service panels are built last, after street is known; initServiceView returns early by
        // itself when there is no site data.
        initServiceView();
    }

    /**
     * Colours the address up to and including the first listed keyword found in it, and sets
     * street to that prefix. receAddress must be non-null, because contains is called on it
     * directly.
     */
    private SpannableString changeTextColor(String receAddress) {
        SpannableString spannable = null;
        addloop:
        for (int i = 0; i < lastHeightList.size(); i++) {
            // The keyword's last occurrence is used. For "X区Y路5号" with keyword 路 at index 3, red
            // covers 0–4, black covers 4 to the end, and street becomes "X区Y路".
            if (receAddress.contains(lastHeightList.get(i))) {
                int index = receAddress.lastIndexOf(lastHeightList.get(i));
                // A keyword found only at index 0 leaves the address uncoloured and street
                // unchanged.
                if (index != 0) {
                    spannable = new SpannableString(receAddress);
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, index + lastHeightList.get(i).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(Color.BLACK), index + lastHeightList.get(i).length(), receAddress.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    street = receAddress.substring(0, index + lastHeightList.get(i).length());

                    break addloop;
                }
                // The first matching keyword ends the search even when it sits at the start
                break addloop;
            }
        }
        // When no keyword matched, the plain address is returned without spans.
        if (spannable == null) {
            spannable = new SpannableString(receAddress);
        }
        return spannable;
    }

    @OnClick({R.id.iphoneIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iphoneIv:
                // With no collected numbers a toast is shown in place of the sheet.
                if (phoneArrayList.size() > 0) {
                    ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder()
                            .setTitle(getResources().getString(R.string.contact_number))
                            .setCancelColor("#000000")
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true);
                    for (int i = 0; i < phoneArrayList.size(); i++) {
                        // Each sheet item captures its own number, so tapping an item dials the
                        // number shown on it.
                        String phoneNumber = phoneArrayList.get(i);
                        dialog.addSheetItem(phoneNumber, ActionSheetDialog.SheetItemColor.Orange,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        jumpToSystemCallActivity((Activity) mContext, phoneNumber);
                                    }
                                });
                    }
                    dialog.show();
                } else {
                    UIUtil.showToast(R.string.no_principal_mobile);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; it frees panel WebViews and empties serviceViewList.
        releaseServiceItemView();
    }

    /**
     * 拆分字符串
     */
    private List<String> splitList(String sourceString) {
        // Null or empty input returns null, which callers use to hide a section. "a,b" gives [a,
        // b] and "a" gives [a]. The list comes from Arrays.asList and is fixed-size, so adding to
        // or removing from it throws.
        if (!TextUtils.isEmpty(sourceString)) {
            if (sourceString.contains(",")) {
                List<String> splitList = Arrays.asList(sourceString.split(","));
                return splitList;
            } else {
                return Arrays.asList(sourceString);
            }

        }
        return null;
    }

    /**
     * 初始化服务类详情
     */
    private void initServiceView() {
        if (respDataDestinationSiteDetail == null || respDataDestinationSiteDetail.getData() == null) {
            return;
        }
        // 显示服务范围详情
        if (!TextUtils.isEmpty(respDataDestinationSiteDetail.getData().getFreeZone())) {
            // Panels are added in a fixed order, each only when its zone text is non-empty.
            View serviceItem = getServiceItem("服务区域", respDataDestinationSiteDetail.getData().getFreeZone(), serviceCallBackResultListener);
            serviceContainerLinearLayout.addView(serviceItem, layoutParams);
            // The service-area panel starts expanded; because the panel is new and unselected,
            // passing true opens it.
            initServiceItemViewBySelect(serviceItem, true);
        }

        if (!TextUtils.isEmpty(respDataDestinationSiteDetail.getData().getOvertimeZone())) {//加时区
            View serviceItem = getServiceItem("四级乡镇加时区域（加时区域）", respDataDestinationSiteDetail.getData().getOvertimeZone(), serviceCallBackResultListener);
            serviceContainerLinearLayout.addView(serviceItem, layoutParams);
        }
        if (!TextUtils.isEmpty(respDataDestinationSiteDetail.getData().getOverpriceZone())) {//加收区
            View serviceItem = getServiceItem("四级乡镇加收费用区域（加收区域）", respDataDestinationSiteDetail.getData().getOverpriceZone(), serviceCallBackResultListener);
            serviceContainerLinearLayout.addView(serviceItem, layoutParams);
        }
        if (!TextUtils.isEmpty(respDataDestinationSiteDetail.getData().getSpecialAdditionalZone())) {
            View serviceItem = getServiceItem("特殊地段加收费用区域（加收区域）", respDataDestinationSiteDetail.getData().getSpecialAdditionalZone(), serviceCallBackResultListener);
            serviceContainerLinearLayout.addView(serviceItem, layoutParams);
        }
        if (!TextUtils.isEmpty(respDataDestinationSiteDetail.getData().getSpecialOverdaysZone())) {
            View serviceItem = getServiceItem("特殊地段加时区域（加时区域）", respDataDestinationSiteDetail.getData().getSpecialOverdaysZone(), serviceCallBackResultListener);
            serviceContainerLinearLayout.addView(serviceItem, layoutParams);
        }
        if (!TextUtils.isEmpty(respDataDestinationSiteDetail.getData().getStorageCostZone())) {
            View serviceItem = getServiceItem("入仓费用（加收区域）", respDataDestinationSiteDetail.getData().getStorageCostZone(), serviceCallBackResultListener);
            serviceContainerLinearLayout.addView(serviceItem, layoutParams);
        }
        // The self-pickup panel also starts expanded, so it can be open together with the
        // service-area panel.
        if (respDataDestinationSiteDetail != null && respDataDestinationSiteDetail.getData() != null && !TextUtils.isEmpty(respDataDestinationSiteDetail.getData().getUndeliveryAreaZone())) {
            View serviceItem = getServiceItem("自提区域", respDataDestinationSiteDetail.getData().getUndeliveryAreaZone(), serviceCallBackResultListener);
            serviceContainerLinearLayout.addView(serviceItem, layoutParams);
            initServiceItemViewBySelect(serviceItem, true);
        }
    }

    /**
     * Effective state is "requested and not already open". A closed panel asked to open opens; an
     * open panel asked to open closes; any panel passed false closes. The title, arrow and content
     * visibility are kept in step.
     */
    private void initServiceItemViewBySelect(View view, boolean select) {
        if (view == null) {
            return;
        }
        select = !view.findViewById(R.id.title_tv).isSelected() && select;

        view.findViewById(R.id.title_tv).setSelected(select);
        view.findViewById(R.id.arrows_img).setSelected(select);
        view.findViewById(R.id.content_view).setVisibility(select ? View.VISIBLE : View.GONE);
    }

    private void releaseServiceItemView() {
        // Null entries are skipped. Only content views that are WebViews are destroyed; TextView
        // content needs no release here.
        for (View serviceItem : serviceViewList) {
            if (serviceItem == null) {
                continue;
            }
            View view = serviceItem.findViewById(R.id.content_view);

            if (view instanceof WebView) {
                releaseWebView((WebView) view);
            }
        }
        // Clearing the list drops the references to the inflated panels after release.
        serviceViewList.clear();
    }

    private void releaseWebView(WebView webView) {
        try {
            // The WebView is detached from its parent before it is stopped and destroyed; the
            // layout holds no destroyed view afterwards.
            ViewParent view = webView.getParent();

            if (view != null) {
                ((ViewGroup) view).removeView(webView);
            }
            webView.stopLoading();
            // JavaScript is switched off before history and content are cleared, so no script runs
            // during teardown.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
        }
    }

    /**
     * Builds a panel whose content view is a WebView showing content as HTML. content must be
     * non-null because trim is called on it; blank content leaves the WebView empty with default
     * settings.
     */
    private View getServiceOldItem(String title, String content, final ICallBackResultListener callBackListener) {
        final View serviceItem = View.inflate(this, R.layout.layout_destination_site_info_old_item, null);

        serviceViewList.add(serviceItem);
        final TextView titleTv = (TextView) serviceItem.findViewById(R.id.title_tv);
        final View titleView = serviceItem.findViewById(R.id.title_view);
        final WebView contentWeb = (WebView) serviceItem.findViewById(R.id.content_view);

        titleTv.setText(title);
        titleTv.setSelected(false);

        if (!TextUtils.isEmpty(content.trim())) {
            // A null base URL loads the HTML as inline data in UTF-8, and JavaScript and zoom
            // controls are enabled only when there is something to show.
            contentWeb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            contentWeb.getSettings().setJavaScriptEnabled(true);
            contentWeb.getSettings().setBuiltInZoomControls(true);
            contentWeb.setWebChromeClient(new WebChromeClient());
        }
        // Tapping the header row, not just the title text, reports the whole panel to the shared
        // listener.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBackListener != null) {
                    callBackListener.onCallBack(serviceItem);
                }
            }
        });
        return serviceItem;
    }

    /**
     * Builds a plain-text panel that starts collapsed with its content hidden, and registers it in
     * serviceViewList before returning it.
     */
    private View getServiceItem(String title, String content, final ICallBackResultListener callBackListener) {
        final View serviceItem = View.inflate(this, R.layout.layout_destination_site_info_item, null);
        serviceViewList.add(serviceItem);
        final TextView titleTv = (TextView) serviceItem.findViewById(R.id.title_tv);
        final View titleView = serviceItem.findViewById(R.id.title_view);
        final TextView contentTv = (TextView) serviceItem.findViewById(R.id.content_view);
        titleTv.setText(title);
        contentTv.setText(content);
        contentTv.setVisibility(View.GONE);
        SpannableString spannable = new SpannableString(content);
        if (!TextUtils.isEmpty(title)) {
            // Location highlighting runs only when the title is exactly "入仓费用"; other titles keep
            // the plain content set above.
            if (TextUtils.equals(title, "入仓费用")) {
                setTextProvince(content, spannable);
                setTextCity(content, spannable);
                setTextArea(content, spannable);
                setTextStreet(content, spannable);
                // The spanned copy replaces the plain text only on that path, after the province,
                // city, area and street spans have all been applied.
                contentTv.setText(spannable);
            }
        }
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBackListener != null) {
                    callBackListener.onCallBack(serviceItem);
                }
            }
        });
        return serviceItem;
    }

    /**
     * If province already contains 省 it is searched as is; otherwise content must contain province
     * and the highlighted word is province + "省". For example province "A" highlights each "A省".
     */
    private void setTextProvince(String content, SpannableString spannable) {
        if (!TextUtils.isEmpty(province)) {
            if (province.contains("省")) {
                if (content.contains(province)) {
                    setSpan(content, spannable, province);
                }
            } else {
                if (content.contains(province)) {
                    setSpan(content, spannable, province + "省");
                }
            }
        }
    }

    /**
     * Same rule as setTextProvince using 市: city "B" highlights each "B市" in content.
     */
    private void setTextCity(String content, SpannableString spannable) {
        if (!TextUtils.isEmpty(city)) {
            if (city.contains("市")) {
                if (content.contains(city)) {
                    setSpan(content, spannable, city);
                }
            } else {
                if (content.contains(city)) {
                    setSpan(content, spannable, city + "市");
                }
            }
        }
    }

    /**
     * Same rule using 区: area "C" highlights each "C区" in content.
     */
    private void setTextArea(String content, SpannableString spannable) {
        if (!TextUtils.isEmpty(area)) {
            if (area.contains("区")) {
                if (content.contains(area)) {
                    setSpan(content, spannable, area);
                }
            } else {
                if (content.contains(area)) {
                    setSpan(content, spannable, area + "区");
                }
            }
        }
    }

    /**
     * Only a street containing "-" is handled. Dashes are removed, then the province, city and
     * area prefixes are stripped. For example "A省-B市-C区-D路" with province A, city B and area C
     * becomes "D路", and each occurrence of it in content is coloured red.
     */
    private void setTextStreet(String content, SpannableString spannable) {
        if (street == null) {
            return;
        }
        if (street.contains("-")) {
            String streetContent = street.replaceAll("-", "");
            if (streetContent.contains("省")) {
                streetContent = streetContent.replace(province + "省", "");
            } else {
                streetContent = streetContent.replace(province, "");
            }

            if (streetContent.contains("市")) {
                streetContent = streetContent.replace(city + "市", "");
            } else {
                streetContent = streetContent.replace(city, "");
            }

            if (streetContent.contains("区")) {
                streetContent = streetContent.replace(area + "区", "");
            } else {
                streetContent = streetContent.replace(area, "");
            }
            // Nothing is coloured when stripping leaves an empty string.
            if (TextUtils.isEmpty(streetContent)) {
                return;
            }

            if (content.contains(streetContent)) {
                setSpan(content, spannable, streetContent);
            }
        }
    }

    /**
     * Walks the occurrences of keyWord from left to right, colouring each one red and resuming the
     * search just past it. The loop ends at the first search result that is not greater than zero,
     * including the not-found value -1.
     */
    private void setSpan(String content, SpannableString spannable, String keyWord) {
        int indexTemp = 0;
        while (true) {
            int index = content.indexOf(keyWord, indexTemp);
            if (index > 0 && index <= content.length()) {
                spannable.setSpan(new ForegroundColorSpan(Color.RED), index, index + keyWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                indexTemp = index + keyWord.length();
            } else {
                break;
            }
        }
    }


    /**
     * 根据业务渠道 设置名字
     */
    private String getBIZSource(int deptBizSource) {
        // Codes 1, 2, 6 and 7 map to fixed display labels; any other code yields an empty string,
        // so principalTv shows nothing.
        String name = "";
        switch (deptBizSource) {
            case 1:
                name = "快运";
                break;
            case 2:
                name = "快递";
                break;
            case 6:
                name = "汇森";
                break;
            case 7:
                name = "汇霖";
                break;
        }
        return name;
    }
}
