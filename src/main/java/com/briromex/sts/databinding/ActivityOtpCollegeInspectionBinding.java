/*
 * Holds typed references to the views of activity_otp_college_inspection and offers the static
 * inflate and bind entry points for that layout. The subclass constructor hands each view in, the
 * protected constructor stores it in a public final field, and callers read the fields straight
 * off the binding. Every inflate overload ends in inflateInternal with this layout id; the ones
 * without a component use DataBindingUtil.getDefaultComponent(). bind casts what
 * ViewDataBinding.bind returns for the same id.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Holds the views of activity_otp_college_inspection: six one-digit OTP boxes, the message sent
 * with the OTP, the verify button and the version label.
 */
public abstract class ActivityOtpCollegeInspectionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerifyOtp;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText otp1;

  @NonNull
  public final EditText otp2;

  @NonNull
  public final EditText otp3;

  @NonNull
  public final EditText otp4;

  @NonNull
  public final EditText otp5;

  @NonNull
  public final EditText otp6;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtVersion;

  /**
   * Parameters come in the order the subclass passes them, which is sorted by field name, not by
   * position on screen; the six otp boxes are still consecutive, otp1 to otp6.
   */
  protected ActivityOtpCollegeInspectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnVerifyOtp, LinearLayout main, EditText otp1, EditText otp2,
      EditText otp3, EditText otp4, EditText otp5, EditText otp6, TextView txtMsg,
      TextView txtVersion) {
    // The parent is set up first; the fields are final, so each is assigned exactly once here and
    // never changes afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerifyOtp = btnVerifyOtp;
    this.main = main;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.otp6 = otp6;
    this.txtMsg = txtMsg;
    this.txtVersion = txtVersion;
  }

  @NonNull
  public static ActivityOtpCollegeInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtpCollegeInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtpCollegeInspectionBinding>inflateInternal(inflater, R.layout.activity_otp_college_inspection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtpCollegeInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtpCollegeInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout parameters from a parent until the
    // caller adds it to one.
    return ViewDataBinding.<ActivityOtpCollegeInspectionBinding>inflateInternal(inflater, R.layout.activity_otp_college_inspection, null, false, component);
  }

  /**
   * The view must be the root of activity_otp_college_inspection.
   */
  public static ActivityOtpCollegeInspectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtpCollegeInspectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOtpCollegeInspectionBinding)bind(component, view, R.layout.activity_otp_college_inspection);
  }
}
