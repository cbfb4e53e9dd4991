/*
 * Ties a SubMenuHolder to its row view, looking up tvSubMenu at construction and failing when the
 * row has no TextView with that id; unbind drops the reference again.
 */
package com.alsalor.mathformulars.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalor.mathformulars.R;

public class SubMenuHolder_ViewBinding implements Unbinder {
  private SubMenuHolder target;

  @UiThread
  public SubMenuHolder_ViewBinding(SubMenuHolder target, View source) {
    this.target = target;

    target.tvSubMenu = Utils.findRequiredViewAsType(source, R.id.tvSubMenu, "field 'tvSubMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubMenuHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes each binding single-use, so any later unbind call
    // throws.
    this.target = null;

    target.tvSubMenu = null;
  }
}
