package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

/**
 * Links activity_switch_permission to SwitchPermissionActivity: the switch buttons, their rows and
 * the explanation text, and the clicks of every id that onViewClicked handles.
 */
public class SwitchPermissionActivity_ViewBinding implements Unbinder {
    private static final int[] CLICKS = {
            R.id.cb_voice_broadcast, R.id.cb_paste_board_identify, R.id.cb_hd_scan, R.id.float_voice_btn,
            R.id.cb_collect_crash, R.id.cb_jpush_open_qc_voice, R.id.cb_jpush_open_order_fail_voice,
            R.id.cb_order_voice, R.id.cb_not_disturb, R.id.print_btn, R.id.bt_waybill_print, R.id.cb_swipe_back,
            R.id.linear_swipe_back, R.id.linear_voice_broadcast, R.id.linear_paste_board_identify,
            R.id.linear_hd_scan, R.id.linear_float_voice, R.id.linear_collect_crash,
            R.id.linear_jpush_open_order_fail_voice, R.id.linear_not_disturb, R.id.cb_system_camera,
            R.id.linear_system_camera, R.id.cb_freight_switch, R.id.layout_waybill_print, R.id.linear_print,
            R.id.disturb_time_tv};

    private SwitchPermissionActivity target;
    private View[] clicked = new View[CLICKS.length];

    public SwitchPermissionActivity_ViewBinding(SwitchPermissionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SwitchPermissionActivity_ViewBinding(final SwitchPermissionActivity target, View source) {
        this.target = target;
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.cbVoiceBroadcast = Utils.findRequiredViewAsType(source, R.id.cb_voice_broadcast, "field 'cbVoiceBroadcast'", Button.class);
        target.linearVoiceBroadcast = Utils.findRequiredViewAsType(source, R.id.linear_voice_broadcast, "field 'linearVoiceBroadcast'", LinearLayout.class);
        target.cbPasteBoardIdentify = Utils.findRequiredViewAsType(source, R.id.cb_paste_board_identify, "field 'cbPasteBoardIdentify'", Button.class);
        target.linearPasteBoardIdentify = Utils.findRequiredViewAsType(source, R.id.linear_paste_board_identify, "field 'linearPasteBoardIdentify'", LinearLayout.class);
        target.swipeBackBtn = Utils.findRequiredViewAsType(source, R.id.cb_swipe_back, "field 'swipeBackBtn'", Button.class);
        target.cbHdScan = Utils.findRequiredViewAsType(source, R.id.cb_hd_scan, "field 'cbHdScan'", Button.class);
        target.linearHdScan = Utils.findRequiredViewAsType(source, R.id.linear_hd_scan, "field 'linearHdScan'", LinearLayout.class);
        target.floatVoiceBtn = Utils.findRequiredViewAsType(source, R.id.float_voice_btn, "field 'floatVoiceBtn'", Button.class);
        target.collectCrashBtn = Utils.findRequiredViewAsType(source, R.id.cb_collect_crash, "field 'collectCrashBtn'", Button.class);
        target.jpushOpenOrderFailVoiceBtn = Utils.findRequiredViewAsType(source, R.id.cb_jpush_open_order_fail_voice, "field 'jpushOpenOrderFailVoiceBtn'", Button.class);
        target.systemCameraBtn = Utils.findRequiredViewAsType(source, R.id.cb_system_camera, "field 'systemCameraBtn'", Button.class);
        target.systemCameraLinear = Utils.findRequiredViewAsType(source, R.id.linear_system_camera, "field 'systemCameraLinear'", LinearLayout.class);
        target.layout_order_voice = Utils.findRequiredViewAsType(source, R.id.layout_order_voice, "field 'layout_order_voice'", LinearLayout.class);
        target.cb_order_voice = Utils.findRequiredViewAsType(source, R.id.cb_order_voice, "field 'cb_order_voice'", Button.class);
        target.disturbTv = Utils.findRequiredViewAsType(source, R.id.disturb_tv, "field 'disturbTv'", TextView.class);
        target.disturbTimeTv = Utils.findRequiredViewAsType(source, R.id.disturb_time_tv, "field 'disturbTimeTv'", TextView.class);
        target.disturbLayout = Utils.findRequiredViewAsType(source, R.id.disturb_layout, "field 'disturbLayout'", LinearLayout.class);
        target.disturbBtn = Utils.findRequiredViewAsType(source, R.id.cb_not_disturb, "field 'disturbBtn'", Button.class);
        target.print_btn = Utils.findRequiredViewAsType(source, R.id.print_btn, "field 'print_btn'", Button.class);
        target.bt_waybill_print = Utils.findRequiredViewAsType(source, R.id.bt_waybill_print, "field 'bt_waybill_print'", Button.class);
        target.cb_jpush_open_qc_voice = Utils.findRequiredViewAsType(source, R.id.cb_jpush_open_qc_voice, "field 'cb_jpush_open_qc_voice'", Button.class);
        target.freight_switch_layout = Utils.findRequiredViewAsType(source, R.id.freight_switch_layout, "field 'freight_switch_layout'", LinearLayout.class);
        target.cb_freight_switch = Utils.findRequiredViewAsType(source, R.id.cb_freight_switch, "field 'cb_freight_switch'", Button.class);
        for (int i = 0; i < CLICKS.length; i++) {
            clicked[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
            clicked[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        SwitchPermissionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvIntro = null;
        target.cbVoiceBroadcast = null;
        target.linearVoiceBroadcast = null;
        target.cbPasteBoardIdentify = null;
        target.linearPasteBoardIdentify = null;
        target.swipeBackBtn = null;
        target.cbHdScan = null;
        target.linearHdScan = null;
        target.floatVoiceBtn = null;
        target.collectCrashBtn = null;
        target.jpushOpenOrderFailVoiceBtn = null;
        target.systemCameraBtn = null;
        target.systemCameraLinear = null;
        target.layout_order_voice = null;
        target.cb_order_voice = null;
        target.disturbTv = null;
        target.disturbTimeTv = null;
        target.disturbLayout = null;
        target.disturbBtn = null;
        target.print_btn = null;
        target.bt_waybill_print = null;
        target.cb_jpush_open_qc_voice = null;
        target.freight_switch_layout = null;
        target.cb_freight_switch = null;
        for (View view : clicked) {
            view.setOnClickListener(null);
        }
        clicked = null;
    }
}
