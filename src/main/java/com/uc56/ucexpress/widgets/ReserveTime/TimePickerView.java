/*
 * One Calendar, current, holds the picked moment. Each wheel edits one field of it, then clamp
 * pulls it back between the start and end dates, and updateWheels resets every wheel's range and
 * value from it. A wheel's range narrows to the bound's field only while all larger fields equal
 * the bound's, so e.g. the month wheel is limited only in the bound's year. Builder stores the
 * settings and build() makes the views at once; the picker appears through show and leaves only
 * through the back key.
 */
package com.uc56.ucexpress.widgets.ReserveTime;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * The wheel picker of the reservation-time screen, set up through a Builder like the library
 * time picker: one wheel each for year, month, day, hour, minute and second as the type flags
 * choose, kept within a date range, shown inside a given container. returnData() hands the
 * wheels' date to the listener (the container calls it when a finger leaves the wheels).
 */
public class TimePickerView {
    /**
     * Calendar fields in wheel order; a wheel's index is its position here and in type and labels.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder builder;
    /**
     * Entries stay null for wheels the type flags switch off; every loop skips them.
     */
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();
    private View rootView;
    private View clickView;
    /**
     * Whether the back key removes the picker.
     */
    private boolean keyBackCancelable = true;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        /**
         * Year, month and day wheels are on by default, and the time wheels are off.
         */
        private boolean[] type = {true, true, true, false, false, false};
        private int contentSize = 18;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private ViewGroup decorView;
        private int backgroundId;
        private String[] labels = {"", "", "", "", "", ""};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The wheels draw the platform's own dividers. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        /** Shown inside a container, the picker has no outside to touch. */
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            return this;
        }

        /** The labels always sit beside each wheel here. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // A custom layout goes above the wheels and is handed to customListener to wire up its own
        // views.
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) builder.customListener.customLayout(custom);
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            // A null type shows no wheels; a short one leaves off the wheels past its end.
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) continue;
            final NumberPicker wheel = new NumberPicker(context);
            // Blocks focus on the wheel's inner text field, so its value cannot be typed in.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            final int index = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int day = current.get(Calendar.DAY_OF_MONTH);
                    // Year and month changes first set the day to 1 so a short month does not roll
                    // over; e.g. Jan 31 moved to month 2 holds Feb 1, then the day becomes min(31,
                    // 28) = 28 in a common year.
                    if (index < 2) current.set(Calendar.DAY_OF_MONTH, 1);
                    // The month wheel shows 1 to 12, while Calendar months count from 0.
                    current.set(FIELDS[index], index == 1 ? newVal - 1 : newVal);
                    if (index < 2) current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    // After clamping, every wheel is reset, since a change in one field can move
                    // the other wheels' ranges.
                    clamp();
                    updateWheels();
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(context);
            label.setText(builder.labels[i]);
            // contentSize sets only the label size here, at 80% in sp.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentSize * 0.8f);
            row.addView(label);
        }
        root.addView(row);
        // backgroundId is used as a color value, replacing the white set above.
        if (builder.backgroundId != 0) root.setBackgroundColor(builder.backgroundId);
        // Focusable so the key listener can receive the back key once show requests focus.
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyBackCancelable) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        rootView = root;
        // Without a date the picker starts at now, clamped to the range.
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    /** Keeps current within the range. */
    private void clamp() {
        // Copies the bound's instant, so hour, minute and second also become the bound's.
        if (builder.startDate != null && current.before(builder.startDate)) current.setTimeInMillis(builder.startDate.getTimeInMillis());
        if (builder.endDate != null && current.after(builder.endDate)) current.setTimeInMillis(builder.endDate.getTimeInMillis());
    }

    private void updateWheels() {
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) continue;
            // Default ranges are year 1900–2100, month and day from 1, hour 0–23, and minute and
            // second 0–59; the day maximum follows current's month.
            int min = i == 0 ? 1900 : i == 1 || i == 2 ? 1 : 0;
            int max = i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? current.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            // E.g. with start 2023-05-10, the month wheel starts at 5 in 2023, and only in May
            // 2023 does the day wheel start at 10.
            if (builder.startDate != null && sameAbove(builder.startDate, i)) {
                min = Math.max(min, builder.startDate.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
            if (builder.endDate != null && sameAbove(builder.endDate, i)) {
                max = Math.min(max, builder.endDate.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
            // Keeps the minimum from passing the maximum.
            wheel.setMinValue(Math.min(min, max));
            wheel.setMaxValue(max);
            wheel.setValue(current.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    /** Whether current matches the bound in every field above the one at index. */
    private boolean sameAbove(Calendar bound, int index) {
        // The year wheel (index 0) has no fields above it, so it is always bound.
        for (int i = 0; i < index; i++) {
            if (current.get(FIELDS[i]) != bound.get(FIELDS[i])) return false;
        }
        return true;
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        clamp();
        updateWheels();
    }

    public void setKeyBackCancelable(boolean cancelable) {
        this.keyBackCancelable = cancelable;
    }

    /** Puts the picker into the container given to the builder; v is handed back with the date. */
    public void show(View v, boolean withAnim) {
        clickView = v;
        ViewGroup container = builder.decorView;
        // With no container, or with the picker already attached, nothing is added; clickView is
        // still replaced.
        if (container == null || rootView.getParent() != null) return;
        container.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Focus lets the back key reach the root's key listener.
        rootView.requestFocus();
    }

    private void dismiss() {
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    /** Hands the wheels' date to the listener. */
    public void returnData() {
        // clickView is the view last given to show, and null before the first call.
        if (builder.listener != null) builder.listener.onTimeSelect(current.getTime(), clickView);
    }
}
