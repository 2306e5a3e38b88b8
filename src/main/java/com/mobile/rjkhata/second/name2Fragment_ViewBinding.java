/*
 * Connects name2Fragment's @BindView fields to views in an inflated layout, and disconnects them
 * again. The constructor finds each id in source; a missing view, or one of another class, throws
 * at once. unbind sets the same five fields back to null, after which the fragment must not use
 * them.
 */
package com.mobile.rjkhata.second;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mobile.rjkhata.R;

public class name2Fragment_ViewBinding implements Unbinder {
  private name2Fragment target;

  public name2Fragment_ViewBinding(name2Fragment target, View source) {
    this.target = target;

    target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", RecyclerView.class);
    target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
    target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", TextView.class);
    target.tahsil = Utils.findRequiredViewAsType(source, R.id.tahsil, "field 'tahsil'", TextView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    target.categoryList = null;
    target.jilha = null;
    target.village = null;
    target.tahsil = null;
    target.txtLabel = null;
  }
}
