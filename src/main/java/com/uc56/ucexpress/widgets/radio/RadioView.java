/*
 * Shows up to six check boxes that behave as a single-choice group, filled from a list of recharge
 * types. setModel must be called first: it inflates one of three layouts, adds it as a child and
 * fills radioList with the six boxes in order, and until then the other methods work on an empty
 * list. setData writes each type's name as the box text and its code as the tag, and shows only as
 * many boxes as there are entries. A click clears every box, checks the clicked one by its id and
 * reports the checked box's tag through the RadioOnclick callback.
 */
package com.uc56.ucexpress.widgets.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.RechargeType;

import java.util.ArrayList;
import java.util.List;

public class RadioView extends LinearLayout {
    /**
     * These are the layout choices for setModel; any value other than MODLE_WIDTH or MODLE_WRAP,
     * including MODLE_WIDTH_WEIGHT, selects layout_radio_button_view_more.
     */
    public static final int MODLE_WIDTH = 1;
    public static final int MODLE_WRAP = 2;
    public static final int MODLE_WIDTH_WEIGHT = 3;

    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;
    private CheckBox checkBox5;
    private CheckBox checkBox6;
    private Context context;
    private RadioOnclick onclick;
    /**
     * Holds radio1 to radio6 in that order, so entry i of the list given to setData maps to entry
     * i here.
     */
    private List<CheckBox> radioList = new ArrayList<>();

    public RadioView(Context context) {
        super(context);
        this.context = context;
    }

    public RadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Call this once, since each call adds another inflated layout and appends six more boxes to
     * radioList.
     */
    public void setModel(int model) {
        initView(context, model);
    }

    /**
     * Returns the tag, which is the type code, of the first checked box that has a tag; returns an
     * empty string when nothing is checked, for example after clearSelected.
     */
    public String getSelected() {
        for (CheckBox list : radioList) {
            if (list.getTag() != null && list.isChecked()) {
                return list.getTag().toString();
            }
        }
        return "";
    }

    public void setOnClick(RadioOnclick onclick) {
        this.onclick = onclick;
    }

    /**
     * A null or empty list leaves the boxes unchanged. Otherwise every box is reset and hidden,
     * then the first list.size() boxes get a name, a code and the listener. A list longer than
     * radioList makes get(i) throw IndexOutOfBoundsException.
     */
    public void setData(List<RechargeType> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        reSetStatus();
        for (int i = 0; i < list.size(); i++) {
            radioList.get(i).setText(list.get(i).getName());
            radioList.get(i).setTag(list.get(i).getCode());
            radioList.get(i).setOnClickListener(onClickListener);
            radioList.get(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tags and listeners are kept, so only text, check state and visibility are cleared.
     */
    public void reSetStatus() {
        for (CheckBox list : radioList) {
            list.setText("");
            list.setChecked(false);
            list.setVisibility(View.GONE);
        }
    }

    public void clearSelected() {
        for (CheckBox list : radioList) {
            list.setChecked(false);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The CheckBox has already toggled itself by the time onClick runs. Clearing all boxes
            // and then checking the clicked one keeps at most one box checked, and clicking the
            // checked box again leaves it checked.
            unClick();
            switch (v.getId()) {
                case R.id.radio1:
                    checkBox1.setChecked(true);
                    break;
                case R.id.radio2:
                    checkBox2.setChecked(true);
                    break;
                case R.id.radio3:
                    checkBox3.setChecked(true);
                    break;
                case R.id.radio4:
                    checkBox4.setChecked(true);
                    break;
                case R.id.radio5:
                    checkBox5.setChecked(true);
                    break;
                case R.id.radio6:
                    checkBox6.setChecked(true);
                    break;
            }
            // The listener is read on every click, so setOnClick can be called before or after
            // setData.
            if (onclick != null) {
                onclick.onSelected(getSelected());
            }
        }
    };

    private void initView(Context context, int model) {
        View rootView;
        if (model == MODLE_WIDTH) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_radio_button_view, this, false);
        } else if (model == MODLE_WRAP) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_radio_button_wrap_view, this, false);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_radio_button_view_more, this, false);
        }
        checkBox1 = (CheckBox) rootView.findViewById(R.id.radio1);
        checkBox2 = (CheckBox) rootView.findViewById(R.id.radio2);
        checkBox3 = (CheckBox) rootView.findViewById(R.id.radio3);
        checkBox4 = (CheckBox) rootView.findViewById(R.id.radio4);
        checkBox5 = (CheckBox) rootView.findViewById(R.id.radio5);
        checkBox6 = (CheckBox) rootView.findViewById(R.id.radio6);

        addView(rootView);
        radioList.add(checkBox1);
        radioList.add(checkBox2);
        radioList.add(checkBox3);
        radioList.add(checkBox4);
        radioList.add(checkBox5);
        radioList.add(checkBox6);
    }

    private void unClick() {
        for (CheckBox list : radioList) {
            list.setChecked(false);
        }
    }

    public interface RadioOnclick {
        void onSelected(String selected);
    }
}
