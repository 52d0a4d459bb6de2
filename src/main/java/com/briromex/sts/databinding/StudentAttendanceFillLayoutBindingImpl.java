/*
 * Binds one student attendance entry held in a card, passing fifteen identified child views into
 * the parent's typed fields while declaring no data variables. Construction maps the view tree
 * into an array and hands the slots to the parent. It then clears the card's tag, stores this
 * binding on the root and requests a first rebind. A single long of dirty flags, guarded by the
 * instance lock, tracks pending work. A rebind only zeroes it because there are no expressions to
 * evaluate.
 */
package com.briromex.sts.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

public class StudentAttendanceFillLayoutBindingImpl extends StudentAttendanceFillLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root card, so these ids take slots 1 through 15 in the bindings
        // array.
        sViewsWithIds.put(R.id.llEdit, 1);
        sViewsWithIds.put(R.id.tvSl, 2);
        sViewsWithIds.put(R.id.btnStuProfile, 3);
        sViewsWithIds.put(R.id.tvEnrollmentID, 4);
        sViewsWithIds.put(R.id.tvStudentName, 5);
        sViewsWithIds.put(R.id.chkPresent, 6);
        sViewsWithIds.put(R.id.chkMeal, 7);
        sViewsWithIds.put(R.id.chkMilk, 8);
        sViewsWithIds.put(R.id.llRadio, 9);
        sViewsWithIds.put(R.id.foodRadioGroup, 10);
        sViewsWithIds.put(R.id.eggRadio, 11);
        sViewsWithIds.put(R.id.bananaRadio, 12);
        sViewsWithIds.put(R.id.RejectRadio, 13);
        sViewsWithIds.put(R.id.etReason, 14);
        sViewsWithIds.put(R.id.tvReason, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public StudentAttendanceFillLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is the root plus the fifteen ids above. It sets the size of the array that
        // mapBindings fills while walking the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StudentAttendanceFillLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's parameter list. For example, slot 13
        // (RejectRadio) goes first and slot 3 (btnStuProfile) goes third. The leading 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.RadioButton) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking the binding dirty here makes the scheduled rebind run executeBindings for the
        // first time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough with no variables. The field starts as all ones, and
                // this narrows it to that single bit. Any nonzero value keeps hasPendingBindings
                // true until executeBindings zeroes it.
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
