/*
 * Binds SwitchOrg's views: finds each one in a source view, assigns it to the activity's field and
 * sends submit clicks to onViewClick through a debouncing listener. unbind reverses this and may
 * run only once.
 */
package com.uc56.ucexpress.activitys.entry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SwitchOrg_ViewBinding implements Unbinder {
  private SwitchOrg target;

  /**
   * Kept so unbind can detach the submit listener.
   */
  private View view2131298916;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public SwitchOrg_ViewBinding(SwitchOrg target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchOrg_ViewBinding(final SwitchOrg target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail when the view is absent or of another type, so the layout
    // must contain all of these ids.
    target.stateOrgView = Utils.findRequiredViewAsType(source, R.id.org_state_view, "field 'stateOrgView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTextView'", TextView.class);
    target.empCodeTextView = Utils.findRequiredViewAsType(source, R.id.empCode_tv, "field 'empCodeTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNoteView = Utils.findRequiredView(source, 2131297809, "field 'linearNoteView'");
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitView' and method 'onViewClick'");
    target.submitView = view;
    view2131298916 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // submit does not start two switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchOrg target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateOrgView = null;
    target.nameTextView = null;
    target.empCodeTextView = null;
    target.recyclerView = null;
    target.linearNoteView = null;
    target.submitView = null;

    view2131298916.setOnClickListener(null);
    view2131298916 = null;
  }
}
