/*
 * Exposes the seven views of row_primary_school_class_room_list as final fields: two image
 * buttons, a relative layout and four text views. Static factories inflate that layout or wrap a
 * view already inflated from it. The overloads without a component take DataBindingUtil's default
 * component and forward to the component-taking ones, which pass the fixed layout id to
 * ViewDataBinding and return its result as this type.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

public abstract class RowPrimarySchoolClassRoomListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imgCap;

  @NonNull
  public final ImageButton imgView;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView slNo;

  @NonNull
  public final TextView txtQues;

  @NonNull
  public final TextView txtQuesDesc;

  @NonNull
  public final TextView txtQuesUpd;

  /**
   * Views arrive in field-name order: imgCap, imgView, rlMain, slNo, then the three text views. A
   * subclass must keep this order, because several adjacent parameters share a type, so a swap
   * would still compile.
   */
  protected RowPrimarySchoolClassRoomListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imgCap, ImageButton imgView, RelativeLayout rlMain,
      TextView slNo, TextView txtQues, TextView txtQuesDesc, TextView txtQuesUpd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCap = imgCap;
    this.imgView = imgView;
    this.rlMain = rlMain;
    this.slNo = slNo;
    this.txtQues = txtQues;
    this.txtQuesDesc = txtQuesDesc;
    this.txtQuesUpd = txtQuesUpd;
  }

  /**
   * root may be null; with attachToRoot false it only provides layout parameters, and attaching
   * the returned root is left to the caller.
   */
  @NonNull
  public static RowPrimarySchoolClassRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component is allowed, and it is passed on unchanged together with the fixed layout id.
   */
  @Deprecated
  @NonNull
  public static RowPrimarySchoolClassRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowPrimarySchoolClassRoomListBinding>inflateInternal(inflater, R.layout.row_primary_school_class_room_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root starts without parent layout parameters.
   */
  @NonNull
  public static RowPrimarySchoolClassRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPrimarySchoolClassRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowPrimarySchoolClassRoomListBinding>inflateInternal(inflater, R.layout.row_primary_school_class_room_list, null, false, component);
  }

  /**
   * The view has to come from row_primary_school_class_room_list, since the layout id given to the
   * base bind is fixed.
   */
  public static RowPrimarySchoolClassRoomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind's result to this type; the layout id is fixed here as in every other
   * factory of this class.
   */
  @Deprecated
  public static RowPrimarySchoolClassRoomListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RowPrimarySchoolClassRoomListBinding)bind(component, view, R.layout.row_primary_school_class_room_list);
  }
}
