/*
 * Shows print tasks, each an array of UceBillInfo, in a RecyclerView using one of two layouts
 * chosen by the type given at construction. With type 1 a row shows the task number, the first
 * bill not yet printed (or the last bill when all succeeded), its place in the task, and a
 * printing or paused look taken from the task's first bill. A swipe-revealed delete button calls
 * the ItemClickListener. A cancelled touch on the row posts a DeleteVisibilityTask, and together
 * with the delete handler this toggles PrintActivity updates. Other types show only the task
 * number and the first bill's code.
 */
package com.uc56.ucexpress.backgroundprinting.service.adpter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.backgroundprinting.service.PrintActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.List;

public class PrintAdapter extends RecyclerView.Adapter<PrintAdapter.MyViewHolder> {
    private List<UceBillInfo[]> mlist;
    /**
     * Type 1 selects the print_item layout and binds every holder field; any other value uses
     * print_success_item, where only maincode and renwu are looked up.
     */
    private int type;
    /**
     * Package-visible so DeleteVisibilityTask can check whether it is a PrintActivity.
     */
    Context mContext;
    /**
     * A delete tap calls this with the row position and a null third argument.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PrintAdapter(Context context, List<UceBillInfo[]> mList, int type) {
        this.mContext = context;
        this.mlist = mList;
        this.type = type;
    }

    /**
     * Replaces the list reference outright and redraws every row.
     */
    public void updataData(List<UceBillInfo[]> lists) {
        this.mlist = lists;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView maincode;
        public TextView Union;
        public Button btnDelete;
        public TextView renwu;
        public TextView count;
        public ProgressBar load;
        public LinearLayout llLeft;
        public ListSwipeMenuLayout slPrinter;
        public ImageView loadSelp;


        public MyViewHolder(View v) {
            super(v);
            // Reads the adapter's type, so the views looked up match the layout inflated in
            // onCreateViewHolder.
            if (type == 1) {
                maincode = (TextView) v.findViewById(R.id.maincode);
                Union = (TextView) v.findViewById(R.id.Union);
                btnDelete = (Button) v.findViewById(R.id.btnDelete);
                renwu = (TextView) v.findViewById(R.id.renwu);
                count = (TextView) v.findViewById(R.id.count);
                load = (ProgressBar) v.findViewById(R.id.progressBar);
                llLeft = v.findViewById(R.id.ll_left);
                slPrinter = v.findViewById(R.id.sl_printer);
                loadSelp = v.findViewById(R.id.load);
            } else {
                maincode = (TextView) v.findViewById(R.id.maincode);
                renwu = (TextView) v.findViewById(R.id.renwu);
            }
        }

    }


    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        try {
            // Stale positions and empty task arrays draw nothing, leaving whatever the recycled
            // holder showed before.
            if (position >= mlist.size() || mlist.get(position).length < 1) {
                return;
            }
            // The first bill drives the row's printing or paused styling and the code shown for
            // non-type-1 rows.
            UceBillInfo uceBillInfo = mlist.get(position)[0];
            if (type == 1) {
                // 取该任务中第一张尚未打印成功的面单
                UceBillInfo billInfo = null;
                int index = 0;
                if (position < mlist.size())
                    for (int i = 0; i < mlist.get(position).length; i++) {
                        if (!mlist.get(position)[i].isSuccess()) {
                            billInfo = mlist.get(position)[i];
                            index = i;
                            break;
                        }
                    }
                // When every bill succeeded, the row shows the last bill.
                if (billInfo == null) {
                    // For example, a task of 3 bills that all succeeded shows index 2, so the
                    // count reads 3/3.
                    index = mlist.get(position).length - 1;
                    billInfo = mlist.get(position)[index];
                }
                // Styling follows the first bill rather than billInfo: when it succeeded or is
                // printing, the progress bar shows and swipe is disabled so delete cannot be
                // reached; otherwise the paused background and icon show and swipe is allowed.
                if (uceBillInfo.isSuccess() || uceBillInfo.isPrinting()) {
                    holder.load.setIndeterminate(false);
                    holder.slPrinter.setSwipeEnable(false);
                    holder.load.setVisibility(View.VISIBLE);
                    holder.slPrinter.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pop_item_bg));
                    holder.loadSelp.setVisibility(View.GONE);
                } else {
                    holder.slPrinter.setBackground(ContextCompat.getDrawable(mContext, R.drawable.print_selp_item_bg));
                    holder.load.setVisibility(View.GONE);
                    holder.loadSelp.setVisibility(View.VISIBLE);
                    holder.slPrinter.setSwipeEnable(true);
                }
                String code;
                // Produce type 9 shows the logged-in employee's code and name instead of the
                // parent bill codes.
                if (billInfo.getProduceType() == 9) {
                    code = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode() + " " + BMSApplication.sBMSApplication.getDaoInfo().getEmpName();
                } else {
                    code = billInfo.getParentBillCodeNums();
                }

                holder.renwu.setText("任务" + (position + 1));
                holder.maincode.setText(code);
                String billCode = billInfo.getBillCode();
                // Type 5 shows the back bill code, type 9 the employee, and any other type the
                // bill code.
                if (billInfo.getProduceType() == 5) {
                    billCode = billInfo.getBackBillCode();
                } else if (billInfo.getProduceType() == 9) {
                    billCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode() + " " + BMSApplication.sBMSApplication.getDaoInfo().getEmpName();
                } else {
                    billCode = billInfo.getBillCode();
                }
                holder.Union.setText(UceBillInfo.getProduceTypeString(mContext, billInfo) + "--" + billCode);


                if (position < mlist.size())
                    holder.count.setText((index + 1) + "/" + mlist.get(position).length);
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // Resumes updates before deleting, because a visible delete button had
                            // paused them.
                            if ((mContext != null) && mContext instanceof PrintActivity) {
                                ((PrintActivity) mContext).setUpdate(true);
                            }

                            // The toast appears only if the listener returns without throwing; any
                            // exception is swallowed.
                            itemClickListener.onItemClick(v, position, null);
                            UIUtil.showToast("删除成功");
                        } catch (Exception e) {

                        }
                    }
                });

                // Consumes every touch on the left area by returning true; on ACTION_CANCEL it
                // rechecks the delete button's visibility 100 ms later.
                holder.llLeft.setOnTouchListener((v, event) -> {
                            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                holder.btnDelete.postDelayed(new DeleteVisibilityTask(this, holder), 100);
                            }
                            return true;
                        }
                );

            } else {
                String code;
                // Non-type-1 rows show the first bill's code, or the employee for produce type 9.
                if (uceBillInfo.getProduceType() == 9) {
                    code = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode() + " " +
                            BMSApplication.sBMSApplication.getDaoInfo().getEmpName();
                } else {
                    code = uceBillInfo.getBillCode();
                }
                holder.renwu.setText("任务" + (position + 1));
                holder.maincode.setText(code);
            }
        } catch (Exception e) {
            // Any error while binding is only logged, so the row keeps whatever it already showed.
            e.printStackTrace();
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The layout chosen here must match the views MyViewHolder looks up for the same type.
        if (type == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.print_item
                    , parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.print_success_item, parent, false);
        }
        return new MyViewHolder(view);
    }
}
