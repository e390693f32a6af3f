/*
 * Binds the btn_go view of a FragmentLeadTwo to its btnGo field as an ImageView and forwards
 * debounced clicks on it to onClick; unbind clears the field and the listener, and throws if it is
 * called a second time.
 */
package com.uc56.ucexpress.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class FragmentLeadTwo_ViewBinding implements Unbinder {
  private FragmentLeadTwo target;

  private View view7f080139;

  public FragmentLeadTwo_ViewBinding(final FragmentLeadTwo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onClick'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", ImageView.class);
    // Kept here so unbind can detach the listener even though it nulls target.btnGo first.
    view7f080139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentLeadTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGo = null;

    view7f080139.setOnClickListener(null);
    view7f080139 = null;
  }
}
