/*
 * Holds final references to the views of one student attendance entry. These are the serial and
 * enrollment labels, the name, a profile button, the present, meal and milk check boxes, a radio
 * group with egg, banana and reject options, and a reason input with its layout wrapper. The
 * constructor stores all fifteen views after parent setup, and the fields are never reassigned.
 * Static factories inflate student_attendance_fill_layout or attach to an existing view from it.
 * The shorter overloads look up the default binding component and delegate.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.briromex.sts.R;

public abstract class StudentAttendanceFillLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton RejectRadio;

  @NonNull
  public final RadioButton bananaRadio;

  @NonNull
  public final ImageButton btnStuProfile;

  @NonNull
  public final CheckBox chkMeal;

  @NonNull
  public final CheckBox chkMilk;

  @NonNull
  public final CheckBox chkPresent;

  @NonNull
  public final RadioButton eggRadio;

  /**
   * This field is typed as the TextInputLayout container, not as an edit field. The
   * TextInputEditText is tvReason.
   */
  @NonNull
  public final TextInputLayout etReason;

  @NonNull
  public final RadioGroup foodRadioGroup;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llRadio;

  @NonNull
  public final TextView tvEnrollmentID;

  @NonNull
  public final TextInputEditText tvReason;

  @NonNull
  public final TextView tvSl;

  @NonNull
  public final TextView tvStudentName;

  protected StudentAttendanceFillLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton RejectRadio, RadioButton bananaRadio,
      ImageButton btnStuProfile, CheckBox chkMeal, CheckBox chkMilk, CheckBox chkPresent,
      RadioButton eggRadio, TextInputLayout etReason, RadioGroup foodRadioGroup,
      LinearLayout llEdit, LinearLayout llRadio, TextView tvEnrollmentID,
      TextInputEditText tvReason, TextView tvSl, TextView tvStudentName) {
    // Parent setup runs first. Each parameter is then stored once into its matching final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.RejectRadio = RejectRadio;
    this.bananaRadio = bananaRadio;
    this.btnStuProfile = btnStuProfile;
    this.chkMeal = chkMeal;
    this.chkMilk = chkMilk;
    this.chkPresent = chkPresent;
    this.eggRadio = eggRadio;
    this.etReason = etReason;
    this.foodRadioGroup = foodRadioGroup;
    this.llEdit = llEdit;
    this.llRadio = llRadio;
    this.tvEnrollmentID = tvEnrollmentID;
    this.tvReason = tvReason;
    this.tvSl = tvSl;
    this.tvStudentName = tvStudentName;
  }

  @NonNull
  public static StudentAttendanceFillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless one was registered, before delegating
    // to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudentAttendanceFillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the entry is added to root. With false, root only shapes its layout
    // parameters.
    return ViewDataBinding.<StudentAttendanceFillLayoutBinding>inflateInternal(inflater, R.layout.student_attendance_fill_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StudentAttendanceFillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudentAttendanceFillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the returned entry is detached and its layout parameters stay unresolved
    // until it is added to a container.
    return ViewDataBinding.<StudentAttendanceFillLayoutBinding>inflateInternal(inflater, R.layout.student_attendance_fill_layout, null, false, component);
  }

  public static StudentAttendanceFillLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudentAttendanceFillLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated student_attendance_fill_layout, and the base
    // binding that comes back is cast to this type.
    return (StudentAttendanceFillLayoutBinding)bind(component, view, R.layout.student_attendance_fill_layout);
  }
}
