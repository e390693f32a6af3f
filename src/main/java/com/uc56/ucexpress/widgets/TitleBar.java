/*
 * Builds a title bar in code rather than from a layout file. The constructor creates every child
 * and gives most of them fixed ids from R.id. The back icon, the hidden left text and the centred
 * title sit directly in the RelativeLayout. The check box rows, the rules entry, the right icon
 * and the right text go in a horizontal row pinned to the right edge. Once the children exist, the
 * TitleBar attributes decide whether the right text, right icon and rules entry are shown; every
 * other optional child stays GONE until a caller changes it. The height is forced to the minimum
 * height unless the parent fixes it exactly.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;

/**
 * The title bar at the top of the screens: a back icon (img_left), a hidden left text (tv_left),
 * the centred title (tv_title), a right text (tv_right) and icon (img_right), the hidden "只看自己"
 * check boxes (right_layout / right_layout_default), the hidden rules entry (layout_zhidu with
 * tv_zhidu) and a bottom line (view_line).
 * A layout shows the right text or icon of a screen that handles its tap with the attributes
 * right_text and right_image, and the rules entry with zhidu.
 * setOnClickListener hands the listener to the clickable children, so the listener tells them
 * apart by view or id; setOnCheckedChangeListener does the same for the check boxes.
 */
public class TitleBar extends RelativeLayout {
    private final ImageView leftImageView;
    private final TextView leftTextView;
    private final TextView titleTextView;
    private final TextView rightTextView;
    private final ImageView rightImageView;
    private final View lineView;
    private final TextView zhiduTextView;
    /**
     * Public so screens can show or hide the check box rows and read the boxes directly.
     */
    public final LinearLayout right_layout;
    public final CheckBox right_check;
    public final LinearLayout right_layout_default;
    public final CheckBox right_check_default;
    public final LinearLayout layout_zhidu;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        // Checked after super has applied the layout's attributes, so a background or minHeight
        // set in XML is kept; only missing values fall back to white and 48dp.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        if (getMinimumHeight() == 0) setMinimumHeight(dp(48));

        leftImageView = new ImageView(context);
        leftImageView.setId(R.id.img_left);
        leftImageView.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        leftImageView.setColorFilter(Color.DKGRAY);
        leftImageView.setPadding(padding, padding, padding, padding);
        // Matching the bar's height centres the padded icon vertically and makes the full height
        // tappable.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftImageView, leftParams);

        // Also aligned to the left edge, so it would overlap the back icon if both were shown.
        leftTextView = text(context, R.id.tv_left, 15);
        leftTextView.setVisibility(GONE);
        LayoutParams leftTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftTextParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftTextView, leftTextParams);

        titleTextView = text(context, R.id.tv_title, 18);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred on the whole bar rather than between the side items, so a long title can run
        // under them; single line keeps it from growing taller.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTextView, titleParams);

        // Holds, from left to right: the check box row with id right_layout, the row without an
        // id, the rules entry, the right icon and the right text.
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);

        right_check = new CheckBox(context);
        right_layout = box(context, R.id.right_layout, right_check);
        right.addView(right_layout);
        right_check_default = new CheckBox(context);
        // Passing 0 leaves this row without an id, so it is reached only through the public field.
        right_layout_default = box(context, 0, right_check_default);
        right.addView(right_layout_default);

        zhiduTextView = text(context, R.id.tv_zhidu, 15);
        zhiduTextView.setText("制度");
        layout_zhidu = new LinearLayout(context);
        layout_zhidu.setVisibility(GONE);
        // Only the inner text view receives the click listener, so taps on the rules entry reach
        // callers as tv_zhidu.
        layout_zhidu.addView(zhiduTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        right.addView(layout_zhidu, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        rightImageView = new ImageView(context);
        rightImageView.setId(R.id.img_right);
        rightImageView.setPadding(padding, padding, padding, padding);
        rightImageView.setVisibility(GONE);
        right.addView(rightImageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        rightTextView = text(context, R.id.tv_right, 15);
        rightTextView.setVisibility(GONE);
        right.addView(rightTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        lineView = new View(context);
        lineView.setId(R.id.view_line);
        lineView.setBackgroundColor(0xFFE5E5E5);
        // dp(0.5f) truncates to 0 below 2x density (e.g. 1.5x gives 0.75, which becomes 0), so the
        // line is kept at least 1px tall.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(lineView, lineParams);

        // The children must already exist here, because the attributes only set their text, image
        // and visibility.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        if (array.hasValue(R.styleable.TitleBar_right_text)) {
            rightTextView.setText(array.getText(R.styleable.TitleBar_right_text));
            rightTextView.setVisibility(VISIBLE);
        }
        if (array.hasValue(R.styleable.TitleBar_right_image)) {
            rightImageView.setImageDrawable(array.getDrawable(R.styleable.TitleBar_right_image));
            rightImageView.setVisibility(VISIBLE);
        }
        // zhidu defaults to false, so the rules entry stays hidden unless the layout sets it true.
        if (array.getBoolean(R.styleable.TitleBar_zhidu, false)) {
            layout_zhidu.setVisibility(VISIBLE);
        }
        // Returns the TypedArray to the system; nothing reads it after this.
        array.recycle();
    }

    /**
     * Makes a centred, dark grey text child with the given id, a size in sp and 12dp side padding.
     */
    private TextView text(Context context, int id, float sizeSp) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.DKGRAY);
        textView.setPadding(dp(12), 0, dp(12), 0);
        return textView;
    }

    /**
     * Wraps the check box, labelled "只看自己", in a hidden, vertically centred row; an id of 0 leaves
     * the row without an id.
     */
    private LinearLayout box(Context context, int id, CheckBox checkBox) {
        LinearLayout layout = new LinearLayout(context);
        if (id != 0) layout.setId(id);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setVisibility(GONE);
        checkBox.setText("只看自己");
        layout.addView(checkBox);
        return layout;
    }

    /** Unless the layout fixes its height, the bar is as tall as its minimum height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, wrap_content or an AT_MOST spec from the parent becomes an exact 48dp by
        // default.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The cast truncates, so fractions of a pixel are dropped.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Does not call super, so the bar itself gets no click listener. The title, the check boxes
     * and the rules row layout do not get it either.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        leftImageView.setOnClickListener(listener);
        leftTextView.setOnClickListener(listener);
        rightTextView.setOnClickListener(listener);
        rightImageView.setOnClickListener(listener);
        zhiduTextView.setOnClickListener(listener);
    }

    /**
     * Both boxes share one listener, which can tell them apart by the CompoundButton it receives.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        right_check.setOnCheckedChangeListener(listener);
        right_check_default.setOnCheckedChangeListener(listener);
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public View getLineView() {
        return lineView;
    }
}
