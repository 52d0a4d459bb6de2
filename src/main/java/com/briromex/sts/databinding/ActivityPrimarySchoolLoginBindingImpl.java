/*
 * Gives typed access to the login screen's views, which form two panels with separate username and
 * password fields and separate login buttons. The public constructor maps fourteen views by id,
 * with slot 0 as the root, and the private one casts them into the parent's fields. Only a dirty
 * flag is kept: invalidateAll sets it, requestRebind schedules executeBindings, and
 * executeBindings clears it, since the layout binds no variables.
 */
package com.briromex.sts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

public class ActivityPrimarySchoolLoginBindingImpl extends ActivityPrimarySchoolLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 13 in layout order, not by panel: txt_teacherLogin is slot 5 and
     * txt_hmLogin is slot 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ly_hmLogin, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.et_username, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.txt_teacherLogin, 5);
        sViewsWithIds.put(R.id.cb_rememberMe, 6);
        sViewsWithIds.put(R.id.btn_login, 7);
        sViewsWithIds.put(R.id.ly_teachLogin, 8);
        sViewsWithIds.put(R.id.et_usernameTeacher, 9);
        sViewsWithIds.put(R.id.et_password2, 10);
        sViewsWithIds.put(R.id.txt_hmLogin, 11);
        sViewsWithIds.put(R.id.btn_loginTeacher, 12);
        sViewsWithIds.put(R.id.txtVersion, 13);
    }

    /**
     * A non-zero value means a rebind is pending; -1 is replaced by 0x1 as soon as the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityPrimarySchoolLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the root plus thirteen ids; mapBindings walks the view tree and puts each
        // matching view at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPrimarySchoolLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter list, so slots appear out of order.
        // For example, txtHmLogin receives bindings[11] and txtTeacherLogin receives bindings[5].
        // Swapping two same-typed casts, such as the EditTexts at slots 4 and 10, would compile
        // but bind the wrong password field.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[12]
            , (CheckBox) bindings[6]
            , (EditText) bindings[4]
            , (EditText) bindings[10]
            , (EditText) bindings[3]
            , (EditText) bindings[9]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            );
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With a single dirty bit, 0x1 marks the whole layout stale.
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
        // Nothing is observed, so every field change is reported as not requiring a rebind.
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
