/*
 * ButterKnife binding for MainActivity_data: the constructor looks up the required toolbar view in
 * the source view, and unbind clears nothing.
 */
package com.mobile.rjkhata;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

public class MainActivity_data_ViewBinding implements Unbinder {
    public MainActivity_data_ViewBinding(MainActivity_data target, View source) {
        Toolbar toolbar = Utils.findRequiredViewAsType(source, 2131296911, "field 'toolbar'", Toolbar.class);
        throw null;
    }

    public void unbind() {
    }
}
