/*
 * Wires MainActivity's views for ButterKnife. The constructor stores the toolbar, fab, print2,
 * main layout and ad container in the activity's fields, and it routes print2 clicks to
 * onViewClicked. unbind reverses both steps. The binding keeps the activity and the clickable view
 * so unbind can clear them, and it must run at most once.
 */
package com.mobile.rjkhata;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a second call.
     */
    private MainActivity activity;

    private View clickView;
    public MainActivity_ViewBinding(MainActivity target, View source) {
        activity = target;
        target.toolbar = Utils.findRequiredViewAsType(source, 2131296911, "field 'toolbar'", Toolbar.class);
        target.fab = Utils.findRequiredViewAsType(source, 2131296522, "field 'fab'", FloatingActionButton.class);
        // print2 is fetched untyped first because the same view is both cast into the field and
        // given the click listener.
        View view = Utils.findRequiredView(source, 2131296756, "field 'print2' and method 'onViewClicked'");
        target.print2 = Utils.castView(view, 2131296756, "field 'print2'", ImageView.class);
        this.clickView = view;
        // Debouncing ignores further clicks until a reset posted to the main thread has run, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mainLayout = Utils.findRequiredViewAsType(source, 2131296634, "field 'mainLayout'", ConstraintLayout.class);
        target.adView = Utils.findRequiredViewAsType(source, 2131296335, "field 'adView'", LinearLayout.class);
    }

    public void unbind() {
        MainActivity target = this.activity;
        if (target != null) {
            this.activity = null;
            target.toolbar = null;
            target.fab = null;
            target.print2 = null;
            target.mainLayout = null;
            target.adView = null;
            // Removing the listener drops the anonymous class, which captured the activity, from
            // the view.
            this.clickView.setOnClickListener(null);
            this.clickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
