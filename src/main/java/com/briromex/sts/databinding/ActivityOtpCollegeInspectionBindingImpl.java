/*
 * Fills the ActivityOtpCollegeInspectionBinding fields from an inflated
 * activity_otp_college_inspection tree. mapBindings walks the tree into a 10-slot array guided by
 * the static id table. The private constructor then casts the slots into the parent constructor in
 * that constructor's own parameter order. A single dirty flag, guarded by this object's lock, is
 * set by invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which is
 * the whole of the rebind.
 */
package com.briromex.sts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Binding for activity_otp_college_inspection with no variables. A rebind only clears the dirty
 * flag.
 */
public class ActivityOtpCollegeInspectionBindingImpl extends ActivityOtpCollegeInspectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (main), which is not listed; the ids below take slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtMsg, 1);
        sViewsWithIds.put(R.id.otp1, 2);
        sViewsWithIds.put(R.id.otp2, 3);
        sViewsWithIds.put(R.id.otp3, 4);
        sViewsWithIds.put(R.id.otp4, 5);
        sViewsWithIds.put(R.id.otp5, 6);
        sViewsWithIds.put(R.id.otp6, 7);
        sViewsWithIds.put(R.id.btnVerifyOtp, 8);
        sViewsWithIds.put(R.id.txtVersion, 9);
    }

    public ActivityOtpCollegeInspectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus 9 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityOtpCollegeInspectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must match the table above: each otpN box reads slot N+1, so otp1 gets
        // bindings[2] and otp6 gets bindings[7]. txtMsg, placed before them on slot 1, is passed
        // second to last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.main.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with one dirty bit and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; it schedules a later executeBindings rather than
        // calling it now.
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
        // Zero local fields were registered in the super call, so no observed change can arrive
        // here.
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
