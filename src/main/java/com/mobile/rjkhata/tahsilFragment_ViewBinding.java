/*
 * Assigns tahsilFragment's categoryList and jilha from the inflated fragment view, each looked up
 * as a required view of its type, and sets them back to null on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.mobile.rjkhata;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class tahsilFragment_ViewBinding implements Unbinder {
  private tahsilFragment target;

  public tahsilFragment_ViewBinding(tahsilFragment target, View source) {
    this.target = target;

    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
    target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.categoryList = null;
    target.jilha = null;
    target = null;
  }
}
