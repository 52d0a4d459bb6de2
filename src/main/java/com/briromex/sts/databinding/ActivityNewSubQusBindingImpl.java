/*
 * Connects the 26 views of activity_new_sub_qus to the fields of ActivityNewSubQusBinding; among
 * them are a Spinner, text inputs, five ImageButtons, three RecyclerViews, a map container and two
 * Buttons. mapBindings walks the inflated tree once and fills a 26-slot array by the static id
 * table. The private constructor then casts every slot into a parent field. No data is bound, so
 * the dirty flag set by invalidateAll and cleared by executeBindings is the only state.
 */
package com.briromex.sts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Maps the views of activity_new_sub_qus to fields. No variables or observable fields are bound.
 */
public class ActivityNewSubQusBindingImpl extends ActivityNewSubQusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags are used, so mapBindings has no child bindings to create.
        sIncludes = null;
        // Slot 0 is the root (main), which is not listed; the ids below take slots 1 to 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.txtQusNo, 3);
        sViewsWithIds.put(R.id.txtQus, 4);
        sViewsWithIds.put(R.id.spnQus, 5);
        sViewsWithIds.put(R.id.imgCap, 6);
        sViewsWithIds.put(R.id.imgView, 7);
        sViewsWithIds.put(R.id.etl, 8);
        sViewsWithIds.put(R.id.etText, 9);
        sViewsWithIds.put(R.id.et2, 10);
        sViewsWithIds.put(R.id.etTextArea, 11);
        sViewsWithIds.put(R.id.llDates, 12);
        sViewsWithIds.put(R.id.rvDates, 13);
        sViewsWithIds.put(R.id.ibDates, 14);
        sViewsWithIds.put(R.id.rvQuesList, 15);
        sViewsWithIds.put(R.id.etComment, 16);
        sViewsWithIds.put(R.id.etCommentArea, 17);
        sViewsWithIds.put(R.id.rvQuesList1, 18);
        sViewsWithIds.put(R.id.tvDistanceStatus, 19);
        // The map slot holds a FragmentContainerView; the binding keeps only the container, not
        // any fragment inside it.
        sViewsWithIds.put(R.id.map, 20);
        sViewsWithIds.put(R.id.btnZoomIn, 21);
        sViewsWithIds.put(R.id.btnZoomOut, 22);
        sViewsWithIds.put(R.id.tvError, 23);
        sViewsWithIds.put(R.id.btnSubmit, 24);
        sViewsWithIds.put(R.id.btnFinalSubmit, 25);
    }

    public ActivityNewSubQusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root plus 25 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityNewSubQusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which here is sorted by field name, so
        // slot indexes jump around. For example, btnFinalSubmit is the second argument but reads
        // bindings[25], and the root main reads bindings[0] in sixteenth place. When adding a
        // view, its slot in the static block and its index here must agree, and its cast must
        // match the view type in the layout or inflation throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.Spinner) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag; setRootTag then marks the root with this binding so a later bind
        // on the same view returns it.
        this.main.setTag(null);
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
            // True is returned for every id and the value is dropped, because there are no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 local fields, so nothing is observed that could mark the
        // binding dirty.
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
