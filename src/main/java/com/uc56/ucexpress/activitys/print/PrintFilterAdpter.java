/*
 * Lists UceBillInfo print entries as rows with a choose toggle, the shown bill code and a label
 * for the produce type, and keeps each entry's choose flag in step with taps. Taps on the toggle
 * or the row, and confirmed single taps on the bill code text, all go through bothMainRec. That
 * method flips the flag and then tells the hosting screen, found by testing the concrete type of
 * mContext, so that screen can update its selected count. The list is held by reference and items
 * are changed in place; updataData swaps in a new list and redraws.
 */
package com.uc56.ucexpress.activitys.print;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.ElectronicsinglePrintingActivity;
import com.uc56.ucexpress.activitys.MerchantsToPrintActivity;
import com.uc56.ucexpress.activitys.SendRepairPrintingActivity;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.activitys.online.ChangeDetailsActivity;
import com.uc56.ucexpress.activitys.online.ChangePieceApplyActivity;
import com.uc56.ucexpress.activitys.online.ChangePieceRecordActivity;
import com.uc56.ucexpress.activitys.online.OnlineChangePieceActivity;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.activitys.today.AcceptedDetailActivity;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.ArrayList;

public class PrintFilterAdpter extends RecyclerView.Adapter<PrintFilterAdpter.ElePrintViewHolder> {

    /**
     * Held by reference rather than copied, so the choose flags set here are seen by whoever owns
     * the list.
     */
    public ArrayList<UceBillInfo> uceBillInfos;
    private Context mContext;
    private boolean isPair = true;

    public PrintFilterAdpter(Context mContext, ArrayList<UceBillInfo> uceBillInfos) {
        this.uceBillInfos = uceBillInfos;
        this.mContext = mContext;

        notifyDataSetChanged();
    }

    public void updataData(ArrayList<UceBillInfo> uceBillInfos) {
        this.uceBillInfos = uceBillInfos;
        notifyDataSetChanged();
    }

    @Override
    public ElePrintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_ele_print, parent, false);
        ElePrintViewHolder holder = new ElePrintViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ElePrintViewHolder holder, final int position) {
        // Positions past the end of the list are skipped, and the holder keeps whatever it was
        // last bound to.
        if (position >= uceBillInfos.size()){
            return;
        }
        final UceBillInfo uceBillInfo = uceBillInfos.get(position);
        // Null entries are skipped the same way, leaving the holder's earlier content and
        // listeners in place.
        if (uceBillInfo==null){
            return;
        }
        holder.chooseTv.setSelected(uceBillInfo.getChoose());//是否选中

        // Back entries (type 5) show the back bill code instead of the bill code.
        String occasionNo= uceBillInfo.getBillCode();
        if (uceBillInfo.getProduceType() == 5){
            occasionNo= uceBillInfo.getBackBillCode();
        }
        //票据单号
        TextViewCopyTools.copyTextView(holder.waybillcodeTv, true);
        holder.waybillcodeTv.setText(occasionNo);
        //主、子或者收货
        holder.itemLl.setEnabled(true);
        holder.chooseTv.setEnabled(true);
        String procude = "";
        int producInt = uceBillInfo.getProduceType();
        // Unlisted types leave the label empty. Types 1 and 15 both show MAIN. Type 4 appends the
        // index, so index 2 shows the CHILD text followed by 2.
        switch (producInt) {
            case 1:
                procude = mContext.getString(R.string.MAIN);
                break;
            case 2:
                procude = mContext.getString(R.string.SEND);
                break;
            case 4:
                procude = mContext.getString(R.string.CHILD) + uceBillInfo.getIndex();
                break;
            case 5:
                procude = mContext.getString(R.string.BACK);
                break;
            case 29:
                procude = mContext.getString(R.string.RECE);
                break;
            case 8:
                procude = mContext.getString(R.string.HOUSING);
                break;
            case 12:
                procude = mContext.getString(R.string.FINANCE);
                break;
            case 13:
                procude = mContext.getString(R.string.COLLECTION);
                break;
            case 14:
                procude = mContext.getString(R.string.PROTOCOL);
                if (mContext != null && (mContext instanceof OpenOrderActivity || mContext instanceof BillActivity)) {
                    holder.itemLl.setEnabled(false);
                    holder.chooseTv.setEnabled(false);
                }
                break;
            case 15:
                procude = mContext.getString(R.string.MAIN);
                break;
            case 28:
                procude = "到件网点联";
                break;
            case 55:
                procude = mContext.getString(R.string.CP55);
                break;
        }
        holder.produceTypeTv.setText(procude);

        //双击
        final GestureDetectorCompat mDetector = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener());
        //点击
        holder.chooseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中
                bothMainRec(uceBillInfo, holder, position);
            }
        });

        holder.itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中
                bothMainRec(uceBillInfo, holder, position);
            }
        });

        // onSingleTapConfirmed fires only after the detector has ruled out a double tap, so a
        // double tap on the bill code text does not toggle selection.
        mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // The touch listener feeds events in whether or not the row is enabled, so this
                // check keeps disabled protocol rows from being toggled through the bill code
                // text.
                if (holder.itemLl.isEnabled()) {
                    bothMainRec(uceBillInfo, holder, position);
                }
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

        // Returning false leaves the text view's own touch handling in place, including the copy
        // setup above, while the detector only watches the events.
        holder.waybillcodeTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mDetector.onTouchEvent(event);
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        if (uceBillInfos == null || uceBillInfos.size() == 0) {
            return 0;
        }
        return uceBillInfos.size();
    }

    /**
     * 切换选中状态，并通知所在页面更新选中数
     */
    private void bothMainRec(UceBillInfo uceBillInfo, ElePrintViewHolder holder, int position) {
        // Both the view and the model are updated so the row looks right without a rebind, and the
        // flag is changed before any host is told, so hosts receive the new state, for example
        // true when the entry was just chosen.
        if (uceBillInfo.getChoose()) {
            holder.chooseTv.setSelected(false);
            uceBillInfo.setChoose(false);
        } else {
            holder.chooseTv.setSelected(true);
            uceBillInfo.setChoose(true);
        }
        // The first matching host type wins and returns. TurnBillPrintingActivity extends
        // ElectronicsinglePrintingActivity, so it takes this branch. Most hosts receive only the
        // new boolean, PrintFilterActivity receives the whole entry, and
        // SendRepairPrintingActivity gets a call with no argument. If no type matches, only the
        // flag changes.
        if (mContext instanceof ElectronicsinglePrintingActivity) {
            ElectronicsinglePrintingActivity activity = (ElectronicsinglePrintingActivity) mContext;
            activity.setChooseCount(uceBillInfo.getChoose());
            return;
        }
        if (mContext instanceof MerchantsToPrintActivity) {
            MerchantsToPrintActivity activity = (MerchantsToPrintActivity) mContext;
            activity.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());//多选时选中多少个的逻辑是放在了popwindow中
            return;
        }
        if (mContext instanceof AcceptedDetailActivity) {
            AcceptedDetailActivity activity = (AcceptedDetailActivity) mContext;
            activity.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());//多选时选中多少个的逻辑是放在了popwindow中
            return;
        }
        if (mContext instanceof PrintFilterActivity) {
            PrintFilterActivity activity = (PrintFilterActivity) mContext;
            activity.setChooseCountFilter(uceBillInfo);
            return;
        }
        if (mContext instanceof OnlineChangePieceActivity) {
            OnlineChangePieceActivity activity = (OnlineChangePieceActivity) mContext;
            activity.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());//多选时选中多少个的逻辑是放在了popwindow中
            return;
        }
        if (mContext instanceof ChangePieceApplyActivity) {
            ChangePieceApplyActivity activity = (ChangePieceApplyActivity) mContext;
            activity.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());//多选时选中多少个的逻辑是放在了popwindow中
            return;
        }
        if (mContext instanceof ChangePieceRecordActivity) {
            ChangePieceRecordActivity activity = (ChangePieceRecordActivity) mContext;
            activity.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());//多选时选中多少个的逻辑是放在了popwindow中
            return;
        }
        if (mContext instanceof ChangeDetailsActivity) {
            ChangeDetailsActivity activity = (ChangeDetailsActivity) mContext;
            activity.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());//多选时选中多少个的逻辑是放在了popwindow中
            return;
        }
        // OpenOrderActivity and BillActivity reach their filter popup through
        // printerOpenPresenter, so that presenter must exist before rows are tapped.
        if (mContext instanceof OpenOrderActivity) {
            OpenOrderActivity activity = (OpenOrderActivity) mContext;
            activity.printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());//多选时选中多少个的逻辑是放在了popwindow中
            return;
        }
        if (mContext instanceof SendRepairPrintingActivity) {
            SendRepairPrintingActivity activity = (SendRepairPrintingActivity) mContext;
            activity.setChoose();
            return;
        }
        if (mContext instanceof BillActivity){
            BillActivity activity = (BillActivity) mContext;
            activity.printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
            return;
        }
    }

    /**
     * Finds the four child views once per holder so binding does not look them up again.
     */
    public class ElePrintViewHolder extends RecyclerView.ViewHolder {
        public TextView chooseTv, produceTypeTv, waybillcodeTv;
        public LinearLayout itemLl;

        public ElePrintViewHolder(View view) {
            super(view);
            chooseTv = (TextView) view.findViewById(R.id.chooseTv);
            produceTypeTv = (TextView) view.findViewById(R.id.produceTypeTv);
            waybillcodeTv = (TextView) view.findViewById(R.id.waybillcodeTv);
            itemLl = view.findViewById(R.id.itemLl);
        }

    }

}
