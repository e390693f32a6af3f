/*
 * Shows saved scan records of several kinds in one RecyclerView and lets the user upload any
 * record that is not yet uploaded. onBindViewHolder reads the code, time and upload state from
 * whichever record type the item is. The upload icon's click sends the record by the matching
 * route: presenters for sign, problem, scan and PDA records, or a direct Discover request for
 * electronic waybill scans. On success each route calls the shared ItemClickListener with the row
 * position and record, leaving any list update to the caller. The PDA presenters are created
 * lazily and reused.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.dao.EleScanBase;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.beans.req.EleReqcrtScan;
import com.uc56.ucexpress.beans.req.ReqcrtScan;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.presenter.ProblemPresenter;
import com.uc56.ucexpress.presenter.ScanPresenter;
import com.uc56.ucexpress.presenter.pda.PdaScanPresenter;
import com.uc56.ucexpress.presenter.pda.bag.PdaBagPresenter;
import com.uc56.ucexpress.presenter.pda.send.PdaSendPresenter;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ScanDetailAdapter extends RecyclerView.Adapter<ScanDetailAdapter.ScanDetailViewHolder> {

    private CoreActivity activity;
    /**
     * Items may be ScanBase, CrtProblem, CrtSign, EleScanBase or PdaScanBase.
     */
    private List<Object> mScanList;
    private ItemClickListener itemClickListener;

    /**
     * Each of these three is created on the first PDA upload of its task type and kept for later
     * uploads.
     */
    private PdaScanPresenter pdaScanPresenter;
    private PdaBagPresenter pdaBagPresenter;
    private PdaSendPresenter pdaSendPresenter;

    public void setmScanList(List<Object> mScanList) {
        this.mScanList = mScanList;
        notifyDataSetChanged();
    }

    public ScanDetailAdapter(List<Object> mScanList, CoreActivity activity, ItemClickListener itemClickListener) {
        this.mScanList = mScanList;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ScanDetailAdapter.ScanDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_scan_record_detail_item, parent, false);
        return new ScanDetailAdapter.ScanDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScanDetailAdapter.ScanDetailViewHolder holder, int position) {
        final Object object = mScanList.get(position);

        // These defaults remain for an item of none of the checked types, which then shows as
        // uploaded with an empty code.
        boolean isUpload = true;
        String time = "";
        String code = "";

        final List<ReqcrtScan> reqcrtScan = new ArrayList<>();

        if(object instanceof ScanBase){
            ScanBase scanBase = (ScanBase) object;
            // Prefers the bill code and falls back to the scan code when the bill code is null or
            // empty.
            code = TextUtils.isEmpty(scanBase.getBillCode())?scanBase.getScanCode():scanBase.getBillCode();
            time = scanBase.getScanDate();
            // For this type and the two that follow, a state of 1 counts as uploaded. Any other
            // value shows the upload icon.
            isUpload = scanBase.getState()==1;
            // When no date string is stored, the numeric time is formatted instead. A time of 0
            // keeps the stored value.
            if (TextUtils.isEmpty(time)&&scanBase.getTime()!=0L){
                time = DateUtil.getTime(scanBase.getTime());
            }

        }else if(object instanceof CrtProblem){
            CrtProblem crtProblem = (CrtProblem) object;
            code = crtProblem.getBillCode();
            time = crtProblem.getScanDate();
            isUpload = crtProblem.getState()==1;

        }else if(object instanceof CrtSign){
            CrtSign crtSign = (CrtSign) object;
            code = crtSign.getBillCode();
            time = crtSign.getSignDate();
            isUpload = crtSign.getState()==1;
        }else if(object instanceof EleScanBase){
            EleScanBase eleScanBase = (EleScanBase) object;
            code = eleScanBase.getScanCode();
            time = eleScanBase.getScanDate();
            isUpload = eleScanBase.getState()==1;
        }
        else if(object instanceof PdaScanBase){
            PdaScanBase pdaScanBase = (PdaScanBase) object;
            String pdcode = pdaScanBase.getScanCode();
            code = pdcode;
            time = pdaScanBase.getScanDate();
            // PDA records read their upload status from getTaskUploadStatus, where 1 counts as
            // uploaded.
            isUpload = pdaScanBase.getTaskUploadStatus()==1;
        }


        TextViewCopyTools.copyTextView(holder.tvNumber,true);
        holder.tvNumber.setText(code);
        holder.tvTime.setText(MathUtil.houtFormat(time));//格式化时间

        //显示上传按钮，是否已经上上传了
        holder.imgType.setVisibility(isUpload?View.INVISIBLE:View.VISIBLE);
        // Uploaded rows hide the upload icon but keep its space, and the text and the circle icon
        // switch to their uploaded variants.
        holder.upload.setText(isUpload?"已上传":"未上传");
        holder.tag_upload.setImageResource(isUpload? R.mipmap.detail_icon_circle1: R.mipmap.detail_icon_circle2);

        // The listener captures this bind's object and position. An invisible view gets no clicks,
        // so taps come only from rows that are not yet uploaded.
        holder.imgType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(object instanceof ScanBase){
                    boolean isReal = false;
                    // A ScanBase with neither a user card id nor a partner name goes out as a
                    // plain scan. Otherwise isReal is set and the record takes the real-name
                    // route.
                    if(TextUtils.isEmpty(((ScanBase) object).getUserCardId())
                            && TextUtils.isEmpty(((ScanBase) object).getPartnerName())){
                        //未实名扫描
                        reqcrtScan.add(new ReqcrtScan("crtScan", (ScanBase) object));
                    }else{
                        isReal = true;
                        //实名扫描
                        ReqcrtScan req = new ReqcrtScan("crtRealNameCheck");
                        req.setRealName((ScanBase) object);
                        reqcrtScan.add(req);
                    }
                    uploadReqcrtScan((ScanBase) object ,isReal,position);
                }else if(object instanceof CrtProblem){
                    reqcrtScan.add(new ReqcrtScan("crtProblem", (CrtProblem) object));
                    uploadReqcrtScan((CrtProblem) object,position);
                }else if(object instanceof CrtSign){
                    reqcrtScan.add(new ReqcrtScan("crtSign", (CrtSign) object));
                    uploadReqcrtScan((CrtSign)object,position);
                }else if(object instanceof EleScanBase){
                    List<EleScanBase> eleScanBases = new ArrayList<>();
                    // Electronic waybill scans need a weight. A null or empty weight, or one below
                    // 0.1 after parsing such as "0.05", shows a toast and stops the upload.
                    if(((EleScanBase) object).getWeight() == null || TextUtils.isEmpty(((EleScanBase) object).getWeight())
                            ||( TStringUtils.toFloat(((EleScanBase) object).getWeight()) <0.1)){
                        UIUtil.showToast(R.string.upload_no_getWeight);
                        return;
                    }
                        eleScanBases.add((EleScanBase) object);
                        // The single record is wrapped in a one-item list under the crtScanList
                        // request name.
                        EleReqcrtScan eleReqcrtScan = new EleReqcrtScan("crtScanList",eleScanBases);
                        uploadElcReqcrtScan(eleReqcrtScan,position,object);
                }
                else if(object instanceof PdaScanBase){
                    PdaScanBase pdaScanBase = (PdaScanBase) object;
                    uploadPdaScan(pdaScanBase,position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        if(mScanList == null)
            return 0;

        return mScanList.size();
    }


    class ScanDetailViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvNumber;
        TextView tvTime;
        ImageView imgType;
        TextView upload;
        ImageView tag_upload;
        public ScanDetailViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            tvNumber = itemView.findViewById(R.id.tv_value1);
            tvTime = itemView.findViewById(R.id.tv_value2);
            imgType = itemView.findViewById(R.id.img_value3);
            upload = itemView.findViewById(R.id.upload);
            tag_upload = itemView.findViewById(R.id.tag_upload);
        }
    }

    /**
     * Overload for records that are never real-name scans. It passes isReal as false.
     */
    public void uploadReqcrtScan(final Object object, int pos) {
        uploadReqcrtScan(object, false, pos);
    }

    //上传扫描、问题件、签收记录
    public void uploadReqcrtScan(final Object object, boolean isReal, int pos) {
        // A null record does nothing, and no callback fires.
        if (object == null)
            return;

        // Copied into a final local so the anonymous listener can capture it.
        final int position = pos;

        //处理结果监听回调
        ICallBackResultListener listener = new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // Only a Boolean true counts as success. False, null or any other object is
                // ignored, so the toast and the list callback do not happen.
                if (obj != null && (obj instanceof Boolean)) {
                    boolean boo = (Boolean) obj;
                    if (boo) {
                        UIUtil.showToast("上传成功...");
                        itemClickListener.onItemClick(null,position,object);
                    }
                }
            }
        };
        // Routes by record type to a new presenter on each call. A record of any other type does
        // nothing here.
        if (object instanceof CrtSign) {
            new SignPresenter(activity).startSign(true, (CrtSign) object, listener);
        } else if (object instanceof CrtProblem) {
            new ProblemPresenter(activity).startProblem((CrtProblem) object, listener);
        } else if (object instanceof ScanBase) {
            new ScanPresenter(activity).startScan((ScanBase) object, isReal, listener);
        }
    }


    //电子面单上传
    public void uploadElcReqcrtScan(final EleReqcrtScan eleReqcrtScan, int pos, final Object object) {
        // All setup runs inside a try whose catch ignores exceptions, so a failure while building
        // or sending the request ends the upload without a message.
        try {
            final int position = pos;

            // Returns without sending when the request holds no records.
            if (eleReqcrtScan == null || eleReqcrtScan.getScaning() == null || eleReqcrtScan.getScaning().size() < 1) return;

            // On success the sent records go to ScanPresenter.insertEleTotheWarehousing before the
            // toast and the list callback. On failure the base handling runs first, and a UceError
            // also shows its own message resource.
            HttpCallback eleOperation = new HttpCallback(activity, true) {
                @Override
                public void onSucess(RespBase respBase) {

                    ScanPresenter.insertEleTotheWarehousing(true, eleReqcrtScan);
                    UIUtil.showToast("上传成功...");
                    itemClickListener.onItemClick(null,position,object);
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    if (e instanceof UceError) {
                        UIUtil.showToast(((UceError) e).getErrorRecourceId());
                    }
                }
            }.setAsyn(true);

            Discover discover = new Discover();
            discover.Elewaybilltracking(eleReqcrtScan, eleOperation);
        } catch (Exception ignored) {

        }
    }

    //pda上传
    public void uploadPdaScan(final PdaScanBase pdaScanBase , final int pos){
        final int position = pos;
        //处理结果监听回调
        ICallBackResultListener listener = new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                if (obj != null && (obj instanceof Boolean)) {
                    boolean boo = (Boolean) obj;
                    if (boo) {
                        //上传成功
                        pdaScanBase.setTaskUploadStatus(1);
                        // The record is marked uploaded in memory before the callback, so a rebind
                        // of the same object shows it as uploaded. This route shows no toast.
                        itemClickListener.onItemClick(null,position,pdaScanBase);
                    }
                }
            }
        };

        // Task type 2 goes to the send presenter, 8 and 45 go to the scan presenter with the type
        // passed along, and 5 goes to the bag presenter. Any other type uploads nothing and the
        // callback never fires.
        if(pdaScanBase.getTaskType() == 2){
            if(pdaSendPresenter == null){
                pdaSendPresenter = new PdaSendPresenter(activity);
            }
            pdaSendPresenter.pdaSendUpload(listener,pdaScanBase);
        }else if(pdaScanBase.getTaskType() == 8
                ||pdaScanBase.getTaskType() == 45){
            if(pdaScanPresenter == null){
                pdaScanPresenter = new PdaScanPresenter(activity);
            }
            pdaScanPresenter.upload(pdaScanBase.getTaskType(),listener, pdaScanBase);
        }else if(pdaScanBase.getTaskType() == 5){
            if(pdaBagPresenter == null){
                pdaBagPresenter = new PdaBagPresenter(activity);
            }
            // A bag upload sends every waybill the bag presenter returns for this task id,
            // together with the bag number, not this record alone.
            List<PdaScanBase> waybills = pdaBagPresenter.getDataByUIStatus(pdaScanBase.getTaskId());
            pdaBagPresenter.upload(listener,pdaScanBase.getTaskId(),
                    pdaScanBase.getBagNumber(),waybills);
        }
    }
}
