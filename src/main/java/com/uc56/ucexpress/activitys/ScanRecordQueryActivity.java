/*
 * Lists the scan record categories and opens the detail screen for the one tapped. The row labels
 * and the category keys come from two string arrays read in initView and paired by index. Each tap
 * sends both values at that index as the scan_type and scan_str extras that
 * ScanRecordDetailActivity requires, and it finishes at once if either is empty. An information
 * dialog with a confirm button is shown each time the screen is created.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

public class ScanRecordQueryActivity extends CoreActivity  {

    RecyclerView mRecyclerView;
    /**
     * Parallel arrays: entry i of mScanType is the key for label i of mScanString, so the
     * scan_type array needs at least as many entries as scan_query.
     */
    private String[] mScanString, mScanType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_record_query);
        ButterKnife.bind(this);
        initView();

        // Runs after initView, so the dialog appears over the already populated list.
        showSysnDialog();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.opera_reocrd_inquiries,false);
        mScanString = getResources().getStringArray(R.array.scan_query);
        mScanType = getResources().getStringArray(R.array.scan_type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ScanRecordQueryActivity.this));
        mRecyclerView.setAdapter(new ScanAdapter());
    }

    class ScanAdapter extends RecyclerView.Adapter<ScanAdapter.ScanViewHolder> {

        @Override
        public ScanViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(ScanRecordQueryActivity.this).inflate(R.layout.layout_scan_record_item, viewGroup, false);
            return new ScanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ScanViewHolder holder, final int position) {
            // The click handler uses the position captured when this row was bound to pick both
            // the label and the key.
            holder.tvName.setText(mScanString[position]);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_type",mScanType[position]);
                    bundle.putString("scan_str",mScanString[position]);
                    TActivityUtils.jumpToActivity(ScanRecordQueryActivity.this,ScanRecordDetailActivity.class,bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the label array only.
            return mScanString.length;
        }

        class ScanViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            View view;
            public ScanViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tvName = (TextView) view.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * The confirm callback does nothing; the dialog only shows the upload information text.
     */
    private void showSysnDialog(){
        CustomDialog dialog = new CustomDialog(new CustomBuilder(this).content(R.string.system_upload_info)
                .positiveText("").negativeText("").neutralText(R.string.confirm)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }));
        dialog.show();
    }
}
