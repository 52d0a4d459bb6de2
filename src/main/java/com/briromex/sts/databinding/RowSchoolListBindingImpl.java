/*
 * Fills a school card's eleven view fields and its root from an inflated card. The static table
 * gives each id a slot, mapBindings fills an array by slot, and the private constructor casts the
 * slots into the parent's parameter order. The root CardView is itself a parent field, read back
 * as cvQus, and with no variables a rebind only resets the dirty flag.
 */
package com.briromex.sts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Binding for a school or college card with no variables. A rebind only clears the dirty flag.
 */
public class RowSchoolListBindingImpl extends RowSchoolListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (cvQus), which is not listed; the ids below take slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.schoolName, 1);
        sViewsWithIds.put(R.id.schoolAddress, 2);
        sViewsWithIds.put(R.id.schoolMgmnt, 3);
        sViewsWithIds.put(R.id.schoolEduLevel, 4);
        sViewsWithIds.put(R.id.tvStartDateTitle, 5);
        sViewsWithIds.put(R.id.tvStartDate, 6);
        sViewsWithIds.put(R.id.tvEndDateTitle, 7);
        sViewsWithIds.put(R.id.tvEndDate, 8);
        sViewsWithIds.put(R.id.btnNew, 9);
        sViewsWithIds.put(R.id.btnEdit, 10);
        sViewsWithIds.put(R.id.btnFinalSubmit, 11);
    }

    /**
     * 12 slots: the card in slot 0 and the 11 mapped ids in slots 1 to 11.
     */
    public RowSchoolListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowSchoolListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's order, not the slots: btnEdit from slot 10 comes first,
        // then btnFinalSubmit from 11 and btnNew from 9, then the card from slot 0. Three Buttons
        // and eight TextViews share types, so a swap would compile and bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Drops the marker tag the card carried for mapBindings.
        this.cvQus.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so one pass is pending after construction.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
