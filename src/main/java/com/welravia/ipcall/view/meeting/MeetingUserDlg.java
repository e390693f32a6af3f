/*
 * A card dialog for one meeting participant, showing the name, a text avatar and a list of phone
 * numbers. Tapping a number closes the card and opens CallTypeChooseDlg for that name and number.
 * When the participant carries a McUser in ext, the department is shown. The list then holds the
 * short number, telephone and mobile in that order, each only if non-empty. Otherwise the
 * department is hidden and the list has one entry with the participant's own number.
 */
package com.welravia.ipcall.view.meeting;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.data.model.TitlePhone;
import com.welravia.ipcall.helper.AvatarHelper;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.JsonHelper;
import com.welravia.ipcall.view.call.CallTypeChooseDlg;
import com.welravia.ipcall.view.meeting.adapter.HistoryMeetingUserAdapter;
import com.welravia.ipcall.widget.BaseRecvAdapter;
import com.welravia.ipcall.widget.TextImgView;
import com.welravia.ipcall.widget.dlg.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class MeetingUserDlg extends BaseDialog {
    private final String             TAG = MeetingUserDlg.class.getSimpleName();
    private       RecyclerView       mRecvContent;
    private       TextImgView        mTivAvatar;
    private       TextView           mTvName;
    private       ImageView          mIvClose;
    private       TextView           mTvDept;
    private       MeetingUser mMetUser;
    private HistoryMeetingUserAdapter mAdapter;

    public MeetingUserDlg(Context context, MeetingUser meetingUser) {
        super(context, R.style.ipcall_common_dlg);
        mMetUser = meetingUser;
        // Logs the whole participant as JSON each time the dialog is constructed.
        IpL.d(TAG,JsonHelper.toJson(meetingUser));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_user_dlg);
        mTivAvatar = findViewById(R.id.tiv_avatar);
        // Sets the avatar's initials to 20 sp.
        mTivAvatar.getTv().setTextSize(20);
        mTvName = findViewById(R.id.tv_name);
        mTvDept = findViewById(R.id.tv_dept);
        mRecvContent = findViewById(R.id.recv_content);
        mIvClose = findViewById(R.id.iv_close);

        mRecvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mRecvContent.setNestedScrollingEnabled(false);
        mAdapter = new HistoryMeetingUserAdapter(mContext);
        mRecvContent.setAdapter(mAdapter);


        mTvName.setText(mMetUser.getName());
        AvatarHelper.setTextImg(mMetUser.getName(),mTivAvatar);

        if(mMetUser.getExt()!=null){
            // A non-null ext must be a McUser; any other type throws here.
            McUser mcUser= (McUser) mMetUser.getExt();
            mTvDept.setVisibility(View.VISIBLE);
            mTvDept.setText(mcUser.getDeptName());
            // If all three numbers are empty, the list stays empty and no rows are shown.
            List<TitlePhone> list = new ArrayList<>();
            if(!TextUtils.isEmpty(mcUser.getExtNo())){
                TitlePhone titlePhone = new TitlePhone();
                titlePhone.setTitle(mContext.getString(R.string.short_number));
                titlePhone.setPhone(mcUser.getExtNo());
                list.add(titlePhone);
            }
            if(!TextUtils.isEmpty(mcUser.getTel())){
                TitlePhone titlePhone = new TitlePhone();
                titlePhone.setTitle(mContext.getString(R.string.tel_number));
                titlePhone.setPhone(mcUser.getTel());
                list.add(titlePhone);
            }
            if(!TextUtils.isEmpty(mcUser.getMobile())){
                TitlePhone titlePhone = new TitlePhone();
                titlePhone.setTitle(mContext.getString(R.string.mobile_number));
                titlePhone.setPhone(mcUser.getMobile());
                list.add(titlePhone);
            }
            mAdapter.setData(list);
        }else{
            mTvDept.setVisibility(View.GONE);
            List<TitlePhone> list = new ArrayList<>();
            TitlePhone titlePhone = new TitlePhone();
            titlePhone.setTitle(mContext.getString(R.string.nor_number));
            // The number is added even when empty, so this branch always shows exactly one row.
            titlePhone.setPhone(mMetUser.getNumber());
            list.add(titlePhone);
            mAdapter.setData(list);
        }
        mAdapter.setOnItemClickListener(new BaseRecvAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position, View v) {
                // The card closes first, and the adapter still holds its data. The call-type
                // dialog is built on mContext with the tapped row's phone.
                dismiss();
                new CallTypeChooseDlg(mContext,mMetUser.getName(),mAdapter.getItem(position).getPhone()).show();
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
