/*
 * Assigns the fragment's RecyclerView from the inflated view by id, failing when it is missing or
 * of another type, and clears the field again in unbind.
 */
package com.mobile.rjkhata.second;

import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mobile.rjkhata.R;

public class district2Fragment_ViewBinding implements Unbinder {
  private district2Fragment target;

  public district2Fragment_ViewBinding(district2Fragment target, View source) {
    this.target = target;

    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target.categoryList = null;
  }
}
