package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Typed holder for the fourteen views of activity_primary_school_login. The final fields are set
 * once and stay fixed for the life of the binding.
 */
public abstract class ActivityPrimarySchoolLoginBinding extends ViewDataBinding {

    /**
     * Every field is non-null, so each of these ids must be present in the layout.
     */
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final Button btnLoginTeacher;
    @NonNull
    public final CheckBox cbRememberMe;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPassword2;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final EditText etUsernameTeacher;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout lyHmLogin;
    @NonNull
    public final LinearLayout lyTeachLogin;
    /**
     * main is the root ConstraintLayout of the layout.
     */
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final TextView txtHmLogin;
    @NonNull
    public final TextView txtTeacherLogin;
    @NonNull
    public final TextView txtVersion;

    /**
     * View parameters follow field-name order, not the id slot numbers. Swapping two arguments of
     * the same type, such as the four EditTexts, still compiles but binds the wrong view to the
     * field.
     */
    protected ActivityPrimarySchoolLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLogin, Button btnLoginTeacher, CheckBox cbRememberMe, EditText etPassword
        , EditText etPassword2, EditText etUsername, EditText etUsernameTeacher, ImageView imageView
        , LinearLayout lyHmLogin, LinearLayout lyTeachLogin, ConstraintLayout main
        , TextView txtHmLogin, TextView txtTeacherLogin, TextView txtVersion) {
        // _localFieldCount is the number of observed fields. The Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnLoginTeacher = btnLoginTeacher;
        this.cbRememberMe = cbRememberMe;
        this.etPassword = etPassword;
        this.etPassword2 = etPassword2;
        this.etUsername = etUsername;
        this.etUsernameTeacher = etUsernameTeacher;
        this.imageView = imageView;
        this.lyHmLogin = lyHmLogin;
        this.lyTeachLogin = lyTeachLogin;
        this.main = main;
        this.txtHmLogin = txtHmLogin;
        this.txtTeacherLogin = txtTeacherLogin;
        this.txtVersion = txtVersion;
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
    public static ActivityPrimarySchoolLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityPrimarySchoolLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated. The cast holds only because that layout's
        // binding is this class.
        return (ActivityPrimarySchoolLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_primary_school_login, root, attachToRoot, component);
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
    public static ActivityPrimarySchoolLoginBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityPrimarySchoolLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false attachToRoot are fixed here, whatever the caller intends.
        return (ActivityPrimarySchoolLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_primary_school_login, null, false, component);
    }
    /**
     * Binds the given root, ensure that the root is a ConstraintLayout.
     *
     * @param view - The view to bind.
     * @return A new instance of the View.
     */
    public static ActivityPrimarySchoolLoginBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated activity_primary_school_login tree.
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
    public static ActivityPrimarySchoolLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here ties the bind to this layout, which is what makes the cast
        // valid.
        return (ActivityPrimarySchoolLoginBinding)bind(component, view, R.layout.activity_primary_school_login);
    }
}
