/*
 * Connects SelectServerActivity's annotated fields and its onClick handler to the layout. The
 * constructor looks up the view for every field, and for ten tiles it also installs a debounced
 * listener that forwards to onClick. Each clickable view is kept in its own field so that unbind
 * can remove its listener after nulling the activity's fields. The binding must be unbound at most
 * once, because a second unbind throws.
 */
package com.mobile.rjkhata;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

public class SelectServerActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as cleared.
     */
    private SelectServerActivity activity;

    /**
     * Each of these ten fields keeps one clickable view so that unbind can detach its listener.
     * Their names differ from the activity fields; for example, webButton holds the view for
     * llWeb.
     */
    private View webButton;

    private View mapButton;

    private View appButton;
    private View registrationButton;
    private View stampButton;
    private View areaButton;
    private View loanButton;
    private View customButton;
    private View qurekaButton;
    private View calanderButton;
    /**
     * A required lookup throws when the layout lacks the view, so an absent tile fails at bind
     * time instead of as a later null.
     */
    public SelectServerActivity_ViewBinding(SelectServerActivity target, View source) {
        activity = target;
        // Each clickable tile goes through the same steps: untyped lookup, cast into the field,
        // store for unbind, then attach the listener.
        View view = Utils.findRequiredView(source, 2131296630, "field 'llWeb' and method 'onClick'");
        target.llWeb = Utils.castView(view, 2131296630, "field 'llWeb'", LinearLayout.class);
        this.webButton = view;
        // Every tile forwards to the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296623, "field 'llMap' and method 'onClick'");
        target.llMap = Utils.castView(view, 2131296623, "field 'llMap'", LinearLayout.class);
        this.mapButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296617, "field 'llApp' and method 'onClick'");
        target.llApp = Utils.castView(view, 2131296617, "field 'llApp'", LinearLayout.class);
        this.appButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // llMarket is only looked up and gets no listener, matching its absence from the @OnClick
        // list.
        target.llMarket = Utils.findRequiredViewAsType(source, 2131296625, "field 'llMarket'", LinearLayout.class);
        view = Utils.findRequiredView(source, 2131296626, "field 'llRegistration' and method 'onClick'");
        target.llRegistration = Utils.castView(view, 2131296626, "field 'llRegistration'", LinearLayout.class);
        this.registrationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296628, "field 'llStamp' and method 'onClick'");
        target.llStamp = Utils.castView(view, 2131296628, "field 'llStamp'", LinearLayout.class);
        this.stampButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296618, "field 'llArea' and method 'onClick'");
        target.llArea = Utils.castView(view, 2131296618, "field 'llArea'", LinearLayout.class);
        this.areaButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296622, "field 'llLoan' and method 'onClick'");
        target.llLoan = Utils.castView(view, 2131296622, "field 'llLoan'", LinearLayout.class);
        this.loanButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296620, "field 'llCustom' and method 'onClick'");
        target.llCustom = Utils.castView(view, 2131296620, "field 'llCustom'", LinearLayout.class);
        this.customButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296624, "field 'llQureka' and method 'onClick'");
        target.llQureka = Utils.castView(view, 2131296624, "field 'llQureka'", LinearLayout.class);
        this.qurekaButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296619, "field 'llCalander' and method 'onClick'");
        target.llCalander = Utils.castView(view, 2131296619, "field 'llCalander'", LinearLayout.class);
        this.calanderButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three views are plain field lookups with no listener; the activity's onCreate adds
        // its own toolbar and print listeners after binding.
        target.toolbar = Utils.findRequiredViewAsType(source, 2131296911, "field 'toolbar'", Toolbar.class);
        target.adView = Utils.findRequiredViewAsType(source, 2131296335, "field 'adView'", LinearLayout.class);
        target.print = Utils.findRequiredViewAsType(source, 2131296755, "field 'print'", ImageView.class);
    }

    /**
     * Clears the activity's fields first, then detaches every stored listener.
     */
    public void unbind() {
        SelectServerActivity target = this.activity;
        if (target != null) {
            // Nulled first so that a repeated call reaches the exception below.
            this.activity = null;
            target.llWeb = null;
            target.llMap = null;
            target.llApp = null;
            target.llMarket = null;
            target.llRegistration = null;
            target.llStamp = null;
            target.llArea = null;
            target.llLoan = null;
            target.llCustom = null;
            target.llQureka = null;
            target.llCalander = null;
            target.toolbar = null;
            target.adView = null;
            target.print = null;
            // Removing the listeners drops the anonymous classes, which capture the activity, from
            // the views.
            this.webButton.setOnClickListener(null);
            this.webButton = null;
            this.mapButton.setOnClickListener(null);
            this.mapButton = null;
            this.appButton.setOnClickListener(null);
            this.appButton = null;
            this.registrationButton.setOnClickListener(null);
            this.registrationButton = null;
            this.stampButton.setOnClickListener(null);
            this.stampButton = null;
            this.areaButton.setOnClickListener(null);
            this.areaButton = null;
            this.loanButton.setOnClickListener(null);
            this.loanButton = null;
            this.customButton.setOnClickListener(null);
            this.customButton = null;
            this.qurekaButton.setOnClickListener(null);
            this.qurekaButton = null;
            this.calanderButton.setOnClickListener(null);
            this.calanderButton = null;
            return;
        }
        // Reached only when unbind has already run.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
