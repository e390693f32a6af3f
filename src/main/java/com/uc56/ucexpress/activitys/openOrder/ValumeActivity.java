/*
 * Volume calculator: the user enters length, width, height and piece count on a custom numeric
 * keyboard, and each finished entry becomes a numbered VolumeBean in a list stored as JSON in app
 * preferences under "volume_list", so it survives between visits. Focus drives the flow:
 * focusChangeListener records the focused field in editText and opens the keyboard, and onKey
 * moves focus from field to field and calls onComplete at the end. Adding or deleting an entry
 * saves the list and calls getTotal, which sums volumes into total and pieces into count. The
 * title's right button sends a volume log and returns total and count to the caller.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.VolumeAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.other.VolumeLogReq;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.LogService;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.keyboard.EditTextCompat;
import com.uc56.ucexpress.widgets.keyboard.KeyboardView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ValumeActivity extends CoreActivity implements KeyboardView.OnKeyListener {

    private TextView volume_text;
    private EditText edit_long, edit_width, edit_height, edit_quantity;

    private FrameLayout keyboardViewContent;
    private TextView help_tv;
    private RecyclerView recyclerView;
    private VolumeAdapter adapter;

    /**
     * Fixed pixel height for the keyboard container; because it is positive, the WRAP_CONTENT
     * branch below is never taken.
     */
    int keyboardHeight = 730;
    /**
     * Field that last gained focus, set only by focusChangeListener; onKey, onResume and onStop
     * read it, so a field must have been focused before they run.
     */
    EditText editText;
    /**
     * Recomputed from scratch by getTotal, never updated step by step.
     */
    BigDecimal total = BigDecimal.ZERO;
    BigDecimal count = BigDecimal.ZERO;

    private SharedPreferencesUtil mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    List<VolumeBean> list = new ArrayList<>();
    private KeyboardView keyboardView;
    private LogService logApi = new LogService();
    private String waybill ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valume);
        initTitle("\u4f53\u79ef\u8ba1\u7b97\u5668");
        // Waybill number from the caller; it is null when the extra is absent and goes into the
        // log as it is.
        waybill = getIntent().getStringExtra("waybill");
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon finishes with no result; the right text logs, then returns total
                // at two decimals and count with none.
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    // saveLog only starts an asynchronous request, so the result is set and the
                    // screen finishes without waiting for the response.
                    saveLog();
                    Intent intent = new Intent();
                    intent.putExtra("total", NumberUtils.getBigDecimalValue_2(total));
                    intent.putExtra("count", NumberUtils.getBigDecimalValue_0(count));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


        keyboardViewContent = (FrameLayout) findViewById(R.id.fl_keyboard_content);
        ViewGroup.LayoutParams layoutParam = keyboardViewContent.getLayoutParams();
        layoutParam.height = keyboardHeight > 0 ? keyboardHeight : ViewGroup.LayoutParams.WRAP_CONTENT;

        volume_text = findViewById(R.id.volume_text);
        help_tv = findViewById(R.id.help_tv);

        edit_long = findViewById(R.id.edit_long);
        edit_width = findViewById(R.id.edit_width);
        edit_height = findViewById(R.id.edit_height);
        edit_quantity = findViewById(R.id.edit_quantity);

        recyclerView = findViewById(R.id.recyclerView);

        // Each dimension is limited to 0–999.9 and at most 5 characters; the quantity is limited
        // to 0–999 and 3 characters.
        edit_long.setFilters(new InputFilter[]{new InputFilterMinMax(0, 999.9f), new InputFilter.LengthFilter(5), new NumRangeInputFilter(1)});
        edit_width.setFilters(new InputFilter[]{new InputFilterMinMax(0, 999.9f), new InputFilter.LengthFilter(5), new NumRangeInputFilter(1)});
        edit_height.setFilters(new InputFilter[]{new InputFilterMinMax(0, 999.9f), new InputFilter.LengthFilter(5), new NumRangeInputFilter(1)});
        edit_quantity.setFilters(new InputFilter[]{new InputFilterMinMax(0, 999f), new InputFilter.LengthFilter(3)});

        // All four fields share one listener, which is how the keyboard follows focus.
        edit_long.setOnFocusChangeListener(focusChangeListener);
        edit_width.setOnFocusChangeListener(focusChangeListener);
        edit_height.setOnFocusChangeListener(focusChangeListener);
        edit_quantity.setOnFocusChangeListener(focusChangeListener);

        String jsonList = mSharedUtil.getValue("volume_list", "");
        if (!TextUtils.isEmpty(jsonList)) {
            // Restores entries from earlier visits; an empty stored value keeps the new empty
            // list.
            list = GsonHelper.jsonToList(jsonList, VolumeBean.class);
        }

        // A delete tap on a row passes its bean to deleteOneData.
        adapter = new VolumeAdapter(list, new ViewClickListener() {
            @Override
            public void onClick(int position, Object obj) {
                VolumeBean bean = (VolumeBean) obj;
                deleteOneData(bean);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Shows the restored total before any new entry is made.
        getTotal();

        // Focusing the length field after 100 ms fires focusChangeListener, which opens the
        // keyboard on it.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                edit_long.requestFocus();
            }
        }, 100);

        help_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog("\u5e2e\u52a9", Html.fromHtml(getString(R.string.volume_help)));
            }
        });

    }


    @Override
    public void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }

        int inputType = editText.getInputType();
        // The keyboard opens only for fields whose input type has the number class bit set.
        if ((inputType & InputType.TYPE_CLASS_NUMBER) != 0) {
            //数字键盘
            keyboardView = KeyboardView.show(keyboardViewContent, editText, "\u4e0b\u4e00\u6b65", true, this);
        }
    }

    @Override
    public void onKey(KeyboardView.MyKeyEvent event) {
        // Enter completes an entry; "next" moves length → width → height → quantity and completes
        // the entry from quantity.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            onComplete();
        } else if (event.keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            if (edit_long.hasFocus()) {
                edit_width.requestFocus();
            } else if (edit_width.hasFocus()) {
                edit_height.requestFocus();
            } else if (edit_height.hasFocus()) {
                edit_quantity.requestFocus();
            } else if (edit_quantity.hasFocus()) {
                onComplete();
            }
        } else {
            // Any other key only warns about the range and leaves the text as it is. "1000" parses
            // as an int above 999 and shows a toast; "12.5" fails the int parse, falls through to
            // the float parse, and 12.5 ≤ 999.9 shows nothing.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                try {
                    int i = Integer.parseInt(editText.getText().toString());

                    if (i > 999) {
                        UIUtil.showToast("\u6700\u5927\u503c\u4e0d\u8d85\u8fc7999");
                    }
                } catch (Exception e) {
                    float f = Float.parseFloat(editText.getText().toString());
                    float f1 = Float.parseFloat("999.9");
                    if (f > f1) {
                        UIUtil.showToast("\u6700\u5927\u503c\u4e0d\u8d85\u8fc7999.9");
                    }
                }
            }
        }
    }


    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On gaining focus, the system soft input is hidden and the custom keyboard opens on
            // the new field; losing focus does nothing.
            if (hasFocus) {
                editText = (EditText) v;
                EditTextCompat.setSoftInputHide(editText);
                showKeyboard(editText);

            }

        }
    };


    private void deleteOneData(VolumeBean bean) {
        if (bean == null) {
            return;
        }
        // Removes the entry, then renumbers the rest 1..n so indexes stay contiguous; deleting
        // entry 2 of 3 turns the old 3 into 2.
        list.remove(bean);
        int index = 0;
        for (VolumeBean volumeBean : list
        ) {
            ++index;
            volumeBean.setIndex(index);
        }
        adapter.notifyDataSetChanged();

        mSharedUtil.setValue("volume_list", GsonHelper.objectToString(list));
        getTotal();
    }

    private void onComplete() {
        if (!checkInput()) {
            return;
        }
        // The new index is size + 1, continuing the 1..n numbering that deleteOneData keeps;
        // checkInput has already made sure no field is empty.
        VolumeBean volumeBean = new VolumeBean(list.size() + 1, getTextValue(edit_long), getTextValue(edit_width), getTextValue(edit_height), getTextValue(edit_quantity));
        list.add(volumeBean);
        adapter.notifyDataSetChanged();
        mSharedUtil.setValue("volume_list", GsonHelper.objectToString(list));
        getTotal();

        // Clearing the fields and refocusing length starts the next entry.
        clearInput();
    }

    private void getTotal() {
        // Reset before summing so repeated calls don't count entries twice; quantities 2 and 5
        // give a count of 7. Each volume passes through getValueModel_4 before it is added, and
        // the total is shown at two decimals.
        total = BigDecimal.ZERO;
        count = BigDecimal.ZERO;
        for (VolumeBean bean : list) {
            total = NumberUtils.getValueModel_4(bean.getVolumeValue()).add(total);
            count = bean.getQuantityValue().add(count);
        }
        volume_text.setText(NumberUtils.getBigDecimalValue_2(total));
    }

    private BigDecimal getTextValue(EditText editText) {
        // Surrounding spaces are trimmed; the rest must parse as a decimal.
        return new BigDecimal(editText.getText().toString().trim());
    }

    private boolean checkInput() {
        // Fields are checked in order, and the first empty one shows its toast and stops, so only
        // one message appears.
        if (edit_long.getText().toString().isEmpty()) {
            UIUtil.showToast("\u8bf7\u8f93\u5165\u957f\u5ea6");
            return false;
        }
        if (edit_width.getText().toString().isEmpty()) {
            UIUtil.showToast("\u8bf7\u8f93\u5165\u5bbd\u5ea6");
            return false;
        }
        if (edit_height.getText().toString().isEmpty()) {
            UIUtil.showToast("\u8bf7\u8f93\u5165\u9ad8\u5ea6");
            return false;
        }
        if (edit_quantity.getText().toString().isEmpty()) {
            UIUtil.showToast("\u8bf7\u8f93\u5165\u4ef6\u6570");
            return false;
        }
        return true;
    }

    private void clearInput() {
        edit_long.setText("");
        edit_width.setText("");
        edit_height.setText("");
        edit_quantity.setText("");
        edit_long.requestFocus();
    }


    @Override
    public void onResume() {
        super.onResume();
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refocusing the last field makes the keyboard reappear after returning to the
                // screen.
                editText.requestFocus();
            }
        }, 100);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Focus on the current field is cleared while the screen is stopped.
        editText.clearFocus();
    }


    private void saveLog() {
        // Nothing is logged when there are no entries.
        if (list.isEmpty()) {
            return;
        }
        VolumeLogReq volumeLogReq = new VolumeLogReq();
        volumeLogReq.waybillNo = waybill;
        volumeLogReq.orgCode = coreData.getDeptCode();
        volumeLogReq.orgName = coreData.getDeptName();
        volumeLogReq.operationName = coreData.getUserName();
        volumeLogReq.operationCode = coreData.getUserCode();
        volumeLogReq.operationTime = DateHelper.convertTimeToGmt();
        // cargoCounts carries the total volume at two decimals.
        volumeLogReq.cargoCounts = NumberUtils.getBigDecimalValue(total, 2);

        List<VolumeLogReq.VolumeBean> volumeBeanList = new ArrayList<>();
        for (VolumeBean volumeBean: list
        ) {
            // One child per entry: dimensions and count at one decimal, volume at two.
            VolumeLogReq.VolumeBean volumeBean1 = new VolumeLogReq.VolumeBean();
            volumeBean1.calLong = NumberUtils.getBigDecimalValue_1(volumeBean.getLongValue());
            volumeBean1.calWide = NumberUtils.getBigDecimalValue_1(volumeBean.getWidthValue());
            volumeBean1.calHigh = NumberUtils.getBigDecimalValue_1(volumeBean.getHeightValue());
            volumeBean1.calNumber = NumberUtils.getBigDecimalValue_1(volumeBean.getQuantityValue());
            volumeBean1.calCubicMeters = NumberUtils.getBigDecimalValue_2(volumeBean.getVolumeValue());
            volumeBeanList.add(volumeBean1);
        }
        volumeLogReq.volumeChildVoList = volumeBeanList;
        logApi.saveLogBillRecordLog(volumeLogReq, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failure only shows a toast; the result already returned to the caller is
                // unaffected.
                UIUtil.showToast(e.getMessage());
            }
        });

    }
}
