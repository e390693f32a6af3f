/*
 * Two-step warehouse picker. In type mode it queries the "warehouse_type" dictionary shortly after
 * start and lists the returned DictBean entries. Tapping one opens PickWareHouseNameActivity with
 * the type's key. That activity's result, a WareHouse under Result_Pick_Name, is returned together
 * with the chosen DictBean under Result_Pick. datas is what the list shows; searchStr rebuilds it
 * from results by matching warehouse name or address.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.WareHouseDateBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.beans.resp.RespWarehouseData;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * NAME: PickWareHouseActivity
 * Description: 选择仓库
 */
public class PickWareHouseActivity extends CoreActivity {


    @BindView(R.id.emptyView)
    View emptyView;
    public static final String Result_Pick = "pick";
    public static final String Result_Pick_Name = "pick_name";
    /**
     * Doubles as the intent extra key and the dictCode sent to the dictionary query.
     */
    public static final String Warehouse_type = "warehouse_type";
    public static final String Type = "type";
    /**
     * Mode values for the Type extra; 0 also serves as the "missing" default for the warehouse
     * type id.
     */
    public static final int Type_Warehouse_type = 0;
    public static final int Type_Warehouse_name = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.editText)
    EditText search;
    /**
     * Rows shown by the adapter; holds DictBean or RespWarehouseData objects.
     */
    List<Object> datas = new ArrayList<>();
    /**
     * Unfiltered source for searchStr; each element must be a RespWarehouseData or the cast in
     * searchStr throws.
     */
    List<Object> results = new ArrayList<>();
    private int type = Type_Warehouse_type;
    private int warehouseType = Type_Warehouse_type;
    private String strName;
    /**
     * When false, a row click returns at once, with the item only if it is a QSysType; when true,
     * DictBean rows open the name picker.
     */
    private Boolean isModify = true;
    private BaseDataService baseApi = new BaseDataService();
    /**
     * A match is case-sensitive: "North" matches a name "North Hub" but not "north hub". A null
     * name falls through to the address test.
     */
    public void searchStr(String str) {
        //搜索数据集
        if (str == null || str.length() == 0) {
            //原始数据集
            for (int i=0;i< results.size();i++) {
                datas.add(results.get(i));
            }
            notifyData();
        } else {
            datas.clear();
            for (int i=0;i< results.size();i++) {
                RespWarehouseData data = (RespWarehouseData)results.get(i);
                if (data.getWarehouseName()!= null && data.getWarehouseName().contains(str)) {
                    datas.add(results.get(i));
                }else if(data.getWarehouseAddress() != null && data.getWarehouseAddress().contains(str)){
                    datas.add(results.get(i));
                }
            }
            notifyData();
        }
    }

    // 输入框监听器
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the latest text and filters after every edit.
            strName = s.toString();
            // 搜索
            searchStr(strName);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(Type, Type_Warehouse_type);
        // Name mode requires a non-zero Warehouse_type int extra; the 0 default leads to a toast
        // and finish before any layout is set.
        if (type == Type_Warehouse_name){
            warehouseType = getIntent().getIntExtra(Warehouse_type, Type_Warehouse_type);
            if (warehouseType == Type_Warehouse_type){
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
        initTitle("仓库类型");
        // Runs the query 50 ms later on the UI thread, after onCreate has returned and the list is
        // set up.
        search.postDelayed(new Runnable() {
            @Override
            public void run() {
                getWareHouseTypeList();
            }
        }, 50);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DataAdapter());
        notifyData();
    }

    private void notifyData() {
        // Also toggles the empty view, so every change to datas should go through here.
        recyclerView.getAdapter().notifyDataSetChanged();
        if (recyclerView.getAdapter().getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void getWareHouseTypeList() {
            HashMap<String, String> params = new HashMap<>();
            // Request parameters for the dictionary lookup: type "1" and dictCode
            // "warehouse_type".
            params.put("type", "1");
            params.put("dictCode", Warehouse_type);
            baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
                @Override
                public void onSucess(RespTListBase<DictBean> list) {
                    super.onSucess(list);
                    List<DictBean> typeList = list.getData();
                    // A response with no data leaves the list and empty view unchanged.
                    if (typeList == null) {
                        return;
                    }
                    // Appends rather than replaces, so any rows already in datas remain.
                    datas.addAll(typeList);
                    notifyData();
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                }
            });

    }

    class DataAdapter extends RecyclerView.Adapter<DataViewHolder> {
        @Override
        public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DataViewHolder(LayoutInflater.from(PickWareHouseActivity.this).inflate(R.layout.layout_signer_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DataViewHolder holder, int position) {
            // Non-DictBean rows are cast to RespWarehouseData for their name; any other type would
            // throw.
            final Object item = datas.get(position);
            if (item instanceof DictBean) {
                holder.tvName.setText(((DictBean) item).dictValue);
            } else {
                holder.tvName.setText(((RespWarehouseData) item).getWarehouseName());
            }
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isModify) {
                        Intent intent = new Intent();
                        if (item instanceof QSysType) {
                            intent.putExtra(Result_Pick, (QSysType) item);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    } else {
                        if (item instanceof DictBean) {
                            final DictBean type = (DictBean) item;
                            Bundle bundle = new Bundle();
                            bundle.putInt(Type, Type_Warehouse_name);
                            // Passes the type's dictKey as text under the Warehouse_type key.
                            bundle.putString(Warehouse_type, type.dictKey + "");
                            TActivityUtils.jumpToActivityForResult(PickWareHouseActivity.this, PickWareHouseNameActivity.class, bundle, new TActivityUtils.IActivityResult() {
                                @Override
                                public void onActivityResult(int resultCode, Intent data) {
                                    Intent intent = new Intent();
                                    // Only an OK result with data returns the warehouse and type
                                    // and finishes this screen.
                                    if (resultCode == RESULT_OK && data != null) {
                                        WareHouseDateBean.WareHouse wareHouse = (WareHouseDateBean.WareHouse) data.getExtras().get(Result_Pick_Name);
                                        if (wareHouse != null) {
                                            intent.putExtra(Result_Pick_Name, wareHouse);
                                        }
                                        if (type != null) {
                                            intent.putExtra(Result_Pick, type);
                                        }
                                        setResult(RESULT_OK, intent);
                                        finish();
                                        return;
                                    }
                                    // Otherwise only the type is set as the result and this screen
                                    // stays open.
                                    intent.putExtra(Result_Pick, type);
                                    setResult(RESULT_OK, intent);
                                    
                                }
                            });
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty.
            return datas == null ? 0 : datas.size();
        }
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvName;

        public DataViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

}
