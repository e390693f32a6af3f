// Stand-in for MNCalendarVertical of the MNCalendar library (com.maning.calendarlibrary): a vertical list
// of months, the last being the current month unless the config call says where the list starts.
// Tapping a first and then a later day chooses a range and tells the listener.
package com.maning.calendarlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.maning.calendarlibrary.listeners.OnCalendarRangeChooseListener;
import com.maning.calendarlibrary.model.MNCalendarVerticalConfig;
import com.maning.calendarlibrary.utils.MNDateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Each month is drawn on a canvas as one row of the RecyclerView, with colors and sizes fixed in
 * this class. By default the list ends at the current month: with countMonth 6 the offset is -5,
 * so positions 0 to 5 show the month five months back through the current month. Days outside the
 * config's first-day and max-day bounds, counted in days from today and applied only when set, are
 * drawn light gray and ignore taps.
 */
public class MNCalendarVertical extends RecyclerView {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED = Color.rgb(0x3F, 0x7F, 0xFF);
    private static final int IN_RANGE = Color.rgb(0xD6, 0xE4, 0xFF);
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final LinearLayoutManager layoutManager;
    private MNCalendarVerticalConfig config = new MNCalendarVerticalConfig.Builder().build();
    private int firstMonthOffset = -(config.getMnCalendar_countMonth() - 1);
    private OnCalendarRangeChooseListener listener;
    private Date start;
    private Date end;

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        setAdapter(new MonthAdapter());
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        this.listener = listener;
    }

    /** Lists countMonth months up to the current one. */
    public void setConfig(MNCalendarVerticalConfig config) {
        setConfig(config, -(config.getMnCalendar_countMonth() - 1));
    }

    /** Lists countMonth months, the first one firstMonthOffset months from the current one. */
    public void setConfig(MNCalendarVerticalConfig config, int firstMonthOffset) {
        this.config = config;
        this.firstMonthOffset = firstMonthOffset;
        getAdapter().notifyDataSetChanged();
    }

    /** The position of the month at the top of the list. */
    public int getCurrentItem() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    /** Marks the range without telling the listener. */
    public void quickChoose(Date startDate, Date endDate) {
        start = MNDateUtil.convertTimeTo00(startDate);
        end = MNDateUtil.convertTimeTo00(endDate);
        getAdapter().notifyDataSetChanged();
    }

    /** Marks the range and scrolls the list to the given month position. */
    public void quickChoose(Date startDate, Date endDate, int item) {
        quickChoose(startDate, endDate);
        if (item >= 0 && item < getAdapter().getItemCount()) {
            layoutManager.scrollToPositionWithOffset(item, 0);
        }
    }

    private boolean selectable(Date day) {
        long fromToday = Math.round((day.getTime() - MNDateUtil.convertTimeTo00(new Date()).getTime()) / (double) DAY);
        Integer first = config.getMnCalendar_first_day();
        Integer last = config.getMnCalendar_max_day();
        return (first == null || fromToday >= first) && (last == null || fromToday <= last);
    }

    private void choose(Date day) {
        if (!selectable(day)) {
            return;
        }
        // A new range begins on the first tap, on a tap after a finished range, or on a tap before
        // the start. Only a tap on or after the start completes the range, and only then is the
        // listener told, with the end passed through convertTimeTo24.
        if (start == null || end != null || day.before(start)) {
            start = day;
            end = null;
        } else {
            end = day;
            if (listener != null) {
                listener.onRangeDate(MNDateUtil.convertTimeTo00(start), MNDateUtil.convertTimeTo24(end));
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    private class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MonthView view = new MonthView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Calendar month = Calendar.getInstance();
            month.setTime(MNDateUtil.convertTimeTo00(new Date()));
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, firstMonthOffset + position);
            ((MonthView) holder.itemView).setMonth(month);
            holder.itemView.requestLayout();
            holder.itemView.invalidate();
        }

        @Override
        public int getItemCount() {
            return config.getMnCalendar_countMonth();
        }
    }

    /** One month: its title, the week days and a grid of its days starting on Sunday. */
    private class MonthView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float dp = getResources().getDisplayMetrics().density;
        private Calendar month;

        MonthView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        void setMonth(Calendar month) {
            this.month = month;
        }

        private int lead() {
            return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        private int rows() {
            return (lead() + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        }

        private float top() {
            return 70 * dp;
        }

        private float cell() {
            return 48 * dp;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int rows = month == null ? 0 : rows();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (top() + rows * cell()));
        }

        private Date day(int index) {
            Calendar c = (Calendar) month.clone();
            c.add(Calendar.DATE, index);
            return c.getTime();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (month == null) {
                return;
            }
            float colWidth = getWidth() / 7f;
            paint.setTextSize(16 * dp);
            paint.setColor(Color.BLACK);
            canvas.drawText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", getWidth() / 2f, 28 * dp, paint);
            paint.setTextSize(13 * dp);
            paint.setColor(Color.GRAY);
            for (int i = 0; i < 7; i++) {
                canvas.drawText(WEEK[i], colWidth * (i + 0.5f), 60 * dp, paint);
            }
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < days; i++) {
                Date day = day(i);
                int slot = lead() + i;
                float cx = colWidth * (slot % 7 + 0.5f);
                float cy = top() + cell() * (slot / 7 + 0.5f);
                boolean edge = day.equals(start) || day.equals(end);
                boolean inside = start != null && end != null && day.after(start) && day.before(end);
                if (edge || inside) {
                    paint.setColor(edge ? SELECTED : IN_RANGE);
                    canvas.drawCircle(cx, cy, Math.min(colWidth, cell()) * 0.42f, paint);
                }
                paint.setColor(edge ? Color.WHITE : selectable(day) ? Color.BLACK : Color.LTGRAY);
                paint.setTextSize(15 * dp);
                canvas.drawText(String.valueOf(i + 1), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (month == null) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() >= top()) {
                int slot = (int) ((event.getY() - top()) / cell()) * 7 + (int) (event.getX() / (getWidth() / 7f));
                int index = slot - lead();
                if (index >= 0 && index < month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    choose(day(index));
                }
            }
            return true;
        }
    }
}
