package com.mobile.rjkhata;

import H0.b_2;
import H0.c_2;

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
   * Kept so unbind can remove the click listener. Without it, the button would still call onClick
   * on a cleared activity.
   */
  private View searchButtonView;

  public LoanActivity_ViewBinding(LoanActivity target, View source) {
    this.target = target;

    target.print = c_2.c(source, R.id.print, "field 'print'", ImageView.class);
    target.toolbar = c_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView7 = c_2.c(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.edtTxtLoan = c_2.c(source, R.id.edtTxtLoan, "field 'edtTxtLoan'", EditText.class);
    target.edtTxtInt = c_2.c(source, R.id.edtTxtInt, "field 'edtTxtInt'", EditText.class);
    target.edtTxtTerm = c_2.c(source, R.id.edtTxtTerm, "field 'edtTxtTerm'", EditText.class);
    View view;
    view = c_2.b(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = c_2.a(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    searchButtonView = view;
    // Clicks on btnSearch go to LoanActivity.onClick, the method marked @OnClick.
    searchButtonView.setOnClickListener(new b_2() {
      @Override
      public void b(View source) {
        target.onClick();
      }
    });
    // These raw ids must match the numbers in LoanActivity's @BindView annotations for edtTxt1 to
    // edtTxt3.
    target.edtTxt1 = c_2.c(source, 2131296504, "field 'edtTxt1'", EditText.class);
    target.edtTxt2 = c_2.c(source, 2131296505, "field 'edtTxt2'", EditText.class);
    target.edtTxt3 = c_2.c(source, 2131296506, "field 'edtTxt3'", EditText.class);
    target.cardView = c_2.c(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ll = c_2.c(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.adView = c_2.c(source, R.id.adView, "field 'adView'", LinearLayout.class);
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

    // searchButtonView becomes null only here, so a second unbind stops at the target check before
    // reaching this line.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
