/*
 * Binds a list of name strings to rows that can be swiped and dragged. Each row shows its name and
 * sends a tap on the swipe-revealed right view to the delete listener and a tap on the content
 * view to the click listener. Left swipe is locked for six fixed names. The owning screen must set
 * both listeners before any row is tapped. getData exposes the adapter's backing list.
 */
package com.uc56.ucexpress.activitys.sign;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;

import java.util.ArrayList;
import java.util.List;

public class SignPeopleAdapterAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {
    protected CoreActivity coreActivity;
    protected Context context;
    private boolean mIsNeedClickBackground;
    private long lastClickTime = 0L;
    List<String> sortDatas = new ArrayList<>();
    DeleteSignListener listener;
    ClickSignListener clicklistener;

    /**
     * Fired with a row's name when its swipe-revealed right view is tapped; the manager screen
     * removes that name and saves the list.
     */
    interface DeleteSignListener {
        void delete(String item);
    }

    public void setDeleteSignListener(DeleteSignListener listener) {
        this.listener = listener;
    }

    /**
     * Fired with a row's name when its content view is tapped; the manager screen returns that
     * name as its result.
     */
    interface ClickSignListener {
        void click(String item);
    }

    public void setClickSignListener(ClickSignListener clicklistener) {
        this.clicklistener = clicklistener;
    }

    public SignPeopleAdapterAdapter(List<String> data) {
        super(R.layout.sign_people_namager_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.top_text, item);
        helper.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.delete(item);
            }
        });
        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicklistener.click(item);
            }
        });
        EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) helper.getView(R.id.es_menu);
        // Left swipe is what reveals the delete view, so these six names have no delete action
        // while every other name can be swiped open.
        if (item.equals("门卫") || item.equals("前台") || item.equals("收发室") || item.equals("家人") || item.equals("同事") || item.equals("朋友")) {
            easySwipeMenuLayout.setCanLeftSwipe(false);
        } else {
            easySwipeMenuLayout.setCanLeftSwipe(true);
        }
    }

    public List<String> getData() {
        return mData;
    }

}
