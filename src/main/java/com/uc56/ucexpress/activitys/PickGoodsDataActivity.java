/*
 * Lets the user pick a goods category from a dictionary list held in a static field of the
 * launching screen, chosen by the "from" extra. Up to 15 saved history names that still exist in
 * that list are shown as tags above the full list. A pick from either the tags or the list is
 * stamped with the current time, merged into the history set and written back as JSON under
 * "goods_data". The activity then returns the entry's dictValue and dictKey as its result and
 * finishes.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.activitys.prebill.BillPreActivity;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.other.GoodsData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * NAME: PickGoodsDataActivity
 * Description: 选择物品类型
 */
public class PickGoodsDataActivity extends CoreActivity {
     /**
      * Result extra keys: Result_Pick carries the chosen dictValue and Result_Index its dictKey.
      */
     public static final String Result_Pick = "pick";
    public static final String Result_Index = "index";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;

    /**
     * Shared with the caller, not copied; the tag click handler and the history filter both search
     * this same list.
     */
    List<DictBean> goodsDataList;
    /**
     * Tag labels in display order, so a tag position indexes straight into this array.
     */
    private String[] mVals = new String[]{};
    /**
     * History entries to be saved. It holds only the filtered history loaded at startup plus later
     * picks, so each save rewrites the preference with just these.
     */
    private HashSet setData = new HashSet<GoodsData>();
    ArrayList<String> sList = new ArrayList<String>();
    /**
     * Selects the source list: 1 is BillActivity, 2 is BillPreActivity, any other value is
     * ModifyOrderActivity.
     */
    int from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_goods_data);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, which falls through to the
        // ModifyOrderActivity list.
        from = bundle.getInt("from");
        initView();
    }

    /**
     * Field initializer, so it runs when the activity is constructed and is ready before onCreate
     * calls initView.
     */
    SharedPreferencesUtil appPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();

    @Override
    public void initView() {
        initTitle(R.string.pl_input_goods_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Default source; the branches below replace it only for from values 1 and 2.
        goodsDataList = ModifyOrderActivity.goodsDataList;
        if (from==1){
            goodsDataList = BillActivity.goodsDataList;
        }else if (from==2){
            goodsDataList = BillPreActivity.goodsDataList;
        }

        // With no list, neither the adapter nor the history tags are set up, so the screen stays
        // empty.
        if (goodsDataList == null || goodsDataList.isEmpty()) {
            return;
        }
        recyclerView.setAdapter(new DataAdapter(goodsDataList));
        //对历史数据进行处理筛选
        setHistoryData();
    }

    private void setHistoryData() {
        // An absent key yields the empty default, which skips parsing; the tag adapter is still
        // set, with the empty mVals array.
        String strList = appPreferencesUtil.getValue("goods_data", "");
        if (!StringUtil.isNullEmpty(strList)) {
            mVals = new String[]{};
            //转为list对象
            HashSet<GoodsData> hist = GsonHelper.jsonToSet(strList, GoodsData.class);
            List<GoodsData> result = new ArrayList<GoodsData>(hist);
            //排序
            Collections.sort(result);
            // Caps the candidates: 20 stored entries give size 15, while 4 give size 4.
            int size=15;//定义展示的数据量。
            if(result.size()<15){
                //数据集实际大小
                size=result.size();
            }
            // Candidates whose name no longer matches any dictValue are dropped, so fewer than
            // size tags may appear.
            for (int i = 0; i < size; i++) {
                GoodsData bean = result.get(i);
                boolean flag=false;
                //是否是有效数据?
                for (DictBean dict:goodsDataList) {
                    if(bean.getName().equals(dict.dictValue)){
                        flag=true;
                        break;
                    }
                }
                if(flag){
                    setData.add(bean);
                    sList.add(bean.getName());
                }
            }
            //将之前拿到的list转换到数组中
            mVals=sList.toArray(new String[sList.size()]);
        }
        //创建标签选择适配器。
        mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {//TagAdapter
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflated with attachToRoot false because TagFlowLayout adds the returned view
                // itself.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_flow, mFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        });
        //标签点击事件
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                DictBean dictBean = null;
                // Looks the label up again in goodsDataList to recover the dictKey, which the tag
                // array does not store.
                String pickValue = mVals[position];
                for (DictBean bean:goodsDataList) {
                    if(pickValue.equals(bean.dictValue)){
                        dictBean=bean;
                        break;
                    }
                }
                // Consumes the click and keeps the screen open so the user can choose another
                // entry.
                if (dictBean == null) {
                    UIUtil.showToast("找不到:"+pickValue+", 请重新选择货物品名");
                    return true;
                }
                // Timestamp in epoch milliseconds.
                GoodsData entity = new GoodsData(new Date().getTime(), pickValue);
                // HashSet.add leaves an equal element in place, so the old entry is removed first
                // for the new timestamp to be kept.
                if (setData.contains(entity)) {
                    //去掉旧时间戳数据
                    setData.remove(entity);
                }
                setData.add(entity);
                // Serializes the whole set, so the stored history is fully replaced on every pick.
                String json = GsonHelper.objectToString(setData);
                appPreferencesUtil.setValue("goods_data", json);
                Intent intent = new Intent();
                intent.putExtra(Result_Pick, dictBean.dictValue);
                intent.putExtra(Result_Index, dictBean.dictKey);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        });
    }

    /**
     * Lists every category; a row click saves history and returns a result the same way the tag
     * click does, minus the lookup.
     */
    class DataAdapter extends RecyclerView.Adapter<DataViewHolder> {
        private List<DictBean> typeList;

        public DataAdapter(List<DictBean> typeList) {
            this.typeList = typeList;
        }

        @Override
        public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DataViewHolder(LayoutInflater.from(PickGoodsDataActivity.this).inflate(R.layout.layout_signer_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DataViewHolder holder, int position) {
            // Guard for a null or empty list, though getItemCount already reports no rows for an
            // empty one.
            if (typeList == null || typeList.isEmpty()) {
                return;
            }
            final DictBean item = typeList.get(position);
            holder.tvName.setText(item.dictValue);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsData entity = new GoodsData(new Date().getTime(), item.dictValue);
                    if (setData.contains(entity)) {
                        //去掉旧时间戳数据
                        setData.remove(entity);
                    }
                    setData.add(entity);
                    String json = GsonHelper.objectToString(setData);
                    appPreferencesUtil.setValue("goods_data", json);
                    Intent intent = new Intent();
                    intent.putExtra(Result_Pick, item.dictValue);
                    intent.putExtra(Result_Index, item.dictKey);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }

        @Override
        public int getItemCount() {
            return typeList.size();
        }

    }

    /**
     * Caches the row root, used as the click target, and its tv_name label.
     */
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
