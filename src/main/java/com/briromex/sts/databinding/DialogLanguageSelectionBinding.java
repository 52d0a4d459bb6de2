/*
 * Holds direct references to the two text buttons and the language spinner of the
 * dialog_language_selection layout. It also offers static factories that either inflate that
 * layout or attach to a view already inflated from it. The short inflate and bind overloads fill
 * in DataBindingUtil's default component and forward to the component-taking overloads, which hand
 * the fixed layout id to ViewDataBinding for inflation and view lookup.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

public abstract class DialogLanguageSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final Spinner spinnerLanguage;

  /**
   * Only stores the view references, which arrive already looked up; _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  protected DialogLanguageSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnSave, Spinner spinnerLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.spinnerLanguage = spinnerLanguage;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned binding's root itself.
   */
  @NonNull
  public static DialogLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLanguageSelectionBinding>inflateInternal(inflater, R.layout.dialog_language_selection, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the layout's root gets no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static DialogLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLanguageSelectionBinding>inflateInternal(inflater, R.layout.dialog_language_selection, null, false, component);
  }

  /**
   * The view must come from dialog_language_selection, because the layout id passed down is fixed.
   */
  public static DialogLanguageSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLanguageSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogLanguageSelectionBinding)bind(component, view, R.layout.dialog_language_selection);
  }
}
