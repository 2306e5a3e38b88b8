package com.mobile.rjkhata;

import binding.ViewFinder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class tahsilFragment_ViewBinding implements Unbinder {
  private tahsilFragment target;

  /**
   * Assigns categoryList and jilha from the layout passed to ButterKnife.bind in onCreateView.
   */
  public tahsilFragment_ViewBinding(tahsilFragment target, View source) {
    this.target = target;

    target.categoryList = ViewFinder.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
    target.jilha = ViewFinder.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
  }
}
