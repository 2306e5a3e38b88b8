/*
 * Binds search2Fragment's view fields and its search click handler to an inflated layout. Every
 * lookup is required, so a missing id, or a view of another class, throws during construction. The
 * button gets a DebouncingOnClickListener, which ignores clicks that follow too closely on a
 * handled one, and then calls target.onClick. unbind nulls the view fields.
 */
package com.mobile.rjkhata.second;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mobile.rjkhata.R;

public class search2Fragment_ViewBinding implements Unbinder {
  private search2Fragment target;

  /**
   * Holds the search button found in the constructor, the same object that receives the click
   * listener.
   */
  private View btnSearchView;

  public search2Fragment_ViewBinding(final search2Fragment target, View source) {
    this.target = target;

    target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", TextView.class);
    target.tahsil = Utils.findRequiredViewAsType(source, R.id.tahsil, "field 'tahsil'", TextView.class);
    target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radioGrpMain = Utils.findRequiredViewAsType(source, R.id.radioGrpMain, "field 'radioGrpMain'", RadioGroup.class);
    View view;
    // Fetched once as a plain View so the same object can be cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    // Clicks reach the fragment only through this listener; the fragment sets none itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    target.village = null;
    target.tahsil = null;
    target.jilha = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radioGrpMain = null;
    target.btnSearch = null;
    target.scroll = null;
  }
}
