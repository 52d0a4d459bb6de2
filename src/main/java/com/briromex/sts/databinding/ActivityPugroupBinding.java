/*
 * Gives typed access to the three views of activity_pugroup. The inflate overloads and bind
 * overloads all end in ViewDataBinding calls that name this layout id. The concrete subclass finds
 * the views and passes them to the protected constructor, which keeps them in final fields. Calls
 * without a component argument use DataBindingUtil.getDefaultComponent().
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

import com.briromex.sts.R;

/**
 * Holds the views of activity_pugroup: the toolbar and the list of question groups.
 */
public abstract class ActivityPugroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvQuesList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives the root LinearLayout, the RecyclerView and the Toolbar, already located by the
   * subclass, in alphabetical order of their field names.
   */
  protected ActivityPugroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout main, RecyclerView rvQuesList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.rvQuesList = rvQuesList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPugroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. false uses root only for layout
    // parameters, and a null root gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPugroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating path reaches this call or the two-argument one, and both name
    // R.layout.activity_pugroup.
    return ViewDataBinding.<ActivityPugroupBinding>inflateInternal(inflater, R.layout.activity_pugroup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPugroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPugroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root view.
    return ViewDataBinding.<ActivityPugroupBinding>inflateInternal(inflater, R.layout.activity_pugroup, null, false, component);
  }

  /**
   * The view must be the root of activity_pugroup.
   */
  public static ActivityPugroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPugroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an inflated activity_pugroup root and narrows the result of ViewDataBinding.bind to
    // this type.
    return (ActivityPugroupBinding)bind(component, view, R.layout.activity_pugroup);
  }
}
