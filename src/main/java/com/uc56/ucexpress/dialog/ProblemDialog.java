/*
 * Provides an abstract dialog for ListofQuestionsActivity with two search modes, by date range or
 * by waybill code, plus a static helper that shows a note popup. The constructor inflates the
 * layout and sizes the window, and initLayout wires the widgets. Date picks go through
 * showDateDialog into a shared calendar, and the time search hands both date strings to the
 * subclass through setStringTime. The waybill search posts the typed code on the default EventBus,
 * and the scan icon opens ScanBarcodeActivity and passes its result to handleBarcode.
 * showFunCloseNote keeps its window in a static field so only one note shows at a time, and blocks
 * the back key while it is up.
 */
package com.uc56.ucexpress.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.ListofQuestionsActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public abstract class ProblemDialog extends Dialog {
    /**
     * Kept so that opening a new date picker first dismisses the previous one.
     */
    private DatePickerDialog mDatePickerDialog;

    /**
     * Static so the single-window check in showFunCloseNote works across calls and activities. It
     * is cleared on dismiss, on button taps, and when the view detaches while still marked as
     * showing.
     */
    static PopupWindow notePopupWindow;

    /**
     * Fixed at construction and used as the upper bound for picked dates, so "today" means the day
     * this dialog was created.
     */
    private Calendar mTodayCalendar = Calendar.getInstance();
    /**
     * Shared by both the start and end pickers, so the next picker opens on whichever date was set
     * last.
     */
    private Calendar mCurCalendar = Calendar.getInstance();

    public ProblemDialog(ListofQuestionsActivity context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(ListofQuestionsActivity context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_problem, null);
        // setContentView must run before initLayout, because initLayout looks up the scan, search
        // icon and search time views through the dialog's own findViewById, which only finds views
        // once content is set.
        setContentView(view);
        initLayout(view, context);

        Window window = this.getWindow();

        WindowManager wm = context.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置对话框居中显示
        window.setGravity(Gravity.CENTER);
        //设置窗口背景
        window.setBackgroundDrawableResource(R.color.colorAccent);
        //设置对话框的宽度为屏幕宽度的95%
        lp.width = (int) (wm.getDefaultDisplay().getWidth() * 0.95);
        window.setAttributes(lp);
    }

    private void initLayout(View view, ListofQuestionsActivity context) {
        final View time_search_layout = view.findViewById(R.id.time_search_layout);
        final View time_select_layout = view.findViewById(R.id.time_select_layout);
        final TextView startTimeTView = (TextView) view.findViewById(R.id.startTimeTView);
        final TextView endTimeTView = (TextView) view.findViewById(R.id.endTimeTView);
        // Calendar months are zero-based, so one is added for display, and no field is
        // zero-padded: month index 2 with day 5 appears as "3-5" after the year. Both labels start
        // on the creation day.
        startTimeTView.setText(mCurCalendar.get(Calendar.YEAR) + "-" + (mCurCalendar.get(Calendar.MONTH) + 1) + "-" + mCurCalendar.get(Calendar.DAY_OF_MONTH));
        endTimeTView.setText(mCurCalendar.get(Calendar.YEAR) + "-" + (mCurCalendar.get(Calendar.MONTH) + 1) + "-" + mCurCalendar.get(Calendar.DAY_OF_MONTH));
        startTimeTView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are also zero-based, so both sides get +1 before
                        // DateUtil.afterDate compares them. A date after today shows a toast and
                        // leaves the calendar and label unchanged.
                        if (DateUtil.afterDate(year, month + 1, dayOfMonth, mTodayCalendar.get(Calendar.YEAR), mTodayCalendar.get(Calendar.MONTH) + 1, mTodayCalendar.get(Calendar.DAY_OF_MONTH))) {
                            UIUtil.showToast(R.string.note_date_today);
                            return;
                        }
                        // Writing into the shared calendar is why the end picker then opens on the
                        // chosen start date.
                        mCurCalendar.set(Calendar.YEAR, year);
                        mCurCalendar.set(Calendar.MONTH, month);
                        mCurCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        startTimeTView.setText(mCurCalendar.get(Calendar.YEAR) + "-" + (mCurCalendar.get(Calendar.MONTH) + 1) + "-" + mCurCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                }, mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), mCurCalendar.get(Calendar.DAY_OF_MONTH));
            }
        });
        endTimeTView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        if (DateUtil.afterDate(year, month + 1, dayOfMonth, mTodayCalendar.get(Calendar.YEAR), mTodayCalendar.get(Calendar.MONTH) + 1, mTodayCalendar.get(Calendar.DAY_OF_MONTH))) {
                            UIUtil.showToast(R.string.note_date_today);
                            return;
                        }
                        mCurCalendar.set(Calendar.YEAR, year);
                        mCurCalendar.set(Calendar.MONTH, month);
                        mCurCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        endTimeTView.setText(mCurCalendar.get(Calendar.YEAR) + "-" + (mCurCalendar.get(Calendar.MONTH) + 1) + "-" + mCurCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                }, mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), mCurCalendar.get(Calendar.DAY_OF_MONTH));
            }
        });
        final View way_bill_search_layout = view.findViewById(R.id.way_bill_search_layout);
        final View way_bill_select_layout = view.findViewById(R.id.way_bill_select_layout);
        // The two entries act as a toggle. Tapping the time entry shows the date row and offers
        // the waybill entry; tapping the waybill entry does the reverse, so one select layout is
        // visible after either tap.
        time_search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_search_layout.setVisibility(View.GONE);
                time_select_layout.setVisibility(View.VISIBLE);
                way_bill_search_layout.setVisibility(View.VISIBLE);
                way_bill_select_layout.setVisibility(View.GONE);
            }
        });
        way_bill_search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_search_layout.setVisibility(View.VISIBLE);
                time_select_layout.setVisibility(View.GONE);
                way_bill_search_layout.setVisibility(View.GONE);
                way_bill_select_layout.setVisibility(View.VISIBLE);
            }
        });
        final NumberLetterEditText waybill_code = view.findViewById(R.id.waybill_code);
        // AllCapTransformationMethod only changes how the code is displayed; getText below still
        // returns the characters as typed.
        waybill_code.setTransformationMethod(new AllCapTransformationMethod(true));
        findViewById(R.id.sacn_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan result comes back through the activity's result callback. Anything but
                // RESULT_OK is ignored; on success the "code" extra goes to the activity's
                // handleBarcode.
                context.goToActivityCamera(ScanBarcodeActivity.class, context.getTitleBundle(null), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String code = data.getStringExtra("code");
                        context.handleBarcode(code);
                    }
                });
            }
        });
        findViewById(R.id.serach_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the raw String on the default EventBus, so the search is handled by
                // whichever subscriber accepts a String event; an empty field is posted as "".
                EventBus.getDefault().post(waybill_code.getText().toString());
            }
        });
        findViewById(R.id.search_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the labels' text in the unpadded year-month-day form built above, not
                // Calendar objects, so the subclass must parse that format.
                setStringTime(startTimeTView.getText().toString(), endTimeTView.getText().toString());
            }
        });
    }

    /**
     * Implemented by the subclass to run the date-range search.
     */
    public abstract void setStringTime(String startTime, String endTime);

    private void showDateDialog(Activity context, DatePickerDialog.OnDateSetListener onDateSetListener, int year, int month, int day) {
        // Dismisses any earlier picker so only one stays open and the field refers to the newest.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
        mDatePickerDialog = null;
        // A fresh dialog is built each time so it opens on the date passed in.
        mDatePickerDialog = new DatePickerDialog(context, R.style.AppTheme_AppDate_pro, onDateSetListener, year, month, day);
        mDatePickerDialog.show();
    }

    /**
     * 功能关闭备注
     */
    public static void showFunCloseNote(CoreActivity coreActivity, ICallBackResultListener listener) {
        // Returns without showing anything if the activity is finishing or a note window from an
        // earlier call is still showing.
        if (coreActivity.isFinishing()) {
            return;
        }
        if (notePopupWindow != null && notePopupWindow.isShowing()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.dialog_problem_fun_close_note, null);
        notePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final PopupWindow popupWindow = notePopupWindow;
        // Without this reset, a leftover reference to a window that still reports showing would
        // make the guard above reject every later call. The identity check leaves a newer window's
        // reference alone.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Still marked as showing means the activity went away without dismiss.
                if (popupWindow.isShowing() && notePopupWindow == popupWindow) {
                    notePopupWindow = null;
                }
            }
        });
        // Neither focusable nor closable by outside touch, so only the two buttons close it. Key
        // events reach the activity, where the listener below consumes the back key.
        notePopupWindow.setFocusable(false);
        notePopupWindow.setOutsideTouchable(false);
        notePopupWindow.update();

        //延迟展示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notePopupWindow.showAtLocation(coreActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);

        // Removing the key listener under the same string key it was registered with restores
        // normal back handling once the note closes.
        notePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                coreActivity.removeKeyDownListener("ProblemDialog_showFunCloseNote");
                notePopupWindow = null;
            }
        });
        //屏蔽返回键
        coreActivity.addKeyDownListener("ProblemDialog_showFunCloseNote", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        // Both the close icon and the submit button run this. dismiss triggers the dismiss
        // listener, which removes the key listener and also clears the field.
        View.OnClickListener onCancelBackListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notePopupWindow.dismiss();
                notePopupWindow = null;
            }
        };
        view.findViewById(R.id.iv_clear).setOnClickListener(onCancelBackListener);
        view.findViewById(R.id.tv_submit).setOnClickListener(onCancelBackListener);

        TextView textView = view.findViewById(R.id.tv_content);
        // The string resource is parsed as HTML, and the scrolling movement method lets long
        // content scroll inside the TextView.
        textView.setText(Html.fromHtml(coreActivity.getString(R.string.fun_close_content)));
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
