/*
 * Binds a list of UceBillInfo print items to RecyclerView rows. Each row shows a selection marker,
 * a label chosen from the item's produce type and a bill code. Tapping the row, its marker or its
 * code toggles the item's choose flag. All three tap routes end in bothMainRec, which flips the
 * flag on the caller's own objects and, when isPair is on, copies it onto an adjacent paired row.
 * It then reports the change to whichever host activity the adapter's Context is, picked by
 * instanceof checks. Hosts that pass isPair false get a plain one-item toggle.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.ElectronicsinglePrintingActivity;
import com.uc56.ucexpress.activitys.MerchantPrintFilterActivity;
import com.uc56.ucexpress.activitys.MerchantsToPrintActivity;
import com.uc56.ucexpress.activitys.SendRepairPrintingActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingDetails;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.activitys.billdetail.WaybillDetailsMainActivity;
import com.uc56.ucexpress.activitys.billprint.BillPrintActivity;
import com.uc56.ucexpress.activitys.deliveryreprint.DeliveryRePrintActivity;
import com.uc56.ucexpress.activitys.online.ChangeDetailsActivity;
import com.uc56.ucexpress.activitys.online.ChangePieceApplyActivity;
import com.uc56.ucexpress.activitys.online.ChangePieceRecordActivity;
import com.uc56.ucexpress.activitys.online.OnlineChangePieceActivity;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.activitys.prebill.BillPreActivity;
import com.uc56.ucexpress.activitys.today.AcceptedDetailActivity;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.ArrayList;

public class ElePrintAdpter extends RecyclerView.Adapter<ElePrintAdpter.ElePrintViewHolder> {
    /**
     * Held by reference, not copied. If it is null, getItemCount reports 0 and no row is ever
     * bound.
     */
    private ArrayList<UceBillInfo> uceBillInfos;
    /**
     * The host activity. Besides inflating and looking up strings, its concrete class decides
     * whether type 14 rows are disabled and which callback hears about selection changes.
     */
    private Context mContext;

    //主单与回单是否配对
    private boolean isPair = true;
    /**
     * Keeps the default pairing behaviour.
     */
    public ElePrintAdpter(Context mContext, ArrayList<UceBillInfo> uceBillInfos) {
        this.uceBillInfos = uceBillInfos;
        this.mContext = mContext;
        // Runs before any RecyclerView observes this adapter, so it has no visible effect at
        // construction.
        notifyDataSetChanged();
    }

    /**
     * Lets a host turn pairing off, so a tap changes only the tapped item.
     */
    public ElePrintAdpter(Context mContext, ArrayList<UceBillInfo> uceBillInfos, boolean isPair) {
        this.uceBillInfos = uceBillInfos;
        this.mContext = mContext;
        this.isPair = isPair;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list reference and redraws every row; passing null shows an empty list.
     */
    public void updataData(ArrayList<UceBillInfo> uceBillInfos) {
        this.uceBillInfos = uceBillInfos;
        notifyDataSetChanged();
    }

    public class ElePrintViewHolder  extends RecyclerView.ViewHolder {
        public TextView chooseTv;
        public TextView produceTypeTv;
        public TextView waybillcodeTv;
        public LinearLayout itemLl;
        public ElePrintViewHolder(View itemView) {
            super(itemView);
            this.chooseTv = (TextView) itemView.findViewById(R.id.chooseTv);
            this.produceTypeTv = (TextView) itemView.findViewById(R.id.produceTypeTv);
            this.waybillcodeTv = (TextView) itemView.findViewById(R.id.waybillcodeTv);
            this.itemLl = (LinearLayout) itemView.findViewById(R.id.itemLl);
        }
    }

    @Override
    public ElePrintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent only for layout params, with attachToRoot false, because RecyclerView
        // attaches the row itself.
        return new ElePrintViewHolder((LayoutInflater.from(mContext).inflate(R.layout.adapter_ele_print, parent, false)));
    }

    @Override
    public void onBindViewHolder(final ElePrintViewHolder holder, final int position) {
        // A bind for a position past the current list is skipped, so the row keeps whatever it
        // showed before.
        if(position >= uceBillInfos.size())return;
        final UceBillInfo uceBillInfo = uceBillInfos.get(position);
        // A null entry is also skipped without touching the row.
        if(uceBillInfo == null) return;
        // The marker mirrors the stored flag, so a recycled row shows this item's state and not
        // the previous one's.
        holder.chooseTv.setSelected(uceBillInfo.getChoose());
        // Produce types not listed in the switch below keep this empty label.
        String produceTypeStr = "";
        String billcode = uceBillInfo.getBillCode();
        String single = null;
        int produceType = uceBillInfo.getProduceType();
        // Type 5 rows (marked 回单 below) show the back bill code instead of the bill code; every
        // other type shows the bill code.
        if(produceType == 5){
            single =  uceBillInfo.getBackBillCode();
        }else {
            single = billcode;
        }
        TextViewCopyTools.copyTextView(holder.waybillcodeTv, true);
        holder.waybillcodeTv.setText(single);
        // Re-enabled on every bind because a recycled holder may still be disabled from a type 14
        // row; without this, ordinary rows could stay untappable.
        holder.itemLl.setEnabled(true);
        holder.chooseTv.setEnabled(true);
        // Picks the label per produce type; only case 14 does more than set text.
        switch (produceType) {
            case 1:
                produceTypeStr = mContext.getString(R.string.MAIN);
                break;
            case 2:
                produceTypeStr = mContext.getString(R.string.SEND);
                break;
            case 4: // 子单
                // Appends the index as it is, e.g. index 2 shows the child label followed by 2.
                produceTypeStr = mContext.getString(R.string.CHILD)+Integer.valueOf(uceBillInfo.getIndex());
                break;
            case 5: // 回单
                produceTypeStr = mContext.getString(R.string.BACK);
                break;
            case 6:
                produceTypeStr = mContext.getString(R.string.HOUSINGMAIN);
                break;
            case 7:
                // Unlike case 4, the number shown here is the index minus one, e.g. index 3 shows
                // 2; case 11 does the same.
                produceTypeStr = mContext.getString(R.string.HOUSINGCHILD)+(Integer.valueOf(uceBillInfo.getIndex())-1);
                break;
            case 8:
                produceTypeStr = mContext.getString(R.string.HOUSING);
                break;
            case 10: // 自提单
                produceTypeStr = mContext.getString(R.string.SELFPICKUPMAIN);
                break;
            case 11: // 自提子单
                produceTypeStr = mContext.getString(R.string.SELFPICKUPCHILD)+(Integer.valueOf(uceBillInfo.getIndex())-1);
                break;
            case 12: // 财务单
                produceTypeStr = mContext.getString(R.string.FINANCE);
                break;
            case 13:
                produceTypeStr = mContext.getString(R.string.COLLECTION);
                break;
            case 14: // 协议单
                produceTypeStr = mContext.getString(R.string.PROTOCOL);
                //在开单和清单开协议单的时候，使开单和清单不能点击
                if(mContext != null && ( mContext instanceof OpenOrderActivity || mContext instanceof BillActivity)){
                    holder.itemLl.setEnabled(false);
                    holder.chooseTv.setEnabled(false);
                }
                break;
            case 15:
                // Gets the same label as type 1, but bothMainRec pairs only types 1, 6 and 10, so
                // a type 15 row is never paired.
                produceTypeStr = mContext.getString(R.string.MAIN);
                break;
            case 28: // 到件网点联
                // Fixed text, while every other label comes from a string resource.
                produceTypeStr = "到件网点联";
                break;
            case 29:
                produceTypeStr = mContext.getString(R.string.RECE);
                break;
            case 55:
                produceTypeStr = mContext.getString(R.string.CP55);
                break;
        }
        holder.produceTypeTv.setText(produceTypeStr);
        // A new detector is built on each bind; it serves only the touch listener on the waybill
        // code view below.
        final GestureDetectorCompat mDetector = new GestureDetectorCompat(mContext,
                new GestureDetector.SimpleOnGestureListener());
        // The marker and the whole row share one toggle handler. Both capture the position from
        // bind time, and bothMainRec finds neighbours relative to it.
        holder.chooseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bothMainRec(uceBillInfo, holder, position);
            }
        });
        holder.itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bothMainRec(uceBillInfo,holder,position);
            }
        });
        // A single tap is confirmed only after the double-tap timeout passes with no second tap.
        // Tapping the code therefore toggles selection after a short delay, and a double tap does
        // nothing.
        mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                bothMainRec(uceBillInfo,holder,position);
                return false;
            }
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // Feeds each touch to the detector but returns false, so the text view's own touch
        // handling still runs.
        holder.waybillcodeTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so onBindViewHolder is never reached with a null list.
        if(uceBillInfos != null && uceBillInfos.size() != 0) {
            return uceBillInfos.size();
        } else {
            return 0;
        }
    }

    /**
     * 切换选中状态，主单与回单配对时一并切换
     * @param uceBillInfo
     * @param holder
     * @param position
     */
    private void bothMainRec(UceBillInfo uceBillInfo,ElePrintViewHolder holder, int position){
        // Turning off. The tapped row's marker is set directly instead of through
        // notifyItemChanged, so only a paired neighbour gets rebound.
        if(uceBillInfo.getChoose()){
            holder.chooseTv.setSelected(false);
            uceBillInfo.setChoose(false);
            if(isPair){//主单与回单是否配对
                // Forward pairing: a type 1, 6 or 10 item is paired only with the item right after
                // it, and only if that item is type 29.
                if(uceBillInfo.getProduceType() == 6 || uceBillInfo.getProduceType() == 1 || uceBillInfo.getProduceType() == 10) {
                    // A last-row item has no item after it, so nothing is paired.
                    if (position + 1 < uceBillInfos.size()) {
                        UceBillInfo info = uceBillInfos.get(position + 1);
                        if (info.getProduceType() == 29) {
                            info.setChoose(false);
                            // Rebinds the partner row so its marker shows the new flag.
                            notifyItemChanged(position + 1);
                            // Reports the partner's change to the host. This chain names fewer
                            // host classes than the final report at the end of the method, so
                            // hosts missing here get one report per tap even when a partner
                            // changed.
                            if (mContext instanceof ElectronicsinglePrintingActivity) {
                                ((ElectronicsinglePrintingActivity) mContext).setChooseCount(info.getChoose());
                            } else if (mContext instanceof MerchantsToPrintActivity) {
                                ((MerchantsToPrintActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof AcceptedDetailActivity) {
                                ((AcceptedDetailActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof MerchantPrintFilterActivity) {
                                ((MerchantPrintFilterActivity) mContext).setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof OpenOrderActivity) {
                                ((OpenOrderActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof BillActivity) {
                                ((BillActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof WaybilltrackingDetails) {
                                ((WaybilltrackingDetails) mContext).getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof BillPreActivity) {
                                ((BillPreActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof WaybillDetailsMainActivity) {
                                ((WaybillDetailsMainActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            }
                        }
                    }
                }
                // Backward pairing: a type 29 item pulls in the item just before it when that item
                // is type 1, 6 or 10. Only one of the two blocks can match a given tapped item,
                // since it has a single type.
                if (uceBillInfo.getProduceType() == 29) {
                    // The first row has no item before it, so nothing is paired.
                    if (position - 1 >= 0) {
                        UceBillInfo info = uceBillInfos.get(position - 1);
                        if (info.getProduceType() == 6 || info.getProduceType() == 1 || info.getProduceType() == 10) {
                            info.setChoose(false);
                            notifyItemChanged(position - 1);
                            if (mContext instanceof ElectronicsinglePrintingActivity) {
                                ((ElectronicsinglePrintingActivity) mContext).setChooseCount(info.getChoose());
                            } else if (mContext instanceof MerchantsToPrintActivity) {
                                ((MerchantsToPrintActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof AcceptedDetailActivity) {
                                ((AcceptedDetailActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof MerchantPrintFilterActivity) {
                                ((MerchantPrintFilterActivity) mContext).setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof OpenOrderActivity) {
                                ((OpenOrderActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof BillActivity) {
                                ((BillActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof WaybilltrackingDetails) {
                                ((WaybilltrackingDetails) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof BillPreActivity) {
                                ((BillPreActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof WaybillDetailsMainActivity) {
                                ((WaybillDetailsMainActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            }
                        }
                    }
                }
            }
        }else {
            // Turning on follows the off branch step for step, with true in place of false.
            holder.chooseTv.setSelected(true);
            uceBillInfo.setChoose(true);
            if(isPair){//主单与回单是否配对
                if (uceBillInfo.getProduceType() == 6 || uceBillInfo.getProduceType() == 1 || uceBillInfo.getProduceType() == 10) {
                    if (position + 1 < uceBillInfos.size()) {
                        UceBillInfo info = uceBillInfos.get(position + 1);
                        // Example: list [A type 1, B type 29], A unselected, tap A. A and B both
                        // become chosen, row 1 is rebound, and the host gets a true report for B
                        // and then one for A.
                        if (info.getProduceType() == 29) {
                            info.setChoose(true);
                            notifyItemChanged(position + 1);
                            if (mContext instanceof ElectronicsinglePrintingActivity) {
                                ((ElectronicsinglePrintingActivity) mContext).setChooseCount(info.getChoose());
                            } else if (mContext instanceof MerchantsToPrintActivity) {
                                ((MerchantsToPrintActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof AcceptedDetailActivity) {
                                ((AcceptedDetailActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof MerchantPrintFilterActivity) {
                                ((MerchantPrintFilterActivity) mContext).setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof OpenOrderActivity) {
                                ((OpenOrderActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof BillActivity) {
                                ((BillActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof WaybilltrackingDetails) {
                                ((WaybilltrackingDetails) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof BillPreActivity) {
                                ((BillPreActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof WaybillDetailsMainActivity) {
                                ((WaybillDetailsMainActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            }
                        }
                    }
                }
                // Example: in the same list, tapping an unselected B at position 1 also selects A
                // at position 0.
                if (uceBillInfo.getProduceType() == 29) {
                    if (position - 1 >= 0) {
                        UceBillInfo info = uceBillInfos.get(position - 1);
                        if (info.getProduceType() == 6 || info.getProduceType() == 1 || info.getProduceType() == 10) {
                            info.setChoose(true);
                            notifyItemChanged(position - 1);
                            if (mContext instanceof ElectronicsinglePrintingActivity) {
                                ((ElectronicsinglePrintingActivity) mContext).setChooseCount(info.getChoose());
                            } else if (mContext instanceof MerchantsToPrintActivity) {
                                ((MerchantsToPrintActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof AcceptedDetailActivity) {
                                ((AcceptedDetailActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof MerchantPrintFilterActivity) {
                                ((MerchantPrintFilterActivity) mContext).setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof OpenOrderActivity) {
                                ((OpenOrderActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof BillActivity) {
                                ((BillActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof WaybilltrackingDetails) {
                                ((WaybilltrackingDetails) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            } else if (mContext instanceof BillPreActivity) {
                                ((BillPreActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
                            } else if (mContext instanceof WaybillDetailsMainActivity) {
                                ((WaybillDetailsMainActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(info.getChoose());
                            }
                        }
                    }
                }
            }
        }
        // Final report for the tapped item itself, made after any partner report. The first
        // matching class wins, and a Context that matches none gets no callback.
        // SendRepairPrintingActivity and DeliveryRePrintActivity are called without the new state.
        if(mContext instanceof ElectronicsinglePrintingActivity){
            ((ElectronicsinglePrintingActivity)mContext).setChooseCount(uceBillInfo.getChoose());
        }else if(mContext instanceof MerchantsToPrintActivity){
            ((MerchantsToPrintActivity)mContext).getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
        }else if(mContext instanceof AcceptedDetailActivity){
            ((AcceptedDetailActivity)mContext).getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
        }else if(mContext instanceof MerchantPrintFilterActivity){
            ((MerchantPrintFilterActivity)mContext).setChooseCountFilter(uceBillInfo.getChoose());
        }else if(mContext instanceof OnlineChangePieceActivity){
            ((OnlineChangePieceActivity)mContext).getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
        }else if(mContext instanceof ChangePieceApplyActivity){
            ((ChangePieceApplyActivity)mContext).getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
        }
        else if(mContext instanceof ChangePieceRecordActivity){
            ((ChangePieceRecordActivity)mContext).getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
        }else if(mContext instanceof ChangeDetailsActivity){
            ((ChangeDetailsActivity)mContext).getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
        }else if(mContext instanceof OpenOrderActivity){
            ((OpenOrderActivity)mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
        }else if(mContext instanceof SendRepairPrintingActivity){
            ((SendRepairPrintingActivity)mContext).setChoose();
        }else if(mContext instanceof DeliveryRePrintActivity){
            ((DeliveryRePrintActivity)mContext).setChoose();
        }else if(mContext instanceof BillActivity){
            ((BillActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
        }else if(mContext instanceof WaybilltrackingDetails){
            ((WaybilltrackingDetails) mContext).getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
        }else if(mContext instanceof BillPrintActivity){
            ((BillPrintActivity) mContext).setChooseCount(uceBillInfo.getChoose());
        }else if(mContext instanceof BillPreActivity){
            ((BillPreActivity) mContext).printerOpenPresenter.getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
        } else if(mContext instanceof WaybillDetailsMainActivity){
            ((WaybillDetailsMainActivity) mContext).getFilterPrintPopWindow().setChooseCountFilter(uceBillInfo.getChoose());
        }
    }
}
