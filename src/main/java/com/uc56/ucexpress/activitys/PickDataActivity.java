/*
 * A list picker screen. The Type extra chooses which kind of options to show, FROM chooses which
 * calling screen's static list supplies them, and VIP switches the service lists. initView
 * resolves the choice into dataArray, or into productArray for Product_Type, and binds a
 * RecyclerView. A tapped row returns its name under Result_Pick and its key or product code under
 * Result_Index with RESULT_OK, then finishes.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.activitys.prebill.BillPreActivity;
import com.uc56.ucexpress.activitys.sign.SignActivity;
import com.uc56.ucexpress.activitys.sign.SignNewActivity;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.product.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class PickDataActivity extends CoreActivity {


    /**
     * Intent extra keys read in onCreate. Result_Pick and Result_Index are the keys of the result
     * intent.
     */
    public static final String END_ATTRIBUTE9 = "end_attribute9";
    public static final String FROM = "from";
    public static final String PAYMENT_TYPE = "payment_type";
    public static final String Result_Pick = "pick";
    public static final String Result_Index = "index";

    /**
     * Values of the Type extra, each selecting one branch of initView. Type_Signer (0) is also the
     * default when the extra is missing.
     */
    public static final int Type_Signer = 0;
    public static final int Type_PayMethon = 1;
    public static final int Type_Mech = 2;
    public static final int Type_ProductType = 3;
    public static final int Type_ProductType_ModifyOrder = 4;
    public static final int Type_CT02 = 5;
    public static final int Type_CT03 = 6;
    public static final int Type_CT04 = 7;
    public static final int Product_Type = 8;
    public static final int SERVICE_TYPE = 9;

    public static final int Bank_Type = 10;

    public static final int TYPE_PACKAGE=11;
    public static final int TYPE_SIGN_ABNORMAL=12;

    public static final int TYPE_SIGN_ABNORMAL_NEW=13;

    public static final int TYPE_PACKER_VIP=14;

    /**
     * from picks the source list per type. Most branches keep ModifyOrderActivity's list for 0 or
     * unmatched values and switch for 1, and some also for 2.
     */
    private int type = 0;
    private int from = 0;

    RecyclerView recyclerView;

    public static final String Type = "type";
    public static final String PayMoney = "paymoney";
    public static final String VIP = "VIP";

    private boolean isVip = false;
    private boolean is_end_attribute9 = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pickdata);
        // Fills recyclerView through PickDataActivity_ViewBinding, so it must run before initView,
        // which uses that field.
        ButterKnife.bind(this);

        type = getIntent().getIntExtra(Type, 0);
        from = getIntent().getIntExtra(FROM, 0);

        isVip = getIntent().getBooleanExtra(VIP, false);
        is_end_attribute9 = getIntent().getBooleanExtra(END_ATTRIBUTE9, true);
        initView();
    }

    /**
     * Options for every type except Product_Type. It may end up pointing at another activity's
     * static list rather than a copy; only the Type_ProductType branch adds to it, and that branch
     * adds to the fresh list.
     */
    List<DictBean> dataArray = new ArrayList<>();

    List<ProductBean> productArray = new ArrayList<>();

    @Override
    public void initView() {

        // The Type_Signer, Type_Mech and Type_ProductType_ModifyOrder branches only set a title.
        // That leaves dataArray empty, so the list shows no rows.
        if (type == Type_Signer) { //签字人
            initTitle(R.string.select_signer);
        } else if (type == Type_PayMethon) { //支付方式
            List<DictBean> filterPayTypeList = ModifyOrderActivity.payTypeList;
            if (from == 1){
                filterPayTypeList = BillActivity.payTypeList;
            }
            if (from == 2){
                filterPayTypeList = BillPreActivity.payTypeList;
            }
            dataArray = filterPayTypeList;
            initTitle(R.string.pl_input_paymethon);
        } else if (type == Type_Mech) { //签收或揽件网点
            initTitle(R.string.pl_input_paymethon);
        } else if (type == Type_ProductType) { // 产品类型
            // Two fixed options are added, key -1 first and key 1 second, so row 0 returns index
            // -1.
            DictBean dictBean = new DictBean();
            dictBean.dictKey = 1;
            dictBean.dictValue = "入仓件";
            DictBean dictBean1 = new DictBean();
            dictBean1.dictKey = -1;
            dictBean1.dictValue = "无";
            dataArray.add(dictBean1);
            dataArray.add(dictBean);
            initTitle(R.string.pl_input_product_type);
        } else if (type == Type_ProductType_ModifyOrder) { // 产品类型
        initTitle(R.string.pl_input_product_type);
        } else if (type == Type_CT02) {
            initTitle("返款时效");

            // Only from 1 changes the source; from 2 keeps ModifyOrderActivity's list.
            dataArray = ModifyOrderActivity.ct02List;
            if (from == 1) {
                dataArray = BillActivity.ct02List;
            }

        } else if (type == Type_CT03) {
            initTitle("保价类型");

            // With from 1, the OpenOrderActivity list is tried first, and a null or empty one
            // falls back to BillActivity's. from 2 uses BillPreActivity's list, and any other
            // value keeps ModifyOrderActivity's.
            List<DictBean> filterCt03List = ModifyOrderActivity.ct03List;
            if (from==1){
                filterCt03List = OpenOrderActivity.ct03List;
                if (filterCt03List == null || filterCt03List.isEmpty()){
                    filterCt03List = BillActivity.ct03List;
                }
            }
            if (from==2){
                filterCt03List = BillPreActivity.ct03List;
            }
            dataArray = filterCt03List;
        } else if (type == Type_CT04) {
            initTitle("回单类型");

            // Same fallback as the Type_CT03 branch, but there is no from 2 case, so 2 keeps
            // ModifyOrderActivity's list.
            List<DictBean> filteredList =  ModifyOrderActivity.receiptList;
            if (from == 1){
                filteredList = OpenOrderActivity.receiptList;
                if (filteredList == null || filteredList.isEmpty()){
                    filteredList = BillActivity.receiptList;
                }
            }
            dataArray = filteredList;

        }else if (type == Product_Type) {
            initTitle("产品类型");
            // Product options go into productArray, not dataArray. The adapter checks the same
            // type to know which list to read.
            productArray = ModifyOrderActivity.productList;
            if (from == 1){
                productArray = BillActivity.productList;
            }
            
        }else if (type == SERVICE_TYPE) {
            initTitle("服务方式");
            List<DictBean> filteredList = ModifyOrderActivity.serviceTypeList;
            // isVip picks the VIP variant, and from 1 swaps both for BillActivity's lists while
            // keeping the VIP choice. For example, from 1 with VIP set yields
            // BillActivity.serviceTypeListVip.
            if (isVip) {
                filteredList = ModifyOrderActivity.serviceTypeListVip;
            }
            if (from == 1){
                filteredList = BillActivity.serviceTypeList;
                if (isVip){
                    filteredList = BillActivity.serviceTypeListVip;
                }
            }
            dataArray = filteredList;
        }  else if (type == Bank_Type) {
            initTitle("银行卡类型");
            List<DictBean> filteredList = ModifyOrderActivity.bankList;
            if (from == 1){
                filteredList = BillActivity.bankList;
            }
            dataArray = filteredList;
        }
        else if (type == TYPE_PACKAGE) {
            initTitle("包装");
            List<DictBean> filteredList = ModifyOrderActivity.packingList;
            if (from == 1){
                filteredList = BillActivity.packingList;
            }else if (from==2){
                filteredList = BillPreActivity.packingList;
            }
            dataArray = filteredList;
        }else if (type == TYPE_SIGN_ABNORMAL) {
            initTitle("签收类型");
            // Here from chooses between two lists of the same sign screen: 0 gives abnormals and 1
            // gives normals.
            List<DictBean> abs = SignActivity.abnormals;
            if (from == 1){
                abs = SignActivity.normals;
            }
            dataArray = abs;
        }else if (type == TYPE_SIGN_ABNORMAL_NEW) {
            initTitle("签收类型");
            List<DictBean> abs = SignNewActivity.abnormals;
            if (from == 1){
                abs = SignNewActivity.normals;
            }
            dataArray = abs;
        }else if (type == TYPE_PACKER_VIP) {
            initTitle("包装");
            List<DictBean> filteredList = ModifyOrderActivity.vipPackerList;
            if (from == 1){
                filteredList = BillActivity.vipPackerList;
            }
            dataArray = filteredList;
        }
        // A source static list can be null. Replacing it with an empty list lets getItemCount and
        // binding work with zero rows.
        if (dataArray == null) {
            dataArray = new ArrayList<>();
        }
        if (productArray == null) {
            productArray = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DataAdapter());
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvName;

        public DataViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    class DataAdapter extends RecyclerView.Adapter<DataViewHolder> {

        @Override
        public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View signerView = LayoutInflater.from(PickDataActivity.this).inflate(R.layout.layout_signer_item, parent, false);
            return new DataViewHolder(signerView);
        }

        @Override
        public void onBindViewHolder(DataViewHolder holder, int position) {

            // This branch must match the one in getItemCount, so that position stays within the
            // list being read.
            if (type == Product_Type) {
                final ProductBean item = productArray.get(position);
                String productTypeName = item.productName;
                holder.tvName.setText(productTypeName);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Product rows return productName and productCode. Dictionary rows below
                        // return dictValue and dictKey under the same two keys, so a caller reads
                        // Result_Index as the type it asked for.
                        intent.putExtra(Result_Pick, item.productName);
                        intent.putExtra(Result_Index, item.productCode);
                        // Hands the pick back as RESULT_OK to the caller that started this screen
                        // for a result, then closes.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                final DictBean item = dataArray.get(position);
                String signerName = item.dictValue;
                holder.tvName.setText(signerName);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra(Result_Pick, item.dictValue);
                        intent.putExtra(Result_Index, item.dictKey);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            if (type == Product_Type)
                return productArray.size();
            return dataArray.size();
        }
    }
}
