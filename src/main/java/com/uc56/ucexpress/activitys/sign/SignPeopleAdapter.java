/*
 * Binds each SignPerson to a row showing name and mobile, with a swipe-revealed delete button
 * (R.id.right) and a content area (R.id.content). Taps on either are handed to the two listener
 * interfaces, which the owning screen sets before rows are bound. The adapter itself never changes
 * the data.
 */
package com.uc56.ucexpress.activitys.sign;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.sign.SignPerson;

import java.util.ArrayList;
import java.util.List;

public class SignPeopleAdapter extends BaseItemDraggableAdapter<SignPerson, BaseViewHolder> {
    protected Context context;
    protected CoreActivity coreActivity;
    private boolean mIsNeedClickBackground;
    private long lastClickTime = 0;
    DeleteSignListener listener;
    ClickSignListener clicklistener;

    List<SignPerson> sortDatas = new ArrayList<>();


    interface DeleteSignListener{
        void delete(SignPerson item);
    }
    interface ClickSignListener{
        void click(SignPerson item);
    }

    public SignPeopleAdapter(List<SignPerson> data) {
        super(R.layout.sign_people_namager_item, data);
    }


    public void setDeleteSignListener(DeleteSignListener listener){
        this.listener = listener;
    }
    public void setClickSignListener(ClickSignListener listener){
        this.clicklistener = listener;
    }



    /**
     * Called for each bound row. Listeners are re-attached on every bind so that a recycled view
     * always acts on the item it currently shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, final SignPerson item) {
        helper.setText(R.id.top_text, item.name+" "+item.mobile);
        helper.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete(item);
            }
        });
        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               clicklistener.click(item);
            }
        });

        EasySwipeMenuLayout swipeMenuLayout = helper.getView(R.id.es_menu);
        // The entry named 家门口 has left swipe turned off, so its delete button cannot be revealed.
        // Every other row is re-enabled explicitly because row views are recycled.
        if (item.name.equals("家门口"))
            swipeMenuLayout.setCanLeftSwipe(false);
        else
            swipeMenuLayout.setCanLeftSwipe(true);
    }

    /**
     * Returns the list given to the constructor. The activity edits that same list directly and
     * then calls notifyDataSetChanged.
     */
    @Override
    public List<SignPerson> getData() {
        return mData;
    }


}
