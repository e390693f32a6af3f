/*
 * Shows scanned electronic waybill entries held in an EleReqcrtScan and saves edits straight to
 * the EleScanBase table through GreenDao. Each bind attaches a weight watcher that writes every
 * edit to the in-memory item and to its database row. It also attaches a delete button that
 * removes the row from the database and then passes the item to the item click listener, which is
 * left to update the list. Taps on the row, and single taps on the code text, ask the fragment to
 * check the waybill. Holders are marked not recyclable, so the listeners added at bind time stay
 * with the position they were made for.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.EleScanBase;
import com.uc56.ucexpress.beans.req.EleReqcrtScan;
import com.uc56.ucexpress.dao.EleScanBaseDao;
import com.uc56.ucexpress.fragments.WatTaskFragmentNew;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;

public class ElectronicWaybillRecycleViewAdapterNew extends RecyclerView.Adapter<ElectronicWaybillRecycleViewAdapterNew.MyViewHolder> {
    private EleScanBaseDao eleScandao;
    private EleReqcrtScan mDatas;
    private Context mContext;
    private ItemClickListener itemClickListener;
    private WatTaskFragmentNew mWatTaskFragment;

    public ElectronicWaybillRecycleViewAdapterNew(Context context, EleReqcrtScan mDatas, WatTaskFragmentNew watTaskFragment) {
        this.eleScandao = GreenDaoPresenter.getInstance().getDaoSession().getEleScanBaseDao();
        this.mDatas = new EleReqcrtScan("crtScanList");
        // The adapter keeps the caller's holder, which may be null; getItemCount and
        // onBindViewHolder treat null as an empty list.
        this.mDatas = mDatas;
        this.mContext = context;
        this.mWatTaskFragment = watTaskFragment;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each bind adds a new TextWatcher to the EditText. A holder that is never reused cannot
        // carry a watcher from another position, which would write weights into the wrong item.
        holder.setIsRecyclable(false);
        if (mDatas == null || mDatas.getScaning().size() == 0) {
            return;
        }

        final EleScanBase item = mDatas.getScaning().get(position);
        if (item == null) {
            return;
        }
        // A new detector is built on each bind and is fed only by the touch listener on the code
        // text below.
        final GestureDetectorCompat mDetector = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener());
        holder.tvWaybillcode.setText(item.getScanCode());
        TextViewCopyTools.copyTextView(holder.tvWaybillcode, true);
        // The filters run in order: a range of 0.0 to 999.9, at most 5 characters, then
        // NumRangeInputFilter(1). For example, 999.9 is exactly 5 characters, so the largest
        // allowed value still fits the length limit.
        InputFilter[] filters = new InputFilter[]
                {
                        new InputFilterMinMax(0.0f, 999.9f),
                        new InputFilter.LengthFilter(5),
                        new NumRangeInputFilter(1),
                };
        holder.editWeight.setFilters(filters);
        // An empty stored weight leaves the field as inflated, without text.
        if (!TextUtils.isEmpty(item.getWeight())) {
            holder.editWeight.setText("" + item.getWeight());
        }


        holder.editWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Clearing the field stores an empty weight, so the saved row no longer holds the
                // old value.
                if (TextUtils.isEmpty(str)) {
                    // The item is read again by its bound position, so this relies on the list not
                    // changing order while the row is shown.
                    mDatas.getScaning().get(position).setWeight("");
                    updata(mDatas.getScaning().get(position));
                    return;
                }
                mDatas.getScaning().get(position).setWeight(str);
                updata(mDatas.getScaning().get(position));
            }
        });


        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is deleted from the database before the listener runs. The listener is
                // called without a null check, so setItemClickListener must be called before any
                // delete tap.
                eleScandao.delete(item);
                itemClickListener.onItemClick(v, position, item);
                UIUtil.showToast("删除成功");
            }
        });
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWatTaskFragment.CheckWayBill();
            }
        });
        mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                mWatTaskFragment.CheckWayBill();
                // Returning false means the single tap is not marked as handled.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }
        });
        holder.tvWaybillcode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                // Returning false leaves the touch unconsumed, so the text view's own touch
                // handling still receives the event after the detector sees it.
                return false;
            }
        });

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the whole holder and redraws every row, which also creates new watchers and
     * listeners for each row.
     */
    public void updataData(EleReqcrtScan mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public EleReqcrtScan getData() {
        return mDatas;

    }

    /**
     * Synchronized on the adapter, so database updates that go through this method run one at a
     * time.
     */
    public synchronized void updata(EleScanBase item) {
        eleScandao.update(item);

    }


    @Override
    public int getItemCount() {

        return mDatas == null ? 0 : mDatas.getScaning().size();
    }


    /**
     * These fields are filled by ButterKnife.bind through the matching binding class, which
     * assigns them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvWaybillcode;
        EditText editWeight;
        Button btnDelete;
        ViewGroup layout_content;

        public MyViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_ele_scan_new, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }
}
