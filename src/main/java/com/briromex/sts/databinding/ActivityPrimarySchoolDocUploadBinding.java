package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.briromex.sts.R;

/**
 * Typed holder for the views of activity_primary_school_doc_upload. The fields are final, so the
 * Impl subclass sets them once in its constructor and they never change afterwards.
 */
public abstract class ActivityPrimarySchoolDocUploadBinding extends ViewDataBinding {

    /**
     * Every field is non-null, so each of these ids must exist in the layout. The root view is
     * exposed as coordinatlayout.
     */
    @NonNull
    public final AppBarLayout appBarLayout3;
    @NonNull
    public final ConstraintLayout coordinatlayout;
    @NonNull
    public final RecyclerView rvQuestion;
    @NonNull
    public final TextView tName;
    @NonNull
    public final Toolbar toolbar;

    /**
     * View parameters follow field-name order. A subclass must pass views in this order, not in
     * the order of their id slots.
     */
    protected ActivityPrimarySchoolDocUploadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout3, ConstraintLayout coordinatlayout, RecyclerView rvQuestion, TextView tName
        , Toolbar toolbar) {
        // _localFieldCount is the number of observed fields. The Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout3 = appBarLayout3;
        this.coordinatlayout = coordinatlayout;
        this.rvQuestion = rvQuestion;
        this.tName = tName;
        this.toolbar = toolbar;
    }
    /**
     * Creates and binds a new instance of the View and returns the bound class.
     * <p>
     * This is the preferred method of creating a new instance for the View as the return type is
     * strongly typed and directly links to the class defined in the layout XML file.
     *
     * @param inflater - The LayoutInflater used to instantiate the View.
     * @param root  - The parent view for the newly creating View's layout params.
     * @param attachToRoot - Whether or not the newly created View should be attached to the parent.
     * @return A new instance of the View.
     */
    @NonNull
    public static ActivityPrimarySchoolDocUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Creates and binds a new instance of the View and returns the bound class.
     *
     * @param inflater - The LayoutInflater used to instantiate the View.
     * @param root  - The parent view for the newly creating View's layout params.
     * @param attachToRoot - Whether or not the newly created View should be attached to the parent.
     * @param component - The DataBindingComponent to be used or null.
     * @return A new instance of the View.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ActivityPrimarySchoolDocUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated. The cast holds only because that layout's
        // binding is this class.
        return (ActivityPrimarySchoolDocUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_primary_school_doc_upload, root, attachToRoot, component);
    }
    /**
     * Creates and binds a new instance of the View and returns the bound class.
     * <p>
     * This is the preferred method of creating a new instance for the View as the return type is
     * strongly typed and directly links to the class defined in the layout XML file.
     *
     * @param inflater - The LayoutInflater used to instantiate the View.
     * @return A new instance of the View.
     */
    @NonNull
    public static ActivityPrimarySchoolDocUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view, so the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Creates and binds a new instance of the View and returns the bound class.
     *
     * @param inflater - The LayoutInflater used to instantiate the View.
     * @param component - The DataBindingComponent to be used or null.
     * @return A new instance of the View.
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ActivityPrimarySchoolDocUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false attachToRoot are fixed here, whatever the caller intends.
        return (ActivityPrimarySchoolDocUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_primary_school_doc_upload, null, false, component);
    }
    /**
     * Binds the given root, ensure that the root is a ConstraintLayout.
     *
     * @param view - The view to bind.
     * @return A new instance of the View.
     */
    public static ActivityPrimarySchoolDocUploadBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated activity_primary_school_doc_upload
        // tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given root, ensure that the root is a ConstraintLayout.
     *
     * @param view - The view to bind.
     * @param component - The DataBindingComponent to be used or null.
     * @return A new instance of the View.
     * @deprecated use {@link #bind(View)}
     */
    @NonNull
    @Deprecated
    public static ActivityPrimarySchoolDocUploadBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here ties the bind to this layout, which is what makes the cast
        // valid.
        return (ActivityPrimarySchoolDocUploadBinding)bind(component, view, R.layout.activity_primary_school_doc_upload);
    }
}
