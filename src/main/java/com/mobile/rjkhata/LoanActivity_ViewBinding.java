/*
 * Binds LoanActivity's fields to views in the inflated layout and routes clicks on the search
 * button to the activity's onClick. unbind nulls every field and removes the click listener, and
 * may be called only once.
 */
package com.mobile.rjkhata;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

public class LoanActivity_ViewBinding implements Unbinder {
  private LoanActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's fields are cleared.
   */
  private View searchButtonView;

  public LoanActivity_ViewBinding(LoanActivity target, View source) {
    this.target = target;

    target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.edtTxtLoan = Utils.findRequiredViewAsType(source, R.id.edtTxtLoan, "field 'edtTxtLoan'", EditText.class);
    target.edtTxtInt = Utils.findRequiredViewAsType(source, R.id.edtTxtInt, "field 'edtTxtInt'", EditText.class);
    target.edtTxtTerm = Utils.findRequiredViewAsType(source, R.id.edtTxtTerm, "field 'edtTxtTerm'", EditText.class);
    View view;
    // Looked up once as a plain View so the same view serves both the btnSearch field and the
    // click listener. The description names both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    searchButtonView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
    // being handled, so a quick double tap calculates once.
    searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // These three use the same numeric ids as the matching @BindView annotations in LoanActivity.
    target.edtTxt1 = Utils.findRequiredViewAsType(source, 2131296504, "field 'edtTxt1'", EditText.class);
    target.edtTxt2 = Utils.findRequiredViewAsType(source, 2131296505, "field 'edtTxt2'", EditText.class);
    target.edtTxt3 = Utils.findRequiredViewAsType(source, 2131296506, "field 'edtTxt3'", EditText.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.print = null;
    target.toolbar = null;
    target.textView7 = null;
    target.edtTxtLoan = null;
    target.edtTxtInt = null;
    target.edtTxtTerm = null;
    target.btnSearch = null;
    target.edtTxt1 = null;
    target.edtTxt2 = null;
    target.edtTxt3 = null;
    target.cardView = null;
    target.ll = null;
    target.adView = null;

    // Detaching the listener stops later clicks from calling onClick on an activity whose fields
    // are now null.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
