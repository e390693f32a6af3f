// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves:
// what the option and time pickers share. The picker's view is the custom layout given to the
// builder (its wheels found by their ids, else in layout order) or a built-in one with cancel /
// title / confirm above the wheels. It is shown inside the decor view given to the builder, or
// else in a dialog at the bottom of the screen.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Without a decor view this stub opens a Dialog at the bottom of the screen. The library instead
 * adds the picker to the activity window's decor view, and uses a Dialog only when isDialog is
 * set.
 */
abstract class BasePickerView {
    /** Options shared by both builders. */
    static class Params {
        Context context;
        int layoutRes;
        CustomListener customListener;
        String titleText;
        int cancelColor;
        int submitColor;
        int contentSize;
        int textColorCenter;
        boolean outSideCancelable = true;
        boolean dialog;
        ViewGroup decorView;
        int backgroundColor;
    }

    final Params params;
    final View rootView;
    final WheelView[] wheels;
    private Dialog dialog;
    private boolean keyBackCancelable = true;
    View clickView;

    BasePickerView(Params params, String[] wheelIdNames) {
        this.params = params;
        Context context = params.context;
        if (params.layoutRes != 0) {
            rootView = LayoutInflater.from(context).inflate(params.layoutRes, new FrameLayout(context), false);
            wheels = findWheels(rootView, wheelIdNames);
            if (params.customListener != null) {
                params.customListener.customLayout(rootView);
            }
        } else {
            wheels = new WheelView[wheelIdNames.length];
            rootView = defaultView(context);
        }
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setWrapSelectorWheel(false);
                // NumberPicker has setTextSize and setTextColor only from Android 10 (API 29). On
                // older devices this stub keeps the platform text size and colour, while the
                // library applies both on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (params.contentSize > 0) {
                        wheel.setTextSize(params.contentSize * context.getResources().getDisplayMetrics().scaledDensity);
                    }
                    if (params.textColorCenter != 0) {
                        wheel.setTextColor(params.textColorCenter);
                    }
                }
            }
        }
    }

    private WheelView[] findWheels(View root, String[] names) {
        WheelView[] found = new WheelView[names.length];
        boolean any = false;
        Context context = root.getContext();
        for (int i = 0; i < names.length; i++) {
            int id = context.getResources().getIdentifier(names[i], "id", context.getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            if (view instanceof WheelView) {
                found[i] = (WheelView) view;
                any = true;
            }
        }
        if (!any) {
            List<WheelView> inOrder = new ArrayList<>();
            collectWheels(root, inOrder);
            for (int i = 0; i < names.length && i < inOrder.size(); i++) {
                found[i] = inOrder.get(i);
            }
        }
        return found;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    private View defaultView(Context context) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(context, "取消", params.cancelColor, pad);
        TextView title = barText(context, params.titleText == null ? "" : params.titleText, 0, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定", params.submitColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        return root;
    }

    private static TextView barText(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(pad, pad, pad, pad);
        if (color != 0) {
            view.setTextColor(color);
        }
        return view;
    }

    /** Puts the texts on the wheel, each followed by label, and turns it to index. */
    static void setItems(WheelView wheel, List<String> texts, String label, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(texts.size() - 1, 0));
        String[] shown = new String[Math.max(texts.size(), 1)];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = i < texts.size() ? texts.get(i) + (label == null ? "" : label) : "";
        }
        wheel.setDisplayedValues(shown);
        wheel.setValue(Math.max(0, Math.min(index, texts.size() - 1)));
    }

    static String textOf(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    /** Hands the wheels' current choice to the builder's listener. */
    public abstract void returnData();

    boolean isEmbedded() {
        return params.decorView != null;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        this.keyBackCancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void show() {
        show(null, true);
    }

    /** v is handed back to the listener as the view that opened the picker. */
    public void show(View v, boolean withAnim) {
        // withAnim is ignored in this stub. The library slides the picker in when it is true.
        clickView = v;
        if (isEmbedded()) {
            if (rootView.getParent() == null) {
                params.decorView.setBackgroundColor(params.backgroundColor);
                params.decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(params.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(params.outSideCancelable);
            dialog.setCancelable(keyBackCancelable);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(params.dialog ? Gravity.CENTER : Gravity.BOTTOM);
            }
        }
        dialog.show();
    }

    /**
     * The view is removed at once here. When the picker is not a dialog, the library first plays
     * its slide-out animation.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
