/*
 * Wraps the activity_new_qus layout and exposes its app bar, toolbar, a RecyclerView and the root
 * LinearLayout as non-null final fields. All the static inflate and bind overloads go through
 * ViewDataBinding with the activity_new_qus layout id. That builds the concrete binding and passes
 * the four views to the protected constructor.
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

public abstract class ActivityNewQusBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvQuesList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow alphabetical field order. Each has a distinct type, so passing the views in
   * the wrong order fails to compile instead of binding the wrong widget.
   */
  protected ActivityNewQusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout main, RecyclerView rvQuesList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.main = main;
    this.rvQuesList = rvQuesList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNewQusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewQusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewQusBinding>inflateInternal(inflater, R.layout.activity_new_qus, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewQusBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, so the caller places binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewQusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewQusBinding>inflateInternal(inflater, R.layout.activity_new_qus, null, false, component);
  }

  /**
   * The view has to be the root of activity_new_qus, because the layout id selects how the binding
   * is built.
   */
  public static ActivityNewQusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewQusBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts from the general ViewDataBinding that the superclass bind returns.
    return (ActivityNewQusBinding)bind(component, view, R.layout.activity_new_qus);
  }
}
