/*
 * Shows the details of one call-log entry passed in as a serialized IpCallLog under the
 * "data_extra" key. beforeCreate rejects a missing entry and decodes its call number into mNumber.
 * initView uses that entry and number to fill the header: a directory user found for the number
 * supplies extension and department, and otherwise the number itself is shown. onResume reloads
 * the adapter's list of past calls for that number each time the screen comes back.
 */
package com.welravia.ipcall.view.call;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.data.ipcall.IpCallLogDao;
import com.welravia.ipcall.data.ipcall.McUserDao;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.helper.AvatarHelper;
import com.welravia.ipcall.helper.EncryptHelper;
import com.welravia.ipcall.helper.PhoneNoHelper;
import com.welravia.ipcall.view.call.adapter.CallPhoneDetailsAdapter;
import com.welravia.ipcall.widget.TextImgView;
import com.welravia.ipcall.widget.status.StatusBarUtil;

public class CallPhoneDetailsActivity  extends CustomerActivity {
    private TextImgView mTivAvatar;
    private TextView mTvName;
    private TextView mTvNumberAttr;
    private TextView mTvPhone;
    private TextView mTvType;
    private TextView mTvDept;
    private IpCallLog mIpCallLog;
    private RecyclerView mRecyclerView;
    private View mStatusView;
    private ImageView mIvBack;
    private CallPhoneDetailsAdapter mAdapter;
    private McUser mMcUSerInfo;

    private String mNumber;

    @Override protected boolean beforeCreate(Bundle savedInstanceState) {
        // Null when the activity was started without the extra.
        mIpCallLog= (IpCallLog)getIntent().getSerializableExtra("data_extra");
        // With no entry there is nothing to show, so the activity finishes at once and returns
        // false instead of the base class result.
        if(mIpCallLog==null){
            finish();
            return false;
        }
        // Decoded once here; mNumber drives every lookup and display in initView, while onResume
        // still queries by the stored, undecoded value.
        mNumber=EncryptHelper.decoder(mIpCallLog.getCallNumber());
        return super.beforeCreate(savedInstanceState);
    }

    @Override protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_call_phone_details);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        StatusBarUtil.setTranslucentHeader(CallPhoneDetailsActivity.this);
    }

    @Override protected void bindView(Bundle savedInstanceState) {
        initView();
    }
    private void initView() {
        mStatusView=findViewById(R.id.v_status);
        mRecyclerView=findViewById(R.id.recycler_view);
        mIvBack=findViewById(R.id.iv_back);
        mTivAvatar=findViewById(R.id.tiv_avatar);
        mTvName=findViewById(R.id.tv_name);
        mTvNumberAttr=findViewById(R.id.tv_operator);
        mTvPhone=findViewById(R.id.tv_phone);
        mTvType=findViewById(R.id.tv_type);
        mTvDept=findViewById(R.id.tv_dept);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CallPhoneDetailsActivity.this));
        mAdapter=new CallPhoneDetailsAdapter(CallPhoneDetailsActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        mIvBack.setOnClickListener(this);
        // The phone line starts hidden and the attribute text empty; the directory and number
        // branches below decide what becomes visible.
        mTvPhone.setVisibility(View.GONE);
        AvatarHelper.setTextImg(mIpCallLog.getDisplayName(),mTivAvatar);
        mTvNumberAttr.setText("");
        // Before Lollipop the v_status view is removed rather than shown.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            mStatusView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(mIpCallLog.getDisplayName())){
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(mIpCallLog.getDisplayName());
        }else{
            mTvName.setVisibility(View.GONE);
        }
        // A directory match for the decoded number wins over the raw number: its extension goes in
        // the phone line and its department is shown.
        mMcUSerInfo =  McUserDao.getInstance().getUserByNumber(mNumber);
        if(mMcUSerInfo !=null){
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText(mMcUSerInfo.getExtNo());
            mTvDept.setVisibility(View.VISIBLE);
            mTvDept.setText(mMcUSerInfo.getDeptName());
        }else{
            mTvDept.setVisibility(View.GONE);
            // For a number PhoneNoHelper treats as not callable, the number replaces any display
            // name in the name line and the phone and attribute lines stay hidden.
            if(PhoneNoHelper.isNotCallNumber(mNumber)){
                mTvPhone.setVisibility(View.GONE);
                mTvName.setVisibility(View.VISIBLE);
                mTvPhone.setVisibility(View.GONE);
                mTvNumberAttr.setVisibility(View.GONE);
                mTvName.setText(mNumber);
            }else{
                mTvPhone.setVisibility(View.VISIBLE);
                mTvPhone.setText(mNumber);
                // The attribute text cleared above is filled by PhoneNoHelper for this number.
                PhoneNoHelper.getNumberAttr(mNumber,mTvNumberAttr);
            }
        }


    }

    @Override protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the list reflects calls made meanwhile; the key is the call
        // number exactly as stored on the entry.
        mAdapter.setData(IpCallLogDao.getInstance().getCallLogListByCallNo(mIpCallLog.getCallNumber()));
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        // Only the back icon is handled here, after the base class has seen the click.
        if(v==mIvBack){
            finish();
        }

    }
}
