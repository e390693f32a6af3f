/*
 * Binds FileDataActivity's single recyclerView field from the layout and clears it in unbind. The
 * binding has to be created after the content view is set, and unbind may run only once; a second
 * call throws.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class FileDataActivity_ViewBinding implements Unbinder {
  private FileDataActivity target;

  public FileDataActivity_ViewBinding(FileDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileDataActivity_ViewBinding(FileDataActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileDataActivity target = this.target;
    // A null target means unbind already ran, so this call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
