/*
 * Builds the concrete binding for the upload-photo layout. Its constructor walks the inflated tree
 * once with mapBindings, which puts each view whose id is listed in sViewsWithIds into its array
 * slot, and then casts the slots into the parent's fields. A single dirty flag carries the rebind
 * state: invalidateAll sets it and requests a rebind, hasPendingBindings reports it while it is
 * set, and executeBindings clears it without touching any view.
 */
package com.briromex.sts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Binding for activity_primary_school_upload_photo with no variables. A rebind only clears the
 * dirty flag.
 */
public class ActivityPrimarySchoolUploadPhotoBindingImpl extends ActivityPrimarySchoolUploadPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (main), which is not listed; the ids below take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txtQuestion, 2);
        sViewsWithIds.put(R.id.imgCap, 3);
        sViewsWithIds.put(R.id.viewImage, 4);
        sViewsWithIds.put(R.id.btnSubmitNo, 5);
    }

    public ActivityPrimarySchoolUploadPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus 5 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPrimarySchoolUploadPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers from the static block, so btnSubmitNo is slot 5 and imgCap
        // is slot 3. Renumbering an id there means changing the matching index here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            );
        // Clears the root's existing tag before setRootTag stores this binding on the root.
        this.main.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones value with 1.
        // hasPendingBindings then stays true until the first executeBindings.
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
            // Any nonzero value, such as 1 after invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class holds no variable fields, so every id is reported as set and the value is
        // dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, since 0 was passed to super, so no field change is
        // ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock used by invalidateAll and hasPendingBindings; there
        // are no view updates to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
