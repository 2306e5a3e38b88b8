/*
 * Runs when tahsil2Fragment calls ButterKnife.bind and assigns only its list and district label,
 * the two views fragment_tahsil2 must contain; a missing or mistyped id throws.
 */
package com.mobile.rjkhata.map;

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

    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
    target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
  }

  @Override
  public void unbind() {
    // Drops just the fragment reference.
    target = null;
  }
}
