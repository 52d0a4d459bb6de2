/*
 * Exposes the two id'd views of the row_dates layout, an ImageButton and a TextView, as final
 * fields. Static factories inflate that layout or wrap an existing view from it. The overloads
 * without a component take DataBindingUtil's default component and forward to the component-taking
 * ones, which give the fixed layout id to ViewDataBinding.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

public abstract class RowDatesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivRemove;

  @NonNull
  public final TextView tvDate;

  /**
   * Parameter order is ivRemove then tvDate; a subclass must pass the views in this order.
   */
  protected RowDatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivRemove, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemove = ivRemove;
    this.tvDate = tvDate;
  }

  /**
   * For a list row, passing the parent with attachToRoot false gives the root the parent's layout
   * parameters without adding it.
   */
  @NonNull
  public static RowDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowDatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowDatesBinding>inflateInternal(inflater, R.layout.row_dates, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root starts with no parent layout parameters.
   */
  @NonNull
  public static RowDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowDatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowDatesBinding>inflateInternal(inflater, R.layout.row_dates, null, false, component);
  }

  /**
   * Accepts only a view from row_dates, since the layout id given to the base bind is fixed.
   */
  public static RowDatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowDatesBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowDatesBinding)bind(component, view, R.layout.row_dates);
  }
}
