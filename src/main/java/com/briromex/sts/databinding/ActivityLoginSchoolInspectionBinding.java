/*
 * Exposes the views of the activity_login_school_inspection layout as public final fields and
 * provides static inflate and bind entry points that build the binding for that layout. Every path
 * routes through ViewDataBinding with that layout id, which creates the concrete subclass. That
 * subclass passes the views to the protected constructor, where each field is assigned once.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Callers hold an instance for as long as the inflated view lives and read widgets such as
 * etUsername or btnLogin directly, with no lookups and no null checks.
 */
public abstract class ActivityLoginSchoolInspectionBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnEnglish;

  @NonNull
  public final RadioButton btnKannada;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final RadioGroup btnRadio;

  @NonNull
  public final CheckBox cbRememberMe;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout lyHmLogin;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvDownloadUserManual;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtVersion;

  /**
   * Parameters come in alphabetical order of field name. btnEnglish and btnKannada share the
   * RadioButton type, and tvDownloadUserManual, tvTitle and txtVersion share TextView, so a
   * subclass that swapped two of them would compile yet bind the wrong widget.
   */
  protected ActivityLoginSchoolInspectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton btnEnglish, RadioButton btnKannada, Button btnLogin,
      RadioGroup btnRadio, CheckBox cbRememberMe, EditText etUsername, ImageView imageView,
      LinearLayout lyHmLogin, ConstraintLayout main, TextView tvDownloadUserManual, TextView tvTitle,
      TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnglish = btnEnglish;
    this.btnKannada = btnKannada;
    this.btnLogin = btnLogin;
    this.btnRadio = btnRadio;
    this.cbRememberMe = cbRememberMe;
    this.etUsername = etUsername;
    this.imageView = imageView;
    this.lyHmLogin = lyHmLogin;
    this.main = main;
    this.tvDownloadUserManual = tvDownloadUserManual;
    this.tvTitle = tvTitle;
    this.txtVersion = txtVersion;
  }

  /**
   * Uses the default component from DataBindingUtil. When attachToRoot is true, the inflated root
   * is added to root immediately.
   */
  @NonNull
  public static ActivityLoginSchoolInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginSchoolInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this method to one XML layout, and inflateInternal returns the concrete
    // subclass typed as this class.
    return ViewDataBinding.<ActivityLoginSchoolInspectionBinding>inflateInternal(inflater, R.layout.activity_login_school_inspection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginSchoolInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root view that the caller must place, for instance with
    // setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginSchoolInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout parameters are not applied until the view is
    // added to a container.
    return ViewDataBinding.<ActivityLoginSchoolInspectionBinding>inflateInternal(inflater, R.layout.activity_login_school_inspection, null, false, component);
  }

  /**
   * The view must be the root of activity_login_school_inspection, since the binding is resolved
   * by that layout id.
   */
  public static ActivityLoginSchoolInspectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginSchoolInspectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A downcast is needed because the superclass bind returns the general ViewDataBinding type.
    return (ActivityLoginSchoolInspectionBinding)bind(component, view, R.layout.activity_login_school_inspection);
  }
}
