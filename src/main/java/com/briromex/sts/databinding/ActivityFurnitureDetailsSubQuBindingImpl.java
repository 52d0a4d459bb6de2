/*
 * Concrete binding for activity_furniture_details_sub_qu. A static table maps each view id to a
 * slot in an array, mapBindings walks the inflated tree once to fill that array, and the private
 * constructor hands the slots to the parent class in its parameter order. The layout declares no
 * variables or observables, so the rebind cycle only moves a dirty-flag word. The constructor
 * marks it dirty and schedules a rebind, and executeBindings clears it without touching any view.
 */
package com.briromex.sts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briromex.sts.R;

public class ActivityFurnitureDetailsSubQuBindingImpl extends ActivityFurnitureDetailsSubQuBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view id and each value is the index at which mapBindings stores that view.
        // Index 0 is reserved for the root, which is why numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.txtQusNo, 3);
        sViewsWithIds.put(R.id.txtQus, 4);
        sViewsWithIds.put(R.id.spnQus, 5);
        sViewsWithIds.put(R.id.imgCap, 6);
        sViewsWithIds.put(R.id.imgView, 7);
        sViewsWithIds.put(R.id.etl, 8);
        sViewsWithIds.put(R.id.etText, 9);
        sViewsWithIds.put(R.id.et2, 10);
        sViewsWithIds.put(R.id.etTextArea, 11);
        sViewsWithIds.put(R.id.llDates, 12);
        sViewsWithIds.put(R.id.rvDates, 13);
        sViewsWithIds.put(R.id.ibDates, 14);
        sViewsWithIds.put(R.id.rvQuesList, 15);
        sViewsWithIds.put(R.id.etComment, 16);
        sViewsWithIds.put(R.id.etCommentArea, 17);
        sViewsWithIds.put(R.id.rvQuesList1, 18);
        sViewsWithIds.put(R.id.tvError, 19);
        sViewsWithIds.put(R.id.btnSubmit, 20);
        sViewsWithIds.put(R.id.btnFinalSubmit, 21);
    }

    // all bits set: every binding is dirty until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFurnitureDetailsSubQuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 22 is the root slot plus the 21 ids registered above. A view added to
        // the table needs both a new entry and a larger count, or its index falls outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityFurnitureDetailsSubQuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by its index in sViewsWithIds. For example, btnFinalSubmit was
        // registered as 21, so bindings[21] fills the second view parameter. bindings[0] is the
        // root and becomes main.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.Spinner) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout marker tag that inflation left on the root. setRootTag then stores
        // this binding on the root view so the binding can be recovered from it.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single bit. Any nonzero value counts
                // as pending, so hasPendingBindings returns true from here until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use when they write the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, because the layout declares no
        // binding variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 there are no observed objects whose changes
        // could call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since there are no expressions to evaluate
            // into views.
            mDirtyFlags = 0;
        }
    }
}
