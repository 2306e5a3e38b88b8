/*
 * Binds Main3Activity's view fields to views found by id in a source view, and lets unbind()
 * release them again. ButterKnife's Utils lookups throw when a required id is missing or its view
 * has another type, so the layout must hold every id used here. Some field names differ from their
 * ids: webview1 comes from webview2, webview2 from webview3, jilha1 from dist1, and linearLayout
 * is a ConstraintLayout from linearlogin. The print view is the only one given a click listener,
 * so it is the only view kept for unbind().
 */
package com.mobile.rjkhata.map;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.rjkhata.R;

public class Main3Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so a null here marks bindings already cleared.
   */
  private Main3Activity target;

  /**
   * Kept only so unbind() can detach the click listener from the print view.
   */
  private View printView;

  public Main3Activity_ViewBinding(final Main3Activity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webview1 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview1'", WebView.class);
    target.webview2 = Utils.findRequiredViewAsType(source, R.id.webview3, "field 'webview2'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragment1 = Utils.findRequiredViewAsType(source, R.id.fragment1_container, "field 'fragment1'", FrameLayout.class);
    target.fragment2 = Utils.findRequiredViewAsType(source, R.id.fragment2_container, "field 'fragment2'", FrameLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlogin, "field 'linearLayout'", ConstraintLayout.class);
    target.tahsil1 = Utils.findRequiredViewAsType(source, R.id.tahsil1, "field 'tahsil1'", TextView.class);
    target.jilha1 = Utils.findRequiredViewAsType(source, R.id.dist1, "field 'jilha1'", TextView.class);
    target.village1 = Utils.findRequiredViewAsType(source, R.id.village1, "field 'village1'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.bsave, "field 'fab'", FloatingActionButton.class);
    // The print view is looked up untyped first, because the same View instance is needed both for
    // the typed field and for the listener.
    view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
    target.print = Utils.castView(view, R.id.print, "field 'print'", ImageView.class);
    printView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Main3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a second unbind() call hits the null check above
    // and throws.
    this.target = null;

    target.webview = null;
    target.webview1 = null;
    target.webview2 = null;
    target.toolbar = null;
    target.fragment1 = null;
    target.fragment2 = null;
    target.linearLayout = null;
    target.tahsil1 = null;
    target.jilha1 = null;
    target.village1 = null;
    target.fab = null;
    target.print = null;
    target.adView = null;

    // Removing the listener drops the anonymous class's reference to the activity held through the
    // view.
    printView.setOnClickListener(null);
    printView = null;
  }
}
