/*
 * Declares the capture-image dialog's typed view fields and the static ways to obtain them. Every
 * inflate overload ends in the library's inflateInternal with this layout's id, and both bind
 * overloads wrap a view already inflated from that layout. The shorter overloads pass
 * DataBindingUtil's default component; the deprecated ones take one explicitly.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Holds the views of dialog_capture_image_new. layoutImage holds the photo and its metadata text,
 * and is the view drawn into the uploaded bitmap.
 */
public abstract class DialogCaptureImageNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final TextView textRe;

  @NonNull
  public final TextView txtMetadata;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final Button uploadImages;

  @NonNull
  public final ImageView viewImage;

  /**
   * A subclass fills every field once, here, and must pass the views in this parameter order; the
   * fields are final and never change afterwards.
   */
  protected DialogCaptureImageNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, RelativeLayout layoutImage, TextView textRe, TextView txtMetadata,
      TextView txtQuestion, Button uploadImages, ImageView viewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.layoutImage = layoutImage;
    this.textRe = textRe;
    this.txtMetadata = txtMetadata;
    this.txtQuestion = txtQuestion;
    this.uploadImages = uploadImages;
    this.viewImage = viewImage;
  }

  @NonNull
  public static DialogCaptureImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCaptureImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCaptureImageNewBinding>inflateInternal(inflater, R.layout.dialog_capture_image_new, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCaptureImageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, as the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCaptureImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCaptureImageNewBinding>inflateInternal(inflater, R.layout.dialog_capture_image_new, null, false, component);
  }

  /**
   * The view must be the root of dialog_capture_image_new.
   */
  public static DialogCaptureImageNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCaptureImageNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by the layout id given here, and the result is cast to this
    // abstract type, whose fields hold the views.
    return (DialogCaptureImageNewBinding)bind(component, view, R.layout.dialog_capture_image_new);
  }
}
