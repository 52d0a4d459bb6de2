/*
 * Holds the concrete binding for a layout with four repeated blocks of question rows, number
 * inputs, upload buttons and image previews, plus save and submit buttons, zoom buttons and a map
 * container. A static table gives each layout id a slot number. The public constructor has the
 * data binding library map the inflated hierarchy into a 133-slot array, and the private
 * constructor casts each slot to its widget type and passes it to the superclass. The layout has
 * no bound variables or observed fields, so the rebind cycle tracks one dirty bit. invalidateAll
 * sets it and schedules a rebind, and executeBindings clears it without touching any view.
 */
package com.briromex.sts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.R;

/**
 * Resolves every view reference once, at construction; executeBindings updates no view afterwards.
 */
public class ActivityFurnitureDetailQusAnsBindingImpl extends ActivityFurnitureDetailQusAnsBinding {

    /**
     * Null because this layout includes no other bound layouts, so mapBindings gets no include
     * information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is not listed here; the root
     * arrives there, as the cast of bindings[0] in the private constructor shows.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 132 with no repeats. Each must stay below the array size of 133
        // passed to mapBindings, or the view would fall outside the array.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.SchoolClass, 4);
        sViewsWithIds.put(R.id.Section, 5);
        sViewsWithIds.put(R.id.headerAvailable, 6);
        sViewsWithIds.put(R.id.imgAvailable, 7);
        sViewsWithIds.put(R.id.layoutAvailable, 8);
        sViewsWithIds.put(R.id.txtQusNo1, 9);
        sViewsWithIds.put(R.id.txtQus1, 10);
        sViewsWithIds.put(R.id.etAvailableRoundTable, 11);
        sViewsWithIds.put(R.id.txtQusNo2, 12);
        sViewsWithIds.put(R.id.txtQus2, 13);
        sViewsWithIds.put(R.id.et2AvailableSeater, 14);
        sViewsWithIds.put(R.id.txtQusNo3, 15);
        sViewsWithIds.put(R.id.txtQus3, 16);
        sViewsWithIds.put(R.id.et3AvailableSeater, 17);
        sViewsWithIds.put(R.id.txtQusNo4, 18);
        sViewsWithIds.put(R.id.txtQus4, 19);
        sViewsWithIds.put(R.id.et4AvailableSeater, 20);
        sViewsWithIds.put(R.id.txtQusNo5, 21);
        sViewsWithIds.put(R.id.txtQus5, 22);
        sViewsWithIds.put(R.id.et5AvailableSeater, 23);
        sViewsWithIds.put(R.id.txtQusNo6, 24);
        sViewsWithIds.put(R.id.txtQus6, 25);
        sViewsWithIds.put(R.id.tvAvailableTotalDesks, 26);
        sViewsWithIds.put(R.id.txtQusNo7, 27);
        sViewsWithIds.put(R.id.txtQus7, 28);
        sViewsWithIds.put(R.id.btnUploadAvailable, 29);
        sViewsWithIds.put(R.id.imgViewAvailable, 30);
        sViewsWithIds.put(R.id.headerExcess, 31);
        sViewsWithIds.put(R.id.imgExcess, 32);
        sViewsWithIds.put(R.id.layoutExcess, 33);
        sViewsWithIds.put(R.id.txtQusNo8, 34);
        sViewsWithIds.put(R.id.txtQus8, 35);
        sViewsWithIds.put(R.id.etExcessRoundTable, 36);
        sViewsWithIds.put(R.id.txtQusNo9, 37);
        sViewsWithIds.put(R.id.txtQus9, 38);
        sViewsWithIds.put(R.id.et2ExcessSeater, 39);
        sViewsWithIds.put(R.id.txtQusNo10, 40);
        sViewsWithIds.put(R.id.txtQus10, 41);
        sViewsWithIds.put(R.id.et3ExcessSeater, 42);
        sViewsWithIds.put(R.id.txtQusNo11, 43);
        sViewsWithIds.put(R.id.txtQus11, 44);
        sViewsWithIds.put(R.id.et4ExcessSeater, 45);
        sViewsWithIds.put(R.id.txtQusNo12, 46);
        sViewsWithIds.put(R.id.txtQus12, 47);
        sViewsWithIds.put(R.id.et5ExcessSeater, 48);
        sViewsWithIds.put(R.id.txtQusNo13, 49);
        sViewsWithIds.put(R.id.txtQus13, 50);
        sViewsWithIds.put(R.id.tvExcessTotalDesks, 51);
        sViewsWithIds.put(R.id.txtQusNo14, 52);
        sViewsWithIds.put(R.id.txtQus14, 53);
        sViewsWithIds.put(R.id.btnUploadExcess, 54);
        sViewsWithIds.put(R.id.imgViewExcess, 55);
        sViewsWithIds.put(R.id.headerRequired, 56);
        sViewsWithIds.put(R.id.imgRequire, 57);
        sViewsWithIds.put(R.id.layoutRequire, 58);
        sViewsWithIds.put(R.id.txtQusNo15, 59);
        sViewsWithIds.put(R.id.txtQus15, 60);
        sViewsWithIds.put(R.id.etRequiredRoundTable, 61);
        sViewsWithIds.put(R.id.txtQusNo16, 62);
        sViewsWithIds.put(R.id.txtQus16, 63);
        sViewsWithIds.put(R.id.et2RequiredSeater, 64);
        sViewsWithIds.put(R.id.txtQusNo17, 65);
        sViewsWithIds.put(R.id.txtQus17, 66);
        sViewsWithIds.put(R.id.et3RequiredSeater, 67);
        sViewsWithIds.put(R.id.txtQusNo18, 68);
        sViewsWithIds.put(R.id.txtQus18, 69);
        sViewsWithIds.put(R.id.et4RequiredSeater, 70);
        sViewsWithIds.put(R.id.txtQusNo19, 71);
        sViewsWithIds.put(R.id.txtQus19, 72);
        sViewsWithIds.put(R.id.et5RequiredSeater, 73);
        sViewsWithIds.put(R.id.txtQusNo20, 74);
        sViewsWithIds.put(R.id.txtQus20, 75);
        sViewsWithIds.put(R.id.tvRequiredTotalDesks, 76);
        sViewsWithIds.put(R.id.txtQusNo21, 77);
        sViewsWithIds.put(R.id.txtQus21, 78);
        sViewsWithIds.put(R.id.btnUploadRequired, 79);
        sViewsWithIds.put(R.id.imgViewRequired, 80);
        sViewsWithIds.put(R.id.headerRepair, 81);
        sViewsWithIds.put(R.id.imgRepair, 82);
        sViewsWithIds.put(R.id.layoutRepair, 83);
        sViewsWithIds.put(R.id.txtQusNo22, 84);
        sViewsWithIds.put(R.id.txtQus22, 85);
        sViewsWithIds.put(R.id.et2RepairSeater, 86);
        sViewsWithIds.put(R.id.txtQusNo23, 87);
        sViewsWithIds.put(R.id.txtQus23, 88);
        // Slots 89, 99, 109 and 119 hold the four Spinner views. The private constructor casts
        // them as android.widget.Spinner, so a different widget type in the layout makes
        // construction throw ClassCastException.
        sViewsWithIds.put(R.id.spRepairType2Seater, 89);
        sViewsWithIds.put(R.id.txtQusNo24, 90);
        sViewsWithIds.put(R.id.txtQus24, 91);
        sViewsWithIds.put(R.id.btnUploadRepair2, 92);
        sViewsWithIds.put(R.id.imgViewRepair2, 93);
        sViewsWithIds.put(R.id.txtQusNo25, 94);
        sViewsWithIds.put(R.id.txtQus25, 95);
        sViewsWithIds.put(R.id.et3RepairSeater, 96);
        sViewsWithIds.put(R.id.txtQusNo26, 97);
        sViewsWithIds.put(R.id.txtQus26, 98);
        sViewsWithIds.put(R.id.spRepairType3Seater, 99);
        sViewsWithIds.put(R.id.txtQusNo27, 100);
        sViewsWithIds.put(R.id.txtQus27, 101);
        sViewsWithIds.put(R.id.btnUploadRepair3, 102);
        sViewsWithIds.put(R.id.imgViewRepair3, 103);
        sViewsWithIds.put(R.id.txtQusNo28, 104);
        sViewsWithIds.put(R.id.txtQus28, 105);
        sViewsWithIds.put(R.id.et4RepairSeater, 106);
        sViewsWithIds.put(R.id.txtQusNo29, 107);
        sViewsWithIds.put(R.id.txtQus29, 108);
        sViewsWithIds.put(R.id.spRepairType4Seater, 109);
        sViewsWithIds.put(R.id.txtQusNo30, 110);
        sViewsWithIds.put(R.id.txtQus30, 111);
        sViewsWithIds.put(R.id.btnUploadRepair4, 112);
        sViewsWithIds.put(R.id.imgViewRepair4, 113);
        sViewsWithIds.put(R.id.txtQusNo31, 114);
        sViewsWithIds.put(R.id.txtQus31, 115);
        sViewsWithIds.put(R.id.et5RepairSeater, 116);
        sViewsWithIds.put(R.id.txtQusNo32, 117);
        sViewsWithIds.put(R.id.txtQus32, 118);
        sViewsWithIds.put(R.id.spRepairType5Seater, 119);
        sViewsWithIds.put(R.id.txtQusNo33, 120);
        sViewsWithIds.put(R.id.txtQus33, 121);
        sViewsWithIds.put(R.id.btnUploadRepair5, 122);
        sViewsWithIds.put(R.id.imgViewRepair5, 123);
        sViewsWithIds.put(R.id.txtQusNo34, 124);
        sViewsWithIds.put(R.id.txtQus34, 125);
        sViewsWithIds.put(R.id.tvRepairTotalDesks, 126);
        sViewsWithIds.put(R.id.btnSave, 127);
        sViewsWithIds.put(R.id.btnFinalSubmit, 128);
        sViewsWithIds.put(R.id.tvDistanceStatus, 129);
        // Slot 130 is cast below as androidx.fragment.app.FragmentContainerView; this binding
        // holds only the container view, not any fragment placed in it.
        sViewsWithIds.put(R.id.map, 130);
        sViewsWithIds.put(R.id.btnZoomIn, 131);
        sViewsWithIds.put(R.id.btnZoomOut, 132);
    }

    /**
     * Dirty bits for pending rebinds. -1L marks every bit dirty until the constructor's
     * invalidateAll narrows it to the single bit 0x1L. Every read and write below happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Used when the root is already inflated. mapBindings walks root and returns 133 entries,
     * where entry n is the view whose id maps to n in sViewsWithIds. For example, the view with id
     * btnSave ends up at index 127.
     */
    public ActivityFurnitureDetailQusAnsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 133, sIncludes, sViewsWithIds));
    }
    /**
     * Passes each array entry, cast to its widget class, to the superclass constructor by
     * position. The order must match that constructor's parameters exactly: two views of the same
     * type in swapped places would compile but wire the wrong fields.
     */
    private ActivityFurnitureDetailQusAnsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no fields, which is why
        // onFieldChange never reports a change. As an example of the positional wiring,
        // bindings[128] (btnFinalSubmit) and bindings[127] (btnSave) are passed as adjacent Button
        // arguments, so swapping them would silently exchange the two buttons.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[128]
            , (android.widget.Button) bindings[127]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[54]
            , (android.widget.Button) bindings[92]
            , (android.widget.Button) bindings[102]
            , (android.widget.Button) bindings[112]
            , (android.widget.Button) bindings[122]
            , (android.widget.Button) bindings[79]
            , (android.widget.ImageButton) bindings[131]
            , (android.widget.ImageButton) bindings[132]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[39]
            , (android.widget.EditText) bindings[86]
            , (android.widget.EditText) bindings[64]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[42]
            , (android.widget.EditText) bindings[96]
            , (android.widget.EditText) bindings[67]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[45]
            , (android.widget.EditText) bindings[106]
            , (android.widget.EditText) bindings[70]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[48]
            , (android.widget.EditText) bindings[116]
            , (android.widget.EditText) bindings[73]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[36]
            , (android.widget.EditText) bindings[61]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[55]
            , (android.widget.ImageButton) bindings[93]
            , (android.widget.ImageButton) bindings[103]
            , (android.widget.ImageButton) bindings[113]
            , (android.widget.ImageButton) bindings[123]
            , (android.widget.ImageButton) bindings[80]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[130]
            , (android.widget.Spinner) bindings[89]
            , (android.widget.Spinner) bindings[99]
            , (android.widget.Spinner) bindings[109]
            , (android.widget.Spinner) bindings[119]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[129]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[126]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[3]
            );
        // main is the root layout taken from slot 0. Its tag is cleared before setRootTag stores
        // this binding on root.
        this.main.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can retrieve this instance
        // from the view later.
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules executeBindings through
        // requestRebind.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and requests a rebind. Because executeBindings only clears the
     * flag, the visible effect is that hasPendingBindings returns true until that rebind runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true right after construction or invalidateAll, and false once executeBindings has
     * reset the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read inside the lock, so the check sees the latest value written by invalidateAll or
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so no id is matched and the value is discarded. The method
     * returns true for any variableId, including unknown ones, and never requests a rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is nothing to
     * report and no rebind starts from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Called by the library when a scheduled rebind runs. With no expressions to evaluate, it only
     * clears the dirty flags, which makes hasPendingBindings return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
