/*
 * Lets the user select at most one of four overtime options, shown as check boxes, and stores that
 * choice per user in the app preferences. The stored value is an index: 0 means none, and 1 to 4
 * stand for hour3Cb, hour4Cb, hour6Cb and hour8Cb in that order. initView restores the saved box,
 * then attaches one shared listener to all four boxes. That listener makes the boxes behave like
 * radio buttons that can also all be cleared, and it writes the new choice on every change.
 */
package com.uc56.ucexpress.activitys.pda.delivery;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.SwipeBackActivity;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.widgets.TitleBar;

public class DeliveryTimeSetActivity extends SwipeBackActivity {

    TitleBar titleBar;
    CheckBox hour3Cb;
    CheckBox hour6Cb;
    CheckBox hour4Cb;
    CheckBox hour8Cb;

    /**
     * Base key; when login info exists, the current user's phone is appended so each user keeps a
     * separate choice.
     */
    private static final String KEY_FIRST_CHOICE = DeliveryTimeSetActivity.class.getCanonicalName() + "key_first_choice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_overtime_setting);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.delivery_overtime_notify);

        // The boxes are checked before any listener is attached, so restoring the saved choice
        // does not write it back. Any value outside 1 to 4, including the default 0, leaves every
        // box unchecked.
        if (getFirstChoice() == 1) {
            hour3Cb.setChecked(true);
        } else if (getFirstChoice() == 2) {
            hour4Cb.setChecked(true);
        } else if (getFirstChoice() == 3) {
            hour6Cb.setChecked(true);
        } else if (getFirstChoice() == 4) {
            hour8Cb.setChecked(true);
        }

        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (compoundButton == hour3Cb) {
                    initCheckBox(hour3Cb, checked);
                } else if (compoundButton == hour4Cb) {
                    initCheckBox(hour4Cb, checked);
                } else if (compoundButton == hour6Cb) {
                    initCheckBox(hour6Cb, checked);
                } else if (compoundButton == hour8Cb) {
                    initCheckBox(hour8Cb, checked);
                }
            }
        };
        hour3Cb.setOnCheckedChangeListener(listener);
        hour4Cb.setOnCheckedChangeListener(listener);
        hour6Cb.setOnCheckedChangeListener(listener);
        hour8Cb.setOnCheckedChangeListener(listener);
    }

    /**
     * The order of this array defines the stored index and must match the mapping used in
     * initView.
     */
    private void initCheckBox(CheckBox compoundButton, boolean checked) {
        CheckBox[] compoundButtons = {hour3Cb, hour4Cb, hour6Cb, hour8Cb};
        int choice = 0;
        // Checking a box stores its index and unchecks the others. For example, checking hour6Cb
        // stores 3 and unchecks hour3Cb; that uncheck fires the listener again with checked false,
        // which rescans the boxes and also stores 3 because hour6Cb is already checked.
        if (checked) {
            for (int i = 0; i < compoundButtons.length; i++) {
                if (compoundButton == compoundButtons[i]) {
                    setFirstChoice(i + 1);
                } else if (compoundButtons[i].isChecked()) {
                    compoundButtons[i].setChecked(false);
                }
            }
        } else {
            // Unchecking stores the index of whichever box is still checked, or 0 when none is, so
            // clearing the only checked box removes the choice.
            for (int i = 0; i < compoundButtons.length; i++) {
                if (compoundButtons[i].isChecked()) {
                    choice = i + 1;
                }
            }
            setFirstChoice(choice);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Static, so other code can read or write the choice without this screen; it relies on the
     * application singleton being initialised.
     */
    public static void setFirstChoice(int firstChoice) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(
                KEY_FIRST_CHOICE + (daoInfo == null ? "" : daoInfo.getPhone()), firstChoice);
    }

    public static int getFirstChoice() {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(
                KEY_FIRST_CHOICE + (daoInfo == null ? "" : daoInfo.getPhone()), 0);
    }

}
