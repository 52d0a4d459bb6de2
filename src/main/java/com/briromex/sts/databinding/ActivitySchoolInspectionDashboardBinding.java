/*
 * Gives typed access to the twelve views of activity_school_inspection_dashboard: a title,
 * language and logout buttons, the user and work-area text rows, a country name and the inspection
 * tile. The inflate overloads inflate this layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap an inflated root. The concrete subclass locates the views and passes them to
 * the protected constructor, which stores each one in a final field. Calls without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Holds the views of activity_school_inspection_dashboard, shared by the school and college
 * inspection dashboards: the officer's details and the inspection tile.
 */
public abstract class ActivitySchoolInspectionDashboardBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order of name, not in the order the views appear in the
   * layout.
   */
  @NonNull
  public final ImageButton btnChangeLang;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageButton lgout;

  @NonNull
  public final LinearLayout llSchoolInspection;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserDesc;

  @NonNull
  public final TextView txtUserMobile;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtWorkDistrict;

  @NonNull
  public final TextView txtWorkDivisionName;

  @NonNull
  public final TextView txtWorkTaluka;

  /**
   * Parameters follow the same alphabetical order as the fields, so the subclass must pass each
   * mapped slot at the right position. For example, txtUserName, which is slot 4, is the ninth
   * view argument.
   */
  protected ActivitySchoolInspectionDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnChangeLang, TextView countryName, ImageButton lgout,
      LinearLayout llSchoolInspection, LinearLayout main, TextView txtTitle, TextView txtUserDesc,
      TextView txtUserMobile, TextView txtUserName, TextView txtWorkDistrict,
      TextView txtWorkDivisionName, TextView txtWorkTaluka) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeLang = btnChangeLang;
    this.countryName = countryName;
    this.lgout = lgout;
    this.llSchoolInspection = llSchoolInspection;
    this.main = main;
    this.txtTitle = txtTitle;
    this.txtUserDesc = txtUserDesc;
    this.txtUserMobile = txtUserMobile;
    this.txtUserName = txtUserName;
    this.txtWorkDistrict = txtWorkDistrict;
    this.txtWorkDivisionName = txtWorkDivisionName;
    this.txtWorkTaluka = txtWorkTaluka;
  }

  @NonNull
  public static ActivitySchoolInspectionDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. With false, a non-null root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolInspectionDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This call and the two-argument form both name R.layout.activity_school_inspection_dashboard,
    // so every inflate overload builds the same XML.
    return ViewDataBinding.<ActivitySchoolInspectionDashboardBinding>inflateInternal(inflater, R.layout.activity_school_inspection_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySchoolInspectionDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolInspectionDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root view.
    return ViewDataBinding.<ActivitySchoolInspectionDashboardBinding>inflateInternal(inflater, R.layout.activity_school_inspection_dashboard, null, false, component);
  }

  /**
   * The view must be the root of activity_school_inspection_dashboard.
   */
  public static ActivitySchoolInspectionDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySchoolInspectionDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (ActivitySchoolInspectionDashboardBinding)bind(component, view, R.layout.activity_school_inspection_dashboard);
  }
}
