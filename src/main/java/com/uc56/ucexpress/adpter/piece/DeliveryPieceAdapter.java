/*
 * Binds a list of pending-delivery waybill items (SignItem) to RecyclerView rows, showing receiver
 * details, amount, scan time and mark icons, and routes taps on each row to calling, signing,
 * problem upload, tracking, selection and cancel-dispatch flows. The item vector is handed in
 * through setData and read by position during binding, while selection lives in two parallel
 * structures: a map keyed by the waybill number as text, used to restore checkboxes on recycled
 * rows, and a vector of selected items returned by getSelectData. Every selection path in this
 * adapter updates both together. Only rows whose consigneeMobile passes JudgeUtil.isPhone can be
 * selected. A successful sign removes the item from the shared vector, clears all selection and
 * asks the DeliveryPiece activity to refresh its counts and empty view.
 */
package com.uc56.ucexpress.adpter.piece;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavotia.bridge_h5.LogHelper;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.WaybilltrackingDetails;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.piece.DeliveryPiece;
import com.uc56.ucexpress.activitys.sign.SignActivity;
import com.uc56.ucexpress.activitys.sign.SignDetailsActivity;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.resp.RespNewQstayDelivery;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.GpsPresenter;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.HashMap;
import java.util.Vector;

public class DeliveryPieceAdapter extends BaseRecyclerAdapter<DeliveryPieceAdapter.TaskViewHolder> {
    /**
     * Hosting screen, used for inflating rows, resolving strings, showing dialogs, starting
     * activities and receiving refresh calls such as updatelistCount after a sign.
     */
    protected DeliveryPiece coreActivity;
    /**
     * Row data; null until setData is called, in which case getAdapterItemCount reports 0. A
     * successful sign removes items from this same vector, so the caller's reference sees the
     * removal too.
     */
    protected Vector<SignItem> respWaitSigIns;
    protected RecyclerView recyclerView;
    /**
     * Selected items in the order they were picked; getSelectData returns this vector itself
     * rather than a snapshot.
     */
    protected Vector<SignItem> list = new Vector<>();
    /**
     * When true every row shows its select box; setIsAll rebinds all rows so the change shows at
     * once.
     */
    boolean isAll;
    private ViewClickListener viewClickListener;
    //保存选中的状态
    private HashMap<String,Boolean> selectsMessageHashMap = new HashMap<>();
    /**
     * Used together with listener only for cancel-dispatch, where listener receives the result of
     * cancelOrderDispatch.
     */
    SignPresenter signPresenter;
    ICallBackResultListener listener;

    public DeliveryPieceAdapter(DeliveryPiece coreActivity, RecyclerView recyclerView,
                                 SignPresenter signPresenter,
                                 ICallBackResultListener listener) {
        this.coreActivity = coreActivity;
        this.recyclerView = recyclerView;
        this.signPresenter = signPresenter;
        this.listener = listener;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
        notifyDataSetChanged();
    }

    /**
     * Stores the reference without notifying, so the caller must refresh the adapter afterwards.
     * Selection is not cleared here, so any waybill number still in the map shows as selected in
     * the new data.
     */
    public void setData(Vector<SignItem> respWaitSigIns) {
        this.respWaitSigIns = respWaitSigIns;
    }
    public Vector<SignItem> getData(){return respWaitSigIns;}

    /**
     * Linear scan that returns the first item whose waybill number, turned into text, equals
     * billCode, or null when none matches. It needs setData to have been called and billCode to be
     * non-null, since both are dereferenced directly.
     */
    public SignItem getDataByBillCode(String billCode) {
        for (SignItem item : respWaitSigIns) {
            if (billCode.equals(item.waybillNo + "")) {
                return item;
            }
        }
        return null;
    }

    public void deleteIsSend() {
    }

    public void doUnSelected(RespNewQstayDelivery respNewQstayDelivery, String key) {
        list.remove(respNewQstayDelivery);
        selectsMessageHashMap.remove(key);
    }

    @Override
    public TaskViewHolder getViewHolder(View view) {
        return new TaskViewHolder(view);
    }

    /**
     * Type code handed to viewClickListener each time a row's select box is toggled.
     */
    public static final int TYPE_SELECT = 0x002;

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean isItem) {
        // Inflated against the parent for correct layout params but with attachToRoot false,
        // because RecyclerView attaches the row itself.
        return new TaskViewHolder(LayoutInflater.from(coreActivity).inflate(R.layout.layout_delivery_piece_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position, boolean isItem) {
        // Any exception while binding is logged and swallowed, so a failing row can keep values
        // left over from the item the recycled holder showed before.
        try {
            final SignItem item = respWaitSigIns.get(position);
            // A null entry returns early and leaves the holder's previous contents in place.
            if (item == null)
                return;
            // Selection is restored first because holders are recycled and would otherwise keep
            // another row's checked state.
            initselect(holder, item);
            //运单
            holder.txtWaybill.setText(StringUtil.getValueEmpty(item.waybillNo + ""));
            //收件方公司
            holder.txtReceiverCompany.setText(StringUtil.getValueEmpty(item.consigneeCompName));
            //收件方姓名
            holder.txtReceiverName.setText(coreActivity.getResources().getString(R.string.rec_Name_) + StringUtil.getValueEmpty(item.consigneeName));
            //联系方式（consigneePhone为空时，赋值consigneeMobile）
            String recPhone = StringUtil.getValueEmpty(item.consigneePhone);
            // The displayed number may be consigneePhone, but selection checks consigneeMobile
            // only, so a row can show a phone yet still be refused in selection.
            recPhone = StringUtil.isNullEmpty(recPhone) ? StringUtil.getValueEmpty(item.consigneeMobile) : recPhone;
            holder.txtReceiverPhone.setText(recPhone);
            //默认电话号码可点击
            TextViewCopyTools.copyTextView(holder.txtReceiverPhone, true);
            TextViewCopyTools.copyTextView(holder.txtWaybill, true);
            // The call button is re-enabled on every bind because a recycled holder may carry
            // state from another row.
            holder.recPhoneCallBtn.setEnabled(true);
            holder.recPhoneCallBtn.setBackgroundResource(R.mipmap.icon_phone_press);

            //修改电话
            holder.recPhoneModifyBtn.setOnClickListener(v -> {
                if (coreActivity == null || !(coreActivity instanceof DeliveryPiece))
                    return;
                String phone = StringUtil.getValueEmpty(item.consigneePhone);
                phone = StringUtil.isNullEmpty(phone) ? StringUtil.getValueEmpty(item.consigneeMobile) : phone;
               coreActivity.showPhoneModifyDialog(phone, item.waybillNo + "");
            });


            //收件方地址(如果为空，用地址名称和地址信息拼接)
            String recAddress = StringUtil.getValueEmpty(item.consigneeAddress) + StringUtil.getValueEmpty(item.consigneeDetailAddress);
            // Both parts empty falls back to name and info joined by a hyphen; for example name
            // "A" and info "B" give "A-B".
            if (StringUtil.isNullEmpty(recAddress)) {
                recAddress = StringUtil.getStringValue(item.consigneeAddressName) + "-" + item.consigneeAddressInfo;
            }
            holder.txtReceiverAddres.setText(coreActivity.getString(R.string.recy_address_) + recAddress);
            // The underline flag is set on each bind so recycled rows keep the underline.
            holder.lookWarehousingTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            //选择框
            if (isAll) {
                holder.selectView.setVisibility(View.VISIBLE);
            } else {
                holder.selectView.setVisibility(View.GONE);
            }
            //返回标记图片
            initMark(holder, item);
            //收件方应付合计 如为空，默认值为0
            if (item.yingshouheji != null) {
                String totalCost = item.yingshouheji.toString();
                if (TextUtils.isEmpty(totalCost)) {
                    holder.totalCostTextView.setText("￥0.00");
                    holder.totalCostTextView.setEnabled(false);
                } else {
                    holder.totalCostTextView.setEnabled(TStringUtils.toFloat(totalCost) > 0);
                    holder.totalCostTextView.setText("￥" + MathUtil.moneyFormatNew(totalCost));
                }
            } else {
                holder.totalCostTextView.setText("￥0.00");
                holder.totalCostTextView.setEnabled(false);
            }
            // Cleared on each bind so a recycled row never shows another item's overtime text.
            holder.overTimeTextView.setText("");

            //扫描时间
            String scanTimeStr = DateHelper.getPhoneZoneDate(item.createrTime, "yyyy-MM-dd HH:mm:ss");
            if (TextUtils.isEmpty(scanTimeStr)) {
                scanTimeStr = item.scanTime;
            }
            holder.scanTimeTextView.setText("扫描时间：" + scanTimeStr);

            //增值费
            holder.vatFeeView.setVisibility(View.GONE);
            //点击事件
            initClickView(holder, item);
            holder.swipeMenuLayout.setRecyclerView(recyclerView);
        } catch (Exception e) {
           Log.LogGson("Exception", e.getMessage());
        }
    }

    /**
     * A row is checked exactly when its waybill number is a key in the selection map; an empty
     * number is always shown unchecked.
     */
    public void initselect(TaskViewHolder holder, SignItem item) {
        String beCode = item.waybillNo + "";
        if (TextUtils.isEmpty(beCode)) {
            holder.selectView.setSelected(false);
            return;
        }
        holder.selectView.setSelected(selectsMessageHashMap.containsKey(beCode));
    }


    /**
     * Both counts skip rows with an empty waybill number. For example, with five rows of which
     * three have valid mobiles, three selected gives true and two selected gives false.
     */
    public boolean isAllSelect() {
        if (respWaitSigIns == null)
            return false;
        int selectCounut = getSelectCount();
        // Returns false when nothing is selected, even if no row has a valid phone. Otherwise
        // every row whose consigneeMobile passes isPhone must be selected.
        return selectCounut > 0 && selectCounut == phoneCount();
    }
    /**
     * Counts rows with a non-empty waybill number and a consigneeMobile that passes isPhone. The
     * boxed Integer is unboxed when isAllSelect compares it with the int selection count.
     */
    public Integer phoneCount(){
        if (respWaitSigIns == null)
            return 0;
        int phoneCount = 0;
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            SignItem item = respWaitSigIns.get(i);
            String beCode = item.waybillNo + "";
            if (TextUtils.isEmpty(beCode))
                continue;
            if (JudgeUtil.isPhone(item.consigneeMobile)){
                phoneCount++;
            }
        }
        return  phoneCount;
    }

    /**
     * Clears both selection structures and rebinds, so every visible box is unchecked through
     * initselect.
     */
    public void resetMessageSelectStatus() {
        list.clear();
        selectsMessageHashMap.clear();
        notifyDataSetChanged();
    }
    //全选
    public void selectMessageAllStatus() {
        if (respWaitSigIns == null || respWaitSigIns.isEmpty())
            return;
        // Rows already in the map are skipped so the selected vector gets no duplicates, and
        // earlier selections are kept rather than replaced.
        for (int i = 0; i < respWaitSigIns.size(); i++) {

            SignItem item = respWaitSigIns.get(i);
            String beCode = item.waybillNo + "";
            if (TextUtils.isEmpty(beCode))
                continue;
            // Select-all picks only rows whose consigneeMobile passes isPhone, which is the same
            // test phoneCount uses. This is what lets isAllSelect compare the two counts.
            if (JudgeUtil.isPhone(item.consigneeMobile) && !selectsMessageHashMap.containsKey(beCode)){
                selectsMessageHashMap.put(beCode, true);
                list.add(item);
            }

        }

        // Rebinding lets initselect show the newly added keys as checked.
        notifyDataSetChanged();
    }

    /**
     * Counts only map keys that belong to rows in the current data, so keys left over from earlier
     * data are ignored. For example, with keys A and B but only A in the data, the result is 1,
     * which can differ from the size of the selected vector.
     */
    public int getSelectCount() {
        if (respWaitSigIns == null || respWaitSigIns.isEmpty())
            return 0;
        int count = 0;
        for (int i = 0; i < respWaitSigIns.size(); i++) {

            SignItem item = respWaitSigIns.get(i);
            String beCode = item.waybillNo + "";
            if (TextUtils.isEmpty(beCode))
                continue;
            if (selectsMessageHashMap.containsKey(beCode))
                count++;
        }

        return count;
    }

    /**
     * Callers get the live vector, so changes they make to it also change this adapter's
     * selection.
     */
    public Vector<SignItem> getSelectData() {

        return list;
    }

    /**
     * All marks are hidden first because holders are recycled; afterwards at most three of them,
     * ivYpdj, ivWtj and ivHdj, can be shown, and the others stay hidden for every row.
     */
    private void initMark(TaskViewHolder holder, SignItem item) {

        holder.ivYpdj.setVisibility(View.GONE);
        holder.iv330.setVisibility(View.GONE);
        holder.ivRcj.setVisibility(View.GONE);
        holder.ivCzj.setVisibility(View.GONE);
        holder.ivDsj.setVisibility(View.GONE);
        holder.ivDfj.setVisibility(View.GONE);
        holder.ivHdj.setVisibility(View.GONE);
        holder.ivGbj.setVisibility(View.GONE);
        holder.ivWtj.setVisibility(View.GONE);

        //隐藏一件多单
        holder.lookWarehousingView.setVisibility(View.GONE);
        holder.onePieceLayout.setVisibility(View.GONE);
        holder.onePieceCountTv.setText("");

        //一票多件
        if (TStringUtils.toInt(item.quantity) > 1) {
            holder.ivYpdj.setVisibility(View.VISIBLE);

        }


        //是否问题
        if (item.isProblem()) {
            holder.ivWtj.setVisibility(View.VISIBLE);
        } else {
            holder.ivWtj.setVisibility(View.GONE);
        }
        //回单
        if (item.getSignback()) {
            holder.ivHdj.setVisibility(View.VISIBLE);
        } else {
            holder.ivHdj.setVisibility(View.GONE);
        }
    }


    /**
     * One listener is shared by all clickable views of the row and picks its action by comparing
     * the clicked view's identity. It captures this row's item, so each bind installs a new
     * listener and a recycled row never acts on an old item.
     */
    private void initClickView(final TaskViewHolder holder, final SignItem respWaitSigIn) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Nothing happens when the displayed number is empty. Otherwise an event is
                // recorded through the application and the system call screen opens with each "-"
                // replaced by ",", so "010-123" becomes "010,123".
                if (holder.txtReceiverPhone == v || holder.recPhoneCallBtn == v) {
                    if (TextUtils.isEmpty(holder.txtReceiverPhone.getText().toString()))
                        return;
                    if (respWaitSigIn != null) {
                        String consigneePhone = respWaitSigIn.consigneePhone;
                    }
                    //联系收件人 记录
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("待派任务_联系收件人");
                    CoreActivity.jumpToSystemCallActivity(coreActivity, holder.txtReceiverPhone.getText().toString().replace("-", ","));
                } else if (holder.signView == v || holder.view == v || holder.layoutView == v) {
                    new GpsPresenter(coreActivity).checkLocationPermission(new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object object) {
                            if (object == null || !(object instanceof Boolean))
                                return;
                            if (!(boolean) object)
                                return;
                            Bundle bundle = new Bundle();
                            bundle.putString("scanType", "15");
                            bundle.putString("scanCategory", "101");
                            bundle.putString("sign_flag", "01");
                            bundle.putString("billcode", respWaitSigIn.waybillNo + "");
                            bundle.putSerializable("delivery_data", respWaitSigIn);
                            BMSApplication.sBMSApplication.onMobclickAgentUIEvent("待派任务_签收");
                            // Only RESULT_OK is handled. When the returned action is
                            // "JUST_REFRESH" the list is reloaded through
                            // postDelayRequestData(false). Any other OK result removes this item
                            // locally and updates the activity.
                            CoreActivity.goToActivityCameraMap(coreActivity, SignActivity.class, bundle, new TActivityUtils.IActivityResult() {
                                @Override
                                public void onActivityResult(int resultCode, Intent data) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        if(data != null && "JUST_REFRESH".equals(data.getAction())){
                                            LogHelper.i("修改手机号刷新列表");
                                            coreActivity.postDelayRequestData(false);
                                        }else{
                                            BMSApplication.sBMSApplication.onMobclickAgentNetEvent("待派任务_签收");
                                            // The item is removed before notifying so the row
                                            // disappears. Selection is then reset because selected
                                            // items and keys may refer to rows that are gone, and
                                            // the activity is told last so it sees the cleared
                                            // state.
                                            respWaitSigIns.remove(respWaitSigIn);
                                            notifyDataSetChanged();
                                            coreActivity.updatelistCount(true);
                                            coreActivity.setResult(Activity.RESULT_OK);
                                            coreActivity.updateEmpty();
                                            resetMessageSelectStatus();
                                            coreActivity.handleClickItemViewForSelect();
                                        }
                                    }
                                }
                            });
                        }
                    });
                } else if (holder.problemUploadView == v) {
                    // The web page address is the privilege route for "wtjsb" with the waybill
                    // number appended, and it is opened through the activity.
                    Bundle bundlePhotoUpload = new Bundle();
                    bundlePhotoUpload.putString("bill_code", respWaitSigIn.waybillNo + "");
                    bundlePhotoUpload.putInt("isList", 11);
                    BMSApplication.sBMSApplication.onMobclickAgentUIEvent("待派任务_问题件上传");
                    bundlePhotoUpload.putString("load_url", BMSApplication.sBMSApplication.getPrivilegeRoute("wtjsb") + respWaitSigIn.waybillNo + "");
                    coreActivity.goToActivityWebQc(bundlePhotoUpload, null);
                } else if (holder.lookWarehousingTextView == v) {
                    //查看入仓：不处理
                } else if (holder.onePieceCheckTv == v) {
                    // The detail screen opens with the item only from inside the callback passed
                    // to getFetchWaitSignDetail.
                    getFetchWaitSignDetail(respWaitSigIn, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            Bundle bundleDetailMap = new Bundle();
                            bundleDetailMap.putSerializable("data_info", respWaitSigIn);
                            bundleDetailMap.putInt("jumpPath", 1);
                            coreActivity.goToActivityMap(SignDetailsActivity.class, bundleDetailMap);
                        }
                    });
                } else if (holder.msgView == v) {//跟踪
                    // Tracking opens with the waybill number, the dispatch department code and
                    // index 1.
                    Bundle bundle = new Bundle();
                    bundle.putString("waybill_no", respWaitSigIn.waybillNo + "");
                    bundle.putString("dept_code", respWaitSigIn.dispatchDeptCode);
                    bundle.putInt("index", 1);
                    TActivityUtils.jumpToActivity(coreActivity, WaybilltrackingDetails.class, bundle);
                } else if (holder.selectView == v) {//选择
                    // An empty waybill number ignores the tap. A consigneeMobile that fails
                    // isPhone shows a notice dialog and leaves selection unchanged.
                    String waybillNo = respWaitSigIn.waybillNo + "";
                    if (TextUtils.isEmpty(waybillNo)) {
                        return;
                    }
                    if (!JudgeUtil.isPhone(respWaitSigIn.consigneeMobile)) {
                        new AlertDialog.Builder(coreActivity)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("客户电话非手机号码无法选择")
                                .setPositiveButton("确定", (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                        return;
                    }
                    // The box state is flipped directly on the view without rebinding, and the map
                    // and vector are kept in step with it before the listener is told.
                    holder.selectView.setSelected(!holder.selectView.isSelected());
                    if (holder.selectView.isSelected()) {
                        selectsMessageHashMap.put(waybillNo, true);
                        list.add(respWaitSigIn);
                    } else {
                        list.remove(respWaitSigIn);
                        selectsMessageHashMap.remove(waybillNo);

                    }
                    if (viewClickListener != null) {
                        viewClickListener.onClick(TYPE_SELECT, respWaitSigIn);
                    }
                }
                else if (holder.del_tv == v) {//取消分派
                    // After confirmation the zone code is destZoneCode, or intentWeb when that is
                    // null. The list is not changed here; the result goes to listener.
                    coreActivity.showConfirmCancelDialog("是否取消分派", new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            String zoneCode;
                            if (respWaitSigIn.destZoneCode == null)
                                zoneCode = respWaitSigIn.intentWeb;
                            else
                                zoneCode = respWaitSigIn.destZoneCode;
                            signPresenter.cancelOrderDispatch(respWaitSigIn.waybillNo, zoneCode, listener);
                        }
                    });
                }
            }
        };
        holder.txtReceiverPhone.setOnClickListener(onClickListener);
        holder.recPhoneCallBtn.setOnClickListener(onClickListener);
        holder.signView.setOnClickListener(onClickListener);
        holder.problemUploadView.setOnClickListener(onClickListener);
        holder.lookWarehousingTextView.setOnClickListener(onClickListener);
        holder.layoutView.setOnClickListener(onClickListener);
        holder.view.setOnClickListener(onClickListener);
        holder.onePieceCheckTv.setOnClickListener(onClickListener);
        holder.msgView.setOnClickListener(onClickListener);
        holder.selectView.setOnClickListener(onClickListener);
        holder.del_tv.setOnClickListener(onClickListener);
        // The tracking view is made enabled and visible on every bind so recycled rows never keep
        // it hidden.
        holder.msgView.setEnabled(true);
        holder.msgView.setVisibility(View.VISIBLE);

    }

    @Override
    public int getAdapterItemCount() {
        // Returns 0 until setData supplies a vector.
        return respWaitSigIns != null ? respWaitSigIns.size() : 0;
    }

    private void getFetchWaitSignDetail(final SignItem respWaitSigIn, final ICallBackListener listener) {
    }

    /**
     * Pads single-digit values with a leading zero, so 7 gives "07" while 9 gives "09" and 12
     * gives "12".
     */
    private static String getTimeFormatString(long time) {
        return time > 9 ? (time + "") : ("0" + time);
    }

    /**
     * Resolves strings through the application instance rather than the hosting activity.
     */
    public String getString(int id) {
        return BMSApplication.sBMSApplication.getString(id);
    }

    /**
     * Looks up every child view once per inflated row. The same fields are reused across binds, so
     * binding must reset every view it changes on each pass.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        View view;
        View layoutView;
        TextView txtWaybill;//运单号
        TextView totalCostTextView;//总计
        ListSwipeMenuLayout swipeMenuLayout;
        TextView txtReceiverCompany;//收件方公司
        TextView txtReceiverName;//收件方姓名
        TextView txtReceiverPhone;//联系方式
        Button recPhoneModifyBtn;//修改电话号码
        Button recPhoneCallBtn;//联系收件人
        TextView txtReceiverAddres;//收件方地址
        View problemUploadView;//问题件上传
        View lookWarehousingView;//查看入仓
        TextView lookWarehousingTextView;//查看入仓文字
        TextView scanTimeTextView;//扫描时间
        TextView overTimeTextView;//超时显示
        View signView;//签收
        View msgView;//跟踪
        View selectView;//选择
        TextView vatFeeView;//增值费
        //一件一单
        LinearLayout onePieceLayout;
        TextView onePieceCountTv;
        TextView onePieceCheckTv;
        ImageView sendMessageFlag;
        //标记
        ImageView iv330;
        ImageView ivRcj;
        ImageView ivCzj;
        ImageView ivDsj;
        ImageView ivDfj;
        ImageView ivHdj;
        ImageView ivGbj;
        ImageView ivWtj;
        ImageView ivYpdj;
        ImageView ivOrderStatus;
        TextView del_tv;

        public TaskViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            layoutView = itemView.findViewById(R.id.layout);
            txtWaybill = (TextView) itemView.findViewById(R.id.txt_waybill);
            totalCostTextView = (TextView) itemView.findViewById(R.id.txt_totalCost);
            swipeMenuLayout = (ListSwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
            txtReceiverCompany = (TextView) itemView.findViewById(R.id.txt_receiver_company);
            txtReceiverName = (TextView) itemView.findViewById(R.id.txt_receiver_name);
            txtReceiverPhone = (TextView) itemView.findViewById(R.id.txt_receiver_phone);
            recPhoneModifyBtn =  itemView.findViewById(R.id.phone_modify_btn);
            recPhoneCallBtn =  itemView.findViewById(R.id.phone_call_btn);
            txtReceiverAddres = (TextView) itemView.findViewById(R.id.txt_receiver_addres);
            problemUploadView = itemView.findViewById(R.id.txt_problem_upload);
            lookWarehousingView = itemView.findViewById(R.id.linear_look_warehousing);
            lookWarehousingTextView = (TextView) itemView.findViewById(R.id.tv_look_warehousing);
            scanTimeTextView = (TextView) itemView.findViewById(R.id.txt_scan_time);
            overTimeTextView = (TextView) itemView.findViewById(R.id.overtime_tv);
            signView = itemView.findViewById(R.id.txt_sign);
            msgView = itemView.findViewById(R.id.msg_tv);
            selectView = itemView.findViewById(R.id.tv_print_select);
            vatFeeView = (TextView) itemView.findViewById(R.id.vat_fee_view);
            onePieceLayout = (LinearLayout) itemView.findViewById(R.id.linear_one_piece);
            onePieceCountTv = (TextView) itemView.findViewById(R.id.tv_one_count);
            onePieceCheckTv = (TextView) itemView.findViewById(R.id.tv_one_piece);
            sendMessageFlag = itemView.findViewById(R.id.message_status_img);
            //标签
            iv330 = itemView.findViewById(R.id.iv_330);
            ivRcj = itemView.findViewById(R.id.iv_rcj);
            ivCzj = itemView.findViewById(R.id.iv_czj);
            ivDsj = itemView.findViewById(R.id.iv_dsj);
            ivDfj = itemView.findViewById(R.id.iv_dfj);
            ivHdj = itemView.findViewById(R.id.iv_hdj);
            ivGbj = itemView.findViewById(R.id.iv_gbj);
            ivWtj = itemView.findViewById(R.id.iv_wtj);
            ivYpdj = itemView.findViewById(R.id.iv_ypdj);
            ivOrderStatus = itemView.findViewById(R.id.order_status_img);

            del_tv = (TextView) itemView.findViewById(R.id.cancel_order);


        }
    }

}
