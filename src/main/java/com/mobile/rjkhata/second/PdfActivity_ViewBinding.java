/*
 * Connects PdfActivity's WebView, toolbar, PDF view, floating button and ad container fields to
 * views in the given source by resource id. The constructor fails if any id is missing or has the
 * wrong type, and unbind sets the same fields back to null. Unlike the Main2Activity binding, no
 * click listener is attached here.
 */
package com.mobile.rjkhata.second;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pdfview.PDFView;

public class PdfActivity_ViewBinding implements Unbinder {

  private PdfActivity target;

  public PdfActivity_ViewBinding(PdfActivity target,View source){
    this.target=target;
    target.webview=Utils.findRequiredViewAsType(source,2131296961,"field 'webview'",WebView.class);

    target.toolbar=Utils.findRequiredViewAsType(source,2131296911,"field 'toolbar'",Toolbar.class);

    target.pdfView=Utils.findRequiredViewAsType(source,2131296746,"field 'pdfView'",PDFView.class);

    target.fab=Utils.findRequiredViewAsType(source,2131296522,"field 'fab'",FloatingActionButton.class);

    target.adView=Utils.findRequiredViewAsType(source,2131296335,"field 'adView'",LinearLayout.class);
  }

  
  @Override
  public void unbind(){
    PdfActivity target=this.target;
    // Allows exactly one unbind: target is nulled next, so any later call throws.
    if(target==null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.webview=null;
    target.toolbar=null;
    target.pdfView=null;
    target.fab=null;
    target.adView=null;

  }
}
