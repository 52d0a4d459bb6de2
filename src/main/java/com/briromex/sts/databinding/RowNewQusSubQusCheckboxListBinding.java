/*
 * Holds references to sixteen id'd views of row_new_qus_sub_qus_checkbox_list, plus its root, as
 * final fields. These are a checkbox, a spinner, text labels, three text input layouts with three
 * edit fields, three image buttons, two recycler views and two linear layouts. Static factories
 * inflate that layout or wrap a view already inflated from it. The short overloads add
 * DataBindingUtil's default component and forward to the component-taking ones, which pass the
 * fixed layout id to ViewDataBinding. RowNewQusSubQusCheckboxListBindingImpl fills these fields
 * from its slot array.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.briromex.sts.R;

public abstract class RowNewQusSubQusCheckboxListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox allcheck;

  @NonNull
  public final TextInputLayout et2;

  @NonNull
  public final TextInputLayout etComment;

  @NonNull
  public final TextInputEditText etCommentArea;

  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final TextInputEditText etTextArea;

  @NonNull
  public final TextInputLayout etl;

  @NonNull
  public final ImageButton ibDates;

  @NonNull
  public final ImageButton imgCap;

  @NonNull
  public final ImageButton imgView;

  @NonNull
  public final LinearLayout llDates;

  /**
   * Receives slot 0 of the implementation's bindings array, so this field is the layout's root
   * view rather than a child.
   */
  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final RecyclerView rvDates;

  @NonNull
  public final RecyclerView rvQuesList;

  @NonNull
  public final Spinner spnQus;

  @NonNull
  public final TextView txtQus;

  @NonNull
  public final TextView txtQusNo;

  /**
   * Seventeen view parameters in field-name order, which differs from the layout's slot order. A
   * subclass must match these positions exactly: two TextInputLayout and three TextInputEditText
   * arguments are adjacent, so a swap would compile and still bind the wrong view.
   */
  protected RowNewQusSubQusCheckboxListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox allcheck, TextInputLayout et2, TextInputLayout etComment,
      TextInputEditText etCommentArea, TextInputEditText etText, TextInputEditText etTextArea,
      TextInputLayout etl, ImageButton ibDates, ImageButton imgCap, ImageButton imgView,
      LinearLayout llDates, LinearLayout rlMain, RecyclerView rvDates, RecyclerView rvQuesList,
      Spinner spnQus, TextView txtQus, TextView txtQusNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allcheck = allcheck;
    this.et2 = et2;
    this.etComment = etComment;
    this.etCommentArea = etCommentArea;
    this.etText = etText;
    this.etTextArea = etTextArea;
    this.etl = etl;
    this.ibDates = ibDates;
    this.imgCap = imgCap;
    this.imgView = imgView;
    this.llDates = llDates;
    this.rlMain = rlMain;
    this.rvDates = rvDates;
    this.rvQuesList = rvQuesList;
    this.spnQus = spnQus;
    this.txtQus = txtQus;
    this.txtQusNo = txtQusNo;
  }

  /**
   * root may be null; with attachToRoot false it only lends layout parameters, and the caller adds
   * the returned root to its parent.
   */
  @NonNull
  public static RowNewQusSubQusCheckboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNewQusSubQusCheckboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowNewQusSubQusCheckboxListBinding>inflateInternal(inflater, R.layout.row_new_qus_sub_qus_checkbox_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root LinearLayout gets no parent layout parameters until it is
   * attached.
   */
  @NonNull
  public static RowNewQusSubQusCheckboxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowNewQusSubQusCheckboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowNewQusSubQusCheckboxListBinding>inflateInternal(inflater, R.layout.row_new_qus_sub_qus_checkbox_list, null, false, component);
  }

  /**
   * The view must come from row_new_qus_sub_qus_checkbox_list, because the layout id passed to the
   * base bind is fixed.
   */
  public static RowNewQusSubQusCheckboxListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNewQusSubQusCheckboxListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RowNewQusSubQusCheckboxListBinding)bind(component, view, R.layout.row_new_qus_sub_qus_checkbox_list);
  }
}
