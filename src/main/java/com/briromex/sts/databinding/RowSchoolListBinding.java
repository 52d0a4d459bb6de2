/*
 * Declares typed, final handles to the views of a school list row: the card, three buttons, and
 * text views for name, address, level, management and the start and end dates with their titles. A
 * subclass supplies each view through the constructor, so every field is set once and never
 * reassigned. Static factories either inflate row_school_list or attach to a view already inflated
 * from it. The shorter overloads fill in the default binding component and then delegate.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

public abstract class RowSchoolListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnFinalSubmit;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final CardView cvQus;

  @NonNull
  public final TextView schoolAddress;

  @NonNull
  public final TextView schoolEduLevel;

  @NonNull
  public final TextView schoolMgmnt;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndDateTitle;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateTitle;

  protected RowSchoolListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEdit, Button btnFinalSubmit, Button btnNew, CardView cvQus, TextView schoolAddress,
      TextView schoolEduLevel, TextView schoolMgmnt, TextView schoolName, TextView tvEndDate,
      TextView tvEndDateTitle, TextView tvStartDate, TextView tvStartDateTitle) {
    // The parent constructor runs first with the component, the root and the count of observed
    // fields. Each view is then stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.btnFinalSubmit = btnFinalSubmit;
    this.btnNew = btnNew;
    this.cvQus = cvQus;
    this.schoolAddress = schoolAddress;
    this.schoolEduLevel = schoolEduLevel;
    this.schoolMgmnt = schoolMgmnt;
    this.schoolName = schoolName;
    this.tvEndDate = tvEndDate;
    this.tvEndDateTitle = tvEndDateTitle;
    this.tvStartDate = tvStartDate;
    this.tvStartDateTitle = tvStartDateTitle;
  }

  @NonNull
  public static RowSchoolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component, which is null unless one was registered, and delegates to
    // the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSchoolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. With false, root only supplies layout
    // parameters and the row is returned detached.
    return ViewDataBinding.<RowSchoolListBinding>inflateInternal(inflater, R.layout.row_school_list, root, attachToRoot, component);
  }

  @NonNull
  public static RowSchoolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowSchoolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root layout parameters of the row are not resolved until it is added to
    // a container.
    return ViewDataBinding.<RowSchoolListBinding>inflateInternal(inflater, R.layout.row_school_list, null, false, component);
  }

  public static RowSchoolListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSchoolListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated row_school_list layout. The shared helper returns
    // the base binding type, so the result is cast.
    return (RowSchoolListBinding)bind(component, view, R.layout.row_school_list);
  }
}
