/*
 * Gives typed access to the five views of activity_school_id_based_inspection: a back row, a
 * title, an add button and a list inside the root. Creation goes through the inflate overloads,
 * which use ViewDataBinding.inflateInternal, or through the bind overloads, which wrap an inflated
 * root. The concrete subclass finds each view and passes it to the protected constructor, which
 * stores it in a final field. Calls that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.R;

/**
 * Holds the views of activity_school_id_based_inspection, shared by the school and college
 * inspection lists.
 */
public abstract class ActivitySchoolIdBasedInspectionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvQuesList;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters come in alphabetical order of field name (btnAdd, llBack, main, rvQuesList,
   * txtTitle), which differs from the subclass's slot numbering, so the subclass maps each slot to
   * its parameter by index.
   */
  protected ActivitySchoolIdBasedInspectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAdd, LinearLayout llBack, LinearLayout main,
      RecyclerView rvQuesList, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.llBack = llBack;
    this.main = main;
    this.rvQuesList = rvQuesList;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivitySchoolIdBasedInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root, if given, only supplies layout parameters for the inflated
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolIdBasedInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call or the two-argument form, and both name
    // R.layout.activity_school_id_based_inspection.
    return ViewDataBinding.<ActivitySchoolIdBasedInspectionBinding>inflateInternal(inflater, R.layout.activity_school_id_based_inspection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySchoolIdBasedInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolIdBasedInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root detached from any view group.
    return ViewDataBinding.<ActivitySchoolIdBasedInspectionBinding>inflateInternal(inflater, R.layout.activity_school_id_based_inspection, null, false, component);
  }

  /**
   * The view must be the root of activity_school_id_based_inspection.
   */
  public static ActivitySchoolIdBasedInspectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySchoolIdBasedInspectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing root with ViewDataBinding.bind for this layout id and narrows the result.
    return (ActivitySchoolIdBasedInspectionBinding)bind(component, view, R.layout.activity_school_id_based_inspection);
  }
}
