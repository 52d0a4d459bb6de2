/*
 * Gives callers typed ways to create or attach the binding for activity_new_survey_sub_qus_main.
 * Every inflate overload ends in inflateInternal with that layout id, and bind casts what
 * ViewDataBinding.bind returns for the same id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The layout has no views with ids, so the class adds no
 * fields and its constructor only passes its arguments through.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Binding for R.layout.activity_new_survey_sub_qus_main. No view has an id, so only the root is
 * reachable, through getRoot().
 */
public abstract class ActivityNewSurveySubQusMainBinding extends ViewDataBinding {
  protected ActivityNewSurveySubQusMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNewSurveySubQusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewSurveySubQusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters for the returned root view.
    return ViewDataBinding.<ActivityNewSurveySubQusMainBinding>inflateInternal(inflater, R.layout.activity_new_survey_sub_qus_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewSurveySubQusMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewSurveySubQusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not turned into layout parameters
    // until the caller adds the view to a parent.
    return ViewDataBinding.<ActivityNewSurveySubQusMainBinding>inflateInternal(inflater, R.layout.activity_new_survey_sub_qus_main, null, false, component);
  }

  /**
   * The view must be the root of activity_new_survey_sub_qus_main.
   */
  public static ActivityNewSurveySubQusMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewSurveySubQusMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNewSurveySubQusMainBinding)bind(component, view, R.layout.activity_new_survey_sub_qus_main);
  }
}
