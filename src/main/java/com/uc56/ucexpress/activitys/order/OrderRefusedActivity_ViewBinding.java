/*
 * Wires OrderRefusedActivity's views for ButterKnife. The constructor finds each required view
 * under the source view, stores it in the activity's fields and connects the commit button to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, and it
 * may run only once.
 */
package com.uc56.ucexpress.activitys.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class OrderRefusedActivity_ViewBinding implements Unbinder {
  private OrderRefusedActivity target;

  private View view2131296732;

  /**
   * The one-argument form searches from the activity window's decor view.
   */
  public OrderRefusedActivity_ViewBinding(OrderRefusedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefusedActivity_ViewBinding(final OrderRefusedActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.refused_list, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit_button, "field 'commitButton' and method 'onViewClicked'");
    target.commitButton = Utils.castView(view, R.id.commit_button, "field 'commitButton'", Button.class);
    view2131296732 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, which
    // adds to the activity's own double-submit guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.otherText = Utils.findRequiredViewAsType(source, R.id.other_text, "field 'otherText'", EditText.class);
    target.refused = Utils.findRequiredViewAsType(source, R.id.refused, "field 'refused'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRefusedActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.commitButton = null;
    target.otherText = null;
    target.refused = null;

    // The button reference is kept here so its listener can be removed on unbind.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
  }
}
