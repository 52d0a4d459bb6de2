/*
 * Gives typed access to the twenty-eight views of activity_student_fill_attendance. These include
 * five check boxes, the LinearLayout rows llMeal, llMilk and llSNF, a RecyclerView, a toolbar, a
 * BubbleScrollBar and many total text views. The inflate overloads inflate this layout with
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an inflated root; either way a
 * concrete subclass supplies the views to the protected constructor. The constructor stores them
 * in final fields that keep the same view for the binding's life. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.trendyol.bubblescrollbarlib.BubbleScrollBar;
import com.briromex.sts.R;

/**
 * Holds the views of activity_student_fill_attendance: the date, the header check boxes with their
 * present, absent and total counts, and the student list.
 */
public abstract class ActivityStudentFillAttendanceBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox allCheck;

  /**
   * BubbleScrollBar comes from the trendyol bubblescrollbarlib library rather than the Android
   * framework.
   */
  @NonNull
  public final BubbleScrollBar bubbleIndexer;

  @NonNull
  public final CheckBox chkAllMeal;

  @NonNull
  public final CheckBox chkAllMilk;

  @NonNull
  public final CheckBox chkBanana;

  @NonNull
  public final CheckBox chkEgg;

  @NonNull
  public final LinearLayout llMeal;

  @NonNull
  public final LinearLayout llMilk;

  @NonNull
  public final LinearLayout llSNF;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerStudent;

  @NonNull
  public final TextView snfBanana;

  @NonNull
  public final TextView snfEgg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The total text views come in present and absent pairs: one pair without a suffix, and pairs
   * for Banana, Egg, Mdm and Milk. tvTotalMdm, tvTotalMilk and tvTotalStudent have no pair.
   */
  @NonNull
  public final TextView tvTotalAbsent;

  @NonNull
  public final TextView tvTotalAbsentBanana;

  @NonNull
  public final TextView tvTotalAbsentEgg;

  @NonNull
  public final TextView tvTotalAbsentMdm;

  @NonNull
  public final TextView tvTotalAbsentMilk;

  @NonNull
  public final TextView tvTotalMdm;

  @NonNull
  public final TextView tvTotalMilk;

  @NonNull
  public final TextView tvTotalPresent;

  @NonNull
  public final TextView tvTotalPresentBanana;

  @NonNull
  public final TextView tvTotalPresentEgg;

  @NonNull
  public final TextView tvTotalPresentMdm;

  @NonNull
  public final TextView tvTotalPresentMilk;

  @NonNull
  public final TextView tvTotalStudent;

  @NonNull
  public final TextView txtAttendanceDate;

  /**
   * Takes the 28 views in alphabetical order of field name, from allCheck to txtAttendanceDate. A
   * subclass must pass each view at the position of its field, because neighbouring parameters
   * share a type; for example, tvTotalAbsentBanana and tvTotalAbsentEgg are both TextView, so
   * swapping them would still compile.
   */
  protected ActivityStudentFillAttendanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox allCheck, BubbleScrollBar bubbleIndexer, CheckBox chkAllMeal,
      CheckBox chkAllMilk, CheckBox chkBanana, CheckBox chkEgg, LinearLayout llMeal,
      LinearLayout llMilk, LinearLayout llSNF, LinearLayout main, RecyclerView recyclerStudent,
      TextView snfBanana, TextView snfEgg, Toolbar toolbar, TextView tvTotalAbsent,
      TextView tvTotalAbsentBanana, TextView tvTotalAbsentEgg, TextView tvTotalAbsentMdm,
      TextView tvTotalAbsentMilk, TextView tvTotalMdm, TextView tvTotalMilk,
      TextView tvTotalPresent, TextView tvTotalPresentBanana, TextView tvTotalPresentEgg,
      TextView tvTotalPresentMdm, TextView tvTotalPresentMilk, TextView tvTotalStudent,
      TextView txtAttendanceDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCheck = allCheck;
    this.bubbleIndexer = bubbleIndexer;
    this.chkAllMeal = chkAllMeal;
    this.chkAllMilk = chkAllMilk;
    this.chkBanana = chkBanana;
    this.chkEgg = chkEgg;
    this.llMeal = llMeal;
    this.llMilk = llMilk;
    this.llSNF = llSNF;
    this.main = main;
    this.recyclerStudent = recyclerStudent;
    this.snfBanana = snfBanana;
    this.snfEgg = snfEgg;
    this.toolbar = toolbar;
    this.tvTotalAbsent = tvTotalAbsent;
    this.tvTotalAbsentBanana = tvTotalAbsentBanana;
    this.tvTotalAbsentEgg = tvTotalAbsentEgg;
    this.tvTotalAbsentMdm = tvTotalAbsentMdm;
    this.tvTotalAbsentMilk = tvTotalAbsentMilk;
    this.tvTotalMdm = tvTotalMdm;
    this.tvTotalMilk = tvTotalMilk;
    this.tvTotalPresent = tvTotalPresent;
    this.tvTotalPresentBanana = tvTotalPresentBanana;
    this.tvTotalPresentEgg = tvTotalPresentEgg;
    this.tvTotalPresentMdm = tvTotalPresentMdm;
    this.tvTotalPresentMilk = tvTotalPresentMilk;
    this.tvTotalStudent = tvTotalStudent;
    this.txtAttendanceDate = txtAttendanceDate;
  }

  @NonNull
  public static ActivityStudentFillAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. false uses root, if non-null, only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentFillAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating path reaches this call or the two-argument form, and both name
    // R.layout.activity_student_fill_attendance.
    return ViewDataBinding.<ActivityStudentFillAttendanceBinding>inflateInternal(inflater, R.layout.activity_student_fill_attendance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentFillAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentFillAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root view detached, for the caller to set as content.
    return ViewDataBinding.<ActivityStudentFillAttendanceBinding>inflateInternal(inflater, R.layout.activity_student_fill_attendance, null, false, component);
  }

  /**
   * The view must be the root of activity_student_fill_attendance.
   */
  public static ActivityStudentFillAttendanceBinding bind(@NonNull View view) {
    // Uses the default component. The view must already be the inflated root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentFillAttendanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and narrows the returned binding to
    // this type.
    return (ActivityStudentFillAttendanceBinding)bind(component, view, R.layout.activity_student_fill_attendance);
  }
}
