/*
 * Connects the Myself screen's layout to its fields and its single click handler. The constructor
 * looks up each view by resource id inside the given root view and stores typed references into
 * fields of the target. On each clickable view it attaches a DebouncingOnClickListener that
 * forwards to target.onViewClicked. Each clickable view is also kept in a private field here, so
 * unbind can later detach its listener. The target reference lives from construction until unbind,
 * which clears the target's view fields, removes every listener, and throws on any later call.
 * Construct this only after the layout holding all these ids exists, and call unbind once when
 * those views are released.
 */
package com.uc56.ucexpress.fragments.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

/**
 * Implementing Unbinder lets the owner keep this object under that interface and release every
 * binding with one unbind call, without knowing which views were bound.
 */
public class Myself_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: it is non-null from construction until the first unbind,
     * and unbind relies on it being null afterwards to detect a repeated call.
     */
    private Myself target;

    /**
     * Each View field from here to linearWaybillConfigView holds a view that received a click
     * listener, so unbind can remove it; views bound only as target fields, such as titleBar, need
     * no entry here because they get no listener.
     */
    private View ivQcodeView;
    private View linearMyCustomerView;
    private View linearMyWechatCustomerView;
    private View linearMyMessageServiceView;
    private View linearDeliveryMessageTemplateSettingView;
    private View linearGuideView;
    private View linearConfigView;
    private View linearChangePhoneView;
    private View managerPhoneView;
    private View areaPrincipalPhoneView;
    private View belongForwardContactPhoneView;
    private View imgRightView;
    private View linearMySalaryView;
    private View linearMyWalletView;
    private View linearMyRankView;
    private View linearRecommendView;
    private View linearSwitchPermissionView;
    private View linearMyPaymentCodeView;
    private View linearElectronicsView;
    private View linearDeliveryOvertimeNotifyView;
    private View serverPhoneView;
    private View linearWaybillConfigView;

    /**
     * Every lookup is required: if source lacks one of these ids, or a view has a different class
     * than expected, the Utils helper throws and construction stops partway, leaving earlier
     * fields already assigned on target. The quoted text in each call only names the field or
     * method for that error message.
     */
    public Myself_ViewBinding(final Myself target, View source) {
        // Stored before any lookup so that unbind works from this same reference; the listeners
        // below capture the final parameter instead, not this field.
        this.target = target;

        // Reused scratch variable for every view that needs both a cast field and a listener; it
        // is reassigned before each use.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one call, which suffices for
        // views that only fill a field and take no clicks.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.txtWebIntegration = Utils.findRequiredViewAsType(source, R.id.txt_web_integration, "field 'txtWebIntegration'", TextView.class);
        target.ivRank1 = Utils.findRequiredViewAsType(source, R.id.iv_rank1, "field 'ivRank1'", ImageView.class);
        target.ivRank2 = Utils.findRequiredViewAsType(source, R.id.iv_rank2, "field 'ivRank2'", ImageView.class);
        target.ivRank3 = Utils.findRequiredViewAsType(source, R.id.iv_rank3, "field 'ivRank3'", ImageView.class);
        target.ivRank4 = Utils.findRequiredViewAsType(source, R.id.iv_rank4, "field 'ivRank4'", ImageView.class);
        target.ivRank5 = Utils.findRequiredViewAsType(source, R.id.iv_rank5, "field 'ivRank5'", ImageView.class);
        // For a view that is both a field and a click source, the raw View is fetched first so the
        // same object can be cast into the target field, saved for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_qcode, "field 'iv_qcode' and method 'onViewClicked'");
        target.iv_qcode = Utils.castView(view, R.id.iv_qcode, "field 'iv_qcode'", ImageView.class);
        ivQcodeView = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // step has run on the main thread, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through so that the one handler on target can tell
                // the 22 clickable views apart, most likely by id.
                target.onViewClicked(clickedView);
            }
        });
        target.txtNationalRanking = Utils.findRequiredViewAsType(source, R.id.txt_national_ranking, "field 'txtNationalRanking'", TextView.class);
        target.txtNationalRankingAll = Utils.findRequiredViewAsType(source, R.id.txt_national_ranking_all, "field 'txtNationalRankingAll'", TextView.class);
        target.txtProvinceRanking = Utils.findRequiredViewAsType(source, R.id.txt_province_ranking, "field 'txtProvinceRanking'", TextView.class);
        target.txtProvinceRankingAll = Utils.findRequiredViewAsType(source, R.id.txt_province_ranking_all, "field 'txtProvinceRankingAll'", TextView.class);
        target.txtEmpname = Utils.findRequiredViewAsType(source, R.id.txt_empname, "field 'txtEmpname'", TextView.class);
        target.txtNetCode = Utils.findRequiredViewAsType(source, R.id.txt_net_code, "field 'txtNetCode'", TextView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        target.txtRealname = Utils.findRequiredViewAsType(source, R.id.txt_realname, "field 'txtRealname'", TextView.class);
        target.myRatingTextView = Utils.findRequiredViewAsType(source, R.id.my_rating_tv, "field 'myRatingTextView'", TextView.class);
        // Fetched without a type, so the target field receives a plain View and no cast can fail
        // here.
        target.myRankView = Utils.findRequiredView(source, R.id.my_rank_linear, "field 'myRankView'");
        target.txtThreeCode = Utils.findRequiredViewAsType(source, R.id.tv_three_code, "field 'txtThreeCode'", TextView.class);
        // Also bound as a plain View; the id and field names differ, so search by the id when
        // changing the layout.
        target.threeCodeLinear = Utils.findRequiredView(source, R.id.linear_tree_code, "field 'threeCodeLinear'");
        // The same find, cast, save and listen sequence repeats for each clickable row below; only
        // the id, the field name and the saved-view field change.
        view = Utils.findRequiredView(source, R.id.linear_my_customer, "field 'linear_my_customer' and method 'onViewClicked'");
        target.linear_my_customer = Utils.castView(view, R.id.linear_my_customer, "field 'linear_my_customer'", LinearLayout.class);
        linearMyCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_my_wechat_customer, "field 'linear_my_wechat_customer' and method 'onViewClicked'");
        target.linear_my_wechat_customer = Utils.castView(view, R.id.linear_my_wechat_customer, "field 'linear_my_wechat_customer'", LinearLayout.class);
        linearMyWechatCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_my_message_service, "field 'linear_my_message_service' and method 'onViewClicked'");
        target.linear_my_message_service = Utils.castView(view, R.id.linear_my_message_service, "field 'linear_my_message_service'", LinearLayout.class);
        linearMyMessageServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_delivery_message_template_setting, "field 'linear_delivery_message_template_setting' and method 'onViewClicked'");
        target.linear_delivery_message_template_setting = Utils.castView(view, R.id.linear_delivery_message_template_setting, "field 'linear_delivery_message_template_setting'", LinearLayout.class);
        linearDeliveryMessageTemplateSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_guide, "field 'linear_guide' and method 'onViewClicked'");
        target.linear_guide = Utils.castView(view, R.id.linear_guide, "field 'linear_guide'", LinearLayout.class);
        linearGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_config, "field 'linear_config' and method 'onViewClicked'");
        target.linear_config = Utils.castView(view, R.id.linear_config, "field 'linear_config'", LinearLayout.class);
        linearConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_change_phone, "field 'linear_change_phone' and method 'onViewClicked'");
        target.linear_change_phone = Utils.castView(view, R.id.linear_change_phone, "field 'linear_change_phone'", LinearLayout.class);
        linearChangePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The container itself gets no listener; only manager_phone and AreaPrincipal_phone inside
        // this area route clicks to onViewClicked.
        target.AreaPrincipal_layout = Utils.findRequiredViewAsType(source, R.id.AreaPrincipal_layout, "field 'AreaPrincipal_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.manager_phone, "field 'manager_phone' and method 'onViewClicked'");
        // Cast to TextView, so the layout must declare this id on a TextView or a subclass, or
        // castView throws.
        target.manager_phone = Utils.castView(view, R.id.manager_phone, "field 'manager_phone'", TextView.class);
        managerPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.AreaPrincipalName = Utils.findRequiredViewAsType(source, R.id.AreaPrincipalName, "field 'AreaPrincipalName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.AreaPrincipal_phone, "field 'AreaPrincipal_phone' and method 'onViewClicked'");
        target.AreaPrincipal_phone = Utils.castView(view, R.id.AreaPrincipal_phone, "field 'AreaPrincipal_phone'", TextView.class);
        areaPrincipalPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Like AreaPrincipal_layout, this container and its name text are bound without listeners;
        // only the contact phone below is clickable.
        target.belongForward_layout = Utils.findRequiredViewAsType(source, R.id.belongForward_layout, "field 'belongForward_layout'", LinearLayout.class);
        target.belongForwardName = Utils.findRequiredViewAsType(source, R.id.belongForwardName, "field 'belongForwardName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.belongForwardContactPhone, "field 'belongForwardContactPhone' and method 'onViewClicked'");
        target.belongForwardContactPhone = Utils.castView(view, R.id.belongForwardContactPhone, "field 'belongForwardContactPhone'", TextView.class);
        belongForwardContactPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here on the views only take clicks: no target field exists for them, so the
        // description names only the method and no cast is done.
        view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_my_salary, "method 'onViewClicked'");
        linearMySalaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_my_wallet, "method 'onViewClicked'");
        linearMyWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_my_rank, "method 'onViewClicked'");
        linearMyRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_recommend, "method 'onViewClicked'");
        linearRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_switch_permission, "method 'onViewClicked'");
        linearSwitchPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_my_payment_code, "method 'onViewClicked'");
        linearMyPaymentCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_electronics, "method 'onViewClicked'");
        linearElectronicsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_delivery_overtime_notify, "method 'onViewClicked'");
        linearDeliveryOvertimeNotifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound only for clicks like its neighbours, so the target cannot read or change this view
        // through a field.
        view = Utils.findRequiredView(source, R.id.server_phone, "method 'onViewClicked'");
        serverPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The last listener; adding a clickable view needs a new private field, a block like this
        // one, and a matching pair of lines at the end of unbind.
        view = Utils.findRequiredView(source, R.id.linear_waybill_config, "method 'onViewClicked'");
        linearWaybillConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * The order matters: the target reference is taken and cleared first, then the target's view
     * fields are nulled, then each listener is detached and its saved view dropped.
     */
    @Override
    public void unbind() {
        // Copied into a local because the field is nulled on the next line but the rest of the
        // method still needs the target.
        Myself target = this.target;
        // A second call, or a call on a binding whose target is already gone, fails here before
        // touching any view, so the saved-view fields are never dereferenced after being nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other work so that even if a later line throws, this binding already
        // counts as cleared and cannot run unbind twice.
        this.target = null;

        // Nulling these fields lets the view hierarchy be collected while the Myself object lives
        // on; code in Myself that reads them after unbind will see null.
        target.titleBar = null;
        target.txtWebIntegration = null;
        target.ivRank1 = null;
        target.ivRank2 = null;
        target.ivRank3 = null;
        target.ivRank4 = null;
        target.ivRank5 = null;
        target.iv_qcode = null;
        target.txtNationalRanking = null;
        target.txtNationalRankingAll = null;
        target.txtProvinceRanking = null;
        target.txtProvinceRankingAll = null;
        target.txtEmpname = null;
        target.txtNetCode = null;
        target.txtPhone = null;
        target.txtRealname = null;
        target.myRatingTextView = null;
        target.myRankView = null;
        target.txtThreeCode = null;
        target.threeCodeLinear = null;
        target.linear_my_customer = null;
        target.linear_my_wechat_customer = null;
        target.linear_my_message_service = null;
        target.linear_delivery_message_template_setting = null;
        target.linear_guide = null;
        target.linear_config = null;
        target.linear_change_phone = null;
        target.AreaPrincipal_layout = null;
        target.manager_phone = null;
        target.AreaPrincipalName = null;
        target.AreaPrincipal_phone = null;
        target.belongForward_layout = null;
        target.belongForwardName = null;
        // Only views that had a target field are listed above; the click-only views such as
        // img_right have nothing to clear on the target.
        target.belongForwardContactPhone = null;

        // Each anonymous listener captured target, so a view that outlived the binding would still
        // keep the Myself object reachable and could still call onViewClicked; setting the
        // listener to null cuts that link.
        ivQcodeView.setOnClickListener(null);
        ivQcodeView = null;
        linearMyCustomerView.setOnClickListener(null);
        linearMyCustomerView = null;
        linearMyWechatCustomerView.setOnClickListener(null);
        linearMyWechatCustomerView = null;
        linearMyMessageServiceView.setOnClickListener(null);
        linearMyMessageServiceView = null;
        linearDeliveryMessageTemplateSettingView.setOnClickListener(null);
        linearDeliveryMessageTemplateSettingView = null;
        linearGuideView.setOnClickListener(null);
        linearGuideView = null;
        linearConfigView.setOnClickListener(null);
        linearConfigView = null;
        linearChangePhoneView.setOnClickListener(null);
        linearChangePhoneView = null;
        managerPhoneView.setOnClickListener(null);
        managerPhoneView = null;
        areaPrincipalPhoneView.setOnClickListener(null);
        areaPrincipalPhoneView = null;
        belongForwardContactPhoneView.setOnClickListener(null);
        belongForwardContactPhoneView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
        linearMySalaryView.setOnClickListener(null);
        linearMySalaryView = null;
        linearMyWalletView.setOnClickListener(null);
        linearMyWalletView = null;
        linearMyRankView.setOnClickListener(null);
        linearMyRankView = null;
        linearRecommendView.setOnClickListener(null);
        linearRecommendView = null;
        linearSwitchPermissionView.setOnClickListener(null);
        linearSwitchPermissionView = null;
        linearMyPaymentCodeView.setOnClickListener(null);
        linearMyPaymentCodeView = null;
        linearElectronicsView.setOnClickListener(null);
        linearElectronicsView = null;
        linearDeliveryOvertimeNotifyView.setOnClickListener(null);
        linearDeliveryOvertimeNotifyView = null;
        serverPhoneView.setOnClickListener(null);
        serverPhoneView = null;
        // Mirrors the last block of the constructor; each saved view there needs its own pair of
        // lines here, or its listener stays attached after unbind.
        linearWaybillConfigView.setOnClickListener(null);
        linearWaybillConfigView = null;
    }
}
