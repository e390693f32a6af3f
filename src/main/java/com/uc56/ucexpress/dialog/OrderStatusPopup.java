/*
 * Keeps one shared drop-down PopupWindow that lists a RecyclerView adapter under an anchor view.
 * The only instance comes from the Holder class, so every caller shares the same window. create
 * builds a new window and replaces the previous reference, show displays it, and destroy dismisses
 * it and clears the reference. show does nothing before create or after destroy.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ItemDecoration;

public class OrderStatusPopup {

	private OrderStatusPopup(){

	}

	private PopupWindow mPopupWindow = null;
	Context mContext;

	public static OrderStatusPopup getInstance(){
		return OrderStatusPopup.Holder.INSTANCE;
	}

	/**
	 * pop is a layout resource that must contain a RecyclerView with id pw_recycler.
	 */
	public OrderStatusPopup create(Context context, BaseQuickAdapter adapter, int pop){
		mContext = context;

		View popup = LayoutInflater.from(context).inflate(pop, null);
		RecyclerView mRecyclerView = (RecyclerView) popup.findViewById(R.id.pw_recycler);

		LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(llm);
		ItemDecoration itemDecoration = new ItemDecoration(1);
		itemDecoration.setColor(context.getResources().getColor(R.color.alertdialog_line));
		mRecyclerView.addItemDecoration(itemDecoration);
		mRecyclerView.setAdapter(adapter);
		// A new window replaces any earlier one without dismissing it.
		mPopupWindow = new PopupWindow(context);
		mPopupWindow.setBackgroundDrawable(null);

		//设置PopView的视图控件
		mPopupWindow.setContentView(popup);

		//设置PopView的宽度、高度
		mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);

		return this;
	}

	public void show(View v){
		if(mPopupWindow == null){
			return;
		}

		// A window that is already showing is left as it is.
		if(mPopupWindow != null && !mPopupWindow.isShowing()){
			mPopupWindow.showAsDropDown(v);
		}
	}

	public PopupWindow getPopupWindow(){
		return mPopupWindow;
	}


	public void destroy(){
		if(mPopupWindow != null && mPopupWindow.isShowing()){
			mPopupWindow.dismiss();
		}
		mPopupWindow = null;
	}

	static class Holder{
		/**
		 * Created when Holder is first touched, that is on the first getInstance call.
		 */
		static final OrderStatusPopup INSTANCE = new OrderStatusPopup();
	}
}
