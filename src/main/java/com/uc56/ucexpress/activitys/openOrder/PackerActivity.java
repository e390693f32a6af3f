/*
 * Lets the user build a list of packing entries, each with a type picked from a list plus length,
 * width, height and quantity, and shows the summed volume. Numeric fields use a custom in-screen
 * keyboard. When a field gains focus, the system keyboard is hidden and KeyboardView is shown, and
 * its "next" key moves focus through length, width, height and quantity before adding the entry.
 * Each change to the list is saved as JSON under "packer_list" and reloaded in onCreate, so
 * entries persist between visits. The title bar's right text returns the total volume and total
 * quantity to the caller as a result.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.adpter.PackerAdapter;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.waybill.PackerBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.keyboard.EditTextCompat;
import com.uc56.ucexpress.widgets.keyboard.KeyboardView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PackerActivity extends CoreActivity implements KeyboardView.OnKeyListener{

    private FrameLayout keyboardViewContent;
    private KeyboardView keyboardView;
    /**
     * Height in pixels given to the keyboard container; zero or below would fall back to
     * WRAP_CONTENT.
     */
    int keyboardHeight = 730;

    private TextView volume_text;
    private TextView edit_name;
    private EditText edit_long;
    private EditText edit_width;
    private EditText edit_height;
    private EditText edit_quantity;
    private RecyclerView recyclerView;

    /**
     * Field that last gained focus; onKey, onResume and onStop all act on it.
     */
    EditText editText;

    /**
     * Running sums rebuilt from scratch by getTotal after each change to list.
     */
    BigDecimal total = BigDecimal.ZERO;
    BigDecimal count = BigDecimal.ZERO;
    private SharedPreferencesUtil mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    List<PackerBean> list = new ArrayList<>();

    private PackerAdapter adapter;
    private int from;
    List<DictBean> dataArray = new ArrayList<>();
    /**
     * Packing type chosen in the picker; onComplete reads its dictValue and dictKey.
     */
    DictBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packer);

        initTitle("VIP包装费计算器");
        // The "from" extra defaults to 0; only 1 makes the picker result be looked up in
        // BillActivity.vipPackerList.
        from = getIntent().getIntExtra("from", 0);

        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == titleBar.getLeftImageView()) {
                    finish();

                } else if (view == titleBar.getRightTextView()) {
                    Intent intent = new Intent();
                    // Both totals go back as strings formatted by NumberUtils, with RESULT_OK.
                    intent.putExtra("total", NumberUtils.getBigDecimalValue_2(total));
                    intent.putExtra("count", NumberUtils.getBigDecimalValue_0(count));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        keyboardViewContent = (FrameLayout) findViewById(R.id.fl_keyboard_content);
        ViewGroup.LayoutParams lp = keyboardViewContent.getLayoutParams();
        lp.height = keyboardHeight > 0 ? keyboardHeight : ViewGroup.LayoutParams.WRAP_CONTENT;

        volume_text = (TextView) findViewById(R.id.volume_text);
        edit_name = (TextView) findViewById(R.id.edit_name);
        edit_long = (EditText) findViewById(R.id.edit_long);
        edit_width = (EditText) findViewById(R.id.edit_width);
        edit_height = (EditText) findViewById(R.id.edit_height);
        edit_quantity = (EditText) findViewById(R.id.edit_quantity);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        edit_name.setOnFocusChangeListener(focusChangeListener);
        edit_long.setOnFocusChangeListener(focusChangeListener);
        edit_width.setOnFocusChangeListener(focusChangeListener);
        edit_height.setOnFocusChangeListener(focusChangeListener);
        edit_quantity.setOnFocusChangeListener(focusChangeListener);

        // Restores the saved list; an empty stored value keeps the fresh empty list.
        String value = mSharedUtil.getValue("packer_list", "");
        if (!TextUtils.isEmpty(value)) {
            list = GsonHelper.jsonToList(value, PackerBean.class);
        }
        // The adapter's click callback removes the tapped entry.
        adapter = new PackerAdapter(list, new ViewClickListener() {
            @Override
            public void onClick(int type, Object obj) {
                PackerBean item = (PackerBean) obj;
                deleteOneData(item);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Shows the total for the restored entries before any input is made.
        getTotal();

        // Asks for focus on the length field after 100 ms rather than at once, which in turn shows
        // the keyboard through the focus listener.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                edit_long.requestFocus();
            }
        }, 100);

        edit_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", from);
                bundle.putInt("type", 14);//vip-包装费
                TActivityUtils.jumpToActivityForResult(PackerActivity.this, PickDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                // The picker returns the dictKey of the chosen entry; if the extra
                                // is missing, 1 is used.
                                int index = data.getIntExtra("index", 1);
                                if (from == 1) {
                                    dataArray = BillActivity.vipPackerList;
                                }

                                // Takes the first entry whose dictKey equals the index; if none
                                // matches, item and the name text stay unchanged.
                                for (DictBean bean : dataArray) {
                                    if (bean.dictKey == index) {
                                        item = bean;
                                        edit_name.setText(item.dictValue);
                                        break;
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        });

    }

    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Records the focused field and replaces the system keyboard with the custom one.
                editText = (EditText) v;
                //隐藏键盘
                EditTextCompat.setSoftInputHide(editText);
                showKeyboard(editText);
            }
        }
    };

    @Override
    public void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        // Bit test on the input type: the custom keyboard is shown only for fields whose type has
        // the number-class bit set.
        if ((editText.getInputType() & InputType.TYPE_CLASS_NUMBER) != 0) {
            keyboardView = KeyboardView.show(keyboardViewContent, editText, "下一步", this);
        }
    }

    @Override
    public void onKey(KeyboardView.MyKeyEvent event) {
        // Enter adds the entry directly; the next key walks the fields in order and adds the entry
        // from the last one.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            onComplete();
        } else if (event.keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            //下一步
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
            // For any other key, a field that already holds three characters shows a toast giving
            // 999 as the maximum.
            if (editText.getText().toString().length() == 3) {
                UIUtil.showToast("最大值不超过999");
                return;
            }
        }

    }

    /**
     * Removes the entry, then saves the list and recomputes the totals, so the stored list and the
     * shown total match the screen.
     */
    private void deleteOneData(PackerBean item) {
        if (item == null) {
            return;
        }
        list.remove(item);
        adapter.notifyDataSetChanged();
        mSharedUtil.setValue("packer_list", GsonHelper.objectToString(list));

        getTotal();
    }

    private void onComplete() {
        // An entry is added only when all five fields are non-empty; the dimension texts are
        // parsed as BigDecimal.
        if(checkInput()){
            PackerBean packerBean = new PackerBean(item.dictValue,""+item.dictKey,
                    getTextValue(edit_long),getTextValue(edit_width),getTextValue(edit_height),getTextValue(edit_quantity));
            list.add(packerBean);
            adapter.notifyDataSetChanged();
            // The whole list is saved again after each addition.
            mSharedUtil.setValue("packer_list", GsonHelper.objectToString(list));

            getTotal();

            // Clearing moves focus back to the length field, ready for the next entry.
            clearInput();
        }
    }


    private void getTotal() {
        total = BigDecimal.ZERO;
        count = BigDecimal.ZERO;

        // Each entry adds its volume and quantity; for example, volumes 1.5 and 2.25 with
        // quantities 2 and 3 give total 3.75 and count 5.
        for (PackerBean bean : list) {
            total = bean.getVolumeValue().add(total);
            count = bean.getQuantityValue().add(count);
        }
        volume_text.setText(NumberUtils.getBigDecimalValue_2(total));

    }

    /**
     * The text is trimmed before it is parsed.
     */
    private BigDecimal getTextValue(EditText edit){
        return new BigDecimal(edit.getText().toString().trim());
    }

    private boolean checkInput(){
        // Checks run in screen order, and only the first empty field is reported.
        if(edit_name.getText().toString().isEmpty()){
            UIUtil.showToast("请选择包装类型");
            return false;
        } else if(edit_long.getText().toString().isEmpty()){
            UIUtil.showToast("请输入长度");
            return false;
        }else if(edit_width.getText().toString().isEmpty()){
            UIUtil.showToast("请输入宽度");
            return false;
        }else if(edit_height.getText().toString().isEmpty()){
            UIUtil.showToast("请输入高度");
            return false;
        }else if(edit_quantity.getText().toString().isEmpty()){
            UIUtil.showToast("请输入件数");
            return false;
        }
        return true;
    }

    private void clearInput(){
        edit_name.setText("");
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
                // Gives focus back to the last focused field after 100 ms, which shows the
                // keyboard again.
                editText.requestFocus();
            }
        }, 100);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears focus when the screen stops, so onResume's focus request fires the focus listener
        // again.
        editText.clearFocus();
    }

}
