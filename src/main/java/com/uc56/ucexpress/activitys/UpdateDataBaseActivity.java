/*
 * Shows a list of base-data categories read from a string-array resource. When the user taps the
 * update control, it reveals the list, starts LoadBaseDataService and shows a progress dialog. The
 * result arrives as an EventLoadBaseData event on the main thread; the handler marks a row
 * complete or failed, refreshes the adapter and dismisses the dialog. mKeyValue is the shared
 * state: onCreate fills it, the event handler changes it, and the adapter reads it for every row.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.event.EventLoadBaseData;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.services.LoadBaseDataService;
import com.uc56.ucexpress.util.ProgressDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateDataBaseActivity extends CoreActivity {

    /**
     * Assigned by UpdateDataBaseActivity_ViewBinding, so it cannot be private, and it is null
     * until ButterKnife.bind runs.
     */
    RecyclerView mRecyclerView;
    ProgressDialogUtil progressUtil;
    private MyAdapter mMyAdapter;
    /**
     * One entry per string in R.array.update_database, in the same order as the list rows, so a
     * row position indexes it directly.
     */
    private KeyValue[] mKeyValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_database);
        ButterKnife.bind(this);
        initTitle(R.string.update_base_title);
        progressUtil = new ProgressDialogUtil(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mMyAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mMyAdapter);
        // Hidden until onViewClicked, so rows only appear once an update has been started.
        mRecyclerView.setVisibility(View.GONE);
        String[] updateKey = getResources().getStringArray(R.array.update_database);
        mKeyValue = new KeyValue[updateKey.length];
        for (int i = 0 ; i < updateKey.length;i++){
            // -1 marks a row with no result yet, which onBindViewHolder turns into a hidden status
            // text.
            mKeyValue[i] = new KeyValue(updateKey[i],-1);
        }
        initView();
    }

    /**
     * Stores a string resource id, not text, which onBindViewHolder later passes to setText(int);
     * the caller must refresh the adapter afterwards.
     */
    private void updateKeyValue(int position , boolean isFaild){
        mKeyValue[position].mUpdateStatus = isFaild ? R.string.faile:R.string.complete;
    }

    public void onViewClicked() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mMyAdapter.notifyDataSetChanged();
        downBaseData();
        // The dialog stays up until the EventLoadBaseData handler dismisses it.
        progressUtil.showProgressDialog();
    }

    @Override
    public EventHandler[] getEventHandlers() {
        return new EventHandler[]{
                new EventHandler<EventLoadBaseData>() {
                    // MAIN thread mode lets this handler touch the adapter and the dialog
                    // directly.
                    @Subscribe(threadMode = ThreadMode.MAIN)
                    @Override
                    public void onEvent(EventLoadBaseData eventBase) {
                        String message = eventBase.getMessage();
                        // A non-null message counts as failure; only row 0 is updated, whatever
                        // the length of the array.
                        updateKeyValue(0, message!=null);
                        mMyAdapter.notifyDataSetChanged();
                        progressUtil.dismiss();
                    }
                },
        };
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mUpdateKeyTView;
        private TextView mUpdateValueTView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mUpdateKeyTView = (TextView) itemView.findViewById(R.id.update_key);
            mUpdateValueTView = (TextView)itemView.findViewById(R.id.update_value);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder>{

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.row_update_line,null);
            MyViewHolder holder = new MyViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            KeyValue kv = mKeyValue[position];
            holder.mUpdateKeyTView.setText(kv.mName);
            // -1 is the initial value set in onCreate; any other value is a string resource id.
            if(kv.mUpdateStatus == -1){
                holder.mUpdateValueTView.setVisibility(View.GONE);
            }else{
                holder.mUpdateValueTView.setVisibility(View.VISIBLE);
                holder.mUpdateValueTView.setText(kv.mUpdateStatus);
            }
        }

        @Override
        public int getItemCount() {
            return mKeyValue.length;
        }
    }

    private void downBaseData() {
        Intent intent = new Intent(this, LoadBaseDataService.class);
        startService(intent);
    }

    private class KeyValue{

        String mName;
        int mUpdateStatus;

        public KeyValue(String name, int updateStatus) {
            this.mName = name;
            this.mUpdateStatus = updateStatus;
        }
    }


}
