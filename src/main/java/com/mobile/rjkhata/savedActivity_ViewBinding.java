package com.mobile.rjkhata;

import binding.ViewFinder;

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

    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = ViewFinder.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
    target.txt = ViewFinder.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.recyclerList = ViewFinder.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
  }
}
