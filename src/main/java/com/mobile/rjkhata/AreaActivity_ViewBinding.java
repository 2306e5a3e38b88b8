/*
 * Connects an AreaActivity to its inflated layout. The constructor looks up each view by its
 * resource id under the given root and stores it in the matching field of the activity, and unbind
 * later sets every one of those fields back to null. Every lookup is required, so a missing id or
 * a view of another type stops construction with an IllegalStateException whose message uses the
 * quoted field description. The binding keeps the activity in target between the two calls, and
 * unbind may run only once.
 */
package com.mobile.rjkhata;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

public class AreaActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. It is set to null on the first unbind, which is
   * how a second call is detected.
   */
  private AreaActivity target;

  /**
   * source must be the hierarchy that contains every id below. Fields are filled in this order, so
   * if one lookup fails, the later fields stay unset.
   */
  public AreaActivity_ViewBinding(AreaActivity target, View source) {
    this.target = target;

    target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.guideline8 = Utils.findRequiredViewAsType(source, R.id.guideline8, "field 'guideline8'", Guideline.class);
    target.textFrom = Utils.findRequiredViewAsType(source, R.id.textFrom, "field 'textFrom'", TextView.class);
    target.textTo = Utils.findRequiredViewAsType(source, R.id.textTo, "field 'textTo'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.guideline9 = Utils.findRequiredViewAsType(source, R.id.guideline9, "field 'guideline9'", Guideline.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.edtTxt1 = Utils.findRequiredViewAsType(source, R.id.edtTxt1, "field 'edtTxt1'", EditText.class);
    target.edtTxt2 = Utils.findRequiredViewAsType(source, R.id.edtTxt2, "field 'edtTxt2'", EditText.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    // The first set of buttons is numbered radio1 to radio7 and the second set radio11 to radio17;
    // radio8 to radio10 are not bound.
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", RadioButton.class);
    target.radio5 = Utils.findRequiredViewAsType(source, R.id.radio5, "field 'radio5'", RadioButton.class);
    target.radio6 = Utils.findRequiredViewAsType(source, R.id.radio6, "field 'radio6'", RadioButton.class);
    target.radio7 = Utils.findRequiredViewAsType(source, R.id.radio7, "field 'radio7'", RadioButton.class);
    // Field and id names differ here: radioGrpMain is bound to R.id.rg, and radioGrpMain1 below to
    // R.id.rg2. Renaming the layout id means changing the id here, not the field.
    target.radioGrpMain = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGrpMain'", RadioGroup.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.radio11 = Utils.findRequiredViewAsType(source, R.id.radio11, "field 'radio11'", RadioButton.class);
    target.radio12 = Utils.findRequiredViewAsType(source, R.id.radio12, "field 'radio12'", RadioButton.class);
    target.radio13 = Utils.findRequiredViewAsType(source, R.id.radio13, "field 'radio13'", RadioButton.class);
    target.radio14 = Utils.findRequiredViewAsType(source, R.id.radio14, "field 'radio14'", RadioButton.class);
    target.radio15 = Utils.findRequiredViewAsType(source, R.id.radio15, "field 'radio15'", RadioButton.class);
    target.radio16 = Utils.findRequiredViewAsType(source, R.id.radio16, "field 'radio16'", RadioButton.class);
    target.radio17 = Utils.findRequiredViewAsType(source, R.id.radio17, "field 'radio17'", RadioButton.class);
    target.radioGrpMain1 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'radioGrpMain1'", RadioGroup.class);
    target.guideline10 = Utils.findRequiredViewAsType(source, R.id.guideline10, "field 'guideline10'", Guideline.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    // adView is typed as a LinearLayout, a plain container, so the layout's view with this id must
    // be a LinearLayout or a subclass of it.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above instead of
    // nulling the fields again.
    this.target = null;

    target.print = null;
    target.toolbar = null;
    target.textView11 = null;
    target.guideline8 = null;
    target.textFrom = null;
    target.textTo = null;
    target.imageView = null;
    target.guideline9 = null;
    target.textView7 = null;
    target.textView9 = null;
    target.constraintLayout = null;
    target.edtTxt1 = null;
    target.edtTxt2 = null;
    target.cardView = null;
    target.textView8 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.radio5 = null;
    target.radio6 = null;
    target.radio7 = null;
    target.radioGrpMain = null;
    target.constraintLayout2 = null;
    target.textView10 = null;
    target.radio11 = null;
    target.radio12 = null;
    target.radio13 = null;
    target.radio14 = null;
    target.radio15 = null;
    target.radio16 = null;
    target.radio17 = null;
    target.radioGrpMain1 = null;
    target.guideline10 = null;
    target.cardView1 = null;
    target.adView = null;
  }
}
