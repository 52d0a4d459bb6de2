/*
 * Declares the college dialog's three view fields and the static ways to get them. Every inflate
 * call ends in the library's inflateInternal with this layout's id. Every bind call wraps a view
 * already inflated from that layout.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Holds the views of dialog_college_inspection: the college code field, its submit button and the
 * close icon.
 */
public abstract class DialogCollegeInspectionBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtSchoolId;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Button submitSchoolBtn;

  /**
   * Each field is final and set only here; a subclass must pass the EditText, the close ImageView
   * and the Button in this order.
   */
  protected DialogCollegeInspectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtSchoolId, ImageView ivClose, Button submitSchoolBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSchoolId = edtSchoolId;
    this.ivClose = ivClose;
    this.submitSchoolBtn = submitSchoolBtn;
  }

  @NonNull
  public static DialogCollegeInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollegeInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCollegeInspectionBinding>inflateInternal(inflater, R.layout.dialog_college_inspection, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCollegeInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false on, so the view has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCollegeInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCollegeInspectionBinding>inflateInternal(inflater, R.layout.dialog_college_inspection, null, false, component);
  }

  /**
   * The view must be the root of dialog_college_inspection.
   */
  public static DialogCollegeInspectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCollegeInspectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library chooses the binding by the layout id given here; the result is cast to this
    // abstract type.
    return (DialogCollegeInspectionBinding)bind(component, view, R.layout.dialog_college_inspection);
  }
}
