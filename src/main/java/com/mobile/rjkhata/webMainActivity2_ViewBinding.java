package com.mobile.rjkhata;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

// Generated code from Butter Knife. Do not modify!
public class webMainActivity2_ViewBinding implements Unbinder {
  /**
   * Checks that a WebView with id webview exists, then always throws NullPointerException. Nothing
   * is assigned.
   */
  @SuppressWarnings("UnusedVariable")
  public webMainActivity2_ViewBinding(webMainActivity2 target, View source) {
    // webMainActivity2 has no field to receive the bound view
    WebView webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
