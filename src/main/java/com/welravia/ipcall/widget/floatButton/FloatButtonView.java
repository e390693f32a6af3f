/*
 * Floating button that lives in its own system overlay window: it follows the finger while
 * dragged, snaps to the left or right screen edge on release and, on a tap, opens the call screen
 * chosen through setOnCllickAction. The constructor inflates a layout whose root `view` is what
 * gets added to the WindowManager; touches on it are forwarded to onTouchEvent, which moves
 * mLayoutParams and pushes them with updateViewLayout. show, dismiss, moveFromWindow and destroy
 * add or remove that root, and mIsShow keeps them from adding or removing it twice.
 * recordScreenState caches the orientation and screen width, and handleDirection uses that width
 * to pick the edge.
 */
package com.welravia.ipcall.widget.floatButton;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.view.call.helper.CallInHelper;
import com.welravia.ipcall.view.call.helper.CallOutHelper;

public class FloatButtonView extends View{
	public final String TAG = FloatButtonView.class.getSimpleName();
	
	private Paint mPaint;
	private Paint mTextPaint;
	private Bitmap mBitmap;
	private PorterDuffXfermode mPorterDuffXfermode;
	/**
	 * Starts as right so the first show places the button at the top right; it becomes move during
	 * a drag and left or right after snapping.
	 */
	private FloatDirection mDirection = FloatDirection.right;
	private WindowManager mWindowManager;
	/**
	 * Inflated layout root; this view, not the FloatButtonView itself, is added to and removed
	 * from the window, and destroy sets it to null.
	 */
	private View view;
	/**
	 * Window position and flags shared by show, the drag handling and updateViewLayout; with
	 * TOP|START gravity, x and y are pixel offsets from the screen's top-left corner.
	 */
	private WindowManager.LayoutParams mLayoutParams;
	
	private int offsetX;
	private int offsetY;
	/**
	 * Last raw touch position during a drag, used to compute the delta of each move event.
	 */
	private int x = 5;
	private int y = 5;
	/**
	 * True while view is attached to the window manager; every add and remove checks it first.
	 */
	private boolean mIsShow;
	
	/**
	 * Default size in pixels, used when the measure spec is not exact and as the assumed button
	 * width for the first right-edge position in show.
	 */
	private int mDefaultWidth;
	private int mDefaultHeight;
	private int mWidth;
	private int mHeight;
	
	/**
	 * Orientation at the time mWidthPixels was last read.
	 */
	private int mOrientation;
	
	/**
	 * Screen width for the current orientation; basis for the midpoint split and the right-edge x.
	 */
	private int mWidthPixels;
	
	private Context mContext;
	
	private ImageView mIvBack;
	private TextView mTvText;
	
	/**
	 * Last text shown; updateText stops changing it once it equals the finish string, and dismiss
	 * resets it to the wait string.
	 */
	private String textContent;
	private View mCenterPointView;
	private RelativeLayout mReFloatButton;
	
	//记录初始时的座标	
	float oldX = 0,oldY = 0,newX = 0,newY = 0;
	/**
	 * 1 opens the outgoing call screen on tap, 2 the incoming one; any other value makes a tap do
	 * nothing.
	 */
	private int mTargetClass;

	public FloatButtonView(Context context) {
		super(context);
		mContext = context;
		// Inflated with no parent because the root is attached later through the WindowManager,
		// not to a view hierarchy.
		view = LayoutInflater.from(mContext).inflate(R.layout.view_float_button, null);
		mIvBack = view.findViewById(R.id.iv_back);
		mTvText = view.findViewById(R.id.tv_title);
		mCenterPointView = view.findViewById(R.id.view_center_point);
		mReFloatButton = view.findViewById(R.id.re_float);
		// Returning false lets the inflated view's own touch handling still run after the drag
		// logic.
		view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				FloatButtonView.this.onTouchEvent(event);
				return false;
			}
			
		});
		// Must follow the findViewById calls, since init writes into mTvText.
		init();
	}

	private void init(){
		textContent = getResources().getString(R.string.float_call_wait);
		mTvText.setText(textContent);
		mWindowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
	    mLayoutParams = new WindowManager.LayoutParams();
		// Overlays on Android O and later must use TYPE_APPLICATION_OVERLAY; older versions use
		// TYPE_PHONE.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}else{
			mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		}
	    //设置图片格式，效果为背景透明
	    mLayoutParams.format = PixelFormat.RGBA_8888;
	    mLayoutParams.gravity = Gravity.TOP | Gravity.START;
	    // Not focusable, so keys go to the app below; not touch modal, so touches outside the
	    // button pass through.
	    mLayoutParams.flags = 
	      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
	      |WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
	  
	    mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
	    mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
		mDefaultHeight = 260;
		mDefaultWidth = 260;
		// Needs mWindowManager, so it has to come after it is fetched above.
		recordScreenState();
		
    }
	
	@Override
	 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    mWidth = measureViewSize(mDefaultWidth, heightMeasureSpec);
	    mHeight = measureViewSize(mDefaultHeight, widthMeasureSpec);
	    setMeasuredDimension(mWidth, mHeight);
	}
	
	public void setBitMap(int resourceId){
		updateFloatIcon(resourceId);
	}
	public float getCurrentX(){
		return x;
	}
	public float getCurrentY(){
		return y;
	}
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(mWindowManager == null){
			return true;
		}
		// If the device rotated since the last read, refresh the width so snapping uses the new
		// one.
		if(getResources().getConfiguration().orientation != mOrientation){
			recordScreenState();
		}
		//返回事件坐标(相对于视图的左上方各自坐标)  
		//返回事件绝对坐标((手机屏幕左上方为原点))，也是用这个，必要时要减去状态栏高度
	    switch (event.getAction()) {  
	    	case MotionEvent.ACTION_DOWN:  
		    	// Raw coordinates give the drag deltas. The raw down position is also kept to tell
		    	// a tap from a drag on release.
		    	x = (int) event.getRawX();  
		    	y = (int) event.getRawY();   
		    	oldX = event.getRawX(); 
			    oldY = event.getRawY();        
		    	break;  
	    	// Moves the window by the delta since the last event, e.g. raw x going from 500 to 530
	    	// adds 30 to mLayoutParams.x; only the left and top are clamped here, and the
	    	// horizontal position is settled on release by handleDirection.
	    	case MotionEvent.ACTION_MOVE:  
		    	int curX = (int)event.getRawX();  
		    	int curY = (int)event.getRawY();  
		    	int dX = curX - x;  
		    	int dY = curY - y;  
		    	x = curX;  
		    	y = curY;  	   
		    	mLayoutParams.x += dX;  
		    	mLayoutParams.y += dY;
		    	if(mLayoutParams.x < 0){
		    		mLayoutParams.x = 0;
		    	}
		    	if(mLayoutParams.y < 0){
		    		mLayoutParams.y = 0;
		    	}
		    	// The direction check means only the first move event of a drag triggers a redraw.
		    	if(mDirection != FloatDirection.move){
		    		mDirection = FloatDirection.move;
		    		invalidate();
		    	}
		    	mWindowManager.updateViewLayout(view, mLayoutParams);
		    	break;  
	    	case MotionEvent.ACTION_UP:  
	    		newX = event.getRawX();
	    		newY = event.getRawY();
	    		float absX = Math.abs(oldX - newX);
	    	    float absY = Math.abs(oldY - newY);
	    	    // Both axes within 20 px of the press count as a tap, e.g. press at (300,400) and
	    	    // release at (312,390) give 12 and 10 and call click, while release at (330,400)
	    	    // is a drag and snaps.
	    	    if(absX<20 && absY<20){
	    	    	//点击事件: 跳转到对应的Activity
	    	    	click();
	    	    }else { 
			    	int rawX = (int)event.getRawX(); 
			    	int rawY = (int)event.getRawY();
			    	handleDirection(rawX, rawY);
			    	invalidate();
					mWindowManager.updateViewLayout(view, mLayoutParams);
	    	    }
	    		break;  
	    }   
	    return true;    
	}
	
	/**
	 * EXACTLY takes the spec size, AT_MOST caps the default, e.g. default 260 with AT_MOST 200
	 * gives 200, and UNSPECIFIED keeps 260.
	 */
	private int measureViewSize(int DefaultSize, int size) {
	    int result = DefaultSize;
	    int specMode = MeasureSpec.getMode(size);
	    int specSize = MeasureSpec.getSize(size);

	    if (specMode == MeasureSpec.EXACTLY) {
	        result = specSize;
	    }else if (specMode == MeasureSpec.AT_MOST) {
	        result = Math.min(result, specSize);
	    }
	    return result;
	}
	/**
	 * 横竖屏切换时要记录横竖屏的一些信息
	 */
	private void recordScreenState(){
		//记录屏幕方向
		mOrientation = getResources().getConfiguration().orientation;
		//横竖屏分别读取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();    
        mWindowManager.getDefaultDisplay().getMetrics(dm);  
        mWidthPixels = dm.widthPixels;
	}
	
	/**
	 * 1.判断浮动按钮浮动方向 
	 * 2.记录浮动按钮当前坐标
	 * @param rawX		相对于屏幕的X座标
	 * @param rawY		相对于屏幕的Y座标
	 */
	private void handleDirection(int rawX,int rawY){

		//手机屏幕中心分割线
    	if(rawX > mWidthPixels/2){
    		// Past the screen midpoint, dock right, e.g. width 1080 and rawX 541 give x = 1080
    		// minus the button layout's width.
    		mDirection = FloatDirection.right;
    		//自动靠到手机边缘
    		mLayoutParams.x = mWidthPixels - view.getWidth();
    	}else{
    		// The exact midpoint counts as left, e.g. rawX 540 on a 1080 screen docks at x = 0.
    		mDirection = FloatDirection.left;
    		//自动靠到手机边缘
    		mLayoutParams.x = 0;
    	}
	}
	/**
	 * 显示浮动窗口
	 */
	public void show(){
		if(!mIsShow){
			// Position (0,0) with direction right means the button was never placed; the default
			// width stands in for the layout width, e.g. 1080 - 260 = 820.
			if(mLayoutParams.x == 0 && mLayoutParams.y == 0 && mDirection == FloatDirection.right){
				//设置初始位置在右边靠上
				mLayoutParams.x = mWidthPixels - mDefaultWidth;
				mLayoutParams.y = 0;
			}
			// If hidden mid-drag, snap to an edge from the stored x before showing again.
			if(mDirection == FloatDirection.move){
				//起初浮动按钮的方向也时刻在处理，处于容错处理
				handleDirection(mLayoutParams.x, mLayoutParams.y);
			}
			mWindowManager.addView(view, mLayoutParams);
			mIsShow = true;
		}
	}

	public boolean isShowing() {
		return mIsShow;
	}
	/**
	 * Snaps x by rawX, then takes rawY as the new top; does nothing while hidden.
	 */
	public void updateViewLayout(int rawX, int rawY) {
		if(mIsShow){
			handleDirection(rawX,rawY);
			invalidate();
			mLayoutParams.y = rawY;
			mWindowManager.updateViewLayout(view, mLayoutParams);
		}
	}
	
	/**
	 * 销毁浮动窗口
	 */
	public void dismiss(){
		if(mIsShow){
			mIsShow = false;
			// Resetting the text lets updateText work again on the next show after a finish
			// message.
			textContent = getResources().getString(R.string.float_call_wait);
			mWindowManager.removeView(view);
		}
	}
	/**
	 * 销毁后整个view都销毁, 包括里面的所有控件
	 */
	public void destroy(){
		if(mIsShow){
			mIsShow = false;
			mWindowManager.removeView(view);
		}
		view = null;
	}
	
	/**
	 * 销毁窗口
	 */
	public void moveFromWindow(){
		// Same removal as dismiss but keeps textContent, so a finish message still blocks
		// updateText.
		if(mIsShow){
			mIsShow = false;
			mWindowManager.removeView(view);
		}
	}
	
	/**
	 * 更换浮层小图标
	 */
	public void updateFloatIcon(int resourceId){
		mIvBack.setImageResource(resourceId);
	}
	
	/**
	 * 设置浮层的提示文字
	 * @param text
	 */
	public void updateText(String text){
		// Once the finish text is shown, later updates are ignored until dismiss resets
		// textContent.
		if(textContent.equals(getResources().getString(R.string.float_call_finish))){
    		return;
    	}
		// Updates while hidden are dropped, not kept for the next show.
		if(mIsShow){
			textContent = text;
			mTvText.setText(text);
			invalidate();
		}
	}

	public void setOnCllickAction(int targetClass) {
		mTargetClass = targetClass;
	}
	// 呼出对应的Activity
	private void click(){
		// 去呼入/ 呼出 界面
		if(mTargetClass == 1){
			CallOutHelper.getInstance().startCallOutActivity();
		}else if(mTargetClass == 2){
			CallInHelper.getInstance().startCallIntActivity();
		}
	}
	/**
	 * 执行点击事件
	 * 跳转到targetClass对应的界面；关闭浮层
	 */
	private void startActivity(Class<?> targetClass) {
		try {
			Intent intent = new Intent(mContext,targetClass);
			PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent, 0);
			pi.send();
		} catch (Exception e) {
			e.printStackTrace();
		}
		moveFromWindow();
	}
}
