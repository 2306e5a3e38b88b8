/*
 * Connects webMainActivity's @BindView fields to views in the activity's content and clears them
 * again. Several fields have names that differ from their ids: fragment1 comes from R.id.fragment,
 * tahsil1 from R.id.tahsil, jilha1 from R.id.jilha and village1 from R.id.village. The quoted
 * field names appear in the exception thrown when a view is missing or has the wrong type.
 */
package com.mobile.rjkhata;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

// Generated code from Butter Knife. Do not modify!
public class webMainActivity_ViewBinding implements Unbinder {
  private webMainActivity target;

  @UiThread
  public webMainActivity_ViewBinding(webMainActivity target, View source) {
    this.target = target;

    // This runs through ButterKnife.bind in onCreate after setContentView, so every id must exist
    // in activity_web.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragment1 = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment1'", FrameLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", ConstraintLayout.class);
    target.tahsil1 = Utils.findRequiredViewAsType(source, R.id.tahsil, "field 'tahsil1'", TextView.class);
    target.jilha1 = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha1'", TextView.class);
    target.village1 = Utils.findRequiredViewAsType(source, R.id.village, "field 'village1'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    webMainActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.fab = null;
    target.toolbar = null;
    target.fragment1 = null;
    target.linearLayout = null;
    target.tahsil1 = null;
    target.jilha1 = null;
    target.village1 = null;
    target.adView = null;
  }
}
