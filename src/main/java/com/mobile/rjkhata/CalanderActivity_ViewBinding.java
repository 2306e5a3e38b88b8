/*
 * Fills CalanderActivity's toolbar and adView fields from the inflated layout and nulls them again
 * on unbind, which may run only once.
 */
package com.mobile.rjkhata;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

public class CalanderActivity_ViewBinding implements Unbinder {
  private CalanderActivity target;

  /**
   * Both views are required; a missing id stops binding with an IllegalStateException.
   */
  public CalanderActivity_ViewBinding(CalanderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CalanderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.adView = null;
  }
}
