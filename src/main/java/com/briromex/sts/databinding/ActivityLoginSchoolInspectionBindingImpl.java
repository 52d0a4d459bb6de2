/*
 * Concrete login binding. sViewsWithIds assigns each view id a slot, mapBindings fills a 12-slot
 * array from the inflated tree, and the private constructor passes the slots to the parent in its
 * parameter order. With no variables or observed fields, the dirty flag is the only state.
 * Construction marks it pending and schedules a rebind, and executeBindings resets it to zero.
 */
package com.briromex.sts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briromex.sts.R;

public class ActivityLoginSchoolInspectionBindingImpl extends ActivityLoginSchoolInspectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so no nested bindings are created.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root, so ids are numbered from 1. Some ids use underscores
        // (et_username, cb_rememberMe) while the fields use camel case, so the only link between
        // them is the slot number.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ly_hmLogin, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.et_username, 4);
        sViewsWithIds.put(R.id.btnRadio, 5);
        sViewsWithIds.put(R.id.btnEnglish, 6);
        sViewsWithIds.put(R.id.btnKannada, 7);
        sViewsWithIds.put(R.id.cb_rememberMe, 8);
        sViewsWithIds.put(R.id.btnLogin, 9);
        sViewsWithIds.put(R.id.tvDownloadUserManual, 10);
        sViewsWithIds.put(R.id.txtVersion, 11);
    }

    // all bits set: every binding is dirty until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginSchoolInspectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the 11 registered ids. Adding an id to the table means this
        // count must rise too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginSchoolInspectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices come from the table above. For example, R.id.btnLogin was given 9, so
        // bindings[9] is cast to Button for btnLogin. bindings[0] is the root ConstraintLayout and
        // is stored as main.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        // Removes the layout marker tag from the root, and setRootTag records this binding on it
        // so the binding can be retrieved from the view.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to make hasPendingBindings report true until
                // executeBindings clears it.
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
        // Accepts any variableId and keeps nothing, since the layout declares no variables.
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
            // Resetting the flags is all executeBindings does, because there are no binding
            // expressions to push into views.
            mDirtyFlags = 0;
        }
    }
}
