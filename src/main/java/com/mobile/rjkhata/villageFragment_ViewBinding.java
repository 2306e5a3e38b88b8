/*
 * Connects villageFragment's @BindView fields to views inside the fragment's layout and
 * disconnects them again. The constructor looks up each id under the given root view and assigns
 * the matching field, and unbind nulls the same five fields.
 */
package com.mobile.rjkhata;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

// Generated code from Butter Knife. Do not modify!
public class villageFragment_ViewBinding implements Unbinder {
  private villageFragment target;

  @UiThread
  public villageFragment_ViewBinding(villageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the quoted field if the id is absent
    // or the view has a different type.
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", RecyclerView.class);
    target.tahsil = Utils.findRequiredViewAsType(source, R.id.tahsil, "field 'tahsil'", TextView.class);
    target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
    target.radio_712 = Utils.findRequiredViewAsType(source, R.id.radio_712, "field 'radio_712'", RadioButton.class);
    target.radio_8a = Utils.findRequiredViewAsType(source, R.id.radio_8a, "field 'radio_8a'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    villageFragment target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryList = null;
    target.tahsil = null;
    target.jilha = null;
    target.radio_712 = null;
    target.radio_8a = null;
  }
}
