/*
 * Preconfigures a MaterialDialog builder so callers only add content and callbacks. Every
 * constructor centres the title and buttons, colours content black and buttons blue, labels the
 * positive and negative buttons from string resources and uses adaptive button stacking. The
 * constructors differ only in where the context and title come from. One constructor also
 * overrides two of these defaults.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.thinkcore.activity.TActivityManager;
import com.uc56.ucexpress.R;

/**
 * Description:自定义materialDialog构建器
 */
public class CustomBuilder extends MaterialDialog.Builder{

    public CustomBuilder(Context context) {
        super(context);
        titleGravity(GravityEnum.CENTER)
                .title(R.string.note)
                .contentColorRes(R.color.black)
                .contentGravity(GravityEnum.CENTER)
                .positiveColorRes(R.color.blue)
                .positiveText(R.string.sure)
                .neutralColorRes(R.color.blue)
                .negativeColorRes(R.color.blue)
                .negativeText(R.string.cancel)
                .buttonsGravity(GravityEnum.CENTER)//设置按钮位置
                .stackingBehavior(StackingBehavior.ADAPTIVE);//堆栈方式
    }

    /**
     * Later calls in the chain replace earlier ones. neutralColor swaps the blue neutral colour
     * for colorAccent. contentGravity(START) replaces CENTER, so content here is start-aligned,
     * unlike the other two constructors.
     */
    public CustomBuilder(Context context,String title) {
        super(context);
        titleGravity(GravityEnum.CENTER)
                .title(title)
                .contentColorRes(R.color.black)
                .contentGravity(GravityEnum.CENTER)
                .positiveColorRes(R.color.blue)
                .positiveText(R.string.sure)
                .neutralColorRes(R.color.blue)
                .negativeColorRes(R.color.blue)
                .negativeText(R.string.cancel)
                .neutralColor(context.getResources().getColor(R.color.colorAccent))//设置中性按钮颜色
                .buttonsGravity(GravityEnum.CENTER)//设置按钮位置
                .contentGravity( GravityEnum.START)
                .stackingBehavior(StackingBehavior.ADAPTIVE);//堆栈方式
    }

    /**
     * The context is whatever TActivityManager reports as the current activity, so this
     * constructor depends on an activity being current when it runs.
     */
    public CustomBuilder() {
        super(TActivityManager.getInstance().currentActivity());
        titleGravity(GravityEnum.CENTER)
                .title(R.string.note)
                .contentColorRes(R.color.black)
                .contentGravity(GravityEnum.CENTER)
                .positiveColorRes(R.color.blue)
                .positiveText(R.string.sure)
                .neutralColorRes(R.color.blue)
                .negativeColorRes(R.color.blue)
                .negativeText(R.string.cancel)
                .buttonsGravity(GravityEnum.CENTER)//设置按钮位置
                .stackingBehavior(StackingBehavior.ADAPTIVE);//堆栈方式
    }
}
