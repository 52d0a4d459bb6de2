/*
 * Holds typed references to the views of the activity_furniture_detail_qus_ans layout, so callers
 * can reach them without looking them up by id. The static inflate overloads create the view tree
 * from that layout id, and the bind overloads attach to a view tree that already exists. Both
 * paths go through ViewDataBinding, which builds a concrete subclass and hands it the views
 * through the protected constructor. Every overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and then forwards to its deprecated twin or to the same
 * ViewDataBinding helper.
 */
package com.briromex.sts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.briromex.sts.R;

/**
 * Being abstract, this type is only ever obtained through inflate or bind. Those return whatever
 * ViewDataBinding builds for the layout id, cast to this type.
 */
public abstract class ActivityFurnitureDetailQusAnsBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned once in the constructor. The NonNull marks state that each
   * view reference is present for the binding's whole lifetime. SchoolClass and Section keep their
   * capitalised names exactly as declared.
   */
  @NonNull
  public final TextView SchoolClass;

  @NonNull
  public final TextView Section;

  /**
   * appBarLayout and main are both LinearLayout containers, and main is a distinct field from the
   * root view held by ViewDataBinding.
   */
  @NonNull
  public final LinearLayout appBarLayout;

  /**
   * btnBack, btnZoomIn and btnZoomOut are ImageButtons, while the other btn fields are plain
   * Buttons, so any listener or styling code must use the matching widget type.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * btnFinalSubmit and btnSave are separate Button instances, so each needs its own click
   * handling.
   */
  @NonNull
  public final Button btnFinalSubmit;

  @NonNull
  public final Button btnSave;

  /**
   * Four upload buttons carry the suffixes Available, Excess, Required and Repair, and only Repair
   * is split into numbered variants.
   */
  @NonNull
  public final Button btnUploadAvailable;

  @NonNull
  public final Button btnUploadExcess;

  /**
   * The Repair upload buttons run from 2 to 5, with no unnumbered Repair button in this class.
   */
  @NonNull
  public final Button btnUploadRepair2;

  @NonNull
  public final Button btnUploadRepair3;

  @NonNull
  public final Button btnUploadRepair4;

  @NonNull
  public final Button btnUploadRepair5;

  @NonNull
  public final Button btnUploadRequired;

  /**
   * The two zoom buttons sit beside the map field, and both are ImageButtons.
   */
  @NonNull
  public final ImageButton btnZoomIn;

  @NonNull
  public final ImageButton btnZoomOut;

  /**
   * The et fields form a grid of EditTexts. The numbers 2 to 5 in their names cross the Available,
   * Excess, Repair and Required suffixes, giving sixteen Seater inputs.
   */
  @NonNull
  public final EditText et2AvailableSeater;

  @NonNull
  public final EditText et2ExcessSeater;

  @NonNull
  public final EditText et2RepairSeater;

  @NonNull
  public final EditText et2RequiredSeater;

  @NonNull
  public final EditText et3AvailableSeater;

  @NonNull
  public final EditText et3ExcessSeater;

  @NonNull
  public final EditText et3RepairSeater;

  @NonNull
  public final EditText et3RequiredSeater;

  @NonNull
  public final EditText et4AvailableSeater;

  @NonNull
  public final EditText et4ExcessSeater;

  @NonNull
  public final EditText et4RepairSeater;

  @NonNull
  public final EditText et4RequiredSeater;

  @NonNull
  public final EditText et5AvailableSeater;

  @NonNull
  public final EditText et5ExcessSeater;

  @NonNull
  public final EditText et5RepairSeater;

  @NonNull
  public final EditText et5RequiredSeater;

  /**
   * Only three RoundTable inputs exist (Available, Excess and Required), so code that loops over
   * the four suffixes must skip Repair here.
   */
  @NonNull
  public final EditText etAvailableRoundTable;

  @NonNull
  public final EditText etExcessRoundTable;

  @NonNull
  public final EditText etRequiredRoundTable;

  /**
   * The four header RelativeLayouts match the four layout LinearLayouts and the four img
   * ImageViews by suffix. The ImageView for the Required suffix is named imgRequire, and the
   * matching LinearLayout is layoutRequire.
   */
  @NonNull
  public final RelativeLayout headerAvailable;

  @NonNull
  public final RelativeLayout headerExcess;

  @NonNull
  public final RelativeLayout headerRepair;

  @NonNull
  public final RelativeLayout headerRequired;

  /**
   * The img fields are plain ImageViews and are not clickable by type, unlike the imgView fields
   * that follow, which are ImageButtons.
   */
  @NonNull
  public final ImageView imgAvailable;

  @NonNull
  public final ImageView imgExcess;

  @NonNull
  public final ImageView imgRepair;

  @NonNull
  public final ImageView imgRequire;

  /**
   * The imgView buttons mirror the btnUpload buttons one for one: Available, Excess, Required, and
   * Repair 2 to 5.
   */
  @NonNull
  public final ImageButton imgViewAvailable;

  @NonNull
  public final ImageButton imgViewExcess;

  @NonNull
  public final ImageButton imgViewRepair2;

  @NonNull
  public final ImageButton imgViewRepair3;

  @NonNull
  public final ImageButton imgViewRepair4;

  @NonNull
  public final ImageButton imgViewRepair5;

  @NonNull
  public final ImageButton imgViewRequired;

  /**
   * Each layout container matches one header of the same suffix, apart from the Required/Require
   * naming mismatch.
   */
  @NonNull
  public final LinearLayout layoutAvailable;

  @NonNull
  public final LinearLayout layoutExcess;

  @NonNull
  public final LinearLayout layoutRepair;

  @NonNull
  public final LinearLayout layoutRequire;

  /**
   * The main field is a LinearLayout inside the tree and must not be confused with getRoot() from
   * ViewDataBinding.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * The map field is a FragmentContainerView, so the fragment it hosts is reached through a
   * FragmentManager rather than through this binding.
   */
  @NonNull
  public final FragmentContainerView map;

  /**
   * There are four Spinners, numbered 2 to 5 like the Repair Seater inputs and upload buttons, and
   * none carries the other suffixes.
   */
  @NonNull
  public final Spinner spRepairType2Seater;

  @NonNull
  public final Spinner spRepairType3Seater;

  @NonNull
  public final Spinner spRepairType4Seater;

  @NonNull
  public final Spinner spRepairType5Seater;

  /**
   * The four TotalDesks TextViews match the four suffixes, including Repair.
   */
  @NonNull
  public final TextView tvAvailableTotalDesks;

  /**
   * tvDistanceStatus is a TextView that sits alone among the totals.
   */
  @NonNull
  public final TextView tvDistanceStatus;

  @NonNull
  public final TextView tvExcessTotalDesks;

  @NonNull
  public final TextView tvRepairTotalDesks;

  @NonNull
  public final TextView tvRequiredTotalDesks;

  /**
   * The txtQus fields run from 1 to 34 and are declared in string order, so txtQus10 to txtQus19
   * come before txtQus2. The constructor parameters keep that same order.
   */
  @NonNull
  public final TextView txtQus1;

  @NonNull
  public final TextView txtQus10;

  @NonNull
  public final TextView txtQus11;

  @NonNull
  public final TextView txtQus12;

  @NonNull
  public final TextView txtQus13;

  @NonNull
  public final TextView txtQus14;

  @NonNull
  public final TextView txtQus15;

  @NonNull
  public final TextView txtQus16;

  @NonNull
  public final TextView txtQus17;

  @NonNull
  public final TextView txtQus18;

  @NonNull
  public final TextView txtQus19;

  /**
   * txtQus2 comes here, after txtQus19, because of the string ordering, and txtQus20 follows it.
   */
  @NonNull
  public final TextView txtQus2;

  @NonNull
  public final TextView txtQus20;

  @NonNull
  public final TextView txtQus21;

  @NonNull
  public final TextView txtQus22;

  @NonNull
  public final TextView txtQus23;

  @NonNull
  public final TextView txtQus24;

  @NonNull
  public final TextView txtQus25;

  @NonNull
  public final TextView txtQus26;

  @NonNull
  public final TextView txtQus27;

  @NonNull
  public final TextView txtQus28;

  @NonNull
  public final TextView txtQus29;

  @NonNull
  public final TextView txtQus3;

  @NonNull
  public final TextView txtQus30;

  @NonNull
  public final TextView txtQus31;

  @NonNull
  public final TextView txtQus32;

  @NonNull
  public final TextView txtQus33;

  @NonNull
  public final TextView txtQus34;

  @NonNull
  public final TextView txtQus4;

  @NonNull
  public final TextView txtQus5;

  @NonNull
  public final TextView txtQus6;

  @NonNull
  public final TextView txtQus7;

  @NonNull
  public final TextView txtQus8;

  @NonNull
  public final TextView txtQus9;

  /**
   * The txtQusNo fields also run from 1 to 34 and follow the same string ordering as the txtQus
   * fields.
   */
  @NonNull
  public final TextView txtQusNo1;

  @NonNull
  public final TextView txtQusNo10;

  @NonNull
  public final TextView txtQusNo11;

  @NonNull
  public final TextView txtQusNo12;

  @NonNull
  public final TextView txtQusNo13;

  @NonNull
  public final TextView txtQusNo14;

  @NonNull
  public final TextView txtQusNo15;

  @NonNull
  public final TextView txtQusNo16;

  @NonNull
  public final TextView txtQusNo17;

  @NonNull
  public final TextView txtQusNo18;

  @NonNull
  public final TextView txtQusNo19;

  @NonNull
  public final TextView txtQusNo2;

  @NonNull
  public final TextView txtQusNo20;

  @NonNull
  public final TextView txtQusNo21;

  @NonNull
  public final TextView txtQusNo22;

  @NonNull
  public final TextView txtQusNo23;

  @NonNull
  public final TextView txtQusNo24;

  @NonNull
  public final TextView txtQusNo25;

  @NonNull
  public final TextView txtQusNo26;

  @NonNull
  public final TextView txtQusNo27;

  @NonNull
  public final TextView txtQusNo28;

  @NonNull
  public final TextView txtQusNo29;

  @NonNull
  public final TextView txtQusNo3;

  @NonNull
  public final TextView txtQusNo30;

  @NonNull
  public final TextView txtQusNo31;

  @NonNull
  public final TextView txtQusNo32;

  @NonNull
  public final TextView txtQusNo33;

  @NonNull
  public final TextView txtQusNo34;

  @NonNull
  public final TextView txtQusNo4;

  @NonNull
  public final TextView txtQusNo5;

  @NonNull
  public final TextView txtQusNo6;

  @NonNull
  public final TextView txtQusNo7;

  @NonNull
  public final TextView txtQusNo8;

  @NonNull
  public final TextView txtQusNo9;

  /**
   * txtTitle is the last field in both the field list and the constructor parameter list.
   */
  @NonNull
  public final TextView txtTitle;

  /**
   * Every view arrives as a positional argument, in the same order as the field declarations. Two
   * parameters of the same type, such as txtQus3 and txtQus30, could be swapped at a call site and
   * still compile while binding the wrong views. Any added or removed view must therefore change
   * this signature and every caller together.
   */
  protected ActivityFurnitureDetailQusAnsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView SchoolClass, TextView Section, LinearLayout appBarLayout,
      ImageButton btnBack, Button btnFinalSubmit, Button btnSave, Button btnUploadAvailable,
      Button btnUploadExcess, Button btnUploadRepair2, Button btnUploadRepair3,
      Button btnUploadRepair4, Button btnUploadRepair5, Button btnUploadRequired,
      ImageButton btnZoomIn, ImageButton btnZoomOut, EditText et2AvailableSeater,
      EditText et2ExcessSeater, EditText et2RepairSeater, EditText et2RequiredSeater,
      EditText et3AvailableSeater, EditText et3ExcessSeater, EditText et3RepairSeater,
      EditText et3RequiredSeater, EditText et4AvailableSeater, EditText et4ExcessSeater,
      EditText et4RepairSeater, EditText et4RequiredSeater, EditText et5AvailableSeater,
      EditText et5ExcessSeater, EditText et5RepairSeater, EditText et5RequiredSeater,
      EditText etAvailableRoundTable, EditText etExcessRoundTable, EditText etRequiredRoundTable,
      RelativeLayout headerAvailable, RelativeLayout headerExcess, RelativeLayout headerRepair,
      RelativeLayout headerRequired, ImageView imgAvailable, ImageView imgExcess,
      ImageView imgRepair, ImageView imgRequire, ImageButton imgViewAvailable,
      ImageButton imgViewExcess, ImageButton imgViewRepair2, ImageButton imgViewRepair3,
      ImageButton imgViewRepair4, ImageButton imgViewRepair5, ImageButton imgViewRequired,
      LinearLayout layoutAvailable, LinearLayout layoutExcess, LinearLayout layoutRepair,
      LinearLayout layoutRequire, LinearLayout main, FragmentContainerView map,
      Spinner spRepairType2Seater, Spinner spRepairType3Seater, Spinner spRepairType4Seater,
      Spinner spRepairType5Seater, TextView tvAvailableTotalDesks, TextView tvDistanceStatus,
      TextView tvExcessTotalDesks, TextView tvRepairTotalDesks, TextView tvRequiredTotalDesks,
      TextView txtQus1, TextView txtQus10, TextView txtQus11, TextView txtQus12,
      TextView txtQus13, TextView txtQus14, TextView txtQus15, TextView txtQus16,
      TextView txtQus17, TextView txtQus18, TextView txtQus19, TextView txtQus2, TextView txtQus20,
      TextView txtQus21, TextView txtQus22, TextView txtQus23, TextView txtQus24, TextView txtQus25,
      TextView txtQus26, TextView txtQus27, TextView txtQus28, TextView txtQus29, TextView txtQus3,
      TextView txtQus30, TextView txtQus31, TextView txtQus32, TextView txtQus33, TextView txtQus34,
      TextView txtQus4, TextView txtQus5, TextView txtQus6, TextView txtQus7, TextView txtQus8,
      TextView txtQus9, TextView txtQusNo1, TextView txtQusNo10, TextView txtQusNo11,
      TextView txtQusNo12, TextView txtQusNo13, TextView txtQusNo14, TextView txtQusNo15,
      TextView txtQusNo16, TextView txtQusNo17, TextView txtQusNo18, TextView txtQusNo19,
      TextView txtQusNo2, TextView txtQusNo20, TextView txtQusNo21, TextView txtQusNo22,
      TextView txtQusNo23, TextView txtQusNo24, TextView txtQusNo25, TextView txtQusNo26,
      TextView txtQusNo27, TextView txtQusNo28, TextView txtQusNo29, TextView txtQusNo3,
      TextView txtQusNo30, TextView txtQusNo31, TextView txtQusNo32, TextView txtQusNo33,
      TextView txtQusNo34, TextView txtQusNo4, TextView txtQusNo5, TextView txtQusNo6,
      TextView txtQusNo7, TextView txtQusNo8, TextView txtQusNo9, TextView txtTitle) {
    // The ViewDataBinding superclass keeps the binding component, the root view and the local
    // field count exactly as given. This class does not touch them again.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view parameter is stored into the final field of the same name, and nothing here checks
    // for null.
    this.SchoolClass = SchoolClass;
    this.Section = Section;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnFinalSubmit = btnFinalSubmit;
    this.btnSave = btnSave;
    this.btnUploadAvailable = btnUploadAvailable;
    this.btnUploadExcess = btnUploadExcess;
    this.btnUploadRepair2 = btnUploadRepair2;
    this.btnUploadRepair3 = btnUploadRepair3;
    this.btnUploadRepair4 = btnUploadRepair4;
    this.btnUploadRepair5 = btnUploadRepair5;
    this.btnUploadRequired = btnUploadRequired;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.et2AvailableSeater = et2AvailableSeater;
    this.et2ExcessSeater = et2ExcessSeater;
    this.et2RepairSeater = et2RepairSeater;
    this.et2RequiredSeater = et2RequiredSeater;
    this.et3AvailableSeater = et3AvailableSeater;
    this.et3ExcessSeater = et3ExcessSeater;
    this.et3RepairSeater = et3RepairSeater;
    this.et3RequiredSeater = et3RequiredSeater;
    this.et4AvailableSeater = et4AvailableSeater;
    this.et4ExcessSeater = et4ExcessSeater;
    this.et4RepairSeater = et4RepairSeater;
    this.et4RequiredSeater = et4RequiredSeater;
    this.et5AvailableSeater = et5AvailableSeater;
    this.et5ExcessSeater = et5ExcessSeater;
    this.et5RepairSeater = et5RepairSeater;
    this.et5RequiredSeater = et5RequiredSeater;
    this.etAvailableRoundTable = etAvailableRoundTable;
    this.etExcessRoundTable = etExcessRoundTable;
    this.etRequiredRoundTable = etRequiredRoundTable;
    this.headerAvailable = headerAvailable;
    this.headerExcess = headerExcess;
    this.headerRepair = headerRepair;
    this.headerRequired = headerRequired;
    this.imgAvailable = imgAvailable;
    this.imgExcess = imgExcess;
    this.imgRepair = imgRepair;
    this.imgRequire = imgRequire;
    this.imgViewAvailable = imgViewAvailable;
    this.imgViewExcess = imgViewExcess;
    this.imgViewRepair2 = imgViewRepair2;
    this.imgViewRepair3 = imgViewRepair3;
    this.imgViewRepair4 = imgViewRepair4;
    this.imgViewRepair5 = imgViewRepair5;
    this.imgViewRequired = imgViewRequired;
    this.layoutAvailable = layoutAvailable;
    this.layoutExcess = layoutExcess;
    this.layoutRepair = layoutRepair;
    this.layoutRequire = layoutRequire;
    // The main parameter is stored like any other view. The root view was already passed
    // separately to super, so main need not be the same object as the root.
    this.main = main;
    this.map = map;
    this.spRepairType2Seater = spRepairType2Seater;
    this.spRepairType3Seater = spRepairType3Seater;
    this.spRepairType4Seater = spRepairType4Seater;
    this.spRepairType5Seater = spRepairType5Seater;
    this.tvAvailableTotalDesks = tvAvailableTotalDesks;
    this.tvDistanceStatus = tvDistanceStatus;
    this.tvExcessTotalDesks = tvExcessTotalDesks;
    this.tvRepairTotalDesks = tvRepairTotalDesks;
    this.tvRequiredTotalDesks = tvRequiredTotalDesks;
    this.txtQus1 = txtQus1;
    this.txtQus10 = txtQus10;
    this.txtQus11 = txtQus11;
    this.txtQus12 = txtQus12;
    this.txtQus13 = txtQus13;
    this.txtQus14 = txtQus14;
    this.txtQus15 = txtQus15;
    this.txtQus16 = txtQus16;
    this.txtQus17 = txtQus17;
    this.txtQus18 = txtQus18;
    this.txtQus19 = txtQus19;
    this.txtQus2 = txtQus2;
    this.txtQus20 = txtQus20;
    this.txtQus21 = txtQus21;
    this.txtQus22 = txtQus22;
    this.txtQus23 = txtQus23;
    this.txtQus24 = txtQus24;
    this.txtQus25 = txtQus25;
    this.txtQus26 = txtQus26;
    this.txtQus27 = txtQus27;
    this.txtQus28 = txtQus28;
    this.txtQus29 = txtQus29;
    this.txtQus3 = txtQus3;
    this.txtQus30 = txtQus30;
    this.txtQus31 = txtQus31;
    this.txtQus32 = txtQus32;
    this.txtQus33 = txtQus33;
    this.txtQus34 = txtQus34;
    this.txtQus4 = txtQus4;
    this.txtQus5 = txtQus5;
    this.txtQus6 = txtQus6;
    this.txtQus7 = txtQus7;
    this.txtQus8 = txtQus8;
    this.txtQus9 = txtQus9;
    this.txtQusNo1 = txtQusNo1;
    this.txtQusNo10 = txtQusNo10;
    this.txtQusNo11 = txtQusNo11;
    this.txtQusNo12 = txtQusNo12;
    this.txtQusNo13 = txtQusNo13;
    this.txtQusNo14 = txtQusNo14;
    this.txtQusNo15 = txtQusNo15;
    this.txtQusNo16 = txtQusNo16;
    this.txtQusNo17 = txtQusNo17;
    this.txtQusNo18 = txtQusNo18;
    this.txtQusNo19 = txtQusNo19;
    this.txtQusNo2 = txtQusNo2;
    this.txtQusNo20 = txtQusNo20;
    this.txtQusNo21 = txtQusNo21;
    this.txtQusNo22 = txtQusNo22;
    this.txtQusNo23 = txtQusNo23;
    this.txtQusNo24 = txtQusNo24;
    this.txtQusNo25 = txtQusNo25;
    this.txtQusNo26 = txtQusNo26;
    this.txtQusNo27 = txtQusNo27;
    this.txtQusNo28 = txtQusNo28;
    this.txtQusNo29 = txtQusNo29;
    this.txtQusNo3 = txtQusNo3;
    this.txtQusNo30 = txtQusNo30;
    this.txtQusNo31 = txtQusNo31;
    this.txtQusNo32 = txtQusNo32;
    this.txtQusNo33 = txtQusNo33;
    this.txtQusNo34 = txtQusNo34;
    this.txtQusNo4 = txtQusNo4;
    this.txtQusNo5 = txtQusNo5;
    this.txtQusNo6 = txtQusNo6;
    this.txtQusNo7 = txtQusNo7;
    this.txtQusNo8 = txtQusNo8;
    this.txtQusNo9 = txtQusNo9;
    // After txtTitle is stored, every field has been assigned once, which is what allows all of
    // them to be final.
    this.txtTitle = txtTitle;
  }

  /**
   * When root is non-null it supplies layout parameters for the inflated view, and attachToRoot
   * decides whether the new view is also added to it. When root is null, no parent layout
   * parameters are applied.
   */
  @NonNull
  public static ActivityFurnitureDetailQusAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set on DataBindingUtil, and is null if nothing
    // was set. The call then forwards to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own binding component instead of the default.
   */
  @NonNull
  @Deprecated
  public static ActivityFurnitureDetailQusAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this binding can only ever inflate
    // activity_furniture_detail_qus_ans. The generic argument only fixes the return type of
    // inflateInternal.
    return ViewDataBinding.<ActivityFurnitureDetailQusAnsBinding>inflateInternal(inflater, R.layout.activity_furniture_detail_qus_ans, root, attachToRoot, component);
  }

  /**
   * Has no parent at all, for example when the result is later passed to setContentView. The view
   * therefore receives no parent layout parameters at inflation time.
   */
  @NonNull
  public static ActivityFurnitureDetailQusAnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component, which then calls
    // inflateInternal with a null root and attachToRoot set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A deprecated overload that takes an explicit component.
   */
  @NonNull
  @Deprecated
  public static ActivityFurnitureDetailQusAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag are fixed here, so this path never adds the new view to
    // any parent.
    return ViewDataBinding.<ActivityFurnitureDetailQusAnsBinding>inflateInternal(inflater, R.layout.activity_furniture_detail_qus_ans, null, false, component);
  }

  /**
   * Unlike inflate, this method creates no views. It builds the binding around an existing tree
   * whose root is view, so view must come from this layout.
   */
  public static ActivityFurnitureDetailQusAnsBinding bind(@NonNull View view) {
    // The default component is resolved at call time. A component set later on DataBindingUtil
    // therefore applies to later bind calls.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A deprecated overload that takes an explicit binding component.
   */
  @Deprecated
  public static ActivityFurnitureDetailQusAnsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind receives the fixed layout id together with the view, and its result is
    // cast to this type. The component comes first in that call, while this method takes it
    // second.
    return (ActivityFurnitureDetailQusAnsBinding)bind(component, view, R.layout.activity_furniture_detail_qus_ans);
  }
}
