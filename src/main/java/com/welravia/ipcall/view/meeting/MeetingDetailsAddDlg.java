/*
 * Bottom dialog on the meeting details screen that offers three ways to pick invitees: the
 * contacts picker (after READ_CONTACTS permission), the hand-input screen, and a selection of
 * in-app users. Both screens it launches receive the current member list under "un_selected". The
 * constructor copies the caller's list into its own ArrayList, so later changes to the caller's
 * list do not change what is sent. The hosting context must be a PermissionActivity for the
 * contacts option.
 */
package com.welravia.ipcall.view.meeting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
  * 会议详情界面邀请他人下拉对话框
  */
public class MeetingDetailsAddDlg extends BaseDialog implements View.OnClickListener {
    public static final String TAG=MeetingDetailsAddDlg.class.getSimpleName();
    public List<MeetingUser> mUnSelectedListData;
    private TextView mTvHandInput;
    private TextView mTvAddress;
    private TextView mTvYiShiTong;
    private TextView mTvCancel;

    /**
     * unSelectedListData must be non-null, because ArrayList.addAll throws on null.
     */
    public MeetingDetailsAddDlg(Context context,List<MeetingUser> unSelectedListData) {
        super(context, R.style.bottom_animation_dlg, true, false, Position.BOTTOM);
        mUnSelectedListData = new ArrayList<MeetingUser>();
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
        mTvYiShiTong = findViewById(R.id.tv_yishitong);
        mTvAddress = findViewById(R.id.tv_address);
        mTvHandInput = findViewById(R.id.tv_hand_input);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvYiShiTong.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvHandInput.setOnClickListener(this);
        mTvCancel.setVisibility(View.VISIBLE);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_address) {
            // Casts the dialog's context, which must therefore be a PermissionActivity or the cast
            // throws.
            PermissionActivity pa = ((PermissionActivity) mContext);
            pa.requestPermission(new PermissionResultListener() {
                                     @Override
                                     public void onPermissionsResult(int requestCode, List<GrantPermission> permissionInfoList) {
                                         if (permissionInfoList.size() == 1 && permissionInfoList.get(0).getGranted() == 0) {
                                             Intent intent = new Intent(mContext, SelectedContactActivity.class);
                                             // The field is an ArrayList, so the Serializable cast
                                             // holds.
                                             intent.putExtra("un_selected", (Serializable) mUnSelectedListData);
                                             mContext.startActivity(intent);
                                         } else {
                                             ((PermissionActivity) mContext).showPermissionDeniedDlg(R.string.need_read_contact_permission);
                                         }
                                     }
                                 }, new String[]{Manifest.permission.READ_CONTACTS}
            );
            // The dialog closes right after the request without waiting for the result. The
            // callback uses only mContext, not the dialog's views.
            dismiss();
        } else if (id == R.id.tv_hand_input) {
            Intent intent = new Intent(mContext, HandInputActivity.class);
            intent.putExtra("un_selected", (Serializable) mUnSelectedListData);
            mContext.startActivity(intent);
            dismiss();
            dismiss();
        } else if (id == R.id.tv_yishitong) {
            selectUsers();
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Gathers the current user, when present, and every member whose ext is a McUser. Members with
     * other ext types, such as a SelfInputUser from hand input, are skipped. The collected list is
     * only logged. For example, 5 members of which 2 are McUser, plus the current user, give 3
     * users, and the log shows 9 - (5 - 3) = 7.
     */
    private void selectUsers(){
        List<McUser> usersData = new ArrayList<>();
        McUser mcUser = IpAccountCache.getMcUser();
        if (mcUser != null) {
            usersData.add(mcUser);
        }
        for (int i = 0; i < mUnSelectedListData.size(); i++) {
            if (mUnSelectedListData.get(i).getExt() instanceof McUser) {
                usersData.add((McUser) mUnSelectedListData.get(i).getExt());
            }
        }
        IpL.d(TAG,"members----" + (9 - (mUnSelectedListData.size() - usersData.size())) + "  " + mUnSelectedListData.size() + "    " + usersData.size());

    }

}
