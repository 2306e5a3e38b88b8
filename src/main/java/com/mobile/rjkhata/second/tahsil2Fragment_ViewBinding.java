/*
 * Binds tahsil2Fragment's list and district label to views in an inflated layout, and throws if
 * either required id is missing or of another type. unbind sets both fields back to null.
 */
package com.mobile.rjkhata.second;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mobile.rjkhata.R;

public class tahsil2Fragment_ViewBinding implements Unbinder {
  private tahsil2Fragment target;

  public tahsil2Fragment_ViewBinding(tahsil2Fragment target, View source) {
    this.target = target;

    target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", RecyclerView.class);
    target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
  }

  @Override
  public void unbind() {
    target.categoryList = null;
    target.jilha = null;
  }
}
