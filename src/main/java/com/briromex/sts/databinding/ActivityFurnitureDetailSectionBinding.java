/*
 * Declares typed view fields for a layout with a header bar, back and language buttons, a title, a
 * RecyclerView list and a no-data TextView. Its static factories either inflate
 * activity_furniture_detail_section or bind an existing view of it. Each factory hands off to the
 * ViewDataBinding base, which builds the concrete binding and fills these final fields through the
 * protected constructor.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.R;

public abstract class ActivityFurnitureDetailSectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnChangeLang;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtTitle;

  /**
   * Assigns each view once. The fields are final, so the views stay fixed for the lifetime of the
   * binding.
   */
  protected ActivityFurnitureDetailSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout appBarLayout, ImageButton btnBack,
      ImageButton btnChangeLang, LinearLayout main, RecyclerView rvList, TextView txtNoData,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnChangeLang = btnChangeLang;
    this.main = main;
    this.rvList = rvList;
    this.txtNoData = txtNoData;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityFurnitureDetailSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set default DataBindingComponent, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFurnitureDetailSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout for root. With attachToRoot false, the returned root is not added to
    // root, which then only supplies layout parameters.
    return ViewDataBinding.<ActivityFurnitureDetailSectionBinding>inflateInternal(inflater, R.layout.activity_furniture_detail_section, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFurnitureDetailSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFurnitureDetailSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityFurnitureDetailSectionBinding>inflateInternal(inflater, R.layout.activity_furniture_detail_section, null, false, component);
  }

  public static ActivityFurnitureDetailSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFurnitureDetailSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated; the cast assumes the view came from
    // R.layout.activity_furniture_detail_section.
    return (ActivityFurnitureDetailSectionBinding)bind(component, view, R.layout.activity_furniture_detail_section);
  }
}
