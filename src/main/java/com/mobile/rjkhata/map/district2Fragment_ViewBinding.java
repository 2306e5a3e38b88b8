/*
 * Binds district2Fragment's categoryList by id, throwing when the view is missing or is not a
 * RecyclerView. unbind() nulls that field once, and throws on a second call.
 */
package com.mobile.rjkhata.map;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mobile.rjkhata.R;

public class district2Fragment_ViewBinding implements Unbinder {
  private district2Fragment target;

  public district2Fragment_ViewBinding(district2Fragment target, View source) {
    this.target = target;

    target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    district2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() throw at the check above.
    this.target = null;

    target.categoryList = null;
  }
}
