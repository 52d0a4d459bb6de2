/*
 * Exposes the nine id'd views of the dialog_school_input layout (a text field and its input
 * layout, a close image, a button, several text views and a linear layout) as final fields. Static
 * factories either inflate that layout or wrap a view already inflated from it. The overloads
 * without a component take DataBindingUtil's default component and forward to the component-taking
 * ones. Those pass the fixed layout id to ViewDataBinding, whose result is returned as this type.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.briromex.sts.R;

public abstract class DialogSchoolInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtSchoolId;

  @NonNull
  public final TextInputLayout etl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFinalSubmit;

  @NonNull
  public final TextView schoolNo;

  @NonNull
  public final Button submitSchoolBtn;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvYes;

  /**
   * Parameters follow field-name order, not the order of the views in the layout, so a subclass
   * must pass each view in exactly this position or the casts will mismatch.
   * DialogSchoolInputBindingImpl, for example, passes slot 5 first as edtSchoolId.
   */
  protected DialogSchoolInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtSchoolId, TextInputLayout etl, ImageView ivClose, LinearLayout llFinalSubmit,
      TextView schoolNo, Button submitSchoolBtn, TextView tvNo, TextView tvSubTitle, TextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSchoolId = edtSchoolId;
    this.etl = etl;
    this.ivClose = ivClose;
    this.llFinalSubmit = llFinalSubmit;
    this.schoolNo = schoolNo;
    this.submitSchoolBtn = submitSchoolBtn;
    this.tvNo = tvNo;
    this.tvSubTitle = tvSubTitle;
    this.tvYes = tvYes;
  }

  /**
   * root may be null; with attachToRoot false it only supplies layout parameters, and the caller
   * attaches the returned root.
   */
  @NonNull
  public static DialogSchoolInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSchoolInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSchoolInputBinding>inflateInternal(inflater, R.layout.dialog_school_input, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view has no parent layout parameters
   * yet.
   */
  @NonNull
  public static DialogSchoolInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSchoolInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSchoolInputBinding>inflateInternal(inflater, R.layout.dialog_school_input, null, false, component);
  }

  /**
   * Works only for a view inflated from dialog_school_input, since the layout id handed to the
   * base bind is fixed.
   */
  public static DialogSchoolInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSchoolInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSchoolInputBinding)bind(component, view, R.layout.dialog_school_input);
  }
}
