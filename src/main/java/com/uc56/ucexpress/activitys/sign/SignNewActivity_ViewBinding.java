/*
 * Connects a SignNewActivity to the views of its layout and sends their clicks back to it. The
 * constructor looks up each view by resource id under a root view, casts it to the type of the
 * matching activity field and stores it there. It also attaches a debouncing click listener to
 * every clickable view, and each listener forwards to target.onViewClicked. Those clickable views
 * are also kept in this object's own fields, so they can be reached later even when the activity
 * has no field for them. unbind() must be called at most once: it clears the activity's fields
 * first, then removes every listener and drops the stored views.
 */
package com.uc56.ucexpress.activitys.sign;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
 * Holds the bindings for one activity instance from construction until unbind(). The constructor
 * either finishes all lookups or throws, so a live instance always has every view field filled in.
 */
public class SignNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs. unbind() also uses it as its "already cleared"
   * flag, so it must not be set to null anywhere else.
   */
  private SignNewActivity target;

  // Views holding click listeners, released in unbind()
  private View viewImageHistory;
  private View viewServiceType;
  private View viewElectronImg;
  private View viewElectronAdd;
  private View viewSignImg;
  private View viewSignAdd;
  private View viewCt62Img;
  private View viewCt62Add;
  private View viewCt63Img;
  private View viewCt63Add;
  private View viewCameraReceiptOne;
  private View viewCameraReceiptTwo;
  private View viewCameraReceiptThree;
  private View viewCameraReceiptOneDelImg;
  private View viewCameraReceiptTwoDelImg;
  private View viewCameraReceiptThreeDelImg;
  private View viewCollLinear;
  private View viewAllFeeRelat;
  private View viewSelfSignTv;
  private View viewSubstitueSignTv;
  private View viewCollectionPointSignTv;
  private View viewHousingSignTv;
  private View viewPeersSignTv;
  private View viewReturnSignTv;
  private View viewHousingInSignTv;
  private View viewWaybillDetail;
  private View viewTvCt02Cancel;
  private View viewToPayCancel;
  private View viewElectronDelImg;
  private View viewIvToPeopleManager;
  private View viewTxtProblem;
  private View viewTxtPrint;
  private View viewSignDelImg;
  private View viewTvRefresh;
  private View viewCt62DelImg;
  private View viewCt63DelImg;
  private View viewDistanceWenhao;
  private View viewRefreshLocation;
  private View viewProblemTv;

  /**
   * Uses the window's decor view as the root for every lookup. The activity's content view must
   * already be set when this runs, or the first required lookup fails with an
   * IllegalStateException.
   */
  public SignNewActivity_ViewBinding(SignNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches the given root for each id in turn. Any id that is missing, or whose view has the
   * wrong class, throws an IllegalStateException. Views bound before the failing lookup stay
   * assigned, and their listeners stay attached, because nothing is rolled back.
   */
  public SignNewActivity_ViewBinding(final SignNewActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so each id must be found, cast, stored and
    // given its listener before the next lookup overwrites it.
    View view;
    // The description string is only used to build the exception message when the id is absent. It
    // names both the field and the handler so the failing binding can be found.
    view = Utils.findRequiredView(source, R.id.image_history, "field 'image_history' and method 'onViewClicked'");
    // castView checks that the found view is an instance of TextView and throws with the field
    // description if it is not. A change of widget class in the layout therefore fails here, at
    // bind time, not later at the point of use.
    target.image_history = Utils.castView(view, R.id.image_history, "field 'image_history'", TextView.class);
    // Keeping the raw View, not the activity field, lets unbind() detach the listener even after
    // it has already set the activity's field to null.
    viewImageHistory = view;
    // Butterknife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still pending on the main thread. Two taps in the same frame, even on two
    // different views, therefore run only the first doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same handler with the clicked View, so onViewClicked has
        // to tell the sources apart, for example by v.getId(). A new id added here needs a
        // matching branch there, or its clicks do nothing.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the class check in one call. It is used for views
    // that need a field but no click handler, so none of them get a listener field.
    target.image_history_hint = Utils.findRequiredViewAsType(source, R.id.image_history_hint, "field 'image_history_hint'", LinearLayout.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTextView'", TextView.class);
    target.fee_layout = Utils.findRequiredViewAsType(source, R.id.fee_layout, "field 'fee_layout'", LinearLayout.class);
    target.tv_toFee = Utils.findRequiredViewAsType(source, R.id.tv_toFee, "field 'tv_toFee'", TextView.class);
    target.tv_ct02Fee = Utils.findRequiredViewAsType(source, R.id.tv_ct02Fee, "field 'tv_ct02Fee'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_storeFee = Utils.findRequiredViewAsType(source, R.id.tv_storeFee, "field 'tv_storeFee'", TextView.class);
    target.tag_dispatch = Utils.findRequiredViewAsType(source, R.id.tag_dispatch, "field 'tag_dispatch'", TextView.class);
    target.tag_product = Utils.findRequiredViewAsType(source, R.id.tag_product, "field 'tag_product'", TextView.class);
    target.tag_store = Utils.findRequiredViewAsType(source, R.id.tag_store, "field 'tag_store'", TextView.class);
    target.tag_receipt = Utils.findRequiredViewAsType(source, R.id.tag_receipt, "field 'tag_receipt'", TextView.class);
    target.tag_pay = Utils.findRequiredViewAsType(source, R.id.tag_pay, "field 'tag_pay'", TextView.class);
    target.tag_warehouse = Utils.findRequiredViewAsType(source, R.id.tag_warehouse, "field 'tag_warehouse'", TextView.class);
    target.tag_ct02 = Utils.findRequiredViewAsType(source, R.id.tag_ct02, "field 'tag_ct02'", TextView.class);
    // A RelativeLayout is expected here. If the layout declares this id as another ViewGroup,
    // binding fails even though the activity may only use it as a plain View.
    target.layout_type = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layout_type'", RelativeLayout.class);
    // service_type is looked up in two steps, not with findRequiredViewAsType, because the uncast
    // View is also needed for the listener and for the stored reference.
    view = Utils.findRequiredView(source, R.id.service_type, "field 'service_type' and method 'onViewClicked'");
    target.service_type = Utils.castView(view, R.id.service_type, "field 'service_type'", TextView.class);
    viewServiceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout_quantity = Utils.findRequiredViewAsType(source, R.id.layout_quantity, "field 'layout_quantity'", LinearLayout.class);
    target.layout_abnormal = Utils.findRequiredViewAsType(source, R.id.layout_abnormal, "field 'layout_abnormal'", LinearLayout.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    // The field must accept a FilterFaceEditText, and the widget in the layout must be one too (or
    // a subclass). tv_name on the next line follows the same rule.
    target.tv_abnormal = Utils.findRequiredViewAsType(source, R.id.tv_abnormal, "field 'tv_abnormal'", FilterFaceEditText.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", FilterFaceEditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // Kept as a field so the activity can scroll or measure the form. It has no click handling
    // here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", TextView.class);
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", FrameLayout.class);
    target.electron_view = Utils.findRequiredViewAsType(source, R.id.electron_view, "field 'electron_view'", ConstraintLayout.class);
    // The image and the add view of each photo slot (electron, sign, ct62, ct63) are bound as
    // separate clickable views. Their delete views are bound further down without fields, but all
    // of them reach the same handler.
    view = Utils.findRequiredView(source, R.id.electron_img, "field 'electron_img' and method 'onViewClicked'");
    target.electron_img = Utils.castView(view, R.id.electron_img, "field 'electron_img'", ImageView.class);
    viewElectronImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.electron_add, "field 'electron_add' and method 'onViewClicked'");
    target.electron_add = Utils.castView(view, R.id.electron_add, "field 'electron_add'", ImageView.class);
    viewElectronAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The group view is bound without a listener. Only its image and add children respond to
    // clicks through this binding.
    target.sign_view = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'sign_view'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_img, "field 'sign_img' and method 'onViewClicked'");
    target.sign_img = Utils.castView(view, R.id.sign_img, "field 'sign_img'", ImageView.class);
    viewSignImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_add, "field 'sign_add' and method 'onViewClicked'");
    target.sign_add = Utils.castView(view, R.id.sign_add, "field 'sign_add'", ImageView.class);
    viewSignAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fee header and wrapper layouts, and the ct62/ct63 hint views that follow, are only
    // stored for the activity to use. None of them gets a click listener here.
    target.layout_fee_header = Utils.findRequiredViewAsType(source, R.id.layout_fee_header, "field 'layout_fee_header'", LinearLayout.class);
    target.layout_fee_wrap = Utils.findRequiredViewAsType(source, R.id.layout_fee_wrap, "field 'layout_fee_wrap'", ConstraintLayout.class);
    target.layout_ct62 = Utils.findRequiredViewAsType(source, R.id.layout_ct62, "field 'layout_ct62'", ConstraintLayout.class);
    target.layout_ct63 = Utils.findRequiredViewAsType(source, R.id.layout_ct63, "field 'layout_ct63'", ConstraintLayout.class);
    target.ct62ct63_hint = Utils.findRequiredViewAsType(source, R.id.ct62ct63_hint, "field 'ct62ct63_hint'", LinearLayout.class);
    target.tv_ct62_hint = Utils.findRequiredViewAsType(source, R.id.tv_ct62_hint, "field 'tv_ct62_hint'", TextView.class);
    target.tv_ct63_hint = Utils.findRequiredViewAsType(source, R.id.tv_ct63_hint, "field 'tv_ct63_hint'", TextView.class);
    target.ct62_view = Utils.findRequiredViewAsType(source, R.id.ct62_view, "field 'ct62_view'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ct62_img, "field 'ct62_img' and method 'onViewClicked'");
    target.ct62_img = Utils.castView(view, R.id.ct62_img, "field 'ct62_img'", ImageView.class);
    viewCt62Img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct62_add, "field 'ct62_add' and method 'onViewClicked'");
    target.ct62_add = Utils.castView(view, R.id.ct62_add, "field 'ct62_add'", ImageView.class);
    viewCt62Add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ct63_view = Utils.findRequiredViewAsType(source, R.id.ct63_view, "field 'ct63_view'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ct63_img, "field 'ct63_img' and method 'onViewClicked'");
    target.ct63_img = Utils.castView(view, R.id.ct63_img, "field 'ct63_img'", ImageView.class);
    viewCt63Img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct63_add, "field 'ct63_add' and method 'onViewClicked'");
    target.ct63_add = Utils.castView(view, R.id.ct63_add, "field 'ct63_add'", ImageView.class);
    viewCt63Add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // In the layout this id is camera_receipt_one, but the field is cameraReceiptOneView. The
    // error text uses the field name, so a failure message points to the Java field rather than
    // the XML id.
    view = Utils.findRequiredView(source, R.id.camera_receipt_one, "field 'cameraReceiptOneView' and method 'onViewClicked'");
    target.cameraReceiptOneView = Utils.castView(view, R.id.camera_receipt_one, "field 'cameraReceiptOneView'", ImageView.class);
    viewCameraReceiptOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_receipt_two, "field 'cameraReceiptTwoView' and method 'onViewClicked'");
    target.cameraReceiptTwoView = Utils.castView(view, R.id.camera_receipt_two, "field 'cameraReceiptTwoView'", ImageView.class);
    viewCameraReceiptTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_receipt_three, "field 'cameraReceiptThreeView' and method 'onViewClicked'");
    target.cameraReceiptThreeView = Utils.castView(view, R.id.camera_receipt_three, "field 'cameraReceiptThreeView'", ImageView.class);
    viewCameraReceiptThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three receipt slots each have a photo view and a delete view, and all six get their own
    // stored reference. Removing one slot from the layout means removing both its lookups here and
    // its two lines in unbind().
    view = Utils.findRequiredView(source, R.id.camera_receipt_one_del_img, "field 'cameraReceiptOneDelView' and method 'onViewClicked'");
    target.cameraReceiptOneDelView = Utils.castView(view, R.id.camera_receipt_one_del_img, "field 'cameraReceiptOneDelView'", ImageView.class);
    viewCameraReceiptOneDelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_receipt_two_del_img, "field 'cameraReceiptTwoDelView' and method 'onViewClicked'");
    target.cameraReceiptTwoDelView = Utils.castView(view, R.id.camera_receipt_two_del_img, "field 'cameraReceiptTwoDelView'", ImageView.class);
    viewCameraReceiptTwoDelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_receipt_three_del_img, "field 'cameraReceiptThreeDelView' and method 'onViewClicked'");
    target.cameraReceiptThreeDelView = Utils.castView(view, R.id.camera_receipt_three_del_img, "field 'cameraReceiptThreeDelView'", ImageView.class);
    viewCameraReceiptThreeDelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Holds the three receipt views. It is bound without a listener, so a tap on the box outside a
    // slot reaches no handler through this binding.
    target.camera_receipt_box = Utils.findRequiredViewAsType(source, R.id.camera_receipt_box, "field 'camera_receipt_box'", ConstraintLayout.class);
    target.tip_receipt = Utils.findRequiredViewAsType(source, R.id.tip_receipt, "field 'tip_receipt'", TextView.class);
    // No cast is done because the field is a plain View. findRequiredView still throws if
    // view_line is missing.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The clickable row is a LinearLayout. Its two text views, bound next, have no listeners of
    // their own, so taps on them go to this row only if they are not themselves clickable.
    view = Utils.findRequiredView(source, R.id.coll_linear, "field 'collView' and method 'onViewClicked'");
    target.collView = Utils.castView(view, R.id.coll_linear, "field 'collView'", LinearLayout.class);
    viewCollLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collNameTextView = Utils.findRequiredViewAsType(source, R.id.coll_name_tv, "field 'collNameTextView'", TextView.class);
    target.collCodeTextView = Utils.findRequiredViewAsType(source, R.id.coll_code_tv, "field 'collCodeTextView'", TextView.class);
    // The field name allfeeView differs from the id all_fee_relat. The cast target here is
    // RelativeLayout, which the layout must match.
    view = Utils.findRequiredView(source, R.id.all_fee_relat, "field 'allfeeView' and method 'onViewClicked'");
    target.allfeeView = Utils.castView(view, R.id.all_fee_relat, "field 'allfeeView'", RelativeLayout.class);
    viewAllFeeRelat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noteView = Utils.findRequiredViewAsType(source, R.id.note_linear, "field 'noteView'", LinearLayout.class);
    // The note input is a FilterFaceEditText, so its field cannot be declared as a narrower
    // unrelated type.
    target.noteEditText = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'noteEditText'", FilterFaceEditText.class);
    // The seven sign-type text views from here to housing_in_sign_tv all go through the same
    // handler. Which one was chosen is only known from the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.self_sign_tv, "field 'selfSignTextView' and method 'onViewClicked'");
    target.selfSignTextView = Utils.castView(view, R.id.self_sign_tv, "field 'selfSignTextView'", TextView.class);
    viewSelfSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.substitue_sign_tv, "field 'substituteSignTextView' and method 'onViewClicked'");
    target.substituteSignTextView = Utils.castView(view, R.id.substitue_sign_tv, "field 'substituteSignTextView'", TextView.class);
    viewSubstitueSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_point_sign_tv, "field 'collectionPointSignTextView' and method 'onViewClicked'");
    target.collectionPointSignTextView = Utils.castView(view, R.id.collection_point_sign_tv, "field 'collectionPointSignTextView'", TextView.class);
    viewCollectionPointSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.housing_sign_tv, "field 'housingSignTextView' and method 'onViewClicked'");
    target.housingSignTextView = Utils.castView(view, R.id.housing_sign_tv, "field 'housingSignTextView'", TextView.class);
    viewHousingSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peers_sign_tv, "field 'peersSignTextView' and method 'onViewClicked'");
    target.peersSignTextView = Utils.castView(view, R.id.peers_sign_tv, "field 'peersSignTextView'", TextView.class);
    viewPeersSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_sign_tv, "field 'returnSignTextView' and method 'onViewClicked'");
    target.returnSignTextView = Utils.castView(view, R.id.return_sign_tv, "field 'returnSignTextView'", TextView.class);
    viewReturnSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is named signHousingIn, not after its id housing_in_sign_tv. The description
    // string uses the field name.
    view = Utils.findRequiredView(source, R.id.housing_in_sign_tv, "field 'signHousingIn' and method 'onViewClicked'");
    target.signHousingIn = Utils.castView(view, R.id.housing_in_sign_tv, "field 'signHousingIn'", TextView.class);
    viewHousingInSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linOther = Utils.findRequiredViewAsType(source, R.id.lin_other, "field 'linOther'", LinearLayout.class);
    // Both checkboxes are bound without listeners. Their checked state is only read or changed by
    // the activity through these fields.
    target.area_check = Utils.findRequiredViewAsType(source, R.id.area_check, "field 'area_check'", CheckBox.class);
    target.upstairs_check = Utils.findRequiredViewAsType(source, R.id.upstairs_check, "field 'upstairs_check'", CheckBox.class);
    // The type is the support-library RecyclerView imported above. A layout using another
    // RecyclerView class would fail this cast.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_daiqian = Utils.findRequiredViewAsType(source, R.id.ll_daiqian, "field 'll_daiqian'", LinearLayout.class);
    // The type is ClearEditText, a widgets class different from the FilterFaceEditText fields
    // above. Each field must stay matched to the class its layout uses.
    target.et_input_sign_peopel = Utils.findRequiredViewAsType(source, R.id.et_input_sign_peopel, "field 'et_input_sign_peopel'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.waybill_detail, "field 'waybill_detail' and method 'onViewClicked'");
    target.waybill_detail = Utils.castView(view, R.id.waybill_detail, "field 'waybill_detail'", TextView.class);
    viewWaybillDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tvCt02 group (layout, cancel button, value, image) and the toPay group bound after it
    // share the same shape, and in each only the cancel Button is clickable.
    target.tvCt02Layout = Utils.findRequiredViewAsType(source, R.id.tv_ct02_layout, "field 'tvCt02Layout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ct02_cancel, "field 'tvCt02Bt' and method 'onViewClicked'");
    // Checked against android.widget.Button. The stored View and the field point to the same
    // object.
    target.tvCt02Bt = Utils.castView(view, R.id.tv_ct02_cancel, "field 'tvCt02Bt'", Button.class);
    viewTvCt02Cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCt02Value = Utils.findRequiredViewAsType(source, R.id.tv_ct02_value, "field 'tvCt02Value'", TextView.class);
    target.tvCt02Image = Utils.findRequiredViewAsType(source, R.id.tv_ct02_image, "field 'tvCt02Image'", ImageView.class);
    target.toPayLayout = Utils.findRequiredViewAsType(source, R.id.to_pay_layout, "field 'toPayLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.to_pay_cancel, "field 'toPayBt' and method 'onViewClicked'");
    target.toPayBt = Utils.castView(view, R.id.to_pay_cancel, "field 'toPayBt'", Button.class);
    viewToPayCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toPayValue = Utils.findRequiredViewAsType(source, R.id.to_pay_value, "field 'toPayValue'", TextView.class);
    // tvStoreValue sits between the toPay fields but belongs to no click group. It is a plain
    // TextView field.
    target.tvStoreValue = Utils.findRequiredViewAsType(source, R.id.tv_store_value, "field 'tvStoreValue'", TextView.class);
    target.toPayImage = Utils.findRequiredViewAsType(source, R.id.to_pay_image, "field 'toPayImage'", ImageView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.distance_tv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distance_tv'", TextView.class);
    target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layout_address'", LinearLayout.class);
    // The description names only the method because there is no field. The view is reachable after
    // binding only through viewElectronDelImg.
    view = Utils.findRequiredView(source, R.id.electron_del_img, "method 'onViewClicked'");
    viewElectronDelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the other field-less bindings that follow, this view must still exist in the layout.
    // findRequiredView throws even though the activity never reads it directly.
    view = Utils.findRequiredView(source, R.id.iv_to_people_manager, "method 'onViewClicked'");
    viewIvToPeopleManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_problem, "method 'onViewClicked'");
    viewTxtProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_print, "method 'onViewClicked'");
    viewTxtPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_del_img, "method 'onViewClicked'");
    viewSignDelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct62_del_img, "method 'onViewClicked'");
    viewCt62DelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct63_del_img, "method 'onViewClicked'");
    viewCt63DelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id distance_wenhao is used as written. Clicks on it reach onViewClicked like every other
    // bound view.
    view = Utils.findRequiredView(source, R.id.distance_wenhao, "method 'onViewClicked'");
    viewDistanceWenhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_location, "method 'onViewClicked'");
    viewRefreshLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup, so once it succeeds every view field and every listener field has
    // been set.
    view = Utils.findRequiredView(source, R.id.problem_tv, "method 'onViewClicked'");
    viewProblemTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before being cleared, so the rest of the method works on the
    // activity while this object already counts as unbound.
    SignNewActivity target = this.target;
    // Reaching this line with a null target means unbind() already ran. The exception stops a
    // second pass from dereferencing listener fields that are by then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step fails this binding is marked as
    // released and will not retry.
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code that runs
    // after unbind() and touches them gets a NullPointerException.
    target.image_history = null;
    target.image_history_hint = null;
    target.moneyTextView = null;
    target.fee_layout = null;
    target.tv_toFee = null;
    target.tv_ct02Fee = null;
    target.tv_remark = null;
    target.tv_storeFee = null;
    target.tag_dispatch = null;
    target.tag_product = null;
    target.tag_store = null;
    target.tag_receipt = null;
    target.tag_pay = null;
    target.tag_warehouse = null;
    target.tag_ct02 = null;
    target.layout_type = null;
    target.service_type = null;
    target.layout_quantity = null;
    target.layout_abnormal = null;
    target.tv_quantity = null;
    target.tv_abnormal = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.scrollView = null;
    target.upload = null;
    target.layout_image = null;
    target.electron_view = null;
    target.electron_img = null;
    target.electron_add = null;
    target.sign_view = null;
    target.sign_img = null;
    target.sign_add = null;
    target.layout_fee_header = null;
    target.layout_fee_wrap = null;
    target.layout_ct62 = null;
    target.layout_ct63 = null;
    target.ct62ct63_hint = null;
    target.tv_ct62_hint = null;
    target.tv_ct63_hint = null;
    target.ct62_view = null;
    target.ct62_img = null;
    target.ct62_add = null;
    target.ct63_view = null;
    target.ct63_img = null;
    target.ct63_add = null;
    target.cameraReceiptOneView = null;
    target.cameraReceiptTwoView = null;
    target.cameraReceiptThreeView = null;
    target.cameraReceiptOneDelView = null;
    target.cameraReceiptTwoDelView = null;
    target.cameraReceiptThreeDelView = null;
    target.camera_receipt_box = null;
    target.tip_receipt = null;
    // viewLine is cleared with the other plain fields. It never had a listener, so there is no
    // matching step in the listener section below.
    target.viewLine = null;
    target.collView = null;
    target.collNameTextView = null;
    target.collCodeTextView = null;
    target.allfeeView = null;
    target.noteView = null;
    target.noteEditText = null;
    target.selfSignTextView = null;
    target.substituteSignTextView = null;
    target.collectionPointSignTextView = null;
    target.housingSignTextView = null;
    target.peersSignTextView = null;
    target.returnSignTextView = null;
    target.signHousingIn = null;
    target.linOther = null;
    target.area_check = null;
    target.upstairs_check = null;
    target.recyclerView = null;
    target.ll_daiqian = null;
    target.et_input_sign_peopel = null;
    target.waybill_detail = null;
    target.tvCt02Layout = null;
    target.tvCt02Bt = null;
    target.tvCt02Value = null;
    target.tvCt02Image = null;
    target.toPayLayout = null;
    target.toPayBt = null;
    target.toPayValue = null;
    target.tvStoreValue = null;
    target.toPayImage = null;
    target.address_tv = null;
    target.distance_tv = null;
    // The activity fields end here. The eleven views that have no field are handled only in the
    // listener section that follows.
    target.layout_address = null;

    // Each anonymous listener captured the final target parameter, so the view kept a reference to
    // the activity. Setting the listener to null drops that reference from every view that
    // outlives the activity.
    viewImageHistory.setOnClickListener(null);
    // The stored View is cleared right after its listener. This is safe to read here because the
    // constructor either assigned every one of these fields or threw before this object existed.
    viewImageHistory = null;
    viewServiceType.setOnClickListener(null);
    viewServiceType = null;
    viewElectronImg.setOnClickListener(null);
    viewElectronImg = null;
    viewElectronAdd.setOnClickListener(null);
    viewElectronAdd = null;
    viewSignImg.setOnClickListener(null);
    viewSignImg = null;
    viewSignAdd.setOnClickListener(null);
    viewSignAdd = null;
    viewCt62Img.setOnClickListener(null);
    viewCt62Img = null;
    viewCt62Add.setOnClickListener(null);
    viewCt62Add = null;
    viewCt63Img.setOnClickListener(null);
    viewCt63Img = null;
    viewCt63Add.setOnClickListener(null);
    viewCt63Add = null;
    viewCameraReceiptOne.setOnClickListener(null);
    viewCameraReceiptOne = null;
    viewCameraReceiptTwo.setOnClickListener(null);
    viewCameraReceiptTwo = null;
    viewCameraReceiptThree.setOnClickListener(null);
    viewCameraReceiptThree = null;
    viewCameraReceiptOneDelImg.setOnClickListener(null);
    viewCameraReceiptOneDelImg = null;
    viewCameraReceiptTwoDelImg.setOnClickListener(null);
    viewCameraReceiptTwoDelImg = null;
    viewCameraReceiptThreeDelImg.setOnClickListener(null);
    viewCameraReceiptThreeDelImg = null;
    viewCollLinear.setOnClickListener(null);
    viewCollLinear = null;
    viewAllFeeRelat.setOnClickListener(null);
    viewAllFeeRelat = null;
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
    viewWaybillDetail.setOnClickListener(null);
    viewWaybillDetail = null;
    viewTvCt02Cancel.setOnClickListener(null);
    viewTvCt02Cancel = null;
    viewToPayCancel.setOnClickListener(null);
    viewToPayCancel = null;
    // Field-less views are detached the same way. Skipping them would leave their listeners
    // holding the activity.
    viewElectronDelImg.setOnClickListener(null);
    viewElectronDelImg = null;
    viewIvToPeopleManager.setOnClickListener(null);
    viewIvToPeopleManager = null;
    viewTxtProblem.setOnClickListener(null);
    viewTxtProblem = null;
    viewTxtPrint.setOnClickListener(null);
    viewTxtPrint = null;
    viewSignDelImg.setOnClickListener(null);
    viewSignDelImg = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
    viewCt62DelImg.setOnClickListener(null);
    viewCt62DelImg = null;
    viewCt63DelImg.setOnClickListener(null);
    viewCt63DelImg = null;
    viewDistanceWenhao.setOnClickListener(null);
    viewDistanceWenhao = null;
    viewRefreshLocation.setOnClickListener(null);
    viewRefreshLocation = null;
    // After this line the binding holds no view or activity references. Only the
    // IllegalStateException path remains for any further unbind() call.
    viewProblemTv.setOnClickListener(null);
    viewProblemTv = null;
  }
}
