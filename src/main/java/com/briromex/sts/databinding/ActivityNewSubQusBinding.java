/*
 * Gives typed access to the views of activity_new_sub_qus as public final fields. Besides the
 * question, comment, date and submit widgets, these include a FragmentContainerView named map, two
 * zoom ImageButtons and tvDistanceStatus. Callers get an instance through the static inflate or
 * bind methods, each of which hands the layout id activity_new_sub_qus to ViewDataBinding. That
 * builds the concrete subclass, which supplies the views to the protected constructor once. The
 * references never change afterwards, so holders may keep them for as long as the root view lives.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.briromex.sts.R;

/**
 * Its fields overlap those of ActivityFurnitureDetailsSubQuBinding, but it is a separate type tied
 * to a different layout, so the two bindings cannot be used in place of each other.
 */
public abstract class ActivityNewSubQusBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnFinalSubmit;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageButton btnZoomIn;

  @NonNull
  public final ImageButton btnZoomOut;

  @NonNull
  public final TextInputLayout et2;

  @NonNull
  public final TextInputLayout etComment;

  @NonNull
  public final TextInputEditText etCommentArea;

  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final EditText etTextArea;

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

  @NonNull
  public final LinearLayout main;

  /**
   * Only the container view is bound here. A fragment placed inside it has to be looked up through
   * a FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RecyclerView rvDates;

  @NonNull
  public final RecyclerView rvQuesList;

  @NonNull
  public final RecyclerView rvQuesList1;

  @NonNull
  public final Spinner spnQus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDistanceStatus;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView txtQus;

  @NonNull
  public final TextView txtQusNo;

  /**
   * The 26 views arrive in alphabetical field order. Five ImageButtons, four TextViews, three
   * TextInputLayouts and three RecyclerViews share types, so a subclass that passes two of them in
   * swapped positions still compiles but binds the wrong widget.
   */
  protected ActivityNewSubQusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button btnFinalSubmit, Button btnSubmit, ImageButton btnZoomIn,
      ImageButton btnZoomOut, TextInputLayout et2, TextInputLayout etComment,
      TextInputEditText etCommentArea, TextInputEditText etText, EditText etTextArea,
      TextInputLayout etl, ImageButton ibDates, ImageButton imgCap, ImageButton imgView,
      LinearLayout llDates, LinearLayout main, FragmentContainerView map, RecyclerView rvDates,
      RecyclerView rvQuesList, RecyclerView rvQuesList1, Spinner spnQus, Toolbar toolbar,
      TextView tvDistanceStatus, TextView tvError, TextView txtQus, TextView txtQusNo) {
    // The superclass uses _localFieldCount to size its observable listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnFinalSubmit = btnFinalSubmit;
    this.btnSubmit = btnSubmit;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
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
    this.main = main;
    this.map = map;
    this.rvDates = rvDates;
    this.rvQuesList = rvQuesList;
    this.rvQuesList1 = rvQuesList1;
    this.spnQus = spnQus;
    this.toolbar = toolbar;
    this.tvDistanceStatus = tvDistanceStatus;
    this.tvError = tvError;
    this.txtQus = txtQus;
    this.txtQusNo = txtQusNo;
  }

  /**
   * Uses the default component from DataBindingUtil. The root argument supplies layout parameters,
   * and attachToRoot decides whether the new view is added to it right away.
   */
  @NonNull
  public static ActivityNewSubQusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewSubQusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_new_sub_qus and returns the concrete subclass typed as
    // this class.
    return ViewDataBinding.<ActivityNewSubQusBinding>inflateInternal(inflater, R.layout.activity_new_sub_qus, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewSubQusBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must place it, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewSubQusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout_width and layout_height take effect only once
    // the view is added to a container.
    return ViewDataBinding.<ActivityNewSubQusBinding>inflateInternal(inflater, R.layout.activity_new_sub_qus, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must be the root of activity_new_sub_qus, since the
   * binding is resolved by that layout id.
   */
  public static ActivityNewSubQusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewSubQusBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns ViewDataBinding, so the result is cast to this type.
    return (ActivityNewSubQusBinding)bind(component, view, R.layout.activity_new_sub_qus);
  }
}
