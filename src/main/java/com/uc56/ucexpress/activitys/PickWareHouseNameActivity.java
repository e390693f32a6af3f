/*
 * Shows a searchable list of warehouses and returns the one the user taps to the calling activity.
 * onCreate reads the mode from the intent; in the name mode it requires a warehouse type extra.
 * initView then requests the warehouses for that type through WareHouseLogical. The response is
 * kept twice: datas holds the full list and wareHouseList holds what the adapter shows. Each edit
 * in the search box rebuilds wareHouseList from datas, and notifyData refreshes the list and
 * switches the empty view on or off.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.okgo.WareHouseDateBean;
import com.uc56.ucexpress.https.okgo.WareHouseLogical;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class PickWareHouseNameActivity extends CoreActivity {

    /**
     * Values for the intent extra keyed by Type; when the extra is absent the mode is
     * Type_Warehouse_type.
     */
    public static final int Type_Warehouse_type = 0;
    public static final int Type_Warehouse_name = 1;
    public static final String Type = "type";

    public static final String Result_Pick = "pick";
    public static final String Result_Pick_Name = "pick_name";

    private int type;
    private String warehouseType;
    public static final String Warehouse_type = "warehouse_type";

    /**
     * datas is the full result of the warehouse request; results is scratch space that searchStr
     * fills before copying into wareHouseList.
     */
    List<WareHouseDateBean.WareHouse> datas = new ArrayList<>();
    List<WareHouseDateBean.WareHouse> results = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.editText)
    EditText search;

    /**
     * Rows the adapter binds, filled from the response handler and rebuilt by searchStr on each
     * edit.
     */
    private List<WareHouseDateBean.WareHouse> wareHouseList = new ArrayList<WareHouseDateBean.WareHouse>();
    private String strName = "";
    /**
     * Never reassigned in this class, so initView always sends the warehouse request.
     */
    private Boolean isModify = true;

    private TextWatcher watcher = new TextWatcher() {
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            strName = s.toString();
            searchStr(strName);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(Type, Type_Warehouse_type);
        // In the name mode the type extra is required; without it a toast is shown and the
        // activity finishes before any layout is set or bound, so initView never runs.
        if (type == Type_Warehouse_name) {
            warehouseType = getIntent().getStringExtra(Warehouse_type);
            if (TextUtils.isEmpty(warehouseType)) {
                UIUtil.showToast(R.string.data_error);
                finish();
                return;
            }

        }
        setContentView(R.layout.activity_pickdata);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        initTitle("仓库名称");
        search.addTextChangedListener(watcher);
        search.setVisibility(View.VISIBLE);
        // The request is sent first; its callback fills both lists and calls notifyData, which
        // reads the adapter attached below.
        if (isModify) {
            getWarehouseName();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DataAdapter());
        // Shows the empty view if wareHouseList is still empty at this point.
        notifyData();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvName;
        TextView tvAddress;

        public DataViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }

    }

    class DataAdapter extends RecyclerView.Adapter<DataViewHolder> {

        @Override
        public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DataViewHolder(LayoutInflater.from(PickWareHouseNameActivity.this).inflate(R.layout.layout_warehouseaddress_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DataViewHolder holder, int position) {
            // Held in a final local so the click listener returns the warehouse bound to this row.
            final WareHouseDateBean.WareHouse wareHouse = PickWareHouseNameActivity.this.wareHouseList.get(position);
            holder.tvName.setText(wareHouse.getWarehouseName());
            holder.tvAddress.setText(wareHouse.getAddress());
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The chosen warehouse goes back to the caller under Result_Pick_Name with
                    // RESULT_OK, and the screen closes.
                    intent.putExtra(Result_Pick_Name, wareHouse);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

        }

        @Override
        public int getItemCount() {
            return wareHouseList == null ? 0 : wareHouseList.size();
        }
    }

    private void getWarehouseName() {
        WareHouseLogical.getInstance().getWareHouseType(this, warehouseType + "", new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // A null response, or one with no data, leaves both lists and the screen
                // unchanged.
                if (object == null) {
                    return;
                }
                WareHouseDateBean dateBean = (WareHouseDateBean) object;
                if (dateBean == null || dateBean.getData() == null || dateBean.getData().isEmpty()) {
                    return;
                }

                // wareHouseList is appended to, while datas is replaced by the response list, so
                // later searches filter this response.
                wareHouseList.addAll(dateBean.getData());
                datas = dateBean.getData();
                notifyData();
            }
        });
    }


    private void notifyData() {
        recyclerView.getAdapter().notifyDataSetChanged();
        // The empty view follows the adapter count, so it also appears when a search matches
        // nothing.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void searchStr(String s) {
        // A null or empty query copies all of datas back into the visible list.
        if (s == null || s.length() == 0) {
            wareHouseList.clear();
            wareHouseList.addAll(datas);
            notifyData();
        } else {
            results.clear();
            wareHouseList.clear();


            // Case-sensitive substring match on the name first, then on the address; the else-if
            // stops a warehouse that matches both from being added twice. Example: a warehouse
            // named North Hub with address Dock 3 matches the query Dock only through its address.
            for (int i = 0; i < datas.size(); i++) {
                WareHouseDateBean.WareHouse wareHouse = datas.get(i);
                if (wareHouse.getWarehouseName() != null && wareHouse.getWarehouseName().contains(s)) {
                    results.add(wareHouse);
                } else if (wareHouse.getAddress() != null && wareHouse.getAddress().contains(s)) {
                    results.add(wareHouse);
                }

            }
            wareHouseList.addAll(results);
            notifyData();
        }
    }
}
