/*
 * Binds the views of a MerchantsToPrintActivity. The constructor looks up seventeen target fields
 * by resource id inside a root view. It attaches debounced click listeners to six views, and each
 * one forwards the clicked view to the same target.onViewClicked(View), so that method must tell
 * them apart by id. unbind undoes all of this once: it clears the target fields, detaches the six
 * listeners and drops its own view references. Binding must happen after the layout is set, and a
 * second unbind call throws.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class MerchantsToPrintActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null here marks the binding as already cleared, and the check in
     * unbind relies on that.
     */
    private com.uc56.ucexpress.activitys.MerchantsToPrintActivity target;

    /**
     * The six clickable views are kept apart from the target's fields because two of them,
     * chooseLl and img_scan, have no field. unbind still needs every one of them to detach its
     * listener.
     */
    private View imgMainTopClick;
    private View printBtnClick;
    private View shuaxinClick;
    private View tvFilterClick;
    private View chooseLlClick;
    private View imgScanClick;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public MerchantsToPrintActivity_ViewBinding(com.uc56.ucexpress.activitys.MerchantsToPrintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MerchantsToPrintActivity_ViewBinding(final MerchantsToPrintActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the quoted field when the id is absent
        // from the root. A layout missing any of these ids therefore stops binding at that point
        // instead of leaving a null field.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", FilterFaceEditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.merchantsToPrintRv = Utils.findRequiredViewAsType(source, R.id.merchants_to_printRv, "field 'merchantsToPrintRv'", RecyclerView.class);
        View view;
        // A view that is both a field and a click target is fetched once, cast for the field,
        // remembered for unbind and then given its listener.
        view = Utils.findRequiredView(source, R.id.img_main_top, "field 'imgMainTop' and method 'onViewClicked'");
        target.imgMainTop = Utils.castView(view, R.id.img_main_top, "field 'imgMainTop'", ImageView.class);
        imgMainTopClick = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from such a
        // listener is still pending in the same frame, so a double tap does not reach
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
        target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.chooseBtn, "field 'chooseBtn'", TextView.class);
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);

        view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'onViewClicked'");
        target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", TextView.class);
        printBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.batchLl = Utils.findRequiredViewAsType(source, R.id.batchLl, "field 'batchLl'", LinearLayout.class);
        target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);

        view = Utils.findRequiredView(source, R.id.shuaxin, "field 'shuaxin' and method 'onViewClicked'");
        target.shuaxin = Utils.castView(view, R.id.shuaxin, "field 'shuaxin'", LinearLayout.class);
        shuaxinClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        tvFilterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
        target.linSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'linSearch'", LinearLayout.class);

        // chooseLl and img_scan are bound only for clicks; the target has no field for either of
        // them.
        view = Utils.findRequiredView(source, R.id.chooseLl, "method 'onViewClicked'");
        chooseLlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
        imgScanClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        com.uc56.ucexpress.activitys.MerchantsToPrintActivity target = this.target;
        // A second unbind throws here, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLine = null;
        target.editText = null;
        target.tvCount = null;
        target.merchantsToPrintRv = null;
        target.imgMainTop = null;
        target.linearNote = null;
        target.chooseBtn = null;
        target.tvChoose = null;
        target.printBtn = null;
        target.txtName = null;
        target.tvRight = null;
        target.batchLl = null;
        target.xrefreshview = null;
        target.shuaxin = null;
        target.tvFilter = null;
        target.rlRefresh = null;
        target.linSearch = null;

        // Removing the listeners means the views stop holding the anonymous listeners, which
        // capture the activity.
        imgMainTopClick.setOnClickListener(null);
        imgMainTopClick = null;
        printBtnClick.setOnClickListener(null);
        printBtnClick = null;
        shuaxinClick.setOnClickListener(null);
        shuaxinClick = null;
        tvFilterClick.setOnClickListener(null);
        tvFilterClick = null;
        chooseLlClick.setOnClickListener(null);
        chooseLlClick = null;
        imgScanClick.setOnClickListener(null);
        imgScanClick = null;
    }
}
