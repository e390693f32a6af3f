/*
 * Shows order records from an ITaskAdaptr source as rows of a pull-to-refresh RecyclerView.
 * onCreateViewHolder inflates the row layout, and TaskViewHolder looks up its child views once.
 * onBindViewHolder then fills the sender, receiver, time and badge views for the record at each
 * position. The source list is read on every bind and count call rather than copied. Taps on a
 * phone number or phone icon dial through CoreActivity, and a tap on the whole row goes to
 * clickView, which is empty here and can be overridden.
 */
package com.uc56.ucexpress.adpter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.thinkcore.utils.TScreenUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.resp.RespDataQStayGet;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.Vector;

public class TaskLanAdapter extends BaseRecyclerAdapter<TaskLanAdapter.TaskViewHolder> {

    /**
     * Used to inflate rows, to convert dp to pixels and, cast to Activity, to start a call; the
     * dial paths need it to be an Activity.
     */
    protected Context mContext;
    /**
     * Supplies the records; when it is null, binding does nothing for any row.
     */
    protected ITaskAdaptr taskAdaptr;

    public TaskLanAdapter(Context context, ITaskAdaptr iTaskAdaptr) {
        this.mContext = context;
        this.taskAdaptr = iTaskAdaptr;
    }

    @Override
    public TaskViewHolder getViewHolder(View view) {
        TaskViewHolder taskHolder = new TaskViewHolder(view);
        return taskHolder;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Passing the parent with attach set to false resolves the root's layout params against
        // the RecyclerView but leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_lan_task_item_new, parent, false);
        TaskViewHolder mHolder = new TaskViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position, boolean isItem) {
        // Everything runs inside a try whose catch is empty, so an exception stops binding partway
        // and leaves earlier values from the recycled holder in the views not yet set.
        try {
            // An absent source, a missing or empty list, or a position past the end returns
            // without touching the holder.
            if (taskAdaptr == null || taskAdaptr.getList() == null || taskAdaptr.getList().isEmpty()
                    || position >= taskAdaptr.getList().size())
                return;
            // Each list entry must be a RespDataQStayGet; any other RespWaitSigIn fails this cast,
            // and the row stays unbound.
            final RespDataQStayGet respWaitSigIn = (RespDataQStayGet) taskAdaptr.getList().get(position);
            holder.txtWaybill.setText(StringUtil.getValueEmpty(respWaitSigIn.getOrderCode()));
            holder.txtWaybillLabel.setText(R.string.order_bill_code_);

            // The company line is shown only when present, so rows without one collapse instead of
            // keeping a blank line.
            if (!TextUtils.isEmpty(respWaitSigIn.getSenderCompany())) {
                holder.txtSenderCompany.setVisibility(View.VISIBLE);
                holder.txtSenderCompany.setText(respWaitSigIn.getSenderCompany());
            } else {
                holder.txtSenderCompany.setVisibility(View.GONE);
            }

            holder.txtSenderName.setText(StringUtil.getValueEmpty(respWaitSigIn.getName()));
            holder.txtSenderPhone.setText(StringUtil.getValueEmpty(respWaitSigIn.getPhone()));

            // The name width follows the phone length and is set on every bind, because recycled
            // holders keep the last width. An 11-digit phone (under 15 characters) or an empty
            // phone gives the name 160 dp; a phone of 15 or more characters gives it 80 dp.
            if (TextUtils.isEmpty(respWaitSigIn.getPhone()) || respWaitSigIn.getPhone().length() < 15) {
                ViewGroup.LayoutParams lp = holder.txtSenderName.getLayoutParams();
                lp.width = (int) TScreenUtils.dip2px(mContext, 160);
                holder.txtSenderName.setLayoutParams(lp);
            } else {
                ViewGroup.LayoutParams lp = holder.txtSenderName.getLayoutParams();
                lp.width = (int) TScreenUtils.dip2px(mContext, 80);
                holder.txtSenderName.setLayoutParams(lp);
            }
            // Applied on every bind, so each reused phone view gets the copy setup again.
            TextViewCopyTools.copyTextView(holder.txtSenderPhone, true);
            if (!TextUtils.isEmpty(respWaitSigIn.getPhone())) {
                holder.ivSenderPhone.setVisibility(View.GONE);
            } else {
                holder.ivSenderPhone.setVisibility(View.GONE);
            }
            holder.txtSendAddres.setText(StringUtil.getValueEmpty(respWaitSigIn.getAddress()));
            // The receiver block and its separator line are hidden only when company, name and
            // phone are all empty; any one of them keeps both visible.
            if (TextUtils.isEmpty(respWaitSigIn.getReceiverCompany()) && TextUtils.isEmpty(respWaitSigIn.getReceiverName()) && TextUtils.isEmpty(respWaitSigIn.getReceiverPhone())) {
                holder.llReceiver.setVisibility(View.GONE);
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.llReceiver.setVisibility(View.VISIBLE);
                holder.viewLine.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(respWaitSigIn.getReceiverCompany())) {
                holder.txtReceiverCompany.setVisibility(View.VISIBLE);
                holder.txtReceiverCompany.setText(respWaitSigIn.getReceiverCompany());
            } else {
                holder.txtReceiverCompany.setVisibility(View.GONE);
            }
            holder.txtReceiverName.setText(StringUtil.getValueEmpty(respWaitSigIn.getReceiverName()));
            holder.txtReceiverPhone.setText(StringUtil.getValueEmpty(respWaitSigIn.getReceiverPhone()));

            // Same 15-character width rule as for the sender: for example, an 11-digit receiver
            // phone gives the name 160 dp.
            if (TextUtils.isEmpty(respWaitSigIn.getReceiverPhone()) || respWaitSigIn.getReceiverPhone().length() < 15) {
                ViewGroup.LayoutParams lp = holder.txtReceiverName.getLayoutParams();
                lp.width = (int) TScreenUtils.dip2px(mContext, 160);
                holder.txtReceiverName.setLayoutParams(lp);
            } else {
                ViewGroup.LayoutParams lp = holder.txtReceiverName.getLayoutParams();
                lp.width = (int) TScreenUtils.dip2px(mContext, 80);
                holder.txtReceiverName.setLayoutParams(lp);
            }
            if (!TextUtils.isEmpty(respWaitSigIn.getPhone())) {
                holder.ivReceiverPhone.setVisibility(View.GONE);
            } else {
                holder.ivReceiverPhone.setVisibility(View.GONE);
            }
            TextViewCopyTools.copyTextView(holder.txtReceiverPhone, true);
            // Only the first 16 characters of the order time are kept, so a 19-character timestamp
            // loses its last three. A value shorter than 16 characters is dropped, and only the
            // label prefix is shown.
            if (!TextUtils.isEmpty(respWaitSigIn.getCreateTime()) && respWaitSigIn.getCreateTime().length() >= 16) {
                holder.txtTimeLan.setText("下单时间：" + respWaitSigIn.getCreateTime().substring(0, 16));
            } else {
                holder.txtTimeLan.setText("下单时间：");
            }
            // The appointment time is shown verbatim after its label, and the line is hidden when
            // the value is empty.
            if (!TextUtils.isEmpty(respWaitSigIn.getAppointmentTime())) {
                holder.txtReserveTime.setText("预约时间：" + respWaitSigIn.getAppointmentTime());
                holder.txtReserveTime.setVisibility(View.VISIBLE);
            } else {
                holder.txtReserveTime.setVisibility(View.GONE);
            }
            // order badges
            holder.ivYpdj.setVisibility(View.GONE);
            // ivYpdj was reset to GONE just above and is shown only when the quantity parses to
            // more than 1. For example, "3" shows it, while "1", or "abc" whose parse error is
            // caught, leaves it hidden.
            if (!TextUtils.isEmpty(respWaitSigIn.getQty())) {
                try {
                    if (Integer.valueOf(respWaitSigIn.getQty()) > 1) {
                        holder.ivYpdj.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
            if (respWaitSigIn.isSignBack()) {
                holder.ivHdj.setVisibility(View.VISIBLE);
            } else {
                holder.ivHdj.setVisibility(View.GONE);
            }
            // All six partner badges are hidden first because holders are recycled; otherwise a
            // reused row could keep a previous record's badge next to the new one.
            holder.ivYsb.setVisibility(View.GONE);
            holder.ivYxj.setVisibility(View.GONE);
            holder.ivGw.setVisibility(View.GONE);
            holder.ivWx.setVisibility(View.GONE);
            holder.ivTb.setVisibility(View.GONE);
            holder.ivHll.setVisibility(View.GONE);
            // At most one badge becomes visible: codes "2" and "6" share ivYxj, and any code
            // outside 1 to 7 leaves all six hidden.
            if (!TextUtils.isEmpty(respWaitSigIn.getPartnerIdentification())) {
                // partner badge chosen by partner identification code
                switch (respWaitSigIn.getPartnerIdentification()) {
                    case "1":
                        holder.ivYsb.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                    case "6":
                        holder.ivYxj.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        holder.ivGw.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        holder.ivWx.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        holder.ivTb.setVisibility(View.VISIBLE);
                        break;
                    case "7":
                        holder.ivHll.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            // Two detectors are built on each bind, one per phone view, each with its own
            // double-tap listener, so a single tap can be told apart from a double tap.
            final GestureDetectorCompat mDetectorSender = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener());
            final GestureDetectorCompat mDetectorReceiver = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener());
            mDetectorSender.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (TextUtils.isEmpty(respWaitSigIn.getPhone())) {
                        return false;
                    }
                    // The dial request gets the record captured at this bind, so a recycled row
                    // dials its current record.
                    CoreActivity.jumpToSystemCallActivity((Activity) mContext, respWaitSigIn.getPhone());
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
            mDetectorReceiver.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (TextUtils.isEmpty(respWaitSigIn.getReceiverPhone())) {
                        return false;
                    }
                    CoreActivity.jumpToSystemCallActivity((Activity) mContext, respWaitSigIn.getReceiverPhone());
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
            // Every event is fed to the detector but false is returned, so the TextView still
            // handles the touch itself, including whatever copyTextView set up.
            holder.txtSenderPhone.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mDetectorSender.onTouchEvent(event);
                    return false;
                }
            });
            // Same pattern as for the sender phone view, feeding the receiver detector.
            holder.txtReceiverPhone.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mDetectorReceiver.onTouchEvent(event);
                    return false;
                }
            });

            // One listener serves both phone icons and the row root and tells them apart by
            // comparing the clicked view with the holder's fields.
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.ivSenderPhone == view) {
                        if (TextUtils.isEmpty(respWaitSigIn.getPhone())) {
                            return;
                        }
                        CoreActivity.jumpToSystemCallActivity((Activity) mContext, respWaitSigIn.getPhone());
                    } else if (holder.ivReceiverPhone == view) {
                        if (TextUtils.isEmpty(respWaitSigIn.getReceiverPhone())) {
                            return;
                        }
                        CoreActivity.jumpToSystemCallActivity((Activity) mContext, respWaitSigIn.getReceiverPhone());
                    } else if (holder.view == view) {
                        clickView(respWaitSigIn);
                    }
                }
            };

            holder.ivSenderPhone.setOnClickListener(onClickListener);
            holder.ivReceiverPhone.setOnClickListener(onClickListener);
            // Listeners are replaced on every bind, so they hold the current record rather than
            // the one a recycled holder showed before.
            holder.view.setOnClickListener(onClickListener);
        } catch (Exception e) {

        }
    }

    /**
     * Empty hook that receives the record of the tapped row; subclasses override it to act on a
     * row click.
     */
    protected void clickView(RespDataQStayGet respWaitSigIn) {

    }

    @Override
    public int getAdapterItemCount() {
        if (taskAdaptr == null || taskAdaptr.getList() == null) {
            return 20;
        }
        return taskAdaptr.getList().size();
    }

    /**
     * Looks up all child views once in the constructor, so binding does not repeat findViewById on
     * every scroll.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        View view;

        public TaskViewHolder(View v) {
            super(v);
            view = v;
            ivOpen = (ImageView) view.findViewById(R.id.iv_open);

            txtWaybillLabel = (TextView) view.findViewById(R.id.txt_waybill_label);
            txtWaybill = (TextView) view.findViewById(R.id.txt_waybill);
            txtSenderCompany = (TextView) view.findViewById(R.id.txt_sender_company);
            txtSenderName = (TextView) view.findViewById(R.id.txt_sender_name);
            txtSenderPhone = (TextView) view.findViewById(R.id.txt_sender_phone);
            ivSenderPhone = (ImageView) view.findViewById(R.id.iv_sender_phone);
            txtSendAddres = (TextView) view.findViewById(R.id.txt_send_addres);

            llReceiver = (LinearLayout) view.findViewById(R.id.ll_receiver);
            txtReceiverCompany = (TextView) view.findViewById(R.id.txt_receiver_company);
            txtReceiverName = (TextView) view.findViewById(R.id.txt_receiver_name);
            txtReceiverPhone = (TextView) view.findViewById(R.id.txt_receiver_phone);
            ivReceiverPhone = (ImageView) view.findViewById(R.id.iv_receiver_phone);

            ivYsb = (ImageView) view.findViewById(R.id.iv_ysb);
            ivYxj = (ImageView) view.findViewById(R.id.iv_yxj);
            ivGw = (ImageView) view.findViewById(R.id.iv_gw);
            ivWx = (ImageView) view.findViewById(R.id.iv_wx);
            ivTb = (ImageView) view.findViewById(R.id.iv_tb);
            ivHll = (ImageView) view.findViewById(R.id.iv_hll);
            ivYpdj = (ImageView) view.findViewById(R.id.iv_ypdj);
            ivHdj = (ImageView) view.findViewById(R.id.iv_hdj);

            txtTimeLan = (TextView) view.findViewById(R.id.txt_time_lan);
            txtReserveTime = (TextView) view.findViewById(R.id.txt_reserve_time);
            viewLine = view.findViewById(R.id.view_line);
        }

        public ImageView ivOpen;
        TextView txtWaybillLabel;
        TextView txtWaybill;
        TextView txtSenderCompany;
        TextView txtSenderName;
        TextView txtSenderPhone;
        ImageView ivSenderPhone;
        TextView txtSendAddres;
        LinearLayout llReceiver;
        TextView txtReceiverCompany;
        TextView txtReceiverName;
        TextView txtReceiverPhone;
        ImageView ivReceiverPhone;
        ImageView ivYsb;
        ImageView ivYxj;
        ImageView ivGw;
        ImageView ivWx;
        ImageView ivTb;
        ImageView ivHll;
        ImageView ivYpdj;
        ImageView ivHdj;
        TextView txtTimeLan;
        TextView txtReserveTime;
        View viewLine;
    }

    /**
     * Implemented by the owner of the data; getList is called several times per bind and per
     * count, so those calls are expected to return the same list.
     */
    public interface ITaskAdaptr {
        public Vector<RespWaitSigIn> getList();
    }
}
