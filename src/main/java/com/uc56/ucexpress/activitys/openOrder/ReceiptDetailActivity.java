/*
 * Edits the receipt requirement flags of a WaybillSaveService passed in as "ct04" and returns the
 * edited object under the same key. Three checkboxes write attribute7, attribute8 and attribute9
 * as "1" or "0" through their listeners, and the text field is copied into column1 on commit. The
 * views must be bound before initView attaches listeners, and ct04Detail must be set before any
 * setChecked call, since each listener writes into it.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.util.StringUtil;

public class ReceiptDetailActivity extends CoreActivity {
    public CheckBox check_1;
    public CheckBox check_2;
    public CheckBox check_3;
    public EditText edit_other;
    public Button commit;

    WaybillSaveService ct04Detail;
    int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_detail);
        ButterKnife.bind(this);
        initTitle("回单要求");
        initView();
        ct04Detail = (WaybillSaveService) getIntent().getSerializableExtra("ct04");
        from = getIntent().getIntExtra("from", 0);
        // With no object passed in a fresh one is used; when from is 1 the first box is
        // pre-checked, and its listener sets attribute7 to "1".
        if (ct04Detail == null) {
            ct04Detail = new WaybillSaveService();
            if (from == 1)
                check_1.setChecked(true);
        } else {
            // Only "1" counts as checked; setting a box to its current state fires no listener, so
            // attributes left null stay null.
            check_1.setChecked("1".equals(ct04Detail.attribute7));
            check_2.setChecked("1".equals(ct04Detail.attribute8));
            check_3.setChecked("1".equals(ct04Detail.attribute9));
            edit_other.setText(StringUtil.getStringValue(ct04Detail.column1));
        }
    }
    @Override
    public void initView() {
        super.initView();
        check_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ct04Detail.attribute7 = isChecked?"1":"0";
            }
        });
        check_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ct04Detail.attribute8 = isChecked?"1":"0";
            }
        });
        check_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ct04Detail.attribute9 = isChecked?"1":"0";
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free text is read once at commit, not on each keystroke.
                ct04Detail.column1 = edit_other.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("ct04", ct04Detail);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
