/*
 * ButterKnife binding for MainActivity2: the constructor looks up the required toolbar view in the
 * given source view, and unbind has nothing to clear.
 */
package com.mobile.rjkhata;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

public class MainActivity2_ViewBinding implements Unbinder {
    public MainActivity2_ViewBinding(MainActivity2 target, View source) {
        Toolbar toolbar = Utils.findRequiredViewAsType(source, 2131296911, "field 'toolbar'", Toolbar.class);
        throw null;
    }

    public void unbind() {
    }
}
