/*
 * Builds and drives the goods section of the pre-bill form. The constructor inflates the layout
 * and binds its views, then initView wires the listeners. Ending an edit from the keyboard, or
 * hiding the keyboard, clears focus, and focus loss is where values get tidied: an empty or zero
 * count goes back to 1, a trailing decimal point is dropped from weight and volume, and leaving
 * freight calls feeChange. onViewClick opens pickers or a scale dialog and writes their results
 * into field text and view tags, where the getters read codes and values back. Package text is
 * mirrored as a "包装:…;" segment in presenterService's note, tracked through packageContent.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.GoodsPageDataActivity;
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.activitys.openOrder.ValumeActivity;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.beans.waybill.WaybillDefaultData;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.MyTextWatcher;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.math.BigDecimal;

public class BillPrePresenterGoods {
    /**
     * Owning activity: used as the Context for inflation and screen launches, and as the route to
     * presenterService, whose long-term checkbox and note this class changes.
     */
    private BillPreActivity coreActivity;
    private View rootView;

    public TextView goodNameEditText;
    public FilterFaceEditText et_package;
    public ClearEditText goodVolumeEditText;
    public ClearEditText goodCountEditText;
    public ClearEditText goodWeightEditText;
    public ClearEditText goodFreightEditText;
    public TextView payMethodTextView;

    public BigDecimal goodsTotalFee = BigDecimal.ZERO;//货物总运费
    /**
     * Category chosen in the goods picker; stays null until that picker returns RESULT_OK.
     */
    public GategoryCodeBean goodsBean;

    public BillPrePresenterGoods(BillPreActivity coreActivity) {
        this.coreActivity = coreActivity;
        // Inflated with no parent and attachToRoot false, so the caller places the view it gets
        // from getRootView.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_pre_goods_info_view, null, false);
        // Binding must come before initView, because every listener below is attached to a bound
        // field that is null until then.
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    private void initView() {
        goodWeightEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Search, Go, or a hardware Enter key-down all count as finishing input;
                // clearing focus hands off to the focus listener, which strips a trailing decimal
                // point.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    // Returning true consumes the action, so the keyboard's default handling does
                    // not also run.
                    goodWeightEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        goodVolumeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    // Same finish-input handling as weight; clearing focus here triggers the
                    // shared decimal-point cleanup.
                    goodVolumeEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        goodCountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    // Clearing focus runs the count focus listener, which resets an empty or zero
                    // count to 1.
                    goodCountEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        goodFreightEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    // Clearing focus runs the freight focus listener, which calls feeChange.
                    goodFreightEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // Hooked through the volume field, but on a keyboard-hidden report (isFocus false) it
        // clears focus from whichever of the five fields holds it. Closing the keyboard therefore
        // runs the same focus-loss handling as pressing Done.
        EditViewUtils.listenSoftInput(goodVolumeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isFocus) {
                if (!isFocus) {
                    if (goodVolumeEditText.isFocused()) {
                        goodVolumeEditText.clearFocus();
                    }
                    if (goodWeightEditText.isFocused()) {
                        goodWeightEditText.clearFocus();
                    }
                    if (goodNameEditText.isFocused()) {
                        goodNameEditText.clearFocus();
                    }
                    if (goodCountEditText.isFocused()) {
                        goodCountEditText.clearFocus();
                    }
                    if (goodFreightEditText.isFocused()) {
                        goodFreightEditText.clearFocus();
                    }
                }
            }
        });

        goodCountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Empty text leaves the checkbox as it is. The null check skips the update
                // whenever presenterService is not set, including the setText("1") below, which
                // runs during construction.
                if (!TextUtils.isEmpty(content) && coreActivity.presenterService != null) {
                    // The long-term box is enabled only for a count of exactly 1. For "3", or for
                    // text that toInt turns into the default 0, it is unchecked and disabled.
                    if (TStringUtils.toInt(content, 0) == 1) {
                        coreActivity.presenterService.cb_long_term.setEnabled(true);
                    } else {
                        coreActivity.presenterService.cb_long_term.setChecked(false);
                        coreActivity.presenterService.cb_long_term.setEnabled(false);
                    }
                }
            }
        });
        // Set after the watcher is attached, so the checkbox rule is applied to this default as
        // well.
        goodCountEditText.setText("1");
        goodCountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String countStr = goodCountEditText.getText().toString();
                    int count = TStringUtils.toInt(countStr, 0);
                    // Text that is empty, zero or not a number (toInt falls back to 0) becomes
                    // "1", so the count never stays below 1 after editing.
                    if (TextUtils.isEmpty(countStr) || count == 0) {
                        goodCountEditText.setText("1");
                    }
                    goodCountChange();
                }
            }
        });

        // setFilters replaces any filters the layout declared. Weight and volume share the 0 to
        // 99999 bounds, with LengthFilter(Integer.MAX_VALUE) giving no practical length cap.
        // Freight allows 0 to 99999.9 and at most 7 characters. The NumRangeInputFilter argument
        // differs per field: 3, 2 and 1.
        goodWeightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 99999.0f), new InputFilter.LengthFilter(Integer.MAX_VALUE), new NumRangeInputFilter(3)});
        goodVolumeEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 99999.0f), new InputFilter.LengthFilter(Integer.MAX_VALUE), new NumRangeInputFilter(2)});
        goodFreightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 99999.9f), new InputFilter.LengthFilter(7), new NumRangeInputFilter(1)});

        /**
         * 失去焦点时，去掉末尾多余的小数点
         */
        View.OnFocusChangeListener onDecimalPointFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus loss matters; gaining focus leaves both fields alone.
                if (hasFocus) {
                    return;
                }
                //体积框
                String addVolume = getGoodsVolume();
                // One listener serves both fields, so whichever loses focus, both are checked;
                // "12." becomes "12" (replace removes every dot).
                if ((addVolume != null) && addVolume.endsWith(".")) {
                    goodVolumeEditText.setText(addVolume.replace(".", ""));
                }
                //重量框
                if (goodWeightEditText.getText().toString().endsWith(".")) {
                    goodWeightEditText.setText(goodWeightEditText.getText().toString().replace(".", ""));
                }
            }
        };

        goodWeightEditText.setOnFocusChangeListener(onDecimalPointFocusChangeListener);
        goodVolumeEditText.setOnFocusChangeListener(onDecimalPointFocusChangeListener);

        goodFreightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }

                feeChange();
            }
        });

        // packageContent remembers the last segment written into the note. On the first change the
        // segment is appended. When the text is cleared, the old segment is removed but still
        // remembered. For other text, the old segment is replaced in place, or the new one
        // appended if the old one is no longer in the note. Example: with the note "x", typing "A"
        // gives "x包装:A;", and then "AB" gives "x包装:AB;".
        et_package.addTextChangedListener(new MyTextWatcher(et_package) {
            @Override
            public void textChanged(String edtString) {
                String remark = coreActivity.presenterService.getNote();
                String temp = "包装:" + edtString + ";";
                if (packageContent == null) {
                    remark = remark + temp;
                    coreActivity.presenterService.setNote(remark);
                    packageContent = temp;
                } else if (StringUtil.isNullEmpty(edtString)) {
                    if (remark.contains(packageContent)) {
                        remark = remark.replace(packageContent, "");
                        coreActivity.presenterService.setNote(remark);
                    }
                } else {
                    if (remark.contains(packageContent)) {
                        remark = remark.replace(packageContent, temp);
                    } else {
                        remark = remark + temp;
                    }
                    coreActivity.presenterService.setNote(remark);
                    packageContent = temp;
                }
            }
        });
    }

    /**
     * 初始化默认运单信息
     */
    public void initDefaultWaybill(WaybillDefaultData defaultData) {
        // Only non-empty defaults overwrite a field; setting the count also fires the count
        // watcher and its checkbox rule.
        if (!StringUtil.isNullEmpty(defaultData.weight)) {
            goodWeightEditText.setText(defaultData.weight);
        }
        if (!StringUtil.isNullEmpty(defaultData.volume)) {
            goodVolumeEditText.setText(defaultData.volume);
        }
        if (!StringUtil.isNullEmpty(defaultData.num)) {
            goodCountEditText.setText(defaultData.num);
        }
    }

    /**
     * 设置默认的付款方式
     */
    public void setDefaultPayMethod(DictBean value) {
        // Goes through setPayMethodName, so the dictionary key lands in the tag that
        // getPayMethodCode reads and feeChange runs.
        setPayMethodName(value.dictKey, value.dictValue);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.et_good_name:
            // Both the name text and its right-hand arrow open the goods picker, seeded with the
            // current trimmed name. A RESULT_OK pick stores the bean and puts its code into the
            // name view's tag for getConsignCode.
            case R.id.good_name_right: {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 2);
                bundle.putString("name", goodNameEditText.getText().toString().trim());
                TActivityUtils.jumpToActivityForResult(coreActivity, GoodsPageDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        goodsBean = (GategoryCodeBean) data.getSerializableExtra(GoodsPageDataActivity.CHOOSE_BEAN);
                        String goodName = goodsBean.name;
                        Integer goodId = goodsBean.getCode();
                        setGoodsName(goodName, goodId);
                    }
                });
                break;
            }
            // Package picker, type 11. A missing index falls back to -1, which becomes "-1" and,
            // being non-empty, is still stored as the package tag.
            case R.id.et_package_right: {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 2);
                bundle.putInt("type", 11);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String dicValue = data.getStringExtra("pick");
                        int dictKey = data.getIntExtra("index", -1);
                        setPackageValue(dicValue, dictKey + "");
                    }
                });
                break;
            }
            case R.id.get_freight:
                coreActivity.startSubmit(false);
                break;
            case R.id.tv_add_count: {
                // Unparsable text counts as 1, so tapping plus on an empty field shows 2.
                int count = TStringUtils.toInt(goodCountEditText.getText().toString(), 1) + 1;
                goodCountEditText.setText(count + "");
                goodCountChange();
                break;
            }
            case R.id.tv_del_count: {
                // Same fallback as plus; at "1", minus computes 0 and the clamp below keeps it at
                // 1.
                int count = TStringUtils.toInt(goodCountEditText.getText().toString(), 1) - 1;
                // 数量最少为1
                if (count <= 0) {
                    count = 1;
                }
                goodCountEditText.setText(count + "");
                goodCountChange();
                break;
            }
            case R.id.tv_get_weight:
                new ScalerDialog(coreActivity).showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object o) {
                        // Only a String result is used. It is reformatted through
                        // getBigDecimalValue_3, and text that BigDecimal cannot parse is
                        // swallowed, leaving the weight unchanged.
                        if (o != null && o instanceof String) {
                            try {
                                BigDecimal bigDecimal = new BigDecimal((String) o);
                                goodWeightEditText.setText(NumberUtils.getBigDecimalValue_3(bigDecimal));
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                break;
            case R.id.tv_get_weight_proportion: {
                Bundle bundle = new Bundle();
                bundle.putString("waybill", coreActivity.getBillCode()); // 运单
                // Passes the bill code to the volume screen. Only a null Intent stops the
                // callback; the result code is not checked.
                TActivityUtils.jumpToActivityForResult(coreActivity, ValumeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (data == null) {
                            return;
                        }

                        String total = data.getStringExtra("total");

                        // The returned total replaces the volume only when it is present, is not
                        // equal to BigDecimal.ZERO and differs from the text already shown.
                        if (total != null && !(new BigDecimal(total)).equals(BigDecimal.ZERO) && !total.equals(getGoodsVolume())) {
                            goodVolumeEditText.setText(total);
                        }
                    }
                });
                break;
            }
            case R.id.tv_pay_method:
            // Pay method picker, type 1. A missing index falls back to 1, which is used as the
            // stored key.
            case R.id.tv_pay_method_right: {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 2);
                bundle.putInt("type", 1);
                TActivityUtils.jumpToActivityForResult(coreActivity, PickDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String dicValue = data.getStringExtra("pick");
                        int dictKey = data.getIntExtra("index", 1);
                        setPayMethodName(dictKey, dicValue);
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Trimmed, so whitespace-only weight counts as absent; haveVolume and havePackage use the same
     * rule.
     */
    public boolean haveGoodsWeight() {
        String weightStr = goodWeightEditText.getText().toString().trim();
        return !TextUtils.isEmpty(weightStr);
    }

    public boolean haveVolume() {
        String volumeStr = goodVolumeEditText.getText().toString().trim();
        return !TextUtils.isEmpty(volumeStr);
    }

    public boolean haveVolumeFocus() {
        return goodVolumeEditText.hasFocus();
    }

    public boolean havePackage() {
        String packageStr = et_package.getText().toString().trim();
        return !TextUtils.isEmpty(packageStr);
    }

    /**
     * Not trimmed, unlike haveVolume: only truly empty text gives null, and whitespace is returned
     * as is.
     */
    public String getGoodsVolume() {
        String goodsVolume = goodVolumeEditText.getText().toString();
        if (TextUtils.isEmpty(goodsVolume)) {
            return null;
        }
        return goodsVolume;
    }

    public String getPayMethodCode() {
        // The code lives in a tag under key R.string.pay_method and is null until a method has
        // been set.
        if (payMethodTextView.getTag(R.string.pay_method) == null) {
            return null;
        }
        return payMethodTextView.getTag(R.string.pay_method).toString();
    }

    public String getPayMethodName() {
        return payMethodTextView.getText().toString();
    }

    /**
     * Empty text is reported as "1", matching the focus-loss default; any other text, even
     * non-numeric, is returned unchanged.
     */
    public String goodCount() {
        String count = goodCountEditText.getText().toString();
        if ("".equals(count)) {
            return "1";
        } else {
            return count;
        }
    }

    public void setGoodsName(String title, Integer value) {
        goodNameEditText.setText(title);
        goodNameEditText.setTag(value);
    }

    /**
     * Uses the code tag set by setGoodsName; with no picker choice yet, the displayed name is
     * returned in its place.
     */
    public String getConsignCode() {
        if (goodNameEditText.getTag() == null) {
            return getConsignName();
        }
        return goodNameEditText.getTag().toString();
    }

    public String getConsignName() {
        return goodNameEditText.getText().toString();
    }

    public float getGoodFreight() {
        return TStringUtils.toFloat(goodFreightEditText.getText().toString().trim());
    }

    /**
     * A null amount is ignored. Otherwise it is formatted through getBigDecimalValue_2 before
     * feeChange runs.
     */
    public void setGoodFreight(BigDecimal goodFreight) {
        if (goodFreight != null) {
            String goodFreightStr = NumberUtils.getBigDecimalValue_2(goodFreight);
            goodFreightEditText.setText(goodFreightStr);
            feeChange();
        }
    }

    //设置付款方式
    private void setPayMethodName(Integer dictKey, String dicValue) {
        // Key and display name are stored together, so getPayMethodCode and getPayMethodName
        // always describe the same choice.
        payMethodTextView.setTag(R.string.pay_method, dictKey);
        payMethodTextView.setText(dicValue);
        feeChange();
    }

    //设置包装
    public void setPackageValue(String packageValue, String packageIndex) {
        // Empty arguments leave the current text or tag untouched. Setting the text fires the
        // package watcher, which updates the note segment.
        if (!StringUtil.isNullEmpty(packageValue)) {
            et_package.setText(packageValue);
        }

        if (!StringUtil.isNullEmpty(packageIndex)) {
            et_package.setTag(packageIndex);
        }
    }

    public void initData(OrderItem orderItem) {

    }


    /**
     * Segment last written into the note by the package watcher; null until the first package text
     * change.
     */
    private String packageContent;

    //运费改变
    public void feeChange() {

    }

    //货物数量改变
    private void goodCountChange() {

    }
}
