/*
 * Gives typed access to the main school screen's views: toolbar, detail texts, four point buttons
 * and reset and submit controls. Views are found by id in the inflated root and cast into the
 * parent binding's fields. The layout binds no variables, so the only state is a dirty flag.
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.briromex.sts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.briromex.sts.R;

public class ActivityPrimarySchoolMainBindingImpl extends ActivityPrimarySchoolMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fourteen ids take slots 1 to 14; slot 0 is the root. Note that the title here uses id
     * t_name, not tName.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBarLayout3, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.t_name, 3);
        sViewsWithIds.put(R.id.linearLayout3, 4);
        sViewsWithIds.put(R.id.txtAppNo, 5);
        sViewsWithIds.put(R.id.txtLandOwner, 6);
        sViewsWithIds.put(R.id.txtManagmentName, 7);
        sViewsWithIds.put(R.id.txtInstituteName, 8);
        sViewsWithIds.put(R.id.btnPoint1, 9);
        sViewsWithIds.put(R.id.btnPoint2, 10);
        sViewsWithIds.put(R.id.btnPoint3, 11);
        sViewsWithIds.put(R.id.btnPoint4, 12);
        sViewsWithIds.put(R.id.btnReset, 13);
        sViewsWithIds.put(R.id.btnSubmit, 14);
    }

    /**
     * It starts at -1 with every bit set, then the constructor's invalidateAll sets it to 0x1;
     * executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityPrimarySchoolMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are the root plus fourteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPrimarySchoolMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order. For example, btnReset and btnSubmit are
        // TextViews taken from slots 13 and 14, and txtInstituteName (slot 8) is passed before
        // txtLandOwner (slot 6). A same-typed swap would compile but wire the wrong text view.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (Button) bindings[11]
            , (Button) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (CardView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (Toolbar) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        // Clears the root's plain tag; setRootTag then records this binding on the root so it can
        // be found from the view.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole layout, so invalidating everything means setting
                // 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true between invalidateAll and the next executeBindings.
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
        // No observable fields exist, so no field change can mark the layout dirty.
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
