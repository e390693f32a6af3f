// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves:
// a date/time picker with wheels for year, month, day, hour, minute and second (setType says which
// show). The chosen time, kept within setRangDate, goes to the OnTimeSelectListener on confirm or
// returnData(), and, when the picker sits in a decor view, whenever a wheel is turned.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Params params = new Params();
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String[] labels = new String[6];

        public Builder(Context context, OnTimeSelectListener listener) {
            params.context = context;
            this.listener = listener;
        }

        /** The picker's view comes from this layout (wheels with ids year, month, day, hour, min, second). */
        public Builder setLayoutRes(int layoutRes, CustomListener listener) {
            params.layoutRes = layoutRes;
            params.customListener = listener;
            return this;
        }

        /** Which of year, month, day, hour, minute, second have a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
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

        /** The picker is shown inside this view instead of a dialog. */
        public Builder setDecorView(ViewGroup decorView) {
            params.decorView = decorView;
            return this;
        }

        /** Colour behind the picker when it sits in the decor view. */
        public Builder setBackgroundId(int color) {
            params.backgroundColor = color;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            params.outSideCancelable = cancelable;
            return this;
        }

        /** Labels follow every value on the wheels either way. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setTitleText(String titleText) {
            params.titleText = titleText;
            return this;
        }

        public Builder setCancelColor(int color) {
            params.cancelColor = color;
            return this;
        }

        /** The platform wheel draws its own dividers; the colour is not taken. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** Text size of the wheels, in sp. */
        public Builder setContentSize(int size) {
            params.contentSize = size;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final String[] labels;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();

    TimePickerView(Builder builder) {
        super(builder.params, WHEEL_IDS);
        this.listener = builder.listener;
        this.labels = builder.labels;
        this.start = builder.startDate;
        this.end = builder.endDate;
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            wheels[i].setVisibility(i < builder.type.length && builder.type[i] ? View.VISIBLE : View.GONE);
            final int field = i;
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelTurned(field, newVal);
                }
            });
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    /** Turns the wheels to the date (kept within the range). */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        clamp();
        fillWheels();
    }

    private void clamp() {
        if (start != null && current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void fillWheels() {
        int firstYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int lastYear = end != null ? end.get(Calendar.YEAR) : 2100;
        int[] min = {firstYear, 0, 1, 0, 0, 0};
        int[] max = {lastYear, 11, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            for (int v = min[i]; v <= max[i]; v++) {
                int shown = i == 1 ? v + 1 : v;
                texts.add(i == 0 || shown >= 10 ? String.valueOf(shown) : "0" + shown);
            }
            setItems(wheels[i], texts, labels[i], current.get(FIELDS[i]) - min[i]);
        }
    }

    private void onWheelTurned(int field, int index) {
        int value = field == 0 ? (start != null ? start.get(Calendar.YEAR) : 1900) + index
                : field == 2 ? index + 1 : index;
        if (field == 0 || field == 1) {
            // Keep the day inside the new month (31 March -> February gives its last day).
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[field], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[field], value);
        }
        clamp();
        fillWheels();
        if (isEmbedded()) {
            returnData();
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
