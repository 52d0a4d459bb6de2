/*
 * Concrete binding for row_new_qus_sub_qus_checkbox_list that collects the root and sixteen id'd
 * views in one pass over the view tree. It then hands them to the superclass in that class's
 * parameter order. There are no variables or observed fields, so invalidateAll, hasPendingBindings
 * and executeBindings only set, report and clear one dirty bit without updating any view.
 */
package com.briromex.sts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

public class RowNewQusSubQusCheckboxListBindingImpl extends RowNewQusSubQusCheckboxListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot from 1 to 16; slot 0 is left for the root, giving the array size
        // of 17 used in mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtQusNo, 1);
        sViewsWithIds.put(R.id.txtQus, 2);
        sViewsWithIds.put(R.id.allcheck, 3);
        sViewsWithIds.put(R.id.spnQus, 4);
        sViewsWithIds.put(R.id.imgCap, 5);
        sViewsWithIds.put(R.id.imgView, 6);
        sViewsWithIds.put(R.id.etl, 7);
        sViewsWithIds.put(R.id.etText, 8);
        sViewsWithIds.put(R.id.et2, 9);
        sViewsWithIds.put(R.id.etTextArea, 10);
        sViewsWithIds.put(R.id.etComment, 11);
        sViewsWithIds.put(R.id.etCommentArea, 12);
        sViewsWithIds.put(R.id.rvQuesList, 13);
        sViewsWithIds.put(R.id.llDates, 14);
        sViewsWithIds.put(R.id.rvDates, 15);
        sViewsWithIds.put(R.id.ibDates, 16);
    }

    public RowNewQusSubQusCheckboxListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array must exist before the private constructor can cast from it, so
        // mapBindings is evaluated in the this(...) call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RowNewQusSubQusCheckboxListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots to the superclass parameter order. For example, allcheck is slot 3 but
        // the first argument, and slot 0, the root, goes in as rlMain. A local field count of 0
        // registers no observables.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // rlMain is the root here, so its layout tag is cleared. setRootTag then tags the root
        // with this binding.
        this.rlMain.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit; this narrows it to 0x1L and
        // schedules a rebind.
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
            // True from construction until executeBindings has run, because only that method
            // resets the flags.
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all it does, as no value feeds any of the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
