/*
 * Shows full-screen guide overlays as PopupWindows over an activity's decor view, one kind per
 * show method, and keeps each window in a map under a fixed key so the same guide is not stacked
 * twice. Each show method checks the activity and arguments, inflates its layout and registers the
 * window. It then shows the window on the UI thread, after adding GuideView circles for the guides
 * that highlight views. While a guide is up, a named key listener on the activity claims BACK. The
 * window's dismiss listener removes that listener and clears the map entry, so the guide can be
 * shown again. Tapping OK in the first guide chains into the second.
 */
package com.uc56.ucexpress.dialog.guide;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;

import java.util.HashMap;

public class GuideDialog {
    /**
     * Maps a guide key ("One", "Two", "Three", "DeliveryPiece", "OpenOrder") to its latest window.
     * A null or non-showing entry lets that guide be shown again, and hideOneAndTwo reads it to
     * close the first two.
     */
    private HashMap<String, PopupWindow> popupWindowHashMap = new HashMap<>();
    /**
     * Needs at least three views: childs[0] is ringed here, and childs[1] and childs[2] are kept
     * for the second step shown when OK is tapped. Fewer views, or a null or finishing activity,
     * shows nothing.
     */
    public void showOne(final LibAppActivity activity, final View... childs) {
        if(activity == null || activity.isFinishing() || childs == null || childs.length < 3) return;
        // Returns while the previous "One" window is still showing, so repeated calls do not stack
        // overlays; a dismissed window fails isShowing and is replaced.
        if(popupWindowHashMap.get("One") != null && popupWindowHashMap.get("One").isShowing()){
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = layoutInflater.inflate(R.layout.dialog_guide_one, null);
        // MATCH_PARENT both ways makes the overlay and its GuideView cover the whole window.
        // Because it is not focusable, key events still reach the activity, where the listener
        // below handles BACK.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowHashMap.put("One", popupWindow);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        // Called on the UI thread, runOnUiThread runs this block at once, so the window is already
        // showing when the dismiss and key listeners below are attached.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GuideView guideView = (GuideView) contentView.findViewById(R.id.view_guide);
                // With one view, getMaxRectByView gives that view's rectangle moved up by the
                // status bar height, and GuideView rings it with a circle of half its larger side.
                guideView.addGuidelayer(GuideView.GuideType.CIRCLE, GuideView.getMaxRectByView(activity.getWindow().getDecorView(), childs[0]));
                guideView.postInvalidate();
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Must use the same key as addKeyDownListener below, or the BACK listener outlives
                // the guide; clearing the map entry lets "One" be shown again.
                activity.removeKeyDownListener("home_guide_showOne");
                popupWindowHashMap.put("One", null);
            }
        });
        activity.addKeyDownListener( "home_guide_showOne", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Reports BACK as handled and every other key as not, so only BACK is claimed
                // while this guide is registered.
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }else{
                    return false;
                }
            }
        });
        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null){
                    // dismiss runs the dismiss listener first, freeing the "One" slot and its key
                    // listener before the second guide is built.
                    popupWindow.dismiss();
                }
                // Passes on the two remaining views, which showTwo rings separately.
                showTwo(activity, childs[1], childs[2]);
            }
        });
    }

    /**
     * Draws a separate circle around each passed view, so two views give two rings in one overlay;
     * needs at least one view. Reached from showOne's OK button or called directly.
     */
    public void showTwo(final LibAppActivity activity, final View... childs) {
        if(activity == null || activity.isFinishing() || childs == null || childs.length < 1) return;
        if(popupWindowHashMap.get("Two") != null && popupWindowHashMap.get("Two").isShowing()){
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = layoutInflater.inflate(R.layout.dialog_guide_two, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowHashMap.put("Two", popupWindow);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GuideView guideView = (GuideView) contentView.findViewById(R.id.view_guide);
                for (View view : childs) {
                    guideView.addGuidelayer(GuideView.GuideType.CIRCLE, GuideView.getMaxRectByView(activity.getWindow().getDecorView(), view));
                }
                guideView.postInvalidate();
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.removeKeyDownListener("home_guide_showTwo");
                popupWindowHashMap.put("Two", null);
            }
        });
        activity.addKeyDownListener( "home_guide_showTwo", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }else{
                    return false;
                }
            }
        });
        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only closes this window; unlike showOne, nothing follows.
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
    }

    /***
     * 作用：手动关闭所有引导
     */
    public void hideOneAndTwo(){
        // Closes only the "One" and "Two" windows, and only if showing. Each dismiss runs its
        // listener, so the map entries and key listeners are cleared too. The other three guides
        // are left as they are.
        if(popupWindowHashMap.get("One") != null && popupWindowHashMap.get("One").isShowing()){
            popupWindowHashMap.get("One").dismiss();
        }
        if(popupWindowHashMap.get("Two") != null && popupWindowHashMap.get("Two").isShowing()){
            popupWindowHashMap.get("Two").dismiss();
        }
    }

    /**
     * Shows the dialog_guide_take_piece layout with no highlight circles, stored under "Three"; it
     * closes only when img_note is tapped.
     */
    public void showTakePiece(final LibAppActivity activity) {
        if(activity == null || activity.isFinishing() ) return;
        if(popupWindowHashMap.get("Three") != null && popupWindowHashMap.get("Three").isShowing()){
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = layoutInflater.inflate(R.layout.dialog_guide_take_piece, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowHashMap.put("Three", popupWindow);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.removeKeyDownListener("home_guide_showThree");
                popupWindowHashMap.put("Three", null);
            }
        });
        activity.addKeyDownListener( "home_guide_showThree", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }else{
                    return false;
                }
            }
        });
        contentView.findViewById(R.id.img_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
    }
    /***
     * 作用：首页，如何派件的引导
     * @param activity
     */
    public void showDeliveryPiece(final LibAppActivity activity) {
        if(activity == null || activity.isFinishing() ) return;
        // Stored under "DeliveryPiece" while its key listener uses
        // "home_guide_show_DeliveryPiece"; the dismiss listener must remove the same listener
        // name.
        if(popupWindowHashMap.get("DeliveryPiece") != null && popupWindowHashMap.get("DeliveryPiece").isShowing()){
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = layoutInflater.inflate(R.layout.dialog_guide_delivery_piece, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowHashMap.put("DeliveryPiece", popupWindow);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.removeKeyDownListener("home_guide_show_DeliveryPiece");
                popupWindowHashMap.put("DeliveryPiece", null);
            }
        });
        activity.addKeyDownListener( "home_guide_show_DeliveryPiece", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }else{
                    return false;
                }
            }
        });
        contentView.findViewById(R.id.img_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
    }
    /**
     * Unlike showTwo, all passed views share one circle, since getMaxRectByView takes their
     * bounding rectangle. For example, views at (10,20,50,60) and (40,10,90,50) are ringed as one
     * around (10,10,90,60), before the status-bar shift.
     */
    public void showOpenOrderGuide(final LibAppActivity activity, final View... childs) {
        if(activity == null || activity.isFinishing() || childs == null || childs.length < 1) return;
        if(popupWindowHashMap.get("OpenOrder") != null && popupWindowHashMap.get("OpenOrder").isShowing()){
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = layoutInflater.inflate(R.layout.dialog_guide_open_order, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowHashMap.put("OpenOrder", popupWindow);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GuideView guideView = (GuideView) contentView.findViewById(R.id.view_guide);
                guideView.addGuidelayer(GuideView.GuideType.CIRCLE, GuideView.getMaxRectByView(activity.getWindow().getDecorView(), childs));
                guideView.postInvalidate();
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.removeKeyDownListener("home_guide_OpenOrder");
                popupWindowHashMap.put("OpenOrder", null);
            }
        });
        activity.addKeyDownListener( "home_guide_OpenOrder", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }else{
                    return false;
                }
            }
        });
        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
    }
}
