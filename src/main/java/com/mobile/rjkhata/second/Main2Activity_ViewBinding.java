/*
 * Connects the views of Main2Activity's layout to its fields and routes taps on print2 to
 * onViewClicked. The constructor looks up every view by resource id and fails if one is missing.
 * unbind clears the same fields and the click listener.
 */
package com.mobile.rjkhata.second;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Main2Activity_ViewBinding implements Unbinder {

  private Main2Activity target;

  private View print2View;

  public Main2Activity_ViewBinding(final Main2Activity target,View source){
    this.target=target;
    target.toolbar=Utils.findRequiredViewAsType(source,2131296911,"field 'toolbar'",Toolbar.class);

    target.fab=Utils.findRequiredViewAsType(source,2131296522,"field 'fab'",FloatingActionButton.class);

    // A single lookup serves both the print2 field and its click handler, so the View is kept in
    // print2View for unbind.
    View view=Utils.findRequiredView(source,2131296756,"field 'print2' and method 'onViewClicked'");

    target.print2=Utils.castView(view,2131296756,"field 'print2'",ImageView.class);
    print2View=view;
    // ButterKnife's debouncing listener drops repeated taps fired in quick succession before
    // forwarding one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });

    target.mainLayout=Utils.findRequiredViewAsType(source,2131296634,"field 'mainLayout'",ConstraintLayout.class);

    target.adView=Utils.findRequiredViewAsType(source,2131296335,"field 'adView'",LinearLayout.class);
  }

  
  @Override
  public void unbind(){
    Main2Activity target=this.target;
    // A second call throws, because target was set to null by the first call.
    if(target==null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.toolbar=null;
    target.fab=null;
    target.print2=null;
    target.mainLayout=null;
    target.adView=null;

    // The listener is cleared through print2View because target.print2 was already nulled above.
    print2View.setOnClickListener(null);
    print2View=null;
  }
}
