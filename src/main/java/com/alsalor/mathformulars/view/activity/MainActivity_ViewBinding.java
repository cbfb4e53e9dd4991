/*
 * Butter Knife binding for MainActivity. The constructor finds each view in the inflated layout,
 * stores it in the activity's fields, and attaches click handlers that call onMenuClicked and
 * onLanguageClicked. unbind reverses this: it nulls the fields and detaches the two listeners. It
 * must run at most once.
 */
package com.alsalor.mathformulars.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalor.mathformulars.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected.
   */
  private MainActivity target;

  /**
   * Held apart from target.imgMenu so that unbind can still reach the view to detach its listener
   * after the activity field has been nulled.
   */
  private View viewImgMenu;

  private View viewImgLanguage;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type, so a mismatched layout fails at bind time rather than leaving a null
    // field.
    target.expandListMenu = Utils.findRequiredViewAsType(source, R.id.expandListMenu, "field 'expandListMenu'", ExpandableListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navMenu = Utils.findRequiredViewAsType(source, R.id.navMenu, "field 'navMenu'", NavigationView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // The view is looked up once and used twice, as the field and as the click source; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onMenuClicked'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    viewImgMenu = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has come round
    // again, so a double tap calls onMenuClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLanguage, "field 'imgLanguage' and method 'onLanguageClicked'");
    target.imgLanguage = Utils.castView(view, R.id.imgLanguage, "field 'imgLanguage'", ImageView.class);
    viewImgLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so a repeated call hits the check above even if
    // this one stops partway.
    this.target = null;

    target.expandListMenu = null;
    target.drawerLayout = null;
    target.navMenu = null;
    target.toolBar = null;
    target.imgMenu = null;
    target.imgLanguage = null;
    target.tvTitle = null;
    target.adViewContainer = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewImgMenu.setOnClickListener(null);
    viewImgMenu = null;
    viewImgLanguage.setOnClickListener(null);
    viewImgLanguage = null;
  }
}
