/*
 * Binds the question-list screen by finding the list, filter tabs, search and time-range controls,
 * refresh view and empty-state views under a root view and storing them in the activity's fields.
 * It attaches a debounced click listener to each of twelve views, and all twelve call the
 * activity's single onClickView. Ten of those views are also stored as activity fields, while
 * wholeLl and rpRl get only a listener. unbind nulls the activity reference and the fields, then
 * detaches all twelve listeners; it may run only once.
 */
package com.uc56.ucexpress.activitys;

import android.support.design.widget.TabLayout;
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
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class ListofQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind nulls it, and that null serves as the already-cleared
   * marker.
   */
  private ListofQuestionsActivity target;

  /**
   * These twelve View fields keep the clickable views in binding order so unbind can remove each
   * listener. The last two are held only here and have no activity field.
   */
  private View view7f080242;

  private View view7f080244;

  private View view7f080243;

  private View view7f080241;

  private View view7f0800d1;

  private View view7f080110;

  private View view7f0800df;

  private View view7f080231;

  private View view7f08022b;

  private View view7f08026a;

  private View view7f080263;

  private View view7f08022a;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public ListofQuestionsActivity_ViewBinding(ListofQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException naming the quoted field. The layout and the activity's field types must
   * therefore stay in step.
   */
  public ListofQuestionsActivity_ViewBinding(final ListofQuestionsActivity target, View source) {
    this.target = target;

    View view;
    target.RecyclerPieces = Utils.findRequiredViewAsType(source, R.id.RecyclerPieces, "field 'RecyclerPieces'", RecyclerView.class);
    // Each of the four status filters is fetched once as a View, cast into its field, remembered
    // for unbind and given a listener. All four route to onClickView, which must branch on the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.Untreated, "field 'Untreated' and method 'onClickView'");
    target.Untreated = Utils.castView(view, R.id.Untreated, "field 'Untreated'", TextView.class);
    view7f080242 = view;
    // Debouncing drops a click that comes in while another click is still being handled, so quick
    // repeated taps on a filter trigger one call. The anonymous listener captures target, which
    // unbind later releases by detaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Processing, "field 'Processing' and method 'onClickView'");
    target.Processing = Utils.castView(view, R.id.Processing, "field 'Processing'", TextView.class);
    view7f080244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The field name differs from the id: the view with id Hasbeenprocessed lands in
    // TextHasbeenprocessed, so renaming either side must update this line and its description
    // string.
    view = Utils.findRequiredView(source, R.id.Hasbeenprocessed, "field 'TextHasbeenprocessed' and method 'onClickView'");
    target.TextHasbeenprocessed = Utils.castView(view, R.id.Hasbeenprocessed, "field 'TextHasbeenprocessed'", TextView.class);
    view7f080243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClickView'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    view7f080241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.action_more = Utils.findRequiredViewAsType(source, R.id.action_more, "field 'action_more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_View, "field 'action_View' and method 'onClickView'");
    target.action_View = Utils.castView(view, R.id.action_View, "field 'action_View'", LinearLayout.class);
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // leftWeight and RightWeight are stored as plain Views with no type check.
    target.leftWeight = Utils.findRequiredView(source, R.id.leftWeight, "field 'leftWeight'");
    target.RightWeight = Utils.findRequiredView(source, R.id.RightWeight, "field 'RightWeight'");
    // The view with id linear_note is stored as mEmptyView; the layout id and the field name do
    // not match.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'mEmptyView'", LinearLayout.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bill_code_select, "field 'bill_code_select' and method 'onClickView'");
    target.bill_code_select = Utils.castView(view, R.id.bill_code_select, "field 'bill_code_select'", LinearLayout.class);
    view7f080110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_code_select, "field 'time_code_select' and method 'onClickView'");
    target.time_code_select = Utils.castView(view, R.id.time_code_select, "field 'time_code_select'", LinearLayout.class);
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.startTimeTView = Utils.findRequiredViewAsType(source, R.id.startTimeTView, "field 'startTimeTView'", TextView.class);
    target.endTimeTView = Utils.findRequiredViewAsType(source, R.id.endTimeTView, "field 'endTimeTView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onClickView'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    view7f080231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.time_select_layout = Utils.findRequiredViewAsType(source, R.id.time_select_layout, "field 'time_select_layout'", LinearLayout.class);
    // Cast to the app's NumberLetterEditText, so the layout must use that class for bill_code and
    // not a plain EditText.
    target.bill_code = Utils.findRequiredViewAsType(source, R.id.bill_code, "field 'bill_code'", NumberLetterEditText.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClickView'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view7f08022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", RelativeLayout.class);
    target.nums = Utils.findRequiredViewAsType(source, R.id.nums, "field 'nums'", LinearLayout.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shuaxin, "field 'shuaxin' and method 'onClickView'");
    target.shuaxin = Utils.castView(view, R.id.shuaxin, "field 'shuaxin'", LinearLayout.class);
    view7f08026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // wholeLl and rpRl are looked up only for click handling. They have no activity field and are
    // reachable afterwards only through the two binding fields.
    view = Utils.findRequiredView(source, R.id.wholeLl, "method 'onClickView'");
    view7f080263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rpRl, "method 'onClickView'");
    view7f08022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held locally because this.target is cleared right after the check.
    ListofQuestionsActivity target = this.target;
    // Guards against a double unbind: the second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the 27 activity fields set in the constructor; wholeLl and rpRl have no field to
    // clear.
    target.RecyclerPieces = null;
    target.Untreated = null;
    target.Processing = null;
    target.TextHasbeenprocessed = null;
    target.all = null;
    target.tabLayout = null;
    target.action_more = null;
    target.action_View = null;
    target.num = null;
    target.leftWeight = null;
    target.RightWeight = null;
    target.mEmptyView = null;
    target.item = null;
    target.bill_code_select = null;
    target.time_code_select = null;
    target.startTimeTView = null;
    target.endTimeTView = null;
    target.scan = null;
    target.time_select_layout = null;
    target.bill_code = null;
    target.time1 = null;
    target.cancel = null;
    target.time2 = null;
    target.nums = null;
    target.xrefreshview = null;
    target.tv_note = null;
    target.shuaxin = null;

    // Each listener is removed before its reference is dropped. Skipping this would leave the
    // views holding listeners that point at the activity.
    view7f080242.setOnClickListener(null);
    view7f080242 = null;
    view7f080244.setOnClickListener(null);
    view7f080244 = null;
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
    view7f080241.setOnClickListener(null);
    view7f080241 = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
    view7f080110.setOnClickListener(null);
    view7f080110 = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
    view7f080231.setOnClickListener(null);
    view7f080231 = null;
    view7f08022b.setOnClickListener(null);
    view7f08022b = null;
    view7f08026a.setOnClickListener(null);
    view7f08026a = null;
    view7f080263.setOnClickListener(null);
    view7f080263 = null;
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
  }
}
