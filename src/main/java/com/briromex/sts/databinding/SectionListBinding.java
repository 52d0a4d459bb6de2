/*
 * Declares final references to a section row's views: class and section labels, an update image,
 * and titles and values for the start and end dates. A subclass passes each view into the
 * constructor once. The static factories inflate section_list or attach to a view already built
 * from it, and they use the default binding component when none is given.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

public abstract class SectionListBinding extends ViewDataBinding {
  @NonNull
  public final TextView SchoolClass;

  @NonNull
  public final TextView Section;

  @NonNull
  public final ImageView btnUpdate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndDateTitle;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateTitle;

  protected SectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView SchoolClass, TextView Section, ImageView btnUpdate, TextView tvEndDate,
      TextView tvEndDateTitle, TextView tvStartDate, TextView tvStartDateTitle) {
    // The base binding is set up before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.SchoolClass = SchoolClass;
    this.Section = Section;
    this.btnUpdate = btnUpdate;
    this.tvEndDate = tvEndDate;
    this.tvEndDateTitle = tvEndDateTitle;
    this.tvStartDate = tvStartDate;
    this.tvStartDateTitle = tvStartDateTitle;
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory goes through inflateInternal with the fixed section_list id, so this type
    // always wraps that one layout.
    return ViewDataBinding.<SectionListBinding>inflateInternal(inflater, R.layout.section_list, root, attachToRoot, component);
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which returns a detached row that the caller adds to a
    // container itself.
    return ViewDataBinding.<SectionListBinding>inflateInternal(inflater, R.layout.section_list, null, false, component);
  }

  public static SectionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from a section_list inflation for this cast of the base binding to
    // hold.
    return (SectionListBinding)bind(component, view, R.layout.section_list);
  }
}
