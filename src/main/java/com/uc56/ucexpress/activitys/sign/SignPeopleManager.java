/*
 * Lets the user keep up to 20 frequent signers and pick one to return to the calling screen. The
 * list is stored as JSON in shared preferences under the key sign_person. getSignList loads it
 * into mData, and every add, delete or drag reorder rewrites the whole list through addAndDelete.
 * mData is the adapter's own backing list, so each edit changes it, notifies the adapter, then
 * saves. Tapping a row finishes with RESULT_OK and the person's name and mobile as extras; back
 * finishes with RESULT_OK and no extras.
 */
package com.uc56.ucexpress.activitys.sign;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.sign.SignPerson;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.drag.OnStartDragListener;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class SignPeopleManager extends CoreActivity implements OnStartDragListener {
    /**
     * Intent extra keys under which the chosen signer's name and mobile are returned.
     */
    public static final String KEY_RESULT_NAME = "key_result_name";
    public static final String KEY_RESULT_PHONE = "key_result_phone";

    RecyclerView recyclerView;
    TextView tv_sign_people_add;
    TextView tv_tip;

    SignPeopleAdapter signPeopleAdapterAdapter;
    List<SignPerson> mData = new ArrayList<>();

    /**
     * Adapter position where the current drag began; it is only used in the drag-end log.
     */
    int startPos = 0;

    SharedPreferencesUtil preferencesUtil;

    Integer signPeopleId = -1;

    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Time of the last accepted title-bar click, used for the one-second debounce.
     */
    private long lastClick = 0;

    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_people_manager);
        // Binding must come before tv_tip is used, since the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initTitle("常用签收人维护");
        tv_tip.setText("*家门口，不可左滑删除");
        preferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        initView();
        // Runs after initView because it calls notifyDataSetChanged on the adapter that initView
        // creates.
        getSignList();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click within 1000 ms of the last accepted one is dropped; for example, with
                // clicks at 5000 and 5800 ms only the first is handled. Only the left image acts,
                // as back.
                if ((System.currentTimeMillis() - lastClick) <= 1000)
                    return;
                lastClick = System.currentTimeMillis();
                if (v == titleBar.getLeftImageView()) {
                    onBackPressed();
                } else {
                    v.getId();
                }
            }
        });


        tv_sign_people_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cap of 20: with 19 entries one more may be added, while at 20 the user is told
                // to swipe-delete first.
                if (mData.size() < 20) {
                    new OpenOrderDialog(SignPeopleManager.this).showSignPeopleAddNew(new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object result) {
                            // Duplicates are judged by name alone, so the same name with a
                            // different mobile is rejected.
                            if (isContains(mData, (SignPerson) result)) {
                                UIUtil.showToast("签收人已存在，无法重复添加");
                            } else {
                                mData.add((SignPerson) result);
                                signPeopleAdapterAdapter.notifyDataSetChanged();
                                // Saves the whole list, not just the new entry.
                                addAndDelete(gson.toJson(mData),signPeopleId.toString());
                            }
                        }
                    });
                } else {
                    showConfirmDialog("签收人维护上限20个，无法添加，你可左滑删除后再进行添加");
                }


            }
        });


        //设置RecyclerView 布局管理器为垂直列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SignPeopleManager.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        //创建Adapter，并指定数据集
        signPeopleAdapterAdapter = new SignPeopleAdapter(mData);

        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(signPeopleAdapterAdapter);
        // Dragging is limited to vertical moves.
        mItemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN);

        //用于实现拖拽item
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // Long-pressing the content view starts a drag, while a plain tap there still reaches the
        // click listener.
        signPeopleAdapterAdapter.enableDragItem(mItemTouchHelper, R.id.content, true);
        signPeopleAdapterAdapter.setOnItemDragListener(onItemDragListener);

        //删除事件回调
        signPeopleAdapterAdapter.setDeleteSignListener(new SignPeopleAdapter.DeleteSignListener() {
            @Override
            public void delete(SignPerson item) {
                // The item passed in is the same object held in mData, so it is found and removed.
                mData.remove(item);
                signPeopleAdapterAdapter.notifyDataSetChanged();
                addAndDelete(gson.toJson(mData),signPeopleId.toString());
            }
        });

        //点击事件回调
        signPeopleAdapterAdapter.setClickSignListener(new SignPeopleAdapter.ClickSignListener() {
            @Override
            public void click(SignPerson item) {
                Intent intent = new Intent();
                intent.putExtra(KEY_RESULT_NAME, item.name);
                intent.putExtra(KEY_RESULT_PHONE, item.mobile);
                // Returns the chosen signer to the caller and closes the screen.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(signPeopleAdapterAdapter);
    }

    public void getSignList() {
        // Clears first so that reloading does not append to entries already shown.
        mData.clear();
        mData.addAll(GsonHelper.jsonToList(preferencesUtil.getValue("sign_person", ""), SignPerson.class));
        signPeopleAdapterAdapter.notifyDataSetChanged();
    }

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d("drag","drag start");

            startPos = pos;
            final BaseViewHolder holder = (BaseViewHolder) viewHolder;
            final int startColor = Color.rgb(245, 245, 245);
            // ValueAnimator.ofArgb exists from API 21 only. On older devices the row drags without
            // the 300 ms background fade from white to light grey.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator v = ValueAnimator.ofArgb(Color.WHITE, startColor).setDuration(300);
                v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                    }
                });
                v.setDuration(300);
                v.start();
            }

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder viewHolder1, int to) {
            Log.d("drag","move from: " + viewHolder.getAdapterPosition() + " to: " + viewHolder1.getAdapterPosition());
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d("drag","drag end");
            Log.d("draglist---" , mData.toString()+"--------startpos----"+startPos+"----endpos----"+pos);

            final BaseViewHolder holder = (BaseViewHolder) viewHolder;
            final int startColor = Color.rgb(245, 245, 245);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Reverse fade back to white when the item is dropped.
                ValueAnimator v = ValueAnimator.ofArgb(startColor, Color.WHITE).setDuration(300);
                v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                    }
                });
                v.setDuration(300);
                v.start();
            }
            // The adapter has already reordered mData during the drag, so saving here stores the
            // new order. This runs even when the item ends where it started.
            addAndDelete(gson.toJson(mData),signPeopleId.toString());
        }
    };

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK with no intent, so a back press is told apart from a selection only by
        // the missing extras.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Overwrites the stored list with the given JSON, which getSignList reads back. Add, delete
     * and reorder all save through here.
     */
    public void addAndDelete(String json,String id) {
        preferencesUtil.setValue("sign_person", json);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // OnStartDragListener callback that begins a drag on the given holder through the
        // ItemTouchHelper attached to the list.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Linear scan that stops at the first name match; an empty list yields false.
     */
    private boolean isContains(List<SignPerson> list, SignPerson item) {//检查新增的item是否已存在
        boolean isc = false;
        for (SignPerson bean :
                list) {
            if (bean.name.equals(item.name)) {
                isc = true;
                break;
            }
        }
        return isc;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
