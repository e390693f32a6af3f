/*
 * Binds the activity's view fields to the views in its layout and clears them again;
 * ButterKnife.bind(this) in the activity locates this class by its name. The one-argument
 * constructor searches the window's decor view, while the two-argument one accepts any root view.
 * Each id is looked up with Utils.findRequiredViewAsType, which throws if a view is missing or of
 * the wrong type; the quoted field name is used in that error message. unbind nulls every bound
 * field along with the stored target, so a second call throws.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;

public class CollectionofmoneyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a repeated call.
     */
    private CollectionofmoneyActivity target;

    @UiThread
    public CollectionofmoneyActivity_ViewBinding(CollectionofmoneyActivity target) {
        // Binding against the decor view requires setContentView to have run first, as it does in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionofmoneyActivity_ViewBinding(CollectionofmoneyActivity target, View source) {
        this.target = target;

        // The activity's fields are package-private or public, so this class, in the same package,
        // can assign them directly.
        target.collGoodsPaymentEditText = Utils.findRequiredViewAsType(source, R.id.et_coll_goods_payment, "field 'collGoodsPaymentEditText'", ClearEditText.class);
        target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", Button.class);
        target.rmb = Utils.findRequiredViewAsType(source, R.id.rmb, "field 'rmb'", TextView.class);
        target.meijin = Utils.findRequiredViewAsType(source, R.id.meijin, "field 'meijin'", TextView.class);
        target.aomenyuan = Utils.findRequiredViewAsType(source, R.id.aomenyuan, "field 'aomenyuan'", TextView.class);
        target.zhipiao = Utils.findRequiredViewAsType(source, R.id.zhipiao, "field 'zhipiao'", TextView.class);
        target.taib = Utils.findRequiredViewAsType(source, R.id.taib, "field 'taib'", TextView.class);
        target.gangb = Utils.findRequiredViewAsType(source, R.id.gangb, "field 'gangb'", TextView.class);
        target.bank_layout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bank_layout'", ConstraintLayout.class);
        target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
        target.bankType = Utils.findRequiredViewAsType(source, R.id.bank_type, "field 'bankType'", TextView.class);
        target.bankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCard'", TextView.class);
        target.bank_card_image = Utils.findRequiredViewAsType(source, R.id.bank_card_image, "field 'bank_card_image'", FrameLayout.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
        target.bank_name_right = Utils.findRequiredViewAsType(source, R.id.bank_name_right, "field 'bank_name_right'", FrameLayout.class);
        target.bankBranch = Utils.findRequiredViewAsType(source, R.id.bank_branch, "field 'bankBranch'", TextView.class);
        target.bankTime = Utils.findRequiredViewAsType(source, R.id.bank_time, "field 'bankTime'", TextView.class);
        target.bank_time_image = Utils.findRequiredViewAsType(source, R.id.bank_time_image, "field 'bank_time_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionofmoneyActivity target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        // Clears the same 18 fields the constructor set, so the activity holds no views after
        // unbinding.
        target.collGoodsPaymentEditText = null;
        target.upload = null;
        target.rmb = null;
        target.meijin = null;
        target.aomenyuan = null;
        target.zhipiao = null;
        target.taib = null;
        target.gangb = null;
        target.bank_layout = null;
        target.person = null;
        target.bankType = null;
        target.bankCard = null;
        target.bank_card_image = null;
        target.bankName = null;
        target.bank_name_right = null;
        target.bankBranch = null;
        target.bankTime = null;
        target.bank_time_image = null;
    }
}
