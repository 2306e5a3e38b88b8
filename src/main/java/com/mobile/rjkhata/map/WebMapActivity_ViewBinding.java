/*
 * Binds WebMapActivity's fab, webview, toolbar and adView fields to views found by id in the
 * source view. ButterKnife's Utils throws when an id is missing or its view has another type. No
 * listeners are set here, so unbind() only nulls the four fields, and a second unbind() call
 * throws IllegalStateException.
 */
package com.mobile.rjkhata.map;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.rjkhata.R;

public class WebMapActivity_ViewBinding implements Unbinder {
  private WebMapActivity target;

  public WebMapActivity_ViewBinding(WebMapActivity target, View source) {
    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.bsave, "field 'fab'", FloatingActionButton.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail the null check above.
    this.target = null;

    target.fab = null;
    target.webview = null;
    target.toolbar = null;
    target.adView = null;
  }
}
