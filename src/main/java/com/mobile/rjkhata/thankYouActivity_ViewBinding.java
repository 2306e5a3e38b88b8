/*
 * Binds thankYouActivity's exit button, linearLayout2 and rating bar from a root view. It routes
 * clicks on btn_exit, linearLayout2 and btn_share to the target's single onClick method, passing
 * along the clicked view. The view behind each click route is kept in a field so unbind can detach
 * its listener. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.mobile.rjkhata;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;

public class thankYouActivity_ViewBinding implements Unbinder {
  private thankYouActivity target;

  private View linearLayoutView;

  private View exitButtonView;

  private View shareButtonView;

  public thankYouActivity_ViewBinding(final thankYouActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClick'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    exitButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2' and method 'onClick'");
    target.linearLayout2 = Utils.castView(view, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    linearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rateBar = Utils.findRequiredViewAsType(source, R.id.rateBar, "field 'rateBar'", RatingBar.class);
    // btn_share only carries the click route; no field of the target is set for it.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes the guard trip on any later
    // call, while the rest of this call still works through the local copy.
    thankYouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnExit = null;
    target.linearLayout2 = null;
    target.rateBar = null;

    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
    linearLayoutView.setOnClickListener(null);
    linearLayoutView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
