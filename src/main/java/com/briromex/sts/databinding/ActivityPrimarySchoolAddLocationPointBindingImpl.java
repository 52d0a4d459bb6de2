/*
 * Gives typed access to the views of the add-location-point screen. The public constructor finds
 * each view by id in the inflated root, and the private one casts those views into the parent
 * binding's fields. A single dirty flag tracks whether a rebind is pending. The layout binds no
 * variables or observable fields, so executeBindings only clears that flag.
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

public class ActivityPrimarySchoolAddLocationPointBindingImpl extends ActivityPrimarySchoolAddLocationPointBinding  {

    /**
     * There are no included layouts, so mapBindings fills slots only for the root and the ids
     * listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the seven ids
     * take slots 1 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBarLayout3, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tName, 3);
        sViewsWithIds.put(R.id.linearLayout3, 4);
        sViewsWithIds.put(R.id.txtPointDetails, 5);
        sViewsWithIds.put(R.id.txtPointLocation, 6);
        sViewsWithIds.put(R.id.btnAddPoint, 7);
    }

    /**
     * Non-zero means a rebind is pending. It starts at -1, with every bit set, until the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPrimarySchoolAddLocationPointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 8 is the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPrimarySchoolAddLocationPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Casts follow the parent
        // constructor's parameter order, not slot order: for example, bindings[7], the btnAddPoint
        // view, is passed second, as the Button.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[4]
            , (TextView) bindings[3]
            , (Toolbar) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the root's plain tag; setRootTag then records this binding on the root so it can
        // later be found from that view.
        this.coordinatlayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists, so setting 0x1 marks everything stale; requestRebind
                // then schedules executeBindings.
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
        // the layout has no bound variables, so only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
