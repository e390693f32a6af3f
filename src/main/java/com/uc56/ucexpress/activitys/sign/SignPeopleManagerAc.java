/*
 * Lets the user keep an ordered list of at most 20 names and pick one to return to the calling
 * screen. The list is stored as a JSON string array under the preference key replace_person.
 * onCreate binds the views, builds the adapter and drag helper in initView, then loads the saved
 * list in getSignList; this order matters because getSignList notifies the adapter that initView
 * creates. The adapter is built on mData itself, so each add, delete or drag changes that one
 * list, refreshes the rows and rewrites the whole JSON through addAndDelete.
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
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.drag.OnStartDragListener;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class SignPeopleManagerAc extends CoreActivity implements OnStartDragListener {
    /**
     * Intent extra key under which the chosen name is handed back to the caller.
     */
    public static final String KEY_RESULT = "key_result";
    RecyclerView recyclerView;

    SignPeopleAdapterAdapter signPeopleAdapterAdapter;

    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;

    TextView tv_sign_people_add;

    List<String> mData = new ArrayList<>();
    /**
     * Adapter position where the current drag began; it is set on drag start and only logged at
     * drag end.
     */
    int startPos = 0;
    Integer signPeopleId = -1;
    SharedPreferencesUtil preferencesUtil;

    /**
     * Time of the last accepted title-bar tap, used to drop taps that come less than a second
     * apart.
     */
    private long lastClick = 0L;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_people_manager);
        ButterKnife.bind(this);
        initTitle(getString(R.string.daiqian_people_manager));
        preferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        initView();
        getSignList();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounce: a tap within 1000 ms of the last accepted one is ignored, so taps at
                // 5000 and 5800 ms run only the first.
                if (System.currentTimeMillis() - lastClick <= 1000)
                    return;
                lastClick = System.currentTimeMillis();
                // Only the left image of the title bar goes back; any other view in the bar does
                // nothing.
                if (view == titleBar.getLeftImageView()) {
                    onBackPressed();
                } else {
                    view.getId();
                }
            }
        });
        tv_sign_people_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size is checked before the dialog opens. With 19 names one more can be
                // added, making 20; at 20 no dialog appears and a limit notice is shown instead.
                if (mData.size() < 20) {
                    new OpenOrderDialog(SignPeopleManagerAc.this).showSignPeopleAdd(new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object value) {
                            String name = (String) value;
                            // contains uses equals, so only an exact, case-sensitive match is
                            // rejected, and it is rejected before anything is stored.
                            if (mData.contains(name)) {
                                UIUtil.showToast("代签人已存在，无法重复添加");
                                return;
                            }
                            mData.add(name);
                            signPeopleAdapterAdapter.notifyDataSetChanged();
                            // The whole list is serialized, for example ["A","B"], and it
                            // overwrites the stored value.
                            addAndDelete(gson.toJson(mData), signPeopleId.toString());
                        }
                    });
                } else {
                    showConfirmDialog("代签人维护上限20个，无法添加，你可左滑删除后再进行添加");
                }
            }
        });
        // 1.设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 2.设置适配器
        signPeopleAdapterAdapter = new SignPeopleAdapterAdapter(mData);
        // Rows move only up and down. The callback hands moves to the adapter, which reorders the
        // shared list as the row travels.
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(signPeopleAdapterAdapter);
        mItemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        // Dragging starts from the content view on a long press (the true flag), so a short tap
        // there still reaches the click listener.
        signPeopleAdapterAdapter.enableDragItem(mItemTouchHelper, R.id.content, true);
        //添加拖动事件
        signPeopleAdapterAdapter.setOnItemDragListener(onItemDragListener);

        signPeopleAdapterAdapter.setDeleteSignListener(new SignPeopleAdapterAdapter.DeleteSignListener() {
            @Override
            public void delete(String item) {
                // remove(Object) drops only the first entry that equals the name.
                mData.remove(item);
                signPeopleAdapterAdapter.notifyDataSetChanged();
                addAndDelete(gson.toJson(mData), signPeopleId.toString());
            }
        });
        signPeopleAdapterAdapter.setClickSignListener(new SignPeopleAdapterAdapter.ClickSignListener() {
            @Override
            public void click(String item) {
                Intent intent = new Intent();
                intent.putExtra(KEY_RESULT, item);
                // Picking a name ends the screen with the name under KEY_RESULT; nothing is saved
                // here because the list has not changed.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(signPeopleAdapterAdapter);
    }

    /**
     * While a row is held, its background fades from white to light grey, and it fades back on
     * release. The fade runs only on API 21 and above, where ValueAnimator.ofArgb exists.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d("drag", "drag start");
            startPos = pos;
            final BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            int colorFrom = Color.WHITE;
            int colorTo = Color.rgb(245, 245, 245);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo);
                colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        holder.itemView.setBackgroundColor((Integer) animator.getAnimatedValue());
                    }
                });
                colorAnimation.setDuration(300);
                colorAnimation.start();
            }
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.d("drag", "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d("drag", "drag end");
            Log.d("draglist---", mData.toString() + "--------startpos----" + startPos + "----endpos----" + pos);
            final BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            int colorFrom = Color.rgb(245, 245, 245);
            int colorTo = Color.WHITE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo);
                colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        holder.itemView.setBackgroundColor((Integer) animator.getAnimatedValue());
                    }
                });
                colorAnimation.setDuration(300);
                colorAnimation.start();
            }
            // By drag end the adapter has already reordered mData, so this saves the new order. It
            // also runs when the row is dropped where it started.
            addAndDelete(gson.toJson(mData), signPeopleId.toString());
        }
    };

    /**
     * Replaces the contents of mData in place instead of assigning a new list, so the adapter,
     * which holds the same instance, sees the loaded names.
     */
    public void getSignList() {
        mData.clear();
        List<String> list = GsonHelper.jsonToList(preferencesUtil.getValue("replace_person", ""), String.class);
        mData.addAll(list);
        signPeopleAdapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK with no data intent, unlike a row tap, which adds KEY_RESULT.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Writes the given JSON under replace_person, the key getSignList reads, replacing the
     * previous list.
     */
    public void addAndDelete(String json, String count) {
        preferencesUtil.setValue("replace_person", json);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }
}
