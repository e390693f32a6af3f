/*
 * Drives a scan screen that looks up a waybill by an outside order number and an optional outside
 * box number, lists its child pieces, binds or rebinds box numbers to them, and prints child
 * labels. Hardware scans (setBarcode), camera scans and typed input in the two top fields all end
 * in initData, which queries either by the chosen channel or by a typed customer code and refills
 * the row list the adapter shows. When a user search carries a box code not yet bound, initData
 * calls bindOutBox, and its success calls initData(false) to refresh without binding or
 * auto-printing again. The channel dictionary requested in onCreate must answer before bindChannel
 * opens its picker, and printing or rebinding reads mWaybillBean, so a lookup must have succeeded
 * first.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.OutWaybillAdapter;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.OutWaybillBean;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.SoundVibratorManager;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 外部单号换标绑定
 */
public class OutWaybillActivity extends CoreActivity {

    RecyclerView recyclerView;
    TextView tv_waybill;
    TextView tvChoose;
    TextView chooseBtn;
    TextView printBtn;
    EditText out_box;
    FilterFaceEditText outWaybillCode;
    public RadioGroup radioGroup;
    /**
     * Result of the last lookup: the parent waybill with its child rows in childVos. It is null
     * before any lookup, after the clear button, or when the server returns no data; print, rebind
     * and the popup's duplicate checks all read it.
     */
    OutWaybillBean mWaybillBean;
    FilterFaceEditText input_customer;
    TextView input_channel;

    /**
     * Rows shown in the recycler. It is handed to the adapter at creation and afterwards only
     * changed in place with clear and addAll, never reassigned.
     */
    List<OutWaybillBean> list = new ArrayList<>();
    /**
     * Labels chosen for the current print job; emptied and rebuilt on every toPrint call.
     */
    ArrayList<UceBillInfo> printList = new ArrayList<>();
    private OutWaybillAdapter mAdapter;
    private PopupWindow sharePopWindow;
    private PrinterOpenPresenter printPresenter;
    public TextView pop_out_waybill;
    public TextView pop_waybill;
    public TextView pop_box;
    public FilterFaceEditText pop_input_code;
    public ImageView pop_sacn;
    private ImageView pop_menu_close;
    private Button pop_ok;
    /**
     * Stays null until the dictionary request answers, with success or failure; bindChannel treats
     * null as still loading.
     */
    public List<DictBean> channelList;
    /**
     * Parallel to channelCode: index i in both lists comes from the same channelList entry, and
     * the picker's selected index is used on both.
     */
    public List<String> channelValue = new ArrayList<>();
    public List<String> channelCode = new ArrayList<>();

    WaybillService waybillApi = new WaybillService();
    BaseDataService baseApi = new BaseDataService();
    private OptionsPickerView customOptions;

    @Override
    protected boolean getPdaScan() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_out_waybill);
        ButterKnife.bind(this);

        initView();

        // Created after initView and used only by toPrint to build the labels for every child of
        // the current waybill.
        printPresenter = new PrinterOpenPresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        mAdapter = new OutWaybillAdapter(list);
        mAdapter.setListener(new OutWaybillAdapter.ICallBackListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onCallBack(OutWaybillBean map) {
                // A null argument means the selection changed, so the counter, the select-all
                // state and the print button are refreshed; a row argument asks to print just that
                // one child.
                if (map == null) {
                    tvChoose.setText("已选：" + mAdapter.getSelectedCount());
                    chooseBtn.setSelected(mAdapter.isAlReadySelected());
                    // Printing is enabled only while at least one child is selected.
                    printBtn.setEnabled(mAdapter.getSelectedCount() != 0);
                } else {
                    //打印当前选择的子单
                    List<String> lists = new ArrayList<>();
                    lists.add(map.childNo);
                    toPrint(lists);
                }
            }
        });

        recyclerView.setAdapter(mAdapter);
        // Starting focus on the outside order field sends the first hardware scan there, by the
        // routing in setBarcode.
        outWaybillCode.requestFocus();

        // Loads the channels for the picker; channelList stays null until this answers.
        getOutboxScanDict();
    }

    @Override
    public void setBarcode(String barcode) {
        // The base class receives the raw scan before it is cleaned.
        super.setBarcode(barcode);
        // Scanner output can carry a trailing newline or spaces; both are removed, so "AB 12\n"
        // becomes "AB12" before it is written to a field.
        if (barcode.contains("\n")) {
            barcode = barcode.replace("\n", "");
        }
        if (barcode.contains(" ")) {
            barcode = barcode.replace(" ", "");
        }
        // The sound plays before routing, so a scan that no branch below takes still makes a
        // sound.
        SoundVibratorManager.playSound(1);
        // Scans are routed by priority: the open rebind popup wins, then the focused field, then
        // whichever of the two top fields is still empty. If both fields are filled and nothing is
        // focused, the scan is ignored here.
        boolean popShowing = sharePopWindow != null && sharePopWindow.isShowing() && pop_input_code != null;
        if (!popShowing && outWaybillCode.hasFocus()) {
            outWaybillCode.setText(barcode);
            initData(true);
        } else if (!popShowing && out_box.hasFocus()) {
            out_box.setText(barcode);
            initData(true);
        } else if (popShowing) {
            pop_input_code.setText(barcode);
            // In the popup the scan only fills the field and warns on a duplicate; the binding
            // itself waits for the OK button.
            if (mWaybillBean.outBoxList().contains(barcode)) {
                UIUtil.showToast("外部箱号重复");
            }

        } else if (StringUtil.isNullEmpty(outWaybillCode.getText().toString().trim())) {
            outWaybillCode.setText(barcode);
            initData(true);
        } else if (StringUtil.isNullEmpty(out_box.getText().toString().trim())) {
            out_box.setText(barcode);
            initData(true);
        }

    }

    @Override
    public void initView() {
        super.initView();

        initTitle("换标扫描");

        // Switches between the channel picker and the customer code field; initData decides its
        // query mode from the same checked button.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideIMM(outWaybillCode);
                if (checkedId == R.id.rb_channel) {
                    input_customer.setVisibility(View.GONE);
                    input_channel.setVisibility(View.VISIBLE);
                } else {
                    input_customer.setVisibility(View.VISIBLE);
                    input_channel.setVisibility(View.GONE);
                }
            }
        });

        // Leaving the box field with text in it starts a lookup; an empty field does nothing.
        out_box.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                String boxCode = out_box.getText().toString();
                if (StringUtil.isNullEmpty(boxCode)) return;
                initData(true);
            }
        });
        out_box.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Enter or an IME search/go/done action only clears focus, which runs the
                    // focus-loss listener above and so the lookup.
                    out_box.clearFocus();
                    return true;
                }
                return false;
            }
        });
        outWaybillCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                String outWaybillCode = OutWaybillActivity.this.outWaybillCode.getText().toString();
                if (StringUtil.isNullEmpty(outWaybillCode)) return;
                initData(true);
            }
        });
        outWaybillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    outWaybillCode.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // When the soft keyboard closes, focus is cleared from whichever top field holds it, which
        // triggers that field's lookup through its focus listener.
        EditViewUtils.listenSoftInput(outWaybillCode, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean status) {
                if (status) return;
                if (outWaybillCode.isFocused()) {
                    outWaybillCode.clearFocus();
                }
                if (out_box.isFocused()) {
                    out_box.clearFocus();
                }
            }
        });

        //添加输入框过滤器
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("\n")) {
                    return "";
                }
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        outWaybillCode.setFilters(new InputFilter[]{inputFilter});
        out_box.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * @return 是否按渠道查询
     */
    private boolean searchChannel() {
        // True when the channel button is checked; otherwise the customer code mode is in use.
        return radioGroup.getCheckedRadioButtonId() == R.id.rb_channel;
    }

    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.input_channel: //选择渠道
                bindChannel();
                break;
            case R.id.out_box_sacn: //箱号
                // The camera result is written into the box field and looked up directly, without
                // going through focus changes.
                goToActivityCamera(ScanCodeActivity.class, getTitleBundle(null), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        String code = data.getStringExtra("code");
                        out_box.setText(code);
                        initData(true);
                    }
                });
                break;
            case R.id.out_waybill_sacn: //外部单号
                goToActivityCamera(ScanCodeActivity.class, getTitleBundle(null), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        String code = data.getStringExtra("code");
                        outWaybillCode.setText(code);
                        initData(true);
                    }
                });
                break;
            case R.id.chooseBtn://全选
            case R.id.chooseBtn_tv://全选
                selectAll();
                break;
            // Resets the fields, rows and current waybill, but leaves the channel and customer
            // code choices as they are.
            case R.id.tv_clear:
                outWaybillCode.setText("");
                out_box.setText("");
                tv_waybill.setText("");
                list.clear();
                mAdapter.notifyDataSetChanged();
                mWaybillBean = null;
                break;
            case R.id.printBtn://打印
                if (mAdapter.getSelectedCount() == 0) {
                    UIUtil.showToast("请选择需要打印的子单");
                    return;
                }
                // A single-piece waybill prints whatever is selected; for more pieces only
                // selected children that already have a box are printed, and the rest are named in
                // a toast asking for a box first.
                if (mWaybillBean.childNum == 1) {
                    toPrint(mAdapter.getSelectedChild());
                } else {
                    List<String> haveBoxList = mAdapter.getHaveBoxChild();
                    if (!haveBoxList.isEmpty()) {
                        toPrint(haveBoxList);
                    }
                    List<String> noBoxList = mAdapter.getNoBoxChild();
                    if (!noBoxList.isEmpty()) {
                        UIUtil.showToast("子单：" + GsonHelper.objectToString(noBoxList) + "请先绑定外部箱号");
                    }
                }
                break;
            case R.id.bindBtn://换绑
                // Rebinding works on exactly one selected child.
                int sel = mAdapter.getSelectedCount();
                if (sel == 0) {
                    UIUtil.showToast("请选择需要换绑的子单");
                } else if (sel == 1) {
                    OutWaybillBean bean = mAdapter.getSelectedList().get(0);
                    // Child rows are given the parent's outside order number so the popup can show
                    // it and bindOutBox can send it.
                    bean.outSideNo = mWaybillBean.outSideNo;
                    showPopWindow(bean);
                } else {
                    UIUtil.showToast("只能选择一个子单进行换绑");
                }
                break;
        }
    }

    /**
     * Builds labels for all childNum pieces of the current waybill and keeps only those whose bill
     * code is in lists; for example with childNum 3 and lists holding only "C2", one label is
     * printed.
     */
    private void toPrint(List<String> lists) {
        printList.clear();
        List<UceBillInfo> infos = printPresenter.doPrintAllChild(mWaybillBean.waybillNo + "", mWaybillBean.childNum);
        for (UceBillInfo info : infos) {
            if (lists.contains(info.getBillCode())) {
                printList.add(info);
            }
        }
        mAdapter.setPrintList(lists);

        // The result listener is empty, so nothing on this screen changes when printing finishes.
        UcePrinterPresenter.getInstance().startPrintNew(new UcePrinterPresenter.IPResultListener() {
            @Override
            public void onPrintResult() {
            }
        }, null, printList.toArray(new UceBillInfo[printList.size()]));

    }


    private void getOutboxScanDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "outbox_scan");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respTListBase) {
                super.onSucess(respTListBase);
                List<DictBean> list = respTListBase.getData();
                // A successful answer always leaves channelList non-null, even when the data is
                // empty, which unlocks the picker.
                channelList = new ArrayList<>();
                if (!list.isEmpty()) {

                    List<DictBean> depts = new ArrayList<>();
                    List<DictBean> comps = new ArrayList<>();
                    List<DictBean> other = new ArrayList<>();

                    // 按部门匹配、公司匹配、未限定的顺序排列渠道
                    for (DictBean to : list) {
                        // externalParam2 holds the department or company codes an entry is limited
                        // to; an entry with none goes to the unrestricted group, and a non-empty
                        // entry that contains neither the user's department nor company code is
                        // dropped.
                        String deptCode = to.externalParam2;
                        if (StringUtil.isNullEmpty(deptCode)) {
                            other.add(to);
                            continue;
                        }
                        // Matching uses contains, so a code list such as "D1,D2" matches
                        // department "D1".
                        if (deptCode.contains(coreData.getDeptCode())) {
                            depts.add(to);
                        }
                        if (deptCode.contains(coreData.getCompCode())) {
                            comps.add(to);
                        }
                    }

                    // The order puts department matches first, then company matches, then
                    // unrestricted entries, which also decides the default below.
                    channelList.addAll(depts);
                    channelList.addAll(comps);
                    channelList.addAll(other);

                    if (!channelList.isEmpty()) {
                        for (DictBean bean : channelList) {
                            // The display text goes to the picker; externalParam1 becomes the tag
                            // sent as dataSourceType in initData.
                            channelValue.add(bean.dictValue);
                            channelCode.add(bean.externalParam1);
                        }
                    }

                    // Pre-selects the first channel so channel mode can search without opening the
                    // picker.
                    if (!channelValue.isEmpty()) {
                        input_channel.setText(channelValue.get(0));
                        input_channel.setTag(channelCode.get(0));
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the list is empty but non-null, so the picker opens with no options
                // instead of reporting that loading is still in progress.
                channelList = new ArrayList<>();
            }
        });

    }

    /**
     * search is true for user-triggered lookups and false for the refresh after a binding; only
     * true allows the automatic box binding and auto-print below.
     */
    private void initData(boolean search) {

        // Channel mode needs a tag, set either by the dictionary default or by the picker.
        if (searchChannel() && input_channel.getTag() == null) {
            UIUtil.showToast("请先选择订单渠道");
            return;
        }

        String customerCode = input_customer.getText().toString().trim();
        if (!searchChannel() && StringUtil.isNullEmpty(customerCode)) {
            UIUtil.showToast("请先输入客户编码");
            return;
        }

        // The box code may be empty; the lookup then goes by outside order number only, and no
        // binding is attempted.
        String boxCode = out_box.getText().toString();

        HashMap<String, String> params = waybillApi.initMap();
        params.put("outSideNo", outWaybillCode.getText().toString());
        params.put("outBoxNo", boxCode);   //箱号
        params.put("chooseType", searchChannel() ? "1" : "2"); //1 按渠道查询，2 按客户编码查询
        // A channel tag, once set, is sent in both modes, and the customer code is sent as well,
        // possibly empty; chooseType tells which one applies.
        if (input_channel.getTag() != null) {
            params.put("dataSourceType", input_channel.getTag().toString());
        }
        params.put("sendCusCode", customerCode);
        waybillApi.queryWaybillOutSideNo(params, new RestfulHttpCallback<RespTBase<OutWaybillBean>>(this, true) {
            @Override
            public void onSucess(RespTBase<OutWaybillBean> resp) {
                super.onSucess(resp);
                // mWaybillBean is replaced by whatever the server returns. Earlier rows are
                // cleared first and refilled only when childVos is non-empty.
                mWaybillBean = resp.getData();
                list.clear();
                mAdapter.notifyDataSetChanged();
                if (mWaybillBean != null) {
                    // Shows the waybill number and piece count, for example "W100 (3件)".
                    tv_waybill.setText(mWaybillBean.waybillNo + " (" + mWaybillBean.childNum + "件)");

                    ArrayList<OutWaybillBean> datas = mWaybillBean.childVos;
                    if (datas != null && !datas.isEmpty()) {

                        list.clear();
                        list.addAll(datas);
                        mAdapter.notifyDataSetChanged();

                        // The adapter gets the piece count after the rows are replaced.
                        mAdapter.setChildNum(mWaybillBean.childNum);
                        if (search) {

                            if (!StringUtil.isNullEmpty(boxCode)) {  //需要箱号
                                // Binds only while some pieces lack a box and this code is not
                                // already among them; for example childNum 3 with two boxes bound
                                // and a new code gives a type "1" binding.
                                if (mWaybillBean.outBoxList().size() != mWaybillBean.childNum   //不是所有箱号都绑定完
                                        && !mWaybillBean.outBoxList().contains(boxCode)) {  //箱号未绑定
                                    // The parent bean is passed, so the bound child number is the
                                    // one the server put on the parent result.
                                    bindOutBox(mWaybillBean, boxCode, "1");
                                }
                            }

                            // Exactly one returned child counts as a precise hit and is printed at
                            // once when isPrint is 0, otherwise only after the user confirms a
                            // reprint.
                            if (datas.size() == 1) {  //精准查单单号自动打印
                                final List<String> selectedChild = new ArrayList<>();
                                OutWaybillBean outWaybillBean = datas.get(0);
                                selectedChild.add(outWaybillBean.childNo);
                                if (outWaybillBean.isPrint == 0) { //直接打印
                                    toPrint(selectedChild);
                                } else { //询问打印
                                    showConfirmCancelDialog("该运单已打印，是否继续打印?", new ICallBackListener() {
                                        @Override
                                        public void onCallBack() {
                                            toPrint(selectedChild);
                                        }
                                    });

                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                // A failed lookup clears the rows but keeps the previous mWaybillBean.
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The box code must differ from the waybill number and child number of the given bean and from
     * the current waybill's outside order number; otherwise the popup input is emptied and nothing
     * is sent.
     */
    private void bindOutBox(OutWaybillBean waybillBean, final String boxCode, String bindingType) {
        if (boxCode.equals(waybillBean.waybillNo) || boxCode.equals(waybillBean.childNo)
                || boxCode.equals(mWaybillBean.outSideNo)) {
            if (pop_input_code != null)
                pop_input_code.setText("");
            UIUtil.showToast("外部箱号不能与外部订单号,运单号,子单一致");
            return;
        }

        HashMap<String, String> params = waybillApi.initMap();

        params.put("outSideNo", waybillBean.outSideNo);  //外部单号
        params.put("outBoxNo", boxCode);   //外部箱号
        params.put("waybillNo", waybillBean.waybillNo);  //主运单号
        params.put("bindingType", bindingType);  //1 绑定箱号，2 换绑箱号
        params.put("childNo", waybillBean.childNo);  //子单号

        waybillApi.bindingOutSideNo(params, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                UIUtil.showToast("绑定成功");
                // Refreshes with search false so the new binding is shown without binding or
                // printing again.
                initData(false);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 全选
     */
    private void selectAll() {

        // Toggles the button first, then selects or clears all rows to match its new state.
        chooseBtn.setSelected(!chooseBtn.isSelected());
        if (chooseBtn.isSelected()) {
            mAdapter.selectAll();
        } else {
            mAdapter.resetSelectStatus();
        }

    }

    /**
     * 显示弹出框
     */
    private void showPopWindow(final OutWaybillBean waybillBean) {

        // The popup and its views are built once and reused for every later rebind.
        if (sharePopWindow == null) {
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_out_waybill, null);
            sharePopWindow = new PopupWindow(this);
            sharePopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            sharePopWindow.setFocusable(true);
            sharePopWindow.setOutsideTouchable(true);
            sharePopWindow.setWidth(DisplayUtil.getScreenWidth(this));
            sharePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopWindow.setTouchable(true);
            sharePopWindow.setContentView(view);


            pop_menu_close = view.findViewById(R.id.menu_close);
            pop_ok = view.findViewById(R.id.pop_ok);
            pop_out_waybill = view.findViewById(R.id.pop_out_waybill);
            pop_waybill = view.findViewById(R.id.pop_waybill);
            pop_box = view.findViewById(R.id.pop_box);
            pop_input_code = view.findViewById(R.id.pop_input_code);
            pop_sacn = view.findViewById(R.id.pop_sacn);
        }

        // Dims the screen behind the popup; the dismiss listener below restores full opacity.
        ScreenUtil.backgroundAlpha(0.6f, OutWaybillActivity.this);

        // Listeners are set again on each call so they act on the waybillBean passed this time.
        pop_menu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.dismiss();
            }
        });
        pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String boxCode = pop_input_code.getText().toString().trim();
                if (StringUtil.isNullEmpty(boxCode)) {
                    UIUtil.showToast("请输入外部箱号");
                    return;
                }
                // A code already bound to any child of the current waybill is refused.
                if (mWaybillBean.outBoxList().contains(boxCode)) {
                    UIUtil.showToast("外部箱号重复");
                    return;
                }
                sharePopWindow.dismiss();

                // A child without a box gets a first binding; one that has a box is rebound.
                if (StringUtil.isNullEmpty(waybillBean.outBoxNo)) {  //绑定
                    bindOutBox(waybillBean, boxCode, "1");
                } else {  //换绑
                    bindOutBox(waybillBean, boxCode, "2");
                }

            }
        });

        pop_sacn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A camera scan in the popup binds right away after the duplicate check, without
                // waiting for OK.
                goToActivityCamera(ScanCodeActivity.class, getTitleBundle(null), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        String boxCode = data.getStringExtra("code");
                        pop_input_code.setText(boxCode);
                        if (mWaybillBean.outBoxList().contains(boxCode)) {
                            UIUtil.showToast("外部箱号重复");
                            return;
                        }
                        sharePopWindow.dismiss();
                        bindOutBox(waybillBean, boxCode, "2");
                    }
                });

            }
        });

        pop_out_waybill.setText(waybillBean.outSideNo);
        pop_waybill.setText(waybillBean.waybillNo);
        pop_box.setText(waybillBean.outBoxNo);
        // Clears the input left from the previous rebind, since the popup is reused.
        pop_input_code.setText("");

        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (sharePopWindow != null) {
                    sharePopWindow.dismiss();
                    ScreenUtil.backgroundAlpha(1f, OutWaybillActivity.this);
                }
            }
        });

        // Shown at the bottom over the full screen width set when the popup was built.
        sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    public void bindChannel() {
        // Null means the dictionary request has not yet answered.
        if (channelList == null) {
            UIUtil.showToast("渠道编码请求中，稍后重试");
            return;
        }
        // A new picker is built on each call from the current channelValue list.
        customOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                if (options1 < 0 || options1 >= channelValue.size()) return;
                input_channel.setText(channelValue.get(options1));
                input_channel.setTag(channelCode.get(options1));

            }
        }).isDialog(false)
                .setTitleText("选择渠道")
                .setOutSideCancelable(true)
                .build();

        // Shows one column of channel names; the selected index picks both the name and its code.
        customOptions.setNPicker(channelValue, null, null);
        customOptions.show();
    }
}
