/*
 * Binds the home screen's views from its inflated layout into fields of a Home instance. It wires
 * thirteen views to the single target.onViewClick handler through debouncing listeners. The
 * constructor looks up every view by id and fails on the first one that is missing or has the
 * wrong type, and it also keeps each clickable view in a private view field. unbind may run only
 * once: it nulls the target's fields and then uses the saved views to detach every listener, so no
 * listener still references the Home instance.
 */
package com.uc56.ucexpress.fragments.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superluo.textbannerlibrary.TextBannerView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.DragLinearLayout;
import com.uc56.ucexpress.widgets.LinearLayoutSideslip;
import com.uc56.ucexpress.widgets.banner.InfiniteViewPager;

public class Home_ViewBinding implements Unbinder {
  /**
   * Doubles as a state flag: non-null after construction and null once unbind has run.
   */
  private Home target;

  /**
   * Holds the ic_home_extend view so unbind can remove its listener; each view field below does
   * the same for one clickable view, in the order the constructor wires them.
   */
  private View view7f09041d;

  private View view7f09041f;

  private View view7f090417;

  private View view7f090419;

  private View view7f09009d;

  private View view7f090686;

  private View view7f090671;

  private View view7f09029b;

  private View view7f0907b8;

  private View view7f090679;

  private View view7f090663;

  private View view7f09066d;

  private View view7f09067e;

  /**
   * source must contain every id looked up below. Assignments happen one at a time, so a failure
   * part-way leaves the earlier fields of target already set.
   */
  public Home_ViewBinding(final Home target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, because the view is needed again after
    // lookup: for the saved view field, for the listener and, where one exists, for the target
    // field.
    View view;
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
    target.takePieceCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_take_piece_count, "field 'takePieceCountTextView'", TextView.class);
    target.deliveryCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_delivery_count, "field 'deliveryCountTextView'", TextView.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.txtLanPiece = Utils.findRequiredViewAsType(source, R.id.txt_lanPiece, "field 'txtLanPiece'", TextView.class);
    target.txtSign = Utils.findRequiredViewAsType(source, R.id.txt_sign, "field 'txtSign'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The description string names both the field and the method, and it appears in the exception
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ic_home_extend, "field 'ic_home_extend' and method 'onViewClick'");
    target.ic_home_extend = Utils.castView(view, R.id.ic_home_extend, "field 'ic_home_extend'", ImageView.class);
    view7f09041d = view;
    // Every listener forwards to the same onViewClick, so that method has to tell clicks apart by
    // the View it receives; the debouncing base class drops clicks that arrive in rapid
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // ic_it_talk, ic_adv_image and ic_close_new repeat the three steps used for ic_home_extend:
    // cast into the target field, save the view, attach the listener.
    view = Utils.findRequiredView(source, R.id.ic_it_talk, "field 'ic_it_talk' and method 'onViewClick'");
    target.ic_it_talk = Utils.castView(view, R.id.ic_it_talk, "field 'ic_it_talk'", ImageView.class);
    view7f09041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_adv_image, "field 'ic_adv_image' and method 'onViewClick'");
    target.ic_adv_image = Utils.castView(view, R.id.ic_adv_image, "field 'ic_adv_image'", ImageView.class);
    view7f090417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_close_new, "field 'ic_close_new' and method 'onViewClick'");
    target.ic_close_new = Utils.castView(view, R.id.ic_close_new, "field 'ic_close_new'", ImageView.class);
    view7f090419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views below that have no listener are only cast and stored, and their description names just
    // the field.
    target.cargo_layout = Utils.findRequiredViewAsType(source, R.id.cargo_layout, "field 'cargo_layout'", RelativeLayout.class);
    target.ranking_layout = Utils.findRequiredViewAsType(source, R.id.ranking_layout, "field 'ranking_layout'", RelativeLayout.class);
    target.menu_hint = Utils.findRequiredViewAsType(source, R.id.menu_hint, "field 'menu_hint'", TextView.class);
    // contentContainer and noticeTV use the custom types LinearLayoutSideslip and TextBannerView,
    // so the cast fails if the layout declares another class for these ids.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayoutSideslip.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
    target.noticeTV = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTV'", TextBannerView.class);
    // answer_image, ll_yszy and ll_message follow the same pattern as the icons above: target
    // field, saved view and listener.
    view = Utils.findRequiredView(source, R.id.answer_image, "field 'answer_image' and method 'onViewClick'");
    target.answer_image = Utils.castView(view, R.id.answer_image, "field 'answer_image'", ImageView.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yszy, "field 'll_yszy' and method 'onViewClick'");
    target.ll_yszy = Utils.castView(view, R.id.ll_yszy, "field 'll_yszy'", LinearLayout.class);
    view7f090686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'll_message' and method 'onViewClick'");
    target.ll_message = Utils.castView(view, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    view7f090671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.linear_sign_delivery_box = Utils.findRequiredViewAsType(source, R.id.linear_sign_delivery_box, "field 'linear_sign_delivery_box'", LinearLayout.class);
    // drag_layout is cast to DragLinearLayout, so the layout must declare that class for this id.
    view = Utils.findRequiredView(source, R.id.drag_layout, "field 'drag_layout' and method 'onViewClick'");
    target.drag_layout = Utils.castView(view, R.id.drag_layout, "field 'drag_layout'", DragLinearLayout.class);
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    // customViewPager must be an InfiniteViewPager in the layout, or the cast fails.
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.cvp_banner, "field 'customViewPager'", InfiniteViewPager.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    // person_baogao_image is the last clickable view that also has a field on target.
    view = Utils.findRequiredView(source, R.id.person_baogao_image, "field 'person_baogao_image' and method 'onViewClick'");
    target.person_baogao_image = Utils.castView(view, R.id.person_baogao_image, "field 'person_baogao_image'", ImageView.class);
    view7f0907b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The last four clickable views have no target field. This class keeps them only in view
    // fields so that unbind can still detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewClick'");
    view7f090679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // ll_delivery_count, ll_lanPiece and ll_take_piece_count are wired the same way as ll_sign.
    view = Utils.findRequiredView(source, R.id.ll_delivery_count, "method 'onViewClick'");
    view7f090663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lanPiece, "method 'onViewClick'");
    view7f09066d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_piece_count, "method 'onViewClick'");
    view7f09067e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so the rest of the method can still reach the
    // instance.
    Home target = this.target;
    // Guards against a second unbind, which would otherwise null already-null fields and call
    // setOnClickListener on null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 28 bound fields so the Home instance no longer holds the views.
    target.layout_top = null;
    target.takePieceCountTextView = null;
    target.deliveryCountTextView = null;
    target.rvMain = null;
    target.rl_root = null;
    target.txtLanPiece = null;
    target.txtSign = null;
    target.scrollView = null;
    target.ic_home_extend = null;
    target.ic_it_talk = null;
    target.ic_adv_image = null;
    target.ic_close_new = null;
    target.cargo_layout = null;
    target.ranking_layout = null;
    target.menu_hint = null;
    target.contentContainer = null;
    target.noticeLayout = null;
    target.noticeTV = null;
    target.answer_image = null;
    target.ll_yszy = null;
    target.ll_message = null;
    target.linear_sign_delivery_box = null;
    target.drag_layout = null;
    target.rlBanner = null;
    target.customViewPager = null;
    target.dotLayout = null;
    target.ivDefault = null;
    target.person_baogao_image = null;

    // Detaching each listener drops its reference to target; after this, clicks on these thirteen
    // views no longer reach onViewClick.
    view7f09041d.setOnClickListener(null);
    view7f09041d = null;
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
    view7f090419.setOnClickListener(null);
    view7f090419 = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f090686.setOnClickListener(null);
    view7f090686 = null;
    view7f090671.setOnClickListener(null);
    view7f090671 = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f0907b8.setOnClickListener(null);
    view7f0907b8 = null;
    view7f090679.setOnClickListener(null);
    view7f090679 = null;
    view7f090663.setOnClickListener(null);
    view7f090663 = null;
    view7f09066d.setOnClickListener(null);
    view7f09066d = null;
    view7f09067e.setOnClickListener(null);
    view7f09067e = null;
  }
}
