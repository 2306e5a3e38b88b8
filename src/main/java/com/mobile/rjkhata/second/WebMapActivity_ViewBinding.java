package com.mobile.rjkhata.second;

import binding.ViewFinder;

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

    target.webview = (WebView) ViewFinder.findRequiredView(source, R.id.webview, "field 'webview'", WebView.class);
    target.fab = (FloatingActionButton) ViewFinder.findRequiredView(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.toolbar = (Toolbar) ViewFinder.findRequiredView(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = (LinearLayout) ViewFinder.findRequiredView(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }
}
