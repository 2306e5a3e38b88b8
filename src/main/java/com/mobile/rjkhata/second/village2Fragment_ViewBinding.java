package com.mobile.rjkhata.second;

import internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mobile.rjkhata.R;

public class village2Fragment_ViewBinding implements Unbinder {
  private village2Fragment target;

  public village2Fragment_ViewBinding(village2Fragment target, View source) {
    this.target = target;

    target.categoryList = Utils.c(source, R.id.categoryList, "field 'categoryList'", RecyclerView.class);
    target.tahsil = Utils.c(source, R.id.tahsil, "field 'tahsil'", TextView.class);
    target.jilha = Utils.c(source, R.id.jilha, "field 'jilha'", TextView.class);
  }
}
