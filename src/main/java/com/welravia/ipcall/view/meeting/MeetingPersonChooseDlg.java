/*
 * A bottom-sheet dialog that offers ways to add meeting participants: from phone contacts, by hand
 * input, or through the option wired to selectUsers, plus cancel. It copies the given MeetingUser
 * list at construction. It passes that copy as the serializable "un_selected" extra to
 * SelectedContactActivity or HandInputActivity. The contacts option first asks the hosting
 * PermissionActivity for READ_CONTACTS, and opens the picker only if that single permission is
 * granted. Every option dismisses the dialog.
 */
package com.welravia.ipcall.view.meeting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.permission.GrantPermission;
import com.welravia.ipcall.base.permission.PermissionActivity;
import com.welravia.ipcall.base.permission.PermissionResultListener;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.widget.dlg.BaseDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议人员选择
 */
public class MeetingPersonChooseDlg extends BaseDialog implements View.OnClickListener {

    public final static String         TAG = MeetingPersonChooseDlg.class.getSimpleName();
    private              TextView       mTvYiShiTong;
    private              TextView       mTvAddress;
    private              TextView       mTvHandInput;
    private              TextView       mTvCancel;
    /**
     * The dialog's own list, so later adds or removes on the caller's list do not reach the
     * extras.
     */
    public              List<MeetingUser> mUnSelectedListData;


    public MeetingPersonChooseDlg(Context context, List<MeetingUser> unSelectedListData) {
        super(context, R.style.bottom_animation_dlg, true, false,Position.BOTTOM);
        mUnSelectedListData=new ArrayList<>();
        mUnSelectedListData.addAll(unSelectedListData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_choose_meeting_person);
        setCancelable(true);
        initView();
    }

    public void initView() {
        mTvYiShiTong = (TextView) findViewById(R.id.tv_yishitong);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvHandInput = (TextView) findViewById(R.id.tv_hand_input);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvYiShiTong.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvHandInput.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_address) {
            ((PermissionActivity) mContext).requestPermission(new PermissionResultListener() {
                @Override
                public void onPermissionsResult(int requestCode, List<GrantPermission> resultList) {
                    // Counts as granted only when the result holds exactly one entry and that
                    // entry is PERMISSION_GRANTED.
                    if (resultList.size() == 1 && resultList.get(0).getGranted() == PackageManager.PERMISSION_GRANTED) { // 权限允许
                        Intent intent = new Intent(mContext, SelectedContactActivity.class);
                        // The cast picks the Serializable overload of putExtra.
                        intent.putExtra("un_selected", (Serializable) mUnSelectedListData);
                        mContext.startActivity(intent);
                    } else {
                        ((PermissionActivity) mContext).showPermissionDeniedDlg(R.string.need_read_contact_permission);
                    }
                }
            }, new String[]{Manifest.permission.READ_CONTACTS});
            // The dialog closes at once, without waiting for the permission result. The callback
            // still runs later, through mContext.
            dismiss();
        } else if (id == R.id.tv_hand_input) {
            Intent intent=new Intent(mContext, HandInputActivity.class);
            intent.putExtra("un_selected", (Serializable) mUnSelectedListData);
            mContext.startActivity(intent);
            dismiss();
        } else if (id == R.id.tv_yishitong) {
            selectUsers();
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }

    }


    /**
     * Collects the logged-in McUser when there is one, plus every entry whose ext is a McUser.
     * surNo is then 9 minus the difference between the entry count and the collected count. For
     * example, 5 entries with 3 McUser ext and a login give 4 members and 9 - 1 = 8. The figures
     * are only written to the debug log.
     */
    private void selectUsers() {
        List<McUser> members = new ArrayList<>();
        McUser loginUser = IpAccountCache.getMcUser();
        if (loginUser != null) {
            members.add(loginUser);
        }
        for (int i = 0; i <mUnSelectedListData.size() ; i++) {
            if(mUnSelectedListData.get(i).getExt() instanceof  McUser){
                members.add((McUser) mUnSelectedListData.get(i).getExt());
            }
        }

        int surNo = 9- (mUnSelectedListData.size() - members.size());

        IpL.d(TAG,"members----"+surNo+"  "+mUnSelectedListData.size()+"    "+members.size());
    }
}
