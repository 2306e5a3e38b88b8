/*
 * Assigns halks2Fragment's four view fields from the inflated layout. Each lookup throws, naming
 * the field, if its id is missing or of another type, so the layout must define all four.
 */
package com.mobile.rjkhata.map;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mobile.rjkhata.R;

public class halks2Fragment_ViewBinding implements Unbinder {
  private halks2Fragment target;

  public halks2Fragment_ViewBinding(halks2Fragment target, View source) {
    this.target = target;

    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
    target.tahsil = Utils.findRequiredViewAsType(source, R.id.tahsil, "field 'tahsil'", TextView.class);
    target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears only the fragment reference; the views assigned above stay on the fragment.
    target = null;
  }
}
