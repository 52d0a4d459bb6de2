/*
 * Binds one classroom row held in a card, giving the parent typed references to seven identified
 * child views while declaring no data variables. Construction maps the view tree into an array
 * once, stores this binding on the root and requests a first rebind. A single long of dirty flags
 * is guarded by the instance lock, and a rebind only zeroes it because there are no expressions to
 * evaluate.
 */
package com.briromex.sts.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

public class RowPrimarySchoolClassRoomListBindingImpl extends RowPrimarySchoolClassRoomListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 belongs to the root card, so
        // these ids take slots 1 to 7.
        sViewsWithIds.put(R.id.rlMain, 1);
        sViewsWithIds.put(R.id.slNo, 2);
        sViewsWithIds.put(R.id.txtQues, 3);
        sViewsWithIds.put(R.id.imgView, 4);
        sViewsWithIds.put(R.id.imgCap, 5);
        sViewsWithIds.put(R.id.txtQuesDesc, 6);
        sViewsWithIds.put(R.id.txtQuesUpd, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowPrimarySchoolClassRoomListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root plus the seven ids above, and it sets the size of the array that
        // mapBindings fills while walking the root's view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowPrimarySchoolClassRoomListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 means no observable fields are watched. The slots are reordered to match
        // the parent's parameter list: slot 5 (imgCap) is handed over first as an ImageButton, and
        // slot 4 (imgView) comes second.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
