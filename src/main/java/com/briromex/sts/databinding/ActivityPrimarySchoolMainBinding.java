package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.briromex.sts.R;

/**
 * Typed holder for the fifteen views of activity_primary_school_main. The final fields are set
 * once and stay fixed for the life of the binding.
 */
public abstract class ActivityPrimarySchoolMainBinding extends ViewDataBinding {

    /**
     * Every field is non-null, so each of these ids must be present in the layout.
     */
    @NonNull
    public final AppBarLayout appBarLayout3;
    @NonNull
    public final Button btnPoint1;
    @NonNull
    public final Button btnPoint2;
    @NonNull
    public final Button btnPoint3;
    @NonNull
    public final Button btnPoint4;
    /**
     * btnReset and btnSubmit are typed TextView, not Button. Code that casts them to Button fails
     * at run time.
     */
    @NonNull
    public final TextView btnReset;
    @NonNull
    public final TextView btnSubmit;
    /**
     * linearLayout3 is typed CardView whatever its name suggests.
     */
    @NonNull
    public final CardView linearLayout3;
    /**
     * main is the root ConstraintLayout of the layout.
     */
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final TextView tName;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtAppNo;
    @NonNull
    public final TextView txtInstituteName;
    @NonNull
    public final TextView txtLandOwner;
    @NonNull
    public final TextView txtManagmentName;

    /**
     * View parameters follow field-name order, not the id slot numbers. Swapping two arguments of
     * the same type, such as the TextViews, still compiles but binds the wrong view to the field.
     */
    protected ActivityPrimarySchoolMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout3, Button btnPoint1, Button btnPoint2, Button btnPoint3
        , Button btnPoint4, TextView btnReset, TextView btnSubmit, CardView linearLayout3
        , ConstraintLayout main, TextView tName, Toolbar toolbar, TextView txtAppNo
        , TextView txtInstituteName, TextView txtLandOwner, TextView txtManagmentName) {
        // _localFieldCount is the number of observed fields. The Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout3 = appBarLayout3;
        this.btnPoint1 = btnPoint1;
        this.btnPoint2 = btnPoint2;
        this.btnPoint3 = btnPoint3;
        this.btnPoint4 = btnPoint4;
        this.btnReset = btnReset;
        this.btnSubmit = btnSubmit;
        this.linearLayout3 = linearLayout3;
        this.main = main;
        this.tName = tName;
        this.toolbar = toolbar;
        this.txtAppNo = txtAppNo;
        this.txtInstituteName = txtInstituteName;
        this.txtLandOwner = txtLandOwner;
        this.txtManagmentName = txtManagmentName;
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
    public static ActivityPrimarySchoolMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityPrimarySchoolMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated. The cast holds only because that layout's
        // binding is this class.
        return (ActivityPrimarySchoolMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_primary_school_main, root, attachToRoot, component);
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
    public static ActivityPrimarySchoolMainBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityPrimarySchoolMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false attachToRoot are fixed here, whatever the caller intends.
        return (ActivityPrimarySchoolMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_primary_school_main, null, false, component);
    }
    /**
     * Binds the given root, ensure that the root is a ConstraintLayout.
     *
     * @param view - The view to bind.
     * @return A new instance of the View.
     */
    public static ActivityPrimarySchoolMainBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated activity_primary_school_main tree.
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
    public static ActivityPrimarySchoolMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here ties the bind to this layout, which is what makes the cast
        // valid.
        return (ActivityPrimarySchoolMainBinding)bind(component, view, R.layout.activity_primary_school_main);
    }
}
