/*
 * Fills savedActivity's toolbar, adView, txt and recyclerList fields from a root view and clears
 * them again on unbind. The constructor looks up each field by id as a required view of the stated
 * type, so a missing id or a view of another type makes the bind throw.
 */
package com.mobile.rjkhata;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class savedActivity_ViewBinding implements Unbinder {
  private savedActivity target;

  public savedActivity_ViewBinding(savedActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is nulled at the end, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.adView = null;
    target.txt = null;
    target.recyclerList = null;
    target = null;
  }
}
