/*
 * Looks up the sign screen's views in a root view, stores them in SignActivity's fields, and
 * routes taps on many of them to its single onViewClicked handler; unbind undoes both. For a view
 * that is both a field and a click target, one findRequiredView call serves both. castView checks
 * the class for the field, and the same view gets a DebouncingOnClickListener and is kept in a
 * matching view* field. Views bound only for clicks live only in those view* fields. unbind nulls
 * the activity's fields, then detaches each kept listener, and works once only.
 */
package com.uc56.ucexpress.activitys.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

/**
 * Holds the bound activity plus every view that got a click listener. unbind needs those views to
 * remove the listeners after the activity's own fields have been cleared.
 */
public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Set as the first step of construction and cleared by unbind; its null state is what tells
   * unbind it already ran.
   */
  private SignActivity target;

  /**
   * Each view* field mirrors one click binding in the constructor and is set in the same step as
   * its listener. A new click binding needs its own field here and a matching pair of lines in
   * unbind, or its listener stays attached after unbinding.
   */
  private View viewSelfSignTv;
  private View viewSubstitueSignTv;
  private View viewCollectionPointSignTv;
  private View viewHousingSignTv;
  private View viewPeersSignTv;
  private View viewReturnSignTv;
  private View viewHousingInSignTv;
  private View viewAlipayTv;
  private View viewCashTv;
  private View viewCollLinear;
  private View viewSignAdd;
  private View viewSignImg;
  private View viewElectronAdd;
  private View viewElectronImg;
  private View viewCameraReceiptOne;
  private View viewCameraReceiptOneDelImg;
  private View viewCameraReceiptTwo;
  private View viewCameraReceiptTwoDelImg;
  private View viewCameraReceiptThree;
  private View viewCameraReceiptThreeDelImg;
  private View viewRefreshTv;
  private View viewWaybillDetail;
  private View viewServiceType;
  private View viewLayoutPayCodeRefresh;
  private View viewRefreshCode;
  private View viewAllFeeRelat;
  /**
   * From viewSignDelImg on, the views have no field in SignActivity, so these fields are the only
   * references to them.
   */
  private View viewSignDelImg;
  private View viewElectronDelImg;
  private View viewIvToPeopleManager;
  private View viewTxtPrint;
  private View viewTxtProblem;
  private View viewTvRefresh;

  /**
   * Searches the whole window from the decor view, so it must run after the activity has set its
   * content view, or every required lookup fails.
   */
  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Annotated for the UI thread because it reads views and sets listeners. Lookups run in the
   * order written; a missing id or a view of another class stops binding with an exception, and
   * every field after that point stays unset.
   */
  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    // view is reused by every click binding. It holds the found view just long enough to cast it
    // into the field, attach the listener and copy it into its view* field.
    View view;
    // If self_sign_tv is absent, this text goes into the error and names both the field and the
    // handler that need the view.
    view = Utils.findRequiredView(source, R.id.self_sign_tv, "field 'selfSignTextView' and method 'onViewClicked'");
    // castView only checks the class and casts; it returns the same object as view, so the field
    // and the listener share one view.
    target.selfSignTextView = Utils.castView(view, R.id.self_sign_tv, "field 'selfSignTextView'", TextView.class);
    viewSelfSignTv = view;
    // The debouncing listener drops a tap that follows an earlier debounced tap before the main
    // thread re-enables clicks, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class passes the tapped view itself, so onViewClicked has to
        // branch on its id to tell the many targets apart.
        target.onViewClicked(p0);
      }
    });
    // The id is spelled substitue_sign_tv and must match the layout exactly; the field name is
    // independent of it.
    view = Utils.findRequiredView(source, R.id.substitue_sign_tv, "field 'substituteSignTextView' and method 'onViewClicked'");
    target.substituteSignTextView = Utils.castView(view, R.id.substitue_sign_tv, "field 'substituteSignTextView'", TextView.class);
    viewSubstitueSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_point_sign_tv, "field 'collectionPointSignTextView' and method 'onViewClicked'");
    target.collectionPointSignTextView = Utils.castView(view, R.id.collection_point_sign_tv, "field 'collectionPointSignTextView'", TextView.class);
    viewCollectionPointSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sign-type text views self, substitute, collection point, housing, peers and return all
    // follow the same three steps, so each one needs an entry in onViewClicked's id switch.
    view = Utils.findRequiredView(source, R.id.housing_sign_tv, "field 'housingSignTextView' and method 'onViewClicked'");
    target.housingSignTextView = Utils.castView(view, R.id.housing_sign_tv, "field 'housingSignTextView'", TextView.class);
    viewHousingSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peers_sign_tv, "field 'peersSignTextView' and method 'onViewClicked'");
    target.peersSignTextView = Utils.castView(view, R.id.peers_sign_tv, "field 'peersSignTextView'", TextView.class);
    viewPeersSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_sign_tv, "field 'returnSignTextView' and method 'onViewClicked'");
    target.returnSignTextView = Utils.castView(view, R.id.return_sign_tv, "field 'returnSignTextView'", TextView.class);
    viewReturnSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the field, signHousingIn, does not follow the id's name; the description names the
    // field so that an error points at it.
    view = Utils.findRequiredView(source, R.id.housing_in_sign_tv, "field 'signHousingIn' and method 'onViewClicked'");
    target.signHousingIn = Utils.castView(view, R.id.housing_in_sign_tv, "field 'signHousingIn'", TextView.class);
    viewHousingInSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // alipay_tv and cash_tv are bound like the options above and report to the same handler, which
    // tells them apart only by id.
    view = Utils.findRequiredView(source, R.id.alipay_tv, "field 'alipayTextView' and method 'onViewClicked'");
    target.alipayTextView = Utils.castView(view, R.id.alipay_tv, "field 'alipayTextView'", TextView.class);
    viewAlipayTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_tv, "field 'cashTextView' and method 'onViewClicked'");
    target.cashTextView = Utils.castView(view, R.id.cash_tv, "field 'cashTextView'", TextView.class);
    viewCashTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // coll_linear is cast to LinearLayout, so the layout must use that class or a subclass for
    // this id, or the constructor throws.
    view = Utils.findRequiredView(source, R.id.coll_linear, "field 'collView' and method 'onViewClicked'");
    target.collView = Utils.castView(view, R.id.coll_linear, "field 'collView'", LinearLayout.class);
    viewCollLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to note_linear, views are found and cast in one step with findRequiredViewAsType
    // and get no listener; they have no view* field, and unbind only nulls them in the activity.
    target.collNameTextView = Utils.findRequiredViewAsType(source, R.id.coll_name_tv, "field 'collNameTextView'", TextView.class);
    target.collCodeTextView = Utils.findRequiredViewAsType(source, R.id.coll_code_tv, "field 'collCodeTextView'", TextView.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTextView'", TextView.class);
    target.noteView = Utils.findRequiredViewAsType(source, R.id.note_linear, "field 'noteView'", LinearLayout.class);
    // The layout must use FilterFaceEditText or a subclass here; a plain EditText would fail the
    // cast.
    target.noteEditText = Utils.findRequiredViewAsType(source, R.id.note_et, "field 'noteEditText'", FilterFaceEditText.class);
    target.sign_view = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'sign_view'", ConstraintLayout.class);
    // sign_add and sign_img are both click targets; sign_del_img, bound near the end, has no field
    // but reports to the same handler.
    view = Utils.findRequiredView(source, R.id.sign_add, "field 'sign_add' and method 'onViewClicked'");
    target.sign_add = Utils.castView(view, R.id.sign_add, "field 'sign_add'", ImageView.class);
    viewSignAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_img, "field 'sign_img' and method 'onViewClicked'");
    target.sign_img = Utils.castView(view, R.id.sign_img, "field 'sign_img'", ImageView.class);
    viewSignImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The electron group follows the same shape as the sign group above: a container without a
    // listener, then clickable add and image views, with electron_del_img bound only for clicks
    // further down.
    target.electron_view = Utils.findRequiredViewAsType(source, R.id.electron_view, "field 'electron_view'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.electron_add, "field 'electron_add' and method 'onViewClicked'");
    target.electron_add = Utils.castView(view, R.id.electron_add, "field 'electron_add'", ImageView.class);
    viewElectronAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electron_img, "field 'electron_img' and method 'onViewClicked'");
    target.electron_img = Utils.castView(view, R.id.electron_img, "field 'electron_img'", ImageView.class);
    viewElectronImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three receipt photo slots follow, each an image plus a delete image, all six with listeners.
    // The number word in each id matches the one in its field, for example
    // camera_receipt_two_del_img and cameraReceiptTwoDelView.
    target.camera_receipt_box = Utils.findRequiredViewAsType(source, R.id.camera_receipt_box, "field 'camera_receipt_box'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.camera_receipt_one, "field 'cameraReceiptOneView' and method 'onViewClicked'");
    target.cameraReceiptOneView = Utils.castView(view, R.id.camera_receipt_one, "field 'cameraReceiptOneView'", ImageView.class);
    viewCameraReceiptOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_receipt_one_del_img, "field 'cameraReceiptOneDelView' and method 'onViewClicked'");
    target.cameraReceiptOneDelView = Utils.castView(view, R.id.camera_receipt_one_del_img, "field 'cameraReceiptOneDelView'", ImageView.class);
    viewCameraReceiptOneDelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_receipt_two, "field 'cameraReceiptTwoView' and method 'onViewClicked'");
    target.cameraReceiptTwoView = Utils.castView(view, R.id.camera_receipt_two, "field 'cameraReceiptTwoView'", ImageView.class);
    viewCameraReceiptTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_receipt_two_del_img, "field 'cameraReceiptTwoDelView' and method 'onViewClicked'");
    target.cameraReceiptTwoDelView = Utils.castView(view, R.id.camera_receipt_two_del_img, "field 'cameraReceiptTwoDelView'", ImageView.class);
    viewCameraReceiptTwoDelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_receipt_three, "field 'cameraReceiptThreeView' and method 'onViewClicked'");
    target.cameraReceiptThreeView = Utils.castView(view, R.id.camera_receipt_three, "field 'cameraReceiptThreeView'", ImageView.class);
    viewCameraReceiptThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_receipt_three_del_img, "field 'cameraReceiptThreeDelView' and method 'onViewClicked'");
    target.cameraReceiptThreeDelView = Utils.castView(view, R.id.camera_receipt_three_del_img, "field 'cameraReceiptThreeDelView'", ImageView.class);
    viewCameraReceiptThreeDelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scanPayView and payImage are only displayed and have no listener; refresh_tv just below is
    // the clickable one in this group.
    target.scanPayView = Utils.findRequiredViewAsType(source, R.id.scan_pay_linear, "field 'scanPayView'", LinearLayout.class);
    target.payImage = Utils.findRequiredViewAsType(source, R.id.pay_code_img, "field 'payImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refresh_tv, "field 'refreshTextView' and method 'onViewClicked'");
    target.refreshTextView = Utils.castView(view, R.id.refresh_tv, "field 'refreshTextView'", TextView.class);
    viewRefreshTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // payMethodLinearLayout is bound from pay_linear and payStatusTextView from pay_status_tv;
    // neither gets a listener.
    target.payMethodLinearLayout = Utils.findRequiredViewAsType(source, R.id.pay_linear, "field 'payMethodLinearLayout'", LinearLayout.class);
    target.payStatusTextView = Utils.findRequiredViewAsType(source, R.id.pay_status_tv, "field 'payStatusTextView'", TextView.class);
    // waybill_detail is the only clickable view between the pay views and the tag_* rows.
    view = Utils.findRequiredView(source, R.id.waybill_detail, "field 'waybill_detail' and method 'onViewClicked'");
    target.waybill_detail = Utils.castView(view, R.id.waybill_detail, "field 'waybill_detail'", TextView.class);
    viewWaybillDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tip_receipt and the tag_* text views are bound as TextView for display only, with no
    // listener and no view* field.
    target.tip_receipt = Utils.findRequiredViewAsType(source, R.id.tip_receipt, "field 'tip_receipt'", TextView.class);
    target.tag_dispatch = Utils.findRequiredViewAsType(source, R.id.tag_dispatch, "field 'tag_dispatch'", TextView.class);
    target.tag_store = Utils.findRequiredViewAsType(source, R.id.tag_store, "field 'tag_store'", TextView.class);
    target.tag_warehouse = Utils.findRequiredViewAsType(source, R.id.tag_warehouse, "field 'tag_warehouse'", TextView.class);
    target.tag_pay = Utils.findRequiredViewAsType(source, R.id.tag_pay, "field 'tag_pay'", TextView.class);
    target.tag_receipt = Utils.findRequiredViewAsType(source, R.id.tag_receipt, "field 'tag_receipt'", TextView.class);
    target.tag_product = Utils.findRequiredViewAsType(source, R.id.tag_product, "field 'tag_product'", TextView.class);
    target.tag_ct02 = Utils.findRequiredViewAsType(source, R.id.tag_ct02, "field 'tag_ct02'", TextView.class);
    // The field recyclerView comes from rv_sign_people; the field name does not follow the id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sign_people, "field 'recyclerView'", RecyclerView.class);
    target.et_input_sign_peopel = Utils.findRequiredViewAsType(source, R.id.et_input_sign_peopel, "field 'et_input_sign_peopel'", ClearEditText.class);
    target.ll_daiqian = Utils.findRequiredViewAsType(source, R.id.ll_daiqian, "field 'll_daiqian'", LinearLayout.class);
    // Despite its prefix, tv_abnormal must be a FilterFaceEditText or a subclass in the layout, or
    // the cast fails.
    target.tv_abnormal = Utils.findRequiredViewAsType(source, R.id.tv_abnormal, "field 'tv_abnormal'", FilterFaceEditText.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.layout_quantity = Utils.findRequiredViewAsType(source, R.id.layout_quantity, "field 'layout_quantity'", LinearLayout.class);
    target.layout_type = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layout_type'", RelativeLayout.class);
    target.layout_abnormal = Utils.findRequiredViewAsType(source, R.id.layout_abnormal, "field 'layout_abnormal'", LinearLayout.class);
    // service_type is clickable, while the layout_* containers bound just before it are not.
    view = Utils.findRequiredView(source, R.id.service_type, "field 'service_type' and method 'onViewClicked'");
    target.service_type = Utils.castView(view, R.id.service_type, "field 'service_type'", TextView.class);
    viewServiceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_name too must be a FilterFaceEditText, while tv_phone and tv_remark are plain TextView
    // fields.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", FilterFaceEditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The LinearLayout layout_pay_code_refresh and the TextView refresh_code inside the pay area
    // both get listeners, so onViewClicked needs a branch for each.
    view = Utils.findRequiredView(source, R.id.layout_pay_code_refresh, "field 'layout_pay_code_refresh' and method 'onViewClicked'");
    target.layout_pay_code_refresh = Utils.castView(view, R.id.layout_pay_code_refresh, "field 'layout_pay_code_refresh'", LinearLayout.class);
    viewLayoutPayCodeRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_code, "field 'refreshCode' and method 'onViewClicked'");
    target.refreshCode = Utils.castView(view, R.id.refresh_code, "field 'refreshCode'", TextView.class);
    viewRefreshCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The FrameLayout layout_pay_refresh and the time and fee text views after it are display
    // only.
    target.layout_pay_refresh = Utils.findRequiredViewAsType(source, R.id.layout_pay_refresh, "field 'layout_pay_refresh'", FrameLayout.class);
    target.tv_code_time = Utils.findRequiredViewAsType(source, R.id.tv_code_time, "field 'tv_code_time'", TextView.class);
    target.tv_storeFee = Utils.findRequiredViewAsType(source, R.id.tv_storeFee, "field 'tv_storeFee'", TextView.class);
    target.tv_toFee = Utils.findRequiredViewAsType(source, R.id.tv_toFee, "field 'tv_toFee'", TextView.class);
    target.tv_ct02Fee = Utils.findRequiredViewAsType(source, R.id.tv_ct02Fee, "field 'tv_ct02Fee'", TextView.class);
    // allfeeView is cast from all_fee_relat to RelativeLayout; it is the last view in this
    // constructor that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.all_fee_relat, "field 'allfeeView' and method 'onViewClicked'");
    target.allfeeView = Utils.castView(view, R.id.all_fee_relat, "field 'allfeeView'", RelativeLayout.class);
    viewAllFeeRelat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fee_layout = Utils.findRequiredViewAsType(source, R.id.fee_layout, "field 'fee_layout'", LinearLayout.class);
    // viewLine comes from service_type_view. findRequiredView without a class leaves it a plain
    // View, so any view class in the layout passes.
    target.viewLine = Utils.findRequiredView(source, R.id.service_type_view, "field 'viewLine'");
    target.linOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'linOther'", LinearLayout.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", TextView.class);
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", FrameLayout.class);
    // area_check is bound without a listener, so changes to its checked state are not reported
    // through this class.
    target.area_check = Utils.findRequiredViewAsType(source, R.id.area_check, "field 'area_check'", CheckBox.class);
    // From here on, views are bound only for clicks. The description names just the method, no
    // cast is done, and the view is kept only in its view* field.
    view = Utils.findRequiredView(source, R.id.sign_del_img, "method 'onViewClicked'");
    viewSignDelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electron_del_img, "method 'onViewClicked'");
    viewElectronDelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_to_people_manager, txt_print, txt_problem and tv_refresh follow the same pattern and all
    // feed onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_to_people_manager, "method 'onViewClicked'");
    viewIvToPeopleManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_print, "method 'onViewClicked'");
    viewTxtPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_problem, "method 'onViewClicked'");
    viewTxtProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click binding; after it, every view* field is set, and unbind relies on that when
    // it calls setOnClickListener on each without a null check.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Annotated CallSuper, so a subclass that overrides unbind must call this one, or the fields and
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is cleared, so the rest of the method still
    // reaches the activity after this binding counts as unbound.
    SignActivity target = this.target;
    // Thrown on a second call, because the first call set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the old layout. The clickable
    // views are still held by the view* fields until the listener step below.
    target.selfSignTextView = null;
    target.substituteSignTextView = null;
    target.collectionPointSignTextView = null;
    target.housingSignTextView = null;
    target.peersSignTextView = null;
    target.returnSignTextView = null;
    target.signHousingIn = null;
    target.alipayTextView = null;
    target.cashTextView = null;
    target.collView = null;
    target.collNameTextView = null;
    target.collCodeTextView = null;
    target.moneyTextView = null;
    target.noteView = null;
    target.noteEditText = null;
    target.sign_view = null;
    target.sign_add = null;
    target.sign_img = null;
    target.electron_view = null;
    target.electron_add = null;
    target.electron_img = null;
    target.camera_receipt_box = null;
    target.cameraReceiptOneView = null;
    target.cameraReceiptOneDelView = null;
    target.cameraReceiptTwoView = null;
    target.cameraReceiptTwoDelView = null;
    target.cameraReceiptThreeView = null;
    target.cameraReceiptThreeDelView = null;
    target.scanPayView = null;
    target.payImage = null;
    target.refreshTextView = null;
    target.payMethodLinearLayout = null;
    target.payStatusTextView = null;
    target.waybill_detail = null;
    target.tip_receipt = null;
    target.tag_dispatch = null;
    target.tag_store = null;
    target.tag_warehouse = null;
    target.tag_pay = null;
    target.tag_receipt = null;
    target.tag_product = null;
    target.tag_ct02 = null;
    target.recyclerView = null;
    target.et_input_sign_peopel = null;
    target.ll_daiqian = null;
    target.tv_abnormal = null;
    target.tv_quantity = null;
    target.layout_quantity = null;
    target.layout_type = null;
    target.layout_abnormal = null;
    target.service_type = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_remark = null;
    target.scrollView = null;
    target.layout_pay_code_refresh = null;
    target.refreshCode = null;
    target.layout_pay_refresh = null;
    target.tv_code_time = null;
    target.tv_storeFee = null;
    target.tv_toFee = null;
    target.tv_ct02Fee = null;
    target.allfeeView = null;
    target.fee_layout = null;
    target.viewLine = null;
    target.linOther = null;
    target.upload = null;
    target.layout_image = null;
    target.area_check = null;

    // Each kept view loses its listener before the reference is dropped. Without this, the views
    // would keep listeners that hold the activity through the captured target.
    viewSelfSignTv.setOnClickListener(null);
    viewSelfSignTv = null;
    viewSubstitueSignTv.setOnClickListener(null);
    viewSubstitueSignTv = null;
    viewCollectionPointSignTv.setOnClickListener(null);
    viewCollectionPointSignTv = null;
    viewHousingSignTv.setOnClickListener(null);
    viewHousingSignTv = null;
    viewPeersSignTv.setOnClickListener(null);
    viewPeersSignTv = null;
    viewReturnSignTv.setOnClickListener(null);
    viewReturnSignTv = null;
    viewHousingInSignTv.setOnClickListener(null);
    viewHousingInSignTv = null;
    viewAlipayTv.setOnClickListener(null);
    viewAlipayTv = null;
    viewCashTv.setOnClickListener(null);
    viewCashTv = null;
    viewCollLinear.setOnClickListener(null);
    viewCollLinear = null;
    viewSignAdd.setOnClickListener(null);
    viewSignAdd = null;
    viewSignImg.setOnClickListener(null);
    viewSignImg = null;
    viewElectronAdd.setOnClickListener(null);
    viewElectronAdd = null;
    viewElectronImg.setOnClickListener(null);
    viewElectronImg = null;
    viewCameraReceiptOne.setOnClickListener(null);
    viewCameraReceiptOne = null;
    viewCameraReceiptOneDelImg.setOnClickListener(null);
    viewCameraReceiptOneDelImg = null;
    viewCameraReceiptTwo.setOnClickListener(null);
    viewCameraReceiptTwo = null;
    viewCameraReceiptTwoDelImg.setOnClickListener(null);
    viewCameraReceiptTwoDelImg = null;
    viewCameraReceiptThree.setOnClickListener(null);
    viewCameraReceiptThree = null;
    viewCameraReceiptThreeDelImg.setOnClickListener(null);
    viewCameraReceiptThreeDelImg = null;
    viewRefreshTv.setOnClickListener(null);
    viewRefreshTv = null;
    viewWaybillDetail.setOnClickListener(null);
    viewWaybillDetail = null;
    viewServiceType.setOnClickListener(null);
    viewServiceType = null;
    viewLayoutPayCodeRefresh.setOnClickListener(null);
    viewLayoutPayCodeRefresh = null;
    viewRefreshCode.setOnClickListener(null);
    viewRefreshCode = null;
    viewAllFeeRelat.setOnClickListener(null);
    viewAllFeeRelat = null;
    // These last views have no activity field, so this is the only place their listeners are
    // removed.
    viewSignDelImg.setOnClickListener(null);
    viewSignDelImg = null;
    viewElectronDelImg.setOnClickListener(null);
    viewElectronDelImg = null;
    viewIvToPeopleManager.setOnClickListener(null);
    viewIvToPeopleManager = null;
    viewTxtPrint.setOnClickListener(null);
    viewTxtPrint = null;
    viewTxtProblem.setOnClickListener(null);
    viewTxtProblem = null;
    // After this pair, every view* field and target are null, so this binding no longer holds any
    // view or the activity.
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
  }
}
