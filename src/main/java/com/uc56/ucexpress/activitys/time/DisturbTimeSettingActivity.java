/*
 * Shows the user's do-not-disturb periods, which it loads from PushPresenter, in a list that
 * supports adding, editing, deleting and switching periods on or off. Adding or editing a period
 * opens TimeSelectActivity for a result. The `index` field remembers which row that result belongs
 * to, and -1 means a new period. Every change goes through updataList, which refreshes the adapter
 * and saves the whole list back to PushPresenter. The back arrow ends the screen with RESULT_OK
 * and a "check" marker instead of cancelling.
 */
package com.uc56.ucexpress.activitys.time;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.DisturbTimeAdapter;
import com.uc56.ucexpress.beans.other.DisturbTime;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class DisturbTimeSettingActivity extends CoreActivity {

    /**
     * Working list behind the screen; updataList gives it to both the adapter and the presenter.
     */
    private List<DisturbTime> timeList;
    RecyclerView recyclerView;
    private DisturbTimeAdapter disturbTimeAdapter;
    /**
     * Row being edited in the time picker, or -1 while a new period is being added; the picker's
     * result callback reads it.
     */
    private int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distrub_time);
        ButterKnife.bind(this);
        initTitle(R.string.notice_disturb_setting);
        initView();
    }

    @Override
    public void initTitle(int resid) {
        super.initTitle(resid);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns RESULT_OK carrying only checkTime="check", so the caller always
                // gets a result intent.
                if(v == titleBar.getLeftImageView()){
                    Intent i = new Intent();
                    i.putExtra("checkTime","check");
                    setResult(RESULT_OK,i);
                    finish();
                }else if(v == titleBar.getRightImageView()){
                    // At most three periods: with three already present, the add button only shows
                    // a toast.
                    if(timeList.size()<3){
                        setInitTime();
                    }else {
                        UIUtil.showToast("免打扰时间段设置已达上限3个，不可添加");
                    }

                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        timeList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        disturbTimeAdapter = new DisturbTimeAdapter(recyclerView);
        disturbTimeAdapter.setCallBack(itemClickListener);
        recyclerView.setAdapter(disturbTimeAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

        // Fill the list from the presenter's stored periods, then display it and save it once.
        timeList.addAll(PushPresenter.getInstance().getTimeList());
        updataList();
    }

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object o) {
            // Tapping a row's text opens the picker prefilled with that row's times; index is set
            // first so the result overwrites this row.
            if(view.getId() == R.id.waybillcode_tv){
                DisturbTime bean = (DisturbTime) o;
                if(bean == null){
                    return;
                }
                index = position;
                settingDisturbTime(bean.getStartTime(), bean.getEndTime());
            }else if(view.getId() == R.id.delect_tv ){
                //删除时间段
                if(position<timeList.size()){
                    timeList.remove(position);
                    updataList();
                }
            } else if( view.getId() == R.id.cb_voice_broadcast ){
                //切换时间段的选中状态
                if(position<timeList.size()){
                    DisturbTime bean = timeList.get(position);
                    // Flips the period's selected flag and saves it at once.
                    boolean checked = !bean.getSelected();
                    bean.setSelected(checked);
                    updataList();
                }
            }
        }
    };

    /**
     * Opens TimeSelectActivity with the given start and end; an empty pair makes the picker fall
     * back to its defaults.
     */
    private void settingDisturbTime(String start,String end){
        Bundle bundle = new Bundle();
        bundle.putString(TimeSelectActivity.STARTTIME,start);
        bundle.putString(TimeSelectActivity.ENDTIME,end);
        TActivityUtils.jumpToActivityForResult(this, TimeSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK && data != null) {
                    String startTime = data.getStringExtra(TimeSelectActivity.STARTTIME);
                    String endTime = data.getStringExtra(TimeSelectActivity.ENDTIME);
                    String checkTime = data.getStringExtra("checkTime");
                    // If either time is missing, the list is left untouched.
                    if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
                        return;
                    }

                    // A result marked "check" is dropped and the pending edit is cleared.
                    if(!TextUtils.isEmpty(checkTime) && checkTime.equalsIgnoreCase("check")){
                        index = -1;
                        return;
                    }

                    // New period example: index -1 with 08:00/12:00 appends a selected period.
                    // Edit example: index 1 replaces row 1's times and keeps its selected flag.
                    if( index ==-1){
                        DisturbTime bean = new DisturbTime();
                        bean.setStartTime(startTime);
                        bean.setEndTime(endTime);
                        bean.setSelected(true);
                        timeList.add(bean);
                    }else if(index<timeList.size()){
                        DisturbTime bean = timeList.get(index);
                        bean.setStartTime(startTime);
                        bean.setEndTime(endTime);
                    }
                    updataList();
                    // Cleared after applying, so the next result counts as a new period unless a
                    // row is tapped first.
                    index = -1;

                }
            }
        });
    }

    private void setInitTime(){
        // a new period is added, not an existing one edited
        index = -1;
        settingDisturbTime("","");
    }

    /**
     * Called after every change, so the saved list always matches what the screen shows.
     */
    private void updataList(){
        if(disturbTimeAdapter!=null){
            disturbTimeAdapter.setData(timeList);
        }
        PushPresenter.getInstance().saveTimeList(timeList);
    }
}
