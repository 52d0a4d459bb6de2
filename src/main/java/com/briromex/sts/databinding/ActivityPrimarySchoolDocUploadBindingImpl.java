/*
 * Gives typed access to the document-upload screen's views: an app bar, toolbar, title text and a
 * RecyclerView. Views are found by id in the inflated root and cast into the parent binding's
 * fields. A dirty flag set by invalidateAll is the only binding state, and executeBindings simply
 * clears it.
 */
package com.briromex.sts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.briromex.sts.R;

public class ActivityPrimarySchoolDocUploadBindingImpl extends ActivityPrimarySchoolDocUploadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root ConstraintLayout, and these four ids fill slots 1 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBarLayout3, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tName, 3);
        sViewsWithIds.put(R.id.rvQuestion, 4);
    }

    /**
     * It starts at -1 and becomes 0x1 in invalidateAll; any non-zero value makes
     * hasPendingBindings report true.
     */
    private long mDirtyFlags = -1L;

    public ActivityPrimarySchoolDocUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 5 is the root plus four ids. A view whose id is missing from the layout would
        // leave its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPrimarySchoolDocUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are ordered to match the parent constructor's parameters: for example, slot 4,
        // rvQuestion, goes third, as the RecyclerView.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (Toolbar) bindings[2]
            );
        this.coordinatlayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so a rebind is pending from construction onward.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound variables, so only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
