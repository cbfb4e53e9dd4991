/*
 * Connects a GroupMenuHolder to its row view: the constructor looks up tvMenu, failing if the row
 * lacks a TextView with that id, and unbind releases it.
 */
package com.alsalor.mathformulars.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalor.mathformulars.R;

public class GroupMenuHolder_ViewBinding implements Unbinder {
  private GroupMenuHolder target;

  @UiThread
  public GroupMenuHolder_ViewBinding(GroupMenuHolder target, View source) {
    this.target = target;

    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMenuHolder target = this.target;
    // A second unbind is rejected, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
  }
}
