/*
 * Shows a list of strings as a drop-down popup under a given view and reports the tapped row's
 * position through ICallBackResultListener. The items come from the constructor, and each
 * showDialog call builds a new ListView, adapter and PopupWindow before anchoring the window below
 * the view. The inner adapter reads popDatas and isIconVisible from the outer object while binding
 * rows, so setIconVisible must be called before showDialog to affect that display. Tapping a row
 * dismisses the popup before the callback runs.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.listener.ICallBackResultListener;

import java.util.Arrays;
import java.util.List;

public class OptionDialog {
	
	private boolean isIconVisible = true;
	private ListView listView;//将气泡的内容视图设置成ListView
    private PopupWindow popupWindow;//定义一个气泡
    private CustomArrayAdapter arrayAdapter;//定义上面的ListView的适配器对象
    /**气泡内容数据*/
    private List<String> popDatas;

    /**
     * 构造函数
     * @param items 气泡弹出气泡中的内容
     */
    public OptionDialog(List<String> items) {
		popDatas=items;
	}

    /**
     * 构造函数
     * @param items 气泡弹出气泡中的内容
     */
	public OptionDialog(String[] items) {
		// A null array leaves popDatas null, which makes showDialog return without showing
		// anything.
		if ((items != null)) {
			popDatas = Arrays.asList(items);
		}
	}

	public boolean isIconVisible() {
		return isIconVisible;
	}

	public void setIconVisible(boolean isIconVisible) {
		this.isIconVisible = isIconVisible;
	}
	
	/**
	 * 初始化对话框，包括设置气泡基础属性、listview 的 adater、点击事件、
	 * @param containerView	容器view
	 * @param windowWidth 气泡窗口的宽度设置
	 * @param callback	选择回调
	 */
	private void initDialog(View containerView, int windowWidth, final ICallBackResultListener callback) {
		listView = new ListView(containerView.getContext());
        arrayAdapter = new CustomArrayAdapter(containerView.getContext());
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Closes the popup first, then passes the row position, not the item text, to the
				// callback.
				popupWindow.dismiss();
				if (callback != null) {
					callback.onCallBack(position);
				}
			}
		});
		
        // A width of 0 falls back to the container's current width: showDialog(view, callback) on
        // a 300 px wide view gives a 300 px popup. Height wraps the list, and the last argument
        // makes the window focusable.
        popupWindow = new PopupWindow(listView,
        		windowWidth == 0 ? containerView.getWidth() : windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popupWindow.dismiss();
			}
		});		
		popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(containerView.getContext(), 
					R.drawable.et_shape_frame_gray_bg_white_1));
        popupWindow.setAnimationStyle(R.style.DialogOptionAnim);
        popupWindow.setFocusable(true);
        // Touches outside the popup close it.
        popupWindow.setOutsideTouchable(true);
	}
	
	/**
	 * 显示气泡
	 * @param containerView 容器view
	 * @param callback 选择回调
	 */
	public void showDialog(View containerView, final ICallBackResultListener callback){
		showDialog(containerView,0, callback);
	}
	

	/**
	 * 显示气泡，自定义气泡宽度
	 * @param containerView 容器view
	 * @param windowWidth 气泡窗口的宽度（自定义设置）
	 * @param callback 选择回调
	 */
	public void showDialog(View containerView, int windowWidth, final ICallBackResultListener callback){
		// Returns silently when there are no items, no anchor or no callback; no window is built
		// in that case.
		if (popDatas == null || popDatas.isEmpty() 
				|| containerView == null || callback == null) 
			return;
		
		initDialog(containerView, windowWidth, callback);
        // Anchored at the container's left edge, 10 px below its bottom.
        popupWindow.showAsDropDown(containerView, 0, 10);
	}
	
	/**
	 * 判断弹框是否显示
	 * @return true显示 false隐藏
	 */
	public boolean isShowing() {
		// False before the first successful showDialog call.
		return popupWindow != null && popupWindow.isShowing();
	}
    
    private class CustomArrayAdapter extends BaseAdapter {
        private Context context;
        /**
         * Icons alternate by row: even positions get the first, odd positions the second.
         */
        private int[] iconRes = {R.mipmap.ic_empty_time, R.mipmap.ic_empty_address};
        
        public CustomArrayAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return (popDatas == null) ? 0 : popDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return popDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; callers rely on the position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // Recycled rows reuse the holder stored in their tag, so findViewById runs once per
            // row view.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(
                		R.layout.dialog_option_text_item, null);
                holder.iconImageView  = (ImageView) convertView.findViewById(R.id.icon_img);
                holder.contentTextView = (TextView) convertView.findViewById(R.id.content_tv);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            
            holder.iconImageView.setImageResource(iconRes[position % iconRes.length]);
            holder.contentTextView.setText(String.valueOf(getItem(position)));
            holder.iconImageView.setVisibility(isIconVisible ? View.VISIBLE : View.GONE);

            return convertView;
        }

    }

    class Holder {
        ImageView iconImageView;
        TextView contentTextView;
    }

}
