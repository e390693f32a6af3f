/*
 * Attaches VoiceEventActivity to its layout. It assigns the text view that shows recognised speech
 * and sends debounced taps on the voice icon to onViewClicked, passing the clicked view. unbind
 * clears the text view field and the listener, and throws if it is called a second time.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class VoiceEventActivity_ViewBinding implements Unbinder {
  private VoiceEventActivity target;

  private View view2131299839;

  public VoiceEventActivity_ViewBinding(VoiceEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceEventActivity_ViewBinding(final VoiceEventActivity target, View source) {
    this.target = target;

    View view;
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_img, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener.
    view2131299839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;

    view2131299839.setOnClickListener(null);
    view2131299839 = null;
  }
}
