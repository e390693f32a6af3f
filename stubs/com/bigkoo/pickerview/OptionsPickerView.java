// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves:
// a picker with up to three wheels of options (texts, or IPickerViewData labels); the chosen
// indices go to the OnOptionsSelectListener on confirm or returnData().
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Params params = new Params();
        private final OnOptionsSelectListener listener;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            params.context = context;
            this.listener = listener;
        }

        /** The picker's view comes from this layout (its wheels have the ids options1..3); listener wires it. */
        public Builder setLayoutRes(int layoutRes, CustomListener listener) {
            params.layoutRes = layoutRes;
            params.customListener = listener;
            return this;
        }

        public Builder setTitleText(String titleText) {
            params.titleText = titleText;
            return this;
        }

        /** Whether a touch outside the picker closes it. */
        public Builder setOutSideCancelable(boolean cancelable) {
            params.outSideCancelable = cancelable;
            return this;
        }

        /** True: shown as a dialog in the middle of the screen; false: at the bottom. */
        public Builder isDialog(boolean isDialog) {
            params.dialog = isDialog;
            return this;
        }

        public Builder setCancelColor(int color) {
            params.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            params.submitColor = color;
            return this;
        }

        /** Text size of the wheels, in sp. */
        public Builder setContentTextSize(int size) {
            params.contentSize = size;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            params.textColorCenter = color;
            return this;
        }

        /** The platform wheel draws its own dividers; the colour is not taken. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** The platform wheel keeps its own row spacing; the multiplier is not taken. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        /** The index the first wheel starts at. */
        public Builder setSelectOptions(int option1) {
            this.selectOption = option1;
            return this;
        }

        public OptionsPickerView build() {
            OptionsPickerView picker = new OptionsPickerView(this);
            return picker;
        }
    }

    private static final String[] WHEEL_IDS = {"options1", "options2", "options3"};
    private final OnOptionsSelectListener listener;
    private final int[] selected = new int[3];

    OptionsPickerView(Builder builder) {
        super(builder.params, WHEEL_IDS);
        this.listener = builder.listener;
        this.selected[0] = builder.selectOption;
    }

    /** One wheel of options. */
    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    /** Up to three independent wheels; a null list leaves its wheel out. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<List<T>> lists = new ArrayList<>();
        lists.add(options1Items);
        lists.add(options2Items);
        lists.add(options3Items);
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            List<T> items = lists.get(i);
            wheels[i].setVisibility(items == null ? View.GONE : View.VISIBLE);
            if (items != null) {
                List<String> texts = new ArrayList<>();
                for (T item : items) {
                    texts.add(textOf(item));
                }
                setItems(wheels[i], texts, null, selected[i]);
            }
        }
    }

    /** The index the first wheel is turned to. */
    public void setSelectOptions(int option1) {
        selected[0] = option1;
        if (wheels[0] != null && wheels[0].getMaxValue() >= option1 && option1 >= 0) {
            wheels[0].setValue(option1);
        }
    }

    @Override
    public void returnData() {
        if (listener == null) {
            return;
        }
        int[] options = new int[3];
        for (int i = 0; i < wheels.length; i++) {
            options[i] = wheels[i] == null || wheels[i].getVisibility() != View.VISIBLE ? 0 : wheels[i].getValue() - wheels[i].getMinValue();
        }
        listener.onOptionsSelect(options[0], options[1], options[2], clickView);
    }
}
