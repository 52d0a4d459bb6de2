/*
 * Ties the attendance screen's inflated views to its parent's typed fields. A static table gives
 * each view id a slot, the library's mapBindings fills an array of views by slot, and the private
 * constructor casts each slot and passes it up. The layout has no variables and no observed
 * fields, so the dirty flag only records whether the rebind requested in the constructor has run.
 */
package com.briromex.sts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Binding for activity_student_fill_attendance with no variables. A rebind only clears the dirty
 * flag.
 */
public class ActivityStudentFillAttendanceBindingImpl extends ActivityStudentFillAttendanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view id, valued by the slot that view fills in the bindings array; each slot must
     * be below the array size passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (main), which is not listed; the ids below take slots 1 to 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txtAttendanceDate, 2);
        sViewsWithIds.put(R.id.allCheck, 3);
        sViewsWithIds.put(R.id.tvTotalPresent, 4);
        sViewsWithIds.put(R.id.tvTotalAbsent, 5);
        sViewsWithIds.put(R.id.tvTotalStudent, 6);
        sViewsWithIds.put(R.id.llMeal, 7);
        sViewsWithIds.put(R.id.chkAllMeal, 8);
        sViewsWithIds.put(R.id.tvTotalPresentMdm, 9);
        sViewsWithIds.put(R.id.tvTotalAbsentMdm, 10);
        sViewsWithIds.put(R.id.tvTotalMdm, 11);
        sViewsWithIds.put(R.id.llMilk, 12);
        sViewsWithIds.put(R.id.chkAllMilk, 13);
        sViewsWithIds.put(R.id.tvTotalPresentMilk, 14);
        sViewsWithIds.put(R.id.tvTotalAbsentMilk, 15);
        sViewsWithIds.put(R.id.tvTotalMilk, 16);
        sViewsWithIds.put(R.id.llSNF, 17);
        sViewsWithIds.put(R.id.chkEgg, 18);
        sViewsWithIds.put(R.id.tvTotalPresentEgg, 19);
        sViewsWithIds.put(R.id.tvTotalAbsentEgg, 20);
        sViewsWithIds.put(R.id.snfEgg, 21);
        sViewsWithIds.put(R.id.chkBanana, 22);
        sViewsWithIds.put(R.id.tvTotalPresentBanana, 23);
        sViewsWithIds.put(R.id.tvTotalAbsentBanana, 24);
        sViewsWithIds.put(R.id.snfBanana, 25);
        sViewsWithIds.put(R.id.recyclerStudent, 26);
        sViewsWithIds.put(R.id.bubbleIndexer, 27);
    }

    /**
     * Reached once the layout is inflated: mapBindings walks the tree under root and returns a
     * 28-slot array, with the root in slot 0 and the 27 ids of the table in the rest.
     */
    public ActivityStudentFillAttendanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root plus 27 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityStudentFillAttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, and each cast
        // takes its slot from the table. allCheck maps to 3, so bindings[3] goes first as a
        // CheckBox, and the root in bindings[0] goes in as the LinearLayout later read as main.
        // Swapping two views of one type here would still compile but bind the wrong widget.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (com.trendyol.bubblescrollbarlib.BubbleScrollBar) bindings[27]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the tag the root carried for mapBindings, now that the views are found.
        this.main.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this object.
        setRootTag(root);
        // Sets the flag to 1 and asks for the first rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
            // Any nonzero value counts: 1 after invalidateAll, 0 after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so every id and value, null included, is accepted and dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag reset is needed, since no variable feeds any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
