/*
 * Holds typed references to eight views of activity_primary_school_add_location_point: an
 * AppBarLayout and Toolbar, the add-point Button, a ConstraintLayout, a CardView and three
 * TextViews. A subclass passes the views to the protected constructor, which stores them in public
 * final fields. The inflate overloads all end in inflateInternal with this layout id, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given. bind casts what
 * ViewDataBinding.bind returns for the same id.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.briromex.sts.R;

/**
 * Holds the views of activity_primary_school_add_location_point. The map is a fragment, found
 * through the fragment manager, so it has no field.
 */
public abstract class ActivityPrimarySchoolAddLocationPointBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout3;

  @NonNull
  public final Button btnAddPoint;

  @NonNull
  public final ConstraintLayout coordinatlayout;

  @NonNull
  public final CardView linearLayout3;

  @NonNull
  public final TextView tName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtPointDetails;

  @NonNull
  public final TextView txtPointLocation;

  /**
   * Parameter order is sorted by field name, not by layout position. A subclass must pass each
   * view in exactly this order: the three TextViews share a type, so swapping two of them would
   * still compile and run without any error.
   */
  protected ActivityPrimarySchoolAddLocationPointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout3, Button btnAddPoint,
      ConstraintLayout coordinatlayout, CardView linearLayout3, TextView tName, Toolbar toolbar,
      TextView txtPointDetails, TextView txtPointLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout3 = appBarLayout3;
    this.btnAddPoint = btnAddPoint;
    this.coordinatlayout = coordinatlayout;
    this.linearLayout3 = linearLayout3;
    this.tName = tName;
    this.toolbar = toolbar;
    this.txtPointDetails = txtPointDetails;
    this.txtPointLocation = txtPointLocation;
  }

  @NonNull
  public static ActivityPrimarySchoolAddLocationPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component on each call, then inflates through the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrimarySchoolAddLocationPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies its
    // layout parameters.
    return ViewDataBinding.<ActivityPrimarySchoolAddLocationPointBinding>inflateInternal(inflater, R.layout.activity_primary_school_add_location_point, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrimarySchoolAddLocationPointBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from the root's attributes are not applied
    // until it is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrimarySchoolAddLocationPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrimarySchoolAddLocationPointBinding>inflateInternal(inflater, R.layout.activity_primary_school_add_location_point, null, false, component);
  }

  /**
   * The view must be the root of activity_primary_school_add_location_point.
   */
  public static ActivityPrimarySchoolAddLocationPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrimarySchoolAddLocationPointBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPrimarySchoolAddLocationPointBinding)bind(component, view, R.layout.activity_primary_school_add_location_point);
  }
}
