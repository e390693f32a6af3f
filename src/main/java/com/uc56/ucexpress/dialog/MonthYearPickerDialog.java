/*
 * Lets the user pick a year and a month on two number wheels inside an AlertDialog. The start
 * field holds the month to preselect, and onCreateDialog reads it when it builds the wheels. The
 * year wheel runs from MIN_YEAR up to the current year.
 */
package com.uc56.ucexpress.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a year and a month (starting at this month, or at the one given to show). On confirm the
 * listener gets the year, the month as 1 to 12 and day 1; the DatePicker argument is null.
 */
public class MonthYearPickerDialog extends DialogFragment {
    private static final int MIN_YEAR = 2000;
    private DatePickerDialog.OnDateSetListener listener;
    /**
     * Starts as now, so the plain show(manager, tag) opens on the current year and month.
     */
    private final Calendar start = Calendar.getInstance();

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    /** Shows the dialog starting at year and month (1 to 12). */
    public void show(FragmentManager manager, String tag, int year, int month) {
        // Calendar months count from 0, so month 3 (March) is stored as 2.
        start.set(year, month - 1, 1);
        // Must come after the set above, because onCreateDialog reads start when the dialog is
        // built.
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        final NumberPicker yearPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(now.get(Calendar.YEAR));
        yearPicker.setValue(start.get(Calendar.YEAR));
        final NumberPicker monthPicker = new NumberPicker(getActivity());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Turns Calendar's 0-based month back into 1 to 12 for the wheel.
        monthPicker.setValue(start.get(Calendar.MONTH) + 1);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setGravity(Gravity.CENTER);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so setListener may be called after
                        // show. With no listener set, OK only closes the dialog.
                        if (listener != null) listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
