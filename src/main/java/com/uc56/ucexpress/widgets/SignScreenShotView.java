/*
 * Fills the inflated view_sign_form layout with a waybill's consignee, sender, fee, return-receipt
 * and remark details, plus a barcode of the waybill number and an optional signature bitmap. The
 * constructors bind every child view through initView, so setData and setSignImg rely on that
 * having run. setData builds full addresses by walking district codes up through AreaHelper to
 * city, province and, for level-4 districts, country. It also reads extra return-receipt text from
 * a static field on SignNewActivity. The barcode is encoded off the UI thread, the newest bitmap
 * is cached and recycled when the next one arrives, and release hands the barcode view to
 * ImageTools.
 */
package com.uc56.ucexpress.widgets;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc56.scancore.zxing.QRCodeEncoder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.sign.SignNewActivity;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.ImageTools;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.db.AreaHelper;

import java.math.BigDecimal;

/**
 * 签名截屏图片(电子面单)
 */
public class SignScreenShotView extends RelativeLayout {
    private ImageView sendImg;//寄
    private TextView sendName;//收货人姓名
    private TextView company;//收货人公司
    private TextView phone;//收货人电话
    private TextView address;//收货人地址

    private ImageView barCode;//条形码
    private TextView childCode;//子运单号

    private TextView server_type;//服务方式：
    private TextView tv_ct02;//代收：385.00
    private TextView name;//名称：文件

    private TextView tv_ct04;//回单：原单返回/电子返回
    private TextView tv_ct04_no;//回单号

    private TextView tv_packager;//包装：袋子
    private TextView tv_to_pay;//到付：58.00

    private ImageView signImg;//签收人图片

    private TextView shouName;//发货人姓名
    private TextView shouPhone;//发货人电话
    private TextView shouAdress;//发货人地址
    private TextView shouConpany;//发货人公司
    private TextView tv_remark;//备注
    private TextView tv_ct04Detail; //多联詳情

    /**
     * Hidden in setData when SignNewActivity has no return-receipt detail text.
     */
    private RelativeLayout layout_ct04Detail;

    private View view;
    /**
     * Used both to inflate the layout and, in onPostExecute, to drop a barcode that finishes after
     * the activity is finishing.
     */
    private CoreActivity activity;

    public SignScreenShotView(CoreActivity activity) {
        super(activity);
        initView(activity);
    }

    public SignScreenShotView(CoreActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        initView(activity);
    }

    public SignScreenShotView(CoreActivity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        initView(activity);

    }


    /**
     * A null bitmap is ignored, so the image already shown stays.
     */
    public void setSignImg(Bitmap bitmap) {
        if (bitmap != null) {
            signImg.setImageBitmap(bitmap);
        }
    }


    /**
     * A null bean returns before any view is touched. Addresses are resolved before any text is
     * set.
     */
    public void setData(WayBillBean wayBillBean) {
        if (wayBillBean == null) {
            return;
        }

        // Each district's parentcode leads one level up: district to city, city to province,
        // province to country. If the code matches no district, the raw sender address is used
        // unchanged.
        String mSendAddr = wayBillBean.getSendAddressCode();
        String mSendDetailed = wayBillBean.getSenderAddress();//发货人地址

        DistrictBean mDistrictBean = AreaHelper.getDistrictBean(mSendAddr);
        if(mDistrictBean!=null){
            DistrictBean mcityBean = AreaHelper.getDistrictBean(String.valueOf(mDistrictBean.getParentcode()));
            DistrictBean mprovinceBean = mcityBean == null ? null : AreaHelper.getDistrictBean(String.valueOf(mcityBean.getParentcode()));
               // A province can only be looked up after a city was found, so mcityBean is non-null
               // in both branches below.
               if(mprovinceBean!=null){
                   DistrictBean mcountryBean = AreaHelper.getDistrictBean(String.valueOf(mprovinceBean.getParentcode()));
                   // Example: a level-4 district with every ancestor found yields
                   // country+province+city+district+detail. Otherwise the country name is left
                   // out.
                   if(mDistrictBean.getLeveltype()==4 && mcountryBean!=null){
                       mSendDetailed=mcountryBean.getName()+mprovinceBean.getName()+mcityBean.getName()+mDistrictBean.getName()+mSendDetailed;
                   }else {
                       mSendDetailed=mprovinceBean.getName()+mcityBean.getName()+mDistrictBean.getName()+mSendDetailed;
                   }
               }else{
                  // Without a province match, only the city (when found) and district names prefix
                  // the address.
                  mSendDetailed=(mcityBean==null?"":mcityBean.getName())+mDistrictBean.getName()+mSendDetailed;
               }
        }

        // The consignee address goes through the same walk, starting from its getValueEmpty value.
        String mAddr = StringUtil.getValueEmpty(wayBillBean.getConsigneeAddress());
        String mRec = wayBillBean.getConsigneeAddressCode();
        DistrictBean districtBean = AreaHelper.getDistrictBean(mRec);
        if(districtBean!=null){
            DistrictBean cityBean = AreaHelper.getDistrictBean(String.valueOf(districtBean.getParentcode()));
            DistrictBean provinceBean = cityBean == null ? null : AreaHelper.getDistrictBean(String.valueOf(cityBean.getParentcode()));
            if(provinceBean!=null){
                DistrictBean countryBean = AreaHelper.getDistrictBean(String.valueOf(provinceBean.getParentcode()));
                if(districtBean.getLeveltype()==4 && countryBean!=null){
                    mAddr=countryBean.getName()+provinceBean.getName()+cityBean.getName()+districtBean.getName()+mAddr;
                }else {//3
                    mAddr=provinceBean.getName()+cityBean.getName()+districtBean.getName()+mAddr;
                }
            }else{
                mAddr=(cityBean==null?"":cityBean.getName())+districtBean.getName()+mAddr;
            }
        }

        //服务方式：
        server_type.setText("服务方式：" + StringUtil.getServiceType(wayBillBean.getServiceType()));

//代收费用
        BigDecimal daishou = BigDecimal.ZERO;//代收费用
        // A missing collection fee leaves tv_ct02 with its layout text and daishou at zero.
        if (wayBillBean.getGoodsChargeFee() != null) {
            tv_ct02.setText("代收：" + wayBillBean.getGoodsChargeFee().toString());
            daishou = wayBillBean.getGoodsChargeFee();
        }


        sendName.setText("收货人姓名: " + wayBillBean.getConsignee());

        company.setText("收货人公司: " + StringUtil.getStringValue(wayBillBean.getConsigneeCompName()));

        phone.setText("收货人电话: " + wayBillBean.getConsigneePhone());
        address.setText("收货人地址: " + mAddr);

        name.setText("名称：" + StringUtil.getValueEmpty(wayBillBean.getConsignName()));

        tv_packager.setText("包装:" + wayBillBean.getPackingSpecification());

        BigDecimal dfee = BigDecimal.ZERO;//到付
        // The amount shown is the paid amount minus the collection fee. Example: 443.00 paid with
        // 385.00 collected shows 到付:58.00, and with no collection fee the full paid amount
        // appears.
        if (wayBillBean.getPaidPaymentAmount() != null) {
            dfee = wayBillBean.getPaidPaymentAmount();
            dfee = dfee.subtract(daishou);
            tv_to_pay.setText("到付:" + dfee.toString());
        }


        // When the waybill asks for no return receipt, both receipt views keep their layout text.
        if (wayBillBean.getSingBack()) {
            tv_ct04.setText("回单返回:" + StringUtil.getSingBackType(wayBillBean.getSingBackType()));
            tv_ct04_no.setText("回单号:" + wayBillBean.getRelationWaybillNo());
        }

        shouName.setText("发货人姓名: " + StringUtil.getValueEmpty(wayBillBean.getSender()));
        shouAdress.setText("发货人地址: " + mSendDetailed);
        shouConpany.setText("发货人公司: " + StringUtil.getValueEmpty(wayBillBean.getSendCompName()));
        shouPhone.setText("发货人电话: " + StringUtil.getValueEmpty(wayBillBean.getSendPhone()));
        tv_remark.setText(StringUtil.getValueEmpty(wayBillBean.getMemo()));

        // This text comes from a static field on SignNewActivity, not from the bean, so it shows
        // whatever that activity last stored.
        if (!StringUtil.isNullEmpty(SignNewActivity.ct04Detail)) {
            tv_ct04Detail.setText(SignNewActivity.ct04Detail);
        } else {
            layout_ct04Detail.setVisibility(GONE);
        }
        // The same waybill number string feeds both the label and the barcode.
        childCode.setText("" + wayBillBean.getWaybillNo());

        CreateOneDCode("" + wayBillBean.getWaybillNo(), barCode);

    }

    /**
     * Only the barcode view is passed to ImageTools. The signature bitmap came from the caller and
     * is not touched here.
     */
    public void release() {
        ImageTools.recycleImageView(barCode);
    }

    private void initView(CoreActivity activity) {
        this.activity = activity;
        // With attachToRoot true, the layout's root is added under this RelativeLayout, and
        // inflate returns this view itself.
        view = LayoutInflater.from(activity).inflate(R.layout.view_sign_form, this, true);

        sendImg = (ImageView) view.findViewById(R.id.sign_form_ji_img);
        sendName = (TextView) view.findViewById(R.id.sign_form_send_name);
        company = (TextView) view.findViewById(R.id.sign_form_company);
        phone = (TextView) view.findViewById(R.id.sign_form_phone);
        address = (TextView) view.findViewById(R.id.sign_form_address);

        barCode = (ImageView) view.findViewById(R.id.sign_form_barcode);
        childCode = (TextView) view.findViewById(R.id.sign_form_child_bill);

        server_type = (TextView) view.findViewById(R.id.server_type);//服务方式：
        tv_ct02 = (TextView) view.findViewById(R.id.tv_ct02);//代收：385.00
        name = (TextView) view.findViewById(R.id.sign_form_name);//名称：文件

        tv_ct04 = (TextView) view.findViewById(R.id.tv_ct04);//回单：原单返回/电子返回
        tv_ct04_no = (TextView) view.findViewById(R.id.tv_ct04_no);//回单号

        tv_packager = (TextView) view.findViewById(R.id.tv_packager);//包装：袋子
        tv_to_pay = (TextView) view.findViewById(R.id.tv_to_pay);//到付：58.00


        signImg = (ImageView) view.findViewById(R.id.sign_form_sign_img);


        shouName = (TextView) view.findViewById(R.id.sign_form_shou_name);
        shouPhone = (TextView) view.findViewById(R.id.sign_form_shou_phone);
        shouAdress = (TextView) view.findViewById(R.id.sign_form_shou_address);
        shouConpany = (TextView) view.findViewById(R.id.sign_form_shou_company);
        tv_remark = (TextView) view.findViewById(R.id.tv_remark);
        layout_ct04Detail = (RelativeLayout) view.findViewById(R.id.layout_ct04Detail);
        tv_ct04Detail = (TextView) view.findViewById(R.id.tv_ct04Detail);

    }

    /**
     * Written only in onPostExecute, which runs on the UI thread, so the next barcode result can
     * recycle the previous one.
     */
    private Bitmap cacheQrcodeBitmap = null;

    /**
     * An empty content string or a null ImageView returns without starting a task. Otherwise each
     * call starts a new AsyncTask.
     */
    public void CreateOneDCode(final String content, final ImageView imageView) {

        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (imageView == null) {
            return;
        }


        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {

                // Encoder exceptions are printed and turned into a null bitmap.
                try {
                    return QRCodeEncoder.CreateOneDCode(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(final Bitmap bitmap) {

                // The previous barcode is recycled before the new result replaces it in the cache.
                if (cacheQrcodeBitmap != null && !cacheQrcodeBitmap.isRecycled()) {
                    cacheQrcodeBitmap.recycle();
                }

                cacheQrcodeBitmap = bitmap;

                // While the activity is alive, a non-null bitmap is shown and stays cached. A null
                // result leaves the ImageView's current image.
                if (activity != null && !activity.isFinishing()) {
                    if (imageView != null) {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                        return;
                    }
                }

                // The activity is gone or finishing, so nothing will show the bitmap and it is
                // recycled now. The cache still references it, and the isRecycled check on the
                // next result skips a second recycle.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }

            }
        }.execute();
    }

}
