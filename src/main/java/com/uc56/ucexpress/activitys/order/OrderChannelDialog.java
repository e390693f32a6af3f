/*
 * Popup that lets the user filter orders by channel across three lists. The view is inflated and
 * bound once in the constructor, and a new PopupWindow wraps that same view each time it is shown.
 * Only list_1 is filled at show time, from the fixed entries in initData. Picking a row checks
 * only that row, dismisses the popup and calls the owning OrderNewActivity with the position,
 * externalParam1 and label. The query and show helpers fill list_2 and list_3 from OrderService
 * responses, replacing data2 and data3 and building a fresh adapter each time.
 */
package com.uc56.ucexpress.activitys.order;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.backgroundprinting.service.util.DensityUtil;
import com.uc56.ucexpress.beans.MapResponse;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.DictBeanPageRes;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderChannelDialog {
    private PopupWindow selectprintfilterWindow;
    /**
     * Recomputed as 50dp on every show. It is both the popup's top offset and the height
     * subtracted from the screen.
     */
    private int mOffsetPrintY = 0;
    private View rootView;
    TextView btn_reset;
    TextView btn_ok;
    RecyclerView list_1,list_2,list_3;
    private LibAppActivity activity;
    private OrderChannelAdapter adapter1,adapter2,adapter3;
    /**
     * position_1 is the last row picked in list_1. position_3 is the last row picked in list_3,
     * reset to -1 whenever list_3 is cleared.
     */
    private int position_1,position_3;
    private List<DictBean> data1=new ArrayList<>(),data2=new ArrayList<>(),data3=new ArrayList<>();
    private OrderService orderApi;
    /**
     * The activity must be an OrderNewActivity, because the list_1 click handler casts to it.
     */
    public OrderChannelDialog(LibAppActivity activity,OrderService orderApi) {
        this.activity=activity;
        this.orderApi=orderApi;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.layout_order_channel, null);
        ButterKnife.bind(this,rootView);
        initData();
    }

    /**
     * Rebuilds data1 from scratch. The first two entries have no externalParam1, so the callback
     * receives null for them.
     */
    private void initData() {
        data1=new ArrayList<>();
        DictBean dictBean1=new DictBean();
        dictBean1.dictValue="全部渠道";
        DictBean dictBean2=new DictBean();
        dictBean2.dictValue="全部自有渠道";

        DictBean dictBean3=new DictBean();
        // Comma-separated ids, passed unchanged to checkChannelAll.
        dictBean3.externalParam1="184,185,186";
        dictBean3.dictValue="拼多多跨境";

        DictBean dictBean4=new DictBean();
        dictBean4.externalParam1="228,829";
        dictBean4.dictValue="拼多多逆向寄件";

        DictBean dictBean5=new DictBean();
        dictBean5.externalParam1="179,828,835";
        dictBean5.dictValue="1688橙运";

        DictBean dictBean6=new DictBean();
        dictBean6.externalParam1="246,830";
        dictBean6.dictValue="菜鸟裹裹";

        data1.add(dictBean1);
        data1.add(dictBean2);
        data1.add(dictBean3);
        data1.add(dictBean4);
        data1.add(dictBean5);
        data1.add(dictBean6);
    }

    /**
     * Returns without showing anything when view is null.
     */
    public void showSelectPrintFilterPopWindow(View view, String dictValue) {
        if (view == null) {
            return;
        }
        // Exact label match. A dictValue that matches nothing, or is null, leaves every entry
        // unchecked.
        for(DictBean item:data1){
            if(item.dictValue.equals(dictValue)){
                item.check=true;
            }else{
                item.check=false;
            }
        }

        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mOffsetPrintY = DensityUtil.dip2px(activity, 50);
        int[] screen = ScreenUtil.getScreen(activity, ScreenUtil.SCREEN_HEIGHT);
        // Height is the first element returned by getScreen minus the offset, so the popup shown
        // offset downward ends at the bottom. For example, with a 1920 px screen and an offset of
        // 150 px, the height is 1770.
        int height = screen[0] - mOffsetPrintY;

        selectprintfilterWindow = new PopupWindow( rootView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list_1.setLayoutManager(layoutManager);
        list_1.setHasFixedSize(true);
        list_1.setItemAnimator(new DefaultItemAnimator());

        adapter1 = new OrderChannelAdapter(data1);
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data1 directly because the adapter adds no header rows.
                DictBean item=data1.get(position);
                position_1=position;
                // Compares by identity, so exactly one entry ends up checked even if two labels
                // match.
                for(DictBean item1:data1){
                    if(item1==item){
                        item1.check=true;
                    }else{
                        item1.check=false;
                    }
                }
                adapter1.notifyDataSetChanged();
                // Dismisses before the callback. onDismiss then restores the activity's alpha.
                dialogDismiss();
                ((OrderNewActivity)activity).checkChannelAll(position_1,item.externalParam1,item.dictValue);
            }
        });
        list_1.setAdapter(adapter1);


        // The window is not focusable, but with a background drawable set, outside touches dismiss
        // it.
        selectprintfilterWindow.setFocusable(false);
        selectprintfilterWindow.setOutsideTouchable(true);
        selectprintfilterWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity to 0.8 while shown; the dismiss listener sets it back to 1.
        ScreenUtil.backgroundAlpha(0.8f, activity);
        selectprintfilterWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, mOffsetPrintY);

        selectprintfilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != selectprintfilterWindow) {
                    selectprintfilterWindow.dismiss();
                    if (null != activity) {
                        ScreenUtil.backgroundAlpha(1f, activity);
                    }
                }
            }
        });

    }

    private void queryFirstLevel(String bizSource) {
        // Sends bizSource in the map from initMap. On success, the response map becomes data2 and
        // list_2 is rebuilt.
        HashMap map=orderApi.initMap();
        map.put("bizSource",bizSource);
        orderApi.appQueryFirstCondLevel(map, new RestfulHttpCallback<MapResponse>(activity,true) {
            @Override
            public void onSucess(MapResponse t) {
                super.onSucess(t);
                Map<String, String> data=t.data;
                data2=mapToDict(data);
                showFirstLevelData();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                // On failure, only the exception message is shown as a toast and the lists are
                // left unchanged.
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    private void showFirstLevelData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list_2.setLayoutManager(layoutManager);
        list_2.setHasFixedSize(true);
        list_2.setItemAnimator(new DefaultItemAnimator());

        adapter2 = new OrderChannelAdapter(data2);
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DictBean item=data2.get(position);
                // Clears the selection and empties list_3 right away, so rows from the previous
                // first-level pick are not shown while the new request runs.
                position_3=-1;
                data3=new ArrayList<>();
                showSecondLevelData();
                // dictKey is an int, so it is turned into a string for the request map.
                querySecondLevel(item.dictKey+"");

            }
        });
        list_2.setAdapter(adapter2);
    }

    private void querySecondLevel(String oneLevel) {
        HashMap map=orderApi.initMap();
        // Fetches only page 1 with up to 500 records, so any records beyond 500 are not loaded.
        map.put("currentPage","1");
        map.put("pageSize","500");
        map.put("oneLevel",oneLevel);
        orderApi.appQuerySenCondLevel(map, new RestfulHttpCallback<DictBeanPageRes>(activity,true) {
            @Override
            public void onSucess(DictBeanPageRes t) {
                super.onSucess(t);
                DictBeanPageRes.PageData data=t.data;
                data3=data.records;
                showSecondLevelData();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    private void showSecondLevelData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list_3.setLayoutManager(layoutManager);
        list_3.setHasFixedSize(true);
        list_3.setItemAnimator(new DefaultItemAnimator());

        adapter3 = new OrderChannelAdapter(data3);
        adapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only remembers the position; the row's check state is not changed.
                position_3=position;

            }
        });
        list_3.setAdapter(adapter3);
    }

    /**
     * Each key must parse as an int, or parseInt throws NumberFormatException. Row order follows
     * the map's key iteration order.
     */
    private List<DictBean> mapToDict(Map<String, String> data) {
        // This local list shadows the data1 field, which stays untouched.
        List<DictBean> data1=new ArrayList<>();
        Set<String> keys=data.keySet();
        for(String key:keys){
            DictBean item=new DictBean();
            item.dictKey=Integer.parseInt(key);
            item.dictValue=data.get(key);
            data1.add(item);
        }
        return data1;
    }

    private void dialogDismiss(){
        if(selectprintfilterWindow!=null){
            selectprintfilterWindow.dismiss();
        }
    }

    /**
     * Unlike dialogDismiss, this also drops the window reference; the next show creates a new one.
     */
    public void destroy(){
        if(selectprintfilterWindow!=null){
            selectprintfilterWindow.dismiss();
            selectprintfilterWindow=null;
        }
    }

    /**
     * Only vip_close is handled. btn_ok is bound to this method too, but its clicks do nothing
     * here.
     */
    public void onViewClicked(View view){
        if(view.getId()==R.id.vip_close){
            dialogDismiss();
        }

    }

}
