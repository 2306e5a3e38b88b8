/*
 * Looks up the activity's web view, floating button, toolbar and ad container by id in the
 * inflated layout and assigns them to its fields. findRequiredViewAsType fails when a view is
 * missing or has another type.
 */
package com.mobile.rjkhata.second;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.rjkhata.R;

public class WebMapActivity_ViewBinding implements Unbinder {
  private WebMapActivity target;

  public WebMapActivity_ViewBinding(WebMapActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // After unbind the four view fields stay null until the activity is bound again.
    target.webview = null;
    target.fab = null;
    target.toolbar = null;
    target.adView = null;
  }
}
