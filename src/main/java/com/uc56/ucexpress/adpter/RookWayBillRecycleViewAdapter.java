/*
 * Lists the scanned waybill codes held in an EleReqcrtScan, showing each code with a scanned or
 * unscanned label. Tapping a row's left area, or a confirmed single tap on the code text, calls
 * CheckWayBill on the fragment given to the constructor, and TextViewCopyTools adds copy behaviour
 * to the code text. updataData swaps the whole data object and refreshes every row. getData
 * returns the current object to the caller.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.EleScanBase;
import com.uc56.ucexpress.beans.req.EleReqcrtScan;
import com.uc56.ucexpress.fragments.RookieelectronicWaybillFragment;
import com.uc56.ucexpress.util.TextViewCopyTools;

public class RookWayBillRecycleViewAdapter extends RecyclerView.Adapter<RookWayBillRecycleViewAdapter.MyViewHolder> {

    /**
     * This default is overwritten by the constructor, whose argument may be null. getItemCount
     * treats a null object or a null list as zero rows.
     */
    private EleReqcrtScan mDatas = new EleReqcrtScan("crtScanList");
    private Context mContext;
    private RookieelectronicWaybillFragment mRookieelectronicWaybillFragment;

    public RookWayBillRecycleViewAdapter(Context mContext, EleReqcrtScan mDatas, RookieelectronicWaybillFragment rookieelectronicWaybillFragment) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.mRookieelectronicWaybillFragment = rookieelectronicWaybillFragment;
    }

    public void updataData(EleReqcrtScan mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public EleReqcrtScan getData() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        if(mDatas == null || mDatas.getScaning() == null){
            return 0;
        }
        return mDatas.getScaning().size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Getting here means the object and its list are non-null, since getItemCount returns 0
        // otherwise. An empty list also returns early.
        if (null == mDatas || mDatas.getScaning().size() == 0) {
            return;
        }

        EleScanBase data = mDatas.getScaning().get(position);

        if (null == data) {
            return;
        }
        // A new detector is made on every bind. It is reachable only through the touch listener
        // set below, so each rebind replaces both.
        final GestureDetectorCompat mDetector = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener());

        holder.textView.setText(data.getScanCode());

        //绑定复制事件
        TextViewCopyTools.copyTextView(holder.textView, true);

        // A null state leaves the label untouched. State 2 shows the scanned text and any other
        // value shows the unscanned text.
        if (data.getState() != null) {
            if (data.getState() == 2) {
                holder.ifscan.setText("已扫描");
            } else {
                holder.ifscan.setText("未扫描");
            }
        }

        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRookieelectronicWaybillFragment.CheckWayBill();
            }
        });


        //单击查看运单
        mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            // The detector fires this only after it has ruled out a double tap, so a double tap on
            // the code does not start the waybill check.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                mRookieelectronicWaybillFragment.CheckWayBill();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return false;
            }
        });


        holder.textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mDetector.onTouchEvent(motionEvent);
                // Returning false lets the text view's own touch handling, such as long clicks,
                // run as well.
                return false;
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, as RecyclerView requires, so the
        // item keeps the layout params from its XML.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rook_scan, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public View itemview;
        public TextView ifscan;
        public ViewGroup layout_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            textView = (TextView) itemView.findViewById(R.id.waybillcodeTv);
            layout_content = (ViewGroup) itemview.findViewById(R.id.item_left);
            ifscan = (TextView) itemView.findViewById(R.id.ifscan);
        }
    }
}
