/*
 * Assigns SelfPickUpActivity's nine bound view fields from views found by id under a root view,
 * and unbind sets them back to null. The one-argument constructor uses the window's decor view as
 * the root, so it only works after setContentView.
 */
package com.uc56.ucexpress.activitys;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class SelfPickUpActivity_ViewBinding implements Unbinder {
  private SelfPickUpActivity target;

  public SelfPickUpActivity_ViewBinding(SelfPickUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing or the view has another type, and the
   * message names the field. With that, every field is set once the constructor completes.
   */
  public SelfPickUpActivity_ViewBinding(SelfPickUpActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.lvPickup = Utils.findRequiredViewAsType(source, R.id.lv_pickup, "field 'lvPickup'", ListView.class);
    target.linearPickup = Utils.findRequiredViewAsType(source, R.id.linear_pickup, "field 'linearPickup'", LinearLayout.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FilterFaceEditText.class);
    target.tvDistribute = Utils.findRequiredViewAsType(source, R.id.tv_distribute, "field 'tvDistribute'", TextView.class);
    target.listViewProvice = Utils.findRequiredViewAsType(source, R.id.list_view_provice, "field 'listViewProvice'", ListView.class);
    target.listViewCity = Utils.findRequiredViewAsType(source, R.id.list_view_city, "field 'listViewCity'", ListView.class);
    target.relativeProviceCity = Utils.findRequiredViewAsType(source, R.id.relative_provice_city, "field 'relativeProviceCity'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of reaching a null activity.
    SelfPickUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.lvPickup = null;
    target.linearPickup = null;
    target.linearNote = null;
    target.etSearch = null;
    target.tvDistribute = null;
    target.listViewProvice = null;
    target.listViewCity = null;
    target.relativeProviceCity = null;
  }
}
