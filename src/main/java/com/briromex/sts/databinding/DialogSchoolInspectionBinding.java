/*
 * Binding for dialog_school_inspection that declares no view fields, leaving only the root view
 * kept by ViewDataBinding. Static factories inflate the layout or attach to a view already
 * inflated from it. The short overloads insert DataBindingUtil's default component and forward to
 * the component-taking ones, which pass the fixed layout id to ViewDataBinding.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

public abstract class DialogSchoolInspectionBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because there are no child views to expose; it only passes the base
   * class its component, root and field count.
   */
  protected DialogSchoolInspectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root may be null; with attachToRoot false it only supplies layout parameters for the inflated
   * root.
   */
  @NonNull
  public static DialogSchoolInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSchoolInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSchoolInspectionBinding>inflateInternal(inflater, R.layout.dialog_school_inspection, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSchoolInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSchoolInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSchoolInspectionBinding>inflateInternal(inflater, R.layout.dialog_school_inspection, null, false, component);
  }

  /**
   * The view must have been inflated from dialog_school_inspection, because the layout id passed
   * down is fixed.
   */
  public static DialogSchoolInspectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSchoolInspectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSchoolInspectionBinding)bind(component, view, R.layout.dialog_school_inspection);
  }
}
