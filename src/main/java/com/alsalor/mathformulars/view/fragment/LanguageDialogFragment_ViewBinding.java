/*
 * Butter Knife binding for the language dialog: it fills the list, empty-state text, search box
 * and title fields from the inflated view and nulls them on unbind. No listeners are attached
 * here, so the dialog must wire the search box and the adapter itself once binding is done, and
 * unbind only has fields to clear.
 */
package com.alsalor.mathformulars.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalor.mathformulars.R;

public class LanguageDialogFragment_ViewBinding implements Unbinder {
  private LanguageDialogFragment target;

  @UiThread
  public LanguageDialogFragment_ViewBinding(LanguageDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type, so a layout change shows up when the view is bound.
    target.revLanguage = Utils.findRequiredViewAsType(source, R.id.revLanguage, "field 'revLanguage'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageDialogFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revLanguage = null;
    target.tvNoData = null;
    target.edSearch = null;
    target.tvTitle = null;
  }
}
