/*
 * Runs when village2Fragment calls ButterKnife.bind and assigns its list and three labels from the
 * inflated view. Any lookup throws, quoting the field description, if the id is missing or the
 * view is of another type.
 */
package com.mobile.rjkhata.map;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mobile.rjkhata.R;

public class village2Fragment_ViewBinding implements Unbinder {
  private village2Fragment target;

  public village2Fragment_ViewBinding(village2Fragment target, View source) {
    this.target = target;

    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
    target.tahsil = Utils.findRequiredViewAsType(source, R.id.tahsil, "field 'tahsil'", TextView.class);
    target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears only the fragment reference; the assigned views stay on the fragment.
    target = null;
  }
}
