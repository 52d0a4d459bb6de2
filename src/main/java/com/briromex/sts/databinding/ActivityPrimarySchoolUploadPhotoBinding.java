/*
 * Gives typed access to the six views of the activity_primary_school_upload_photo layout, and the
 * static entry points that create its binding. The inflate overloads inflate the layout resource
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a root that is already
 * inflated. Either way, the concrete subclass finds the views and hands them to the protected
 * constructor, which stores them in final fields that are never reassigned. Overloads without a
 * component argument fall back to DataBindingUtil.getDefaultComponent().
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Holds the views of activity_primary_school_upload_photo. The map is a fragment, found through the
 * fragment manager, so it has no field.
 */
public abstract class ActivityPrimarySchoolUploadPhotoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmitNo;

  @NonNull
  public final ImageButton imgCap;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final ImageButton viewImage;

  /**
   * The subclass passes views it has already found in the inflated tree, and gives 0 for
   * _localFieldCount because it observes no fields.
   */
  protected ActivityPrimarySchoolUploadPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmitNo, ImageButton imgCap, LinearLayout main,
      Toolbar toolbar, TextView txtQuestion, ImageButton viewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitNo = btnSubmitNo;
    this.imgCap = imgCap;
    this.main = main;
    this.toolbar = toolbar;
    this.txtQuestion = txtQuestion;
    this.viewImage = viewImage;
  }

  @NonNull
  public static ActivityPrimarySchoolUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrimarySchoolUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the two-argument form both name
    // R.layout.activity_primary_school_upload_photo, so every inflate call builds the same XML.
    return ViewDataBinding.<ActivityPrimarySchoolUploadPhotoBinding>inflateInternal(inflater, R.layout.activity_primary_school_upload_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrimarySchoolUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrimarySchoolUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root view detached, for the caller to attach or set as
    // content.
    return ViewDataBinding.<ActivityPrimarySchoolUploadPhotoBinding>inflateInternal(inflater, R.layout.activity_primary_school_upload_photo, null, false, component);
  }

  /**
   * The view must be the root of activity_primary_school_upload_photo.
   */
  public static ActivityPrimarySchoolUploadPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrimarySchoolUploadPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and narrows the result to this type.
    return (ActivityPrimarySchoolUploadPhotoBinding)bind(component, view, R.layout.activity_primary_school_upload_photo);
  }
}
