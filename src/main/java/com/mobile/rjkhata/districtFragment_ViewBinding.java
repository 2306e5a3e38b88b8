/*
 * Connects districtFragment.categoryList to the RecyclerView with id categoryList in the inflated
 * view, and clears it on unbind. findRequiredViewAsType fails if that view is missing or of
 * another type, and a second unbind throws IllegalStateException.
 */
package com.mobile.rjkhata;

import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class districtFragment_ViewBinding implements Unbinder {
    private districtFragment target;

    public districtFragment_ViewBinding(districtFragment target, View source) {
        this.target = target;

        target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.categoryList = null;
        target = null;
    }
}
