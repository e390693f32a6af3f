/*
 * Lets the user pick one of four chat font levels (0 to 3) with a FontResizeView slider, and
 * previews each choice on the hint text, the title and the confirm button. initView reads the
 * stored level under "yszy_font" (default 1), applies it, and moves the slider to grade level+1.
 * Each slider change maps the reported size to a level and applies it again. Only the confirm
 * button writes the level back, and the back button leaves the stored value unchanged.
 */
package com.uc56.ucexpress.activitys.chat;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garrevio.common.utils.LogHelper;

import com.ljx.view.FontResizeView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.StringUtil;

/**
 * 字号调整
 */
public class ChatFontActivity extends CoreActivity {




	TextView title_name;
	LinearLayout layout_right;
	ImageView img_right;
	TextView tv_right;


	TextView hint_tv;
	FontResizeView font_resize_view;

	/**
	 * Current level from 0 to 3, shared by the slider callback, setFont and saveFontSize.
	 */
	private int fontLevel = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_font);
		ButterKnife.bind(this);
		initView();
	}


	@Override
	public void initView() {
		super.initView();
		fontLevel = coreSharedUtil.getValue("yszy_font", 1);
		setFont();
		img_right.setVisibility(View.GONE);
		title_name.setText("字号调整");
		tv_right.setText("确认");
		font_resize_view.setOnFontChangeListener(new FontResizeView.OnFontChangeListener() {
			@Override
			public void onFontChange(float fontSize) {
				LogHelper.e("fontSize= "+fontSize);

				// Maps a size to a level by threshold: a size of 20 fails the first test and
				// passes the second, giving level 2, and anything under 16 gives level 0.
				if(fontSize >= 22){
					fontLevel = 3;
				}else if(fontSize >= 19 ){
					fontLevel = 2;
				}else if(fontSize >= 16){
					fontLevel = 1;
				}else {
					fontLevel = 0;
				}
				setFont();
			}
		});
		// Slider grades are one above levels, so the stored default of 1 puts the slider on grade
		// 2.
		font_resize_view.setSliderGrade(fontLevel+1);
	}
	/**
	 * 设置字号
	 */
	private void setFont(){

		int dataFontSize= StringUtil.getFontSize(fontLevel);
		hint_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataFontSize);
		title_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataFontSize);
		tv_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dataFontSize);
	}

	/**
	 *保存字号
	 */
	private void saveFontSize(){
		coreSharedUtil.setValue("yszy_font",fontLevel);
	}


	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.tv_right:
				saveFontSize();
				finish();
				break;
		}
	}


}
