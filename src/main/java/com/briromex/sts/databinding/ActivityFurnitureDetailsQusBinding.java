/*
 * Declares typed view fields for a layout holding an AppBarLayout, a Toolbar, a root LinearLayout
 * and a RecyclerView list. Its static factories either inflate activity_furniture_details_qus or
 * bind an existing view of it. The factories hand off to the ViewDataBinding base, which builds
 * the concrete binding and fills the final fields through the protected constructor.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.briromex.sts.R;

public abstract class ActivityFurnitureDetailsQusBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvQuesList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses must pass the views in exactly this parameter order. All four are assigned once and
   * stay fixed.
   */
  protected ActivityFurnitureDetailsQusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, LinearLayout main, RecyclerView rvQuesList,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.main = main;
    this.rvQuesList = rvQuesList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFurnitureDetailsQusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFurnitureDetailsQusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return ViewDataBinding.<ActivityFurnitureDetailsQusBinding>inflateInternal(inflater, R.layout.activity_furniture_details_qus, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFurnitureDetailsQusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFurnitureDetailsQusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root with no layout parameters from a parent.
    return ViewDataBinding.<ActivityFurnitureDetailsQusBinding>inflateInternal(inflater, R.layout.activity_furniture_details_qus, null, false, component);
  }

  public static ActivityFurnitureDetailsQusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFurnitureDetailsQusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.activity_furniture_details_qus.
    return (ActivityFurnitureDetailsQusBinding)bind(component, view, R.layout.activity_furniture_details_qus);
  }
}
