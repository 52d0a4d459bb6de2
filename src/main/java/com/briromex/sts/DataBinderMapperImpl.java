/*
 * Maps Android layout resource ids and root-view tags to data binding classes for this package's
 * 31 layouts. A layout id is first translated through a static sparse table into a local constant
 * from 1 to 31. getDataBinder then switches on that constant, checks the root view's tag against
 * the single accepted string, and constructs the matching binding. getLayoutId runs the reverse
 * direction, from a tag string back to the layout resource id, through a separate hash map holding
 * the same 31 layouts. Unregistered ids and tags yield null or 0 rather than an error, and
 * collectDependencies returns one further mapper from the androidx base adapters library.
 */
package com.briromex.sts;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briromex.sts.databinding.ActivityDashboardBindingImpl;
import com.briromex.sts.databinding.ActivityFurnitureDetailQusAnsBindingImpl;
import com.briromex.sts.databinding.ActivityFurnitureDetailSectionBindingImpl;
import com.briromex.sts.databinding.ActivityFurnitureDetailsQusBindingImpl;
import com.briromex.sts.databinding.ActivityFurnitureDetailsSubQuBindingImpl;
import com.briromex.sts.databinding.ActivityLoginSchoolInspectionBindingImpl;
import com.briromex.sts.databinding.ActivityNewQusBindingImpl;
import com.briromex.sts.databinding.ActivityNewSubQusBindingImpl;
import com.briromex.sts.databinding.ActivityNewSurveySubQusMainBindingImpl;
import com.briromex.sts.databinding.ActivityOtpCollegeInspectionBindingImpl;
import com.briromex.sts.databinding.ActivityOtpSchoolInspectionBindingImpl;
import com.briromex.sts.databinding.ActivityPrimarySchoolAddLocationPointBindingImpl;
import com.briromex.sts.databinding.ActivityPrimarySchoolDocUploadBindingImpl;
import com.briromex.sts.databinding.ActivityPrimarySchoolLoginBindingImpl;
import com.briromex.sts.databinding.ActivityPrimarySchoolMainBindingImpl;
import com.briromex.sts.databinding.ActivityPrimarySchoolUploadPhotoBindingImpl;
import com.briromex.sts.databinding.ActivityPugroupBindingImpl;
import com.briromex.sts.databinding.ActivitySchoolIdBasedInspectionBindingImpl;
import com.briromex.sts.databinding.ActivitySchoolInspectionDashboardBindingImpl;
import com.briromex.sts.databinding.ActivityStudentFillAttendanceBindingImpl;
import com.briromex.sts.databinding.DialogCaptureImageNewBindingImpl;
import com.briromex.sts.databinding.DialogCollegeInspectionBindingImpl;
import com.briromex.sts.databinding.DialogLanguageSelectionBindingImpl;
import com.briromex.sts.databinding.DialogSchoolInputBindingImpl;
import com.briromex.sts.databinding.DialogSchoolInspectionBindingImpl;
import com.briromex.sts.databinding.RowDatesBindingImpl;
import com.briromex.sts.databinding.RowNewQusSubQusCheckboxListBindingImpl;
import com.briromex.sts.databinding.RowPrimarySchoolClassRoomListBindingImpl;
import com.briromex.sts.databinding.RowSchoolListBindingImpl;
import com.briromex.sts.databinding.SectionListBindingImpl;
import com.briromex.sts.databinding.StudentAttendanceFillLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table it reads is a static final field filled once in a static
 * initializer. Any number of instances share the same lookups, and nothing here writes to the
 * tables after class loading.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run consecutively from 1 to 31 and must stay above zero: getDataBinder
   * treats a lookup result of 0 as unregistered, so a constant of 0 would make its layout
   * unreachable.
   */
  private static final int LAYOUT_ACTIVITYDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYFURNITUREDETAILQUSANS = 2;

  private static final int LAYOUT_ACTIVITYFURNITUREDETAILSECTION = 3;

  private static final int LAYOUT_ACTIVITYFURNITUREDETAILSQUS = 4;

  private static final int LAYOUT_ACTIVITYFURNITUREDETAILSSUBQU = 5;

  private static final int LAYOUT_ACTIVITYLOGINSCHOOLINSPECTION = 6;

  private static final int LAYOUT_ACTIVITYNEWQUS = 7;

  private static final int LAYOUT_ACTIVITYNEWSUBQUS = 8;

  private static final int LAYOUT_ACTIVITYNEWSURVEYSUBQUSMAIN = 9;

  private static final int LAYOUT_ACTIVITYOTPCOLLEGEINSPECTION = 10;

  private static final int LAYOUT_ACTIVITYOTPSCHOOLINSPECTION = 11;

  private static final int LAYOUT_ACTIVITYPRIMARYSCHOOLADDLOCATIONPOINT = 12;

  private static final int LAYOUT_ACTIVITYPRIMARYSCHOOLDOCUPLOAD = 13;

  private static final int LAYOUT_ACTIVITYPRIMARYSCHOOLLOGIN = 14;

  private static final int LAYOUT_ACTIVITYPRIMARYSCHOOLMAIN = 15;

  private static final int LAYOUT_ACTIVITYPRIMARYSCHOOLUPLOADPHOTO = 16;

  private static final int LAYOUT_ACTIVITYPUGROUP = 17;

  private static final int LAYOUT_ACTIVITYSCHOOLIDBASEDINSPECTION = 18;

  private static final int LAYOUT_ACTIVITYSCHOOLINSPECTIONDASHBOARD = 19;

  private static final int LAYOUT_ACTIVITYSTUDENTFILLATTENDANCE = 20;

  private static final int LAYOUT_DIALOGCAPTUREIMAGENEW = 21;

  private static final int LAYOUT_DIALOGCOLLEGEINSPECTION = 22;

  private static final int LAYOUT_DIALOGLANGUAGESELECTION = 23;

  private static final int LAYOUT_DIALOGSCHOOLINPUT = 24;

  private static final int LAYOUT_DIALOGSCHOOLINSPECTION = 25;

  private static final int LAYOUT_ROWDATES = 26;

  private static final int LAYOUT_ROWNEWQUSSUBQUSCHECKBOXLIST = 27;

  private static final int LAYOUT_ROWPRIMARYSCHOOLCLASSROOMLIST = 28;

  private static final int LAYOUT_ROWSCHOOLLIST = 29;

  private static final int LAYOUT_SECTIONLIST = 30;

  /**
   * Highest constant; it equals the entry count used as the initial capacity of both lookup
   * tables. Adding a layout means adding a constant, a put in each static block and a switch case.
   */
  private static final int LAYOUT_STUDENTATTENDANCEFILLLAYOUT = 31;

  /**
   * Translates R.layout resource ids into the local constants above. SparseIntArray.get returns 0
   * for a missing key, which is the signal getDataBinder uses for a layout not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put pairs one layout resource with its constant. A layout missing from here never
    // reaches its switch case even if the case exists, and a repeated resource key would keep only
    // the last constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_furniture_detail_qus_ans, LAYOUT_ACTIVITYFURNITUREDETAILQUSANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_furniture_detail_section, LAYOUT_ACTIVITYFURNITUREDETAILSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_furniture_details_qus, LAYOUT_ACTIVITYFURNITUREDETAILSQUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_furniture_details_sub_qu, LAYOUT_ACTIVITYFURNITUREDETAILSSUBQU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_school_inspection, LAYOUT_ACTIVITYLOGINSCHOOLINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_qus, LAYOUT_ACTIVITYNEWQUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_sub_qus, LAYOUT_ACTIVITYNEWSUBQUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_survey_sub_qus_main, LAYOUT_ACTIVITYNEWSURVEYSUBQUSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp_college_inspection, LAYOUT_ACTIVITYOTPCOLLEGEINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp_school_inspection, LAYOUT_ACTIVITYOTPSCHOOLINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_primary_school_add_location_point, LAYOUT_ACTIVITYPRIMARYSCHOOLADDLOCATIONPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_primary_school_doc_upload, LAYOUT_ACTIVITYPRIMARYSCHOOLDOCUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_primary_school_login, LAYOUT_ACTIVITYPRIMARYSCHOOLLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_primary_school_main, LAYOUT_ACTIVITYPRIMARYSCHOOLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_primary_school_upload_photo, LAYOUT_ACTIVITYPRIMARYSCHOOLUPLOADPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pugroup, LAYOUT_ACTIVITYPUGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_school_id_based_inspection, LAYOUT_ACTIVITYSCHOOLIDBASEDINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_school_inspection_dashboard, LAYOUT_ACTIVITYSCHOOLINSPECTIONDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_fill_attendance, LAYOUT_ACTIVITYSTUDENTFILLATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_capture_image_new, LAYOUT_DIALOGCAPTUREIMAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_college_inspection, LAYOUT_DIALOGCOLLEGEINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_language_selection, LAYOUT_DIALOGLANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_school_input, LAYOUT_DIALOGSCHOOLINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_school_inspection, LAYOUT_DIALOGSCHOOLINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dates, LAYOUT_ROWDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_new_qus_sub_qus_checkbox_list, LAYOUT_ROWNEWQUSSUBQUSCHECKBOXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_primary_school_class_room_list, LAYOUT_ROWPRIMARYSCHOOLCLASSROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_list, LAYOUT_ROWSCHOOLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_list, LAYOUT_SECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_attendance_fill_layout, LAYOUT_STUDENTATTENDANCEFILLLAYOUT);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. Example: for
   * R.layout.row_dates the table yields 26, the root tag must equal layout/row_dates_0, and a
   * RowDatesBindingImpl wrapping that view is returned. Any other tag string throws
   * IllegalArgumentException naming row_dates and echoing the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids not registered in the table come back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unregistered layouts skip the tag check entirely and fall through to the final null, so a
    // view without a tag only fails for layouts this mapper owns.
    if(localizedLayoutId > 0) {
      // The root view's tag is what ties the inflated view to its layout; it is read once and
      // compared by whichever case is selected.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException, before the layout-specific cases
      // can produce their own message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: one literal tag is accepted, a new binding is built
      // from component and view, and anything else throws IllegalArgumentException. No case falls
      // through to another, because each either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDASHBOARD: {
          // The literal is the receiver of equals, so a tag that is not a String, or that differs
          // by case or suffix, simply fails the comparison instead of raising a cast error.
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          // Reached when the layout is known but the view carries some other tag, such as one
          // belonging to a different layout; the message includes the tag actually found so the
          // mismatch is visible.
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFURNITUREDETAILQUSANS: {
          if ("layout/activity_furniture_detail_qus_ans_0".equals(tag)) {
            return new ActivityFurnitureDetailQusAnsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_furniture_detail_qus_ans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFURNITUREDETAILSECTION: {
          if ("layout/activity_furniture_detail_section_0".equals(tag)) {
            return new ActivityFurnitureDetailSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_furniture_detail_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFURNITUREDETAILSQUS: {
          if ("layout/activity_furniture_details_qus_0".equals(tag)) {
            return new ActivityFurnitureDetailsQusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_furniture_details_qus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFURNITUREDETAILSSUBQU: {
          if ("layout/activity_furniture_details_sub_qu_0".equals(tag)) {
            return new ActivityFurnitureDetailsSubQuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_furniture_details_sub_qu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINSCHOOLINSPECTION: {
          if ("layout/activity_login_school_inspection_0".equals(tag)) {
            return new ActivityLoginSchoolInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_school_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWQUS: {
          if ("layout/activity_new_qus_0".equals(tag)) {
            return new ActivityNewQusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_qus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSUBQUS: {
          if ("layout/activity_new_sub_qus_0".equals(tag)) {
            return new ActivityNewSubQusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_sub_qus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSURVEYSUBQUSMAIN: {
          if ("layout/activity_new_survey_sub_qus_main_0".equals(tag)) {
            return new ActivityNewSurveySubQusMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_survey_sub_qus_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTPCOLLEGEINSPECTION: {
          if ("layout/activity_otp_college_inspection_0".equals(tag)) {
            return new ActivityOtpCollegeInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp_college_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTPSCHOOLINSPECTION: {
          if ("layout/activity_otp_school_inspection_0".equals(tag)) {
            return new ActivityOtpSchoolInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp_school_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMARYSCHOOLADDLOCATIONPOINT: {
          if ("layout/activity_primary_school_add_location_point_0".equals(tag)) {
            return new ActivityPrimarySchoolAddLocationPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_primary_school_add_location_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMARYSCHOOLDOCUPLOAD: {
          if ("layout/activity_primary_school_doc_upload_0".equals(tag)) {
            return new ActivityPrimarySchoolDocUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_primary_school_doc_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMARYSCHOOLLOGIN: {
          if ("layout/activity_primary_school_login_0".equals(tag)) {
            return new ActivityPrimarySchoolLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_primary_school_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMARYSCHOOLMAIN: {
          if ("layout/activity_primary_school_main_0".equals(tag)) {
            return new ActivityPrimarySchoolMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_primary_school_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMARYSCHOOLUPLOADPHOTO: {
          if ("layout/activity_primary_school_upload_photo_0".equals(tag)) {
            return new ActivityPrimarySchoolUploadPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_primary_school_upload_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUGROUP: {
          if ("layout/activity_pugroup_0".equals(tag)) {
            return new ActivityPugroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pugroup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHOOLIDBASEDINSPECTION: {
          if ("layout/activity_school_id_based_inspection_0".equals(tag)) {
            return new ActivitySchoolIdBasedInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_school_id_based_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHOOLINSPECTIONDASHBOARD: {
          if ("layout/activity_school_inspection_dashboard_0".equals(tag)) {
            return new ActivitySchoolInspectionDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_school_inspection_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDENTFILLATTENDANCE: {
          if ("layout/activity_student_fill_attendance_0".equals(tag)) {
            return new ActivityStudentFillAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_student_fill_attendance is invalid. Received: " + tag);
                }
                // Dialog layouts are matched exactly like activity layouts; only the layout name
                // in the tag and the binding class differ.
                case  LAYOUT_DIALOGCAPTUREIMAGENEW: {
                  if ("layout/dialog_capture_image_new_0".equals(tag)) {
                    return new DialogCaptureImageNewBindingImpl(component, view);
                  }
                  throw new IllegalArgumentException("The tag for dialog_capture_image_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOLLEGEINSPECTION: {
          if ("layout/dialog_college_inspection_0".equals(tag)) {
            return new DialogCollegeInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_college_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLANGUAGESELECTION: {
          if ("layout/dialog_language_selection_0".equals(tag)) {
            return new DialogLanguageSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_language_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCHOOLINPUT: {
          if ("layout/dialog_school_input_0".equals(tag)) {
            return new DialogSchoolInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_school_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCHOOLINSPECTION: {
          if ("layout/dialog_school_inspection_0".equals(tag)) {
            return new DialogSchoolInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_school_inspection is invalid. Received: " + tag);
        }
        // Row and list item layouts use the same single-tag rule, so each inflated row root must
        // carry its own tag for its binding to be created.
        case  LAYOUT_ROWDATES: {
          if ("layout/row_dates_0".equals(tag)) {
            return new RowDatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_dates is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNEWQUSSUBQUSCHECKBOXLIST: {
          if ("layout/row_new_qus_sub_qus_checkbox_list_0".equals(tag)) {
            return new RowNewQusSubQusCheckboxListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_new_qus_sub_qus_checkbox_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRIMARYSCHOOLCLASSROOMLIST: {
          if ("layout/row_primary_school_class_room_list_0".equals(tag)) {
            return new RowPrimarySchoolClassRoomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_primary_school_class_room_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSCHOOLLIST: {
          if ("layout/row_school_list_0".equals(tag)) {
            return new RowSchoolListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_school_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONLIST: {
          if ("layout/section_list_0".equals(tag)) {
            return new SectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_list is invalid. Received: " + tag);
        }
        // Last registered layout, constant 31; a layout added later needs a case after this one
        // with its own tag literal and binding class.
        case  LAYOUT_STUDENTATTENDANCEFILLLAYOUT: {
          if ("layout/student_attendance_fill_layout_0".equals(tag)) {
            return new StudentAttendanceFillLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for student_attendance_fill_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, and also for any constant
    // present in the table without a matching case.
    return null;
  }

  /**
   * Variant for layouts whose content is a set of root views rather than one root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is only read when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; 0 again means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every registered layout with a tagged first view, control
      // leaves it and reaches the null return. None of the 31 layouts gets a binding through this
      // overload.
      switch(localizedLayoutId) {
      }
    }
    // Returned for a null or empty array, an unregistered layout, and every registered layout
    // whose first view is tagged.
    return null;
  }

  /**
   * Reverse mapping from a root tag string to its layout resource id. Example:
   * layout/section_list_0 returns R.layout.section_list, while section_list without the prefix and
   * the _0 suffix is not a key and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is checked first and gets the same 0 that callers receive for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The result is kept boxed until after the null check, since HashMap.get returns null for an
    // absent key and unboxing that null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a binding resource id number to its property name through InnerBrLookup. Only id 0 is
   * registered, giving _all; SparseArray.get returns null for any other id, and that null is
   * passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the other mappers to consult alongside this one; the list is built fresh on each
   * call, with capacity for exactly its one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class shares the simple name
    // DataBinderMapperImpl with this one; it comes from the androidx data binding base adapters
    // library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id to property name table. As a nested class, its static block runs only when
   * convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The single key present, mapping id 0 to the name _all.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag to layout id map used by getLayoutId. Like InnerBrLookup, it is initialized on
   * first access, so the map is not built until a tag is looked up.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key is the exact tag literal accepted by the matching getDataBinder case, so the two
      // tables stay consistent only if a tag is changed in both places at once.
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_furniture_detail_qus_ans_0", R.layout.activity_furniture_detail_qus_ans);
      sKeys.put("layout/activity_furniture_detail_section_0", R.layout.activity_furniture_detail_section);
      sKeys.put("layout/activity_furniture_details_qus_0", R.layout.activity_furniture_details_qus);
      sKeys.put("layout/activity_furniture_details_sub_qu_0", R.layout.activity_furniture_details_sub_qu);
      sKeys.put("layout/activity_login_school_inspection_0", R.layout.activity_login_school_inspection);
      sKeys.put("layout/activity_new_qus_0", R.layout.activity_new_qus);
      sKeys.put("layout/activity_new_sub_qus_0", R.layout.activity_new_sub_qus);
      sKeys.put("layout/activity_new_survey_sub_qus_main_0", R.layout.activity_new_survey_sub_qus_main);
      sKeys.put("layout/activity_otp_college_inspection_0", R.layout.activity_otp_college_inspection);
      sKeys.put("layout/activity_otp_school_inspection_0", R.layout.activity_otp_school_inspection);
      sKeys.put("layout/activity_primary_school_add_location_point_0", R.layout.activity_primary_school_add_location_point);
      sKeys.put("layout/activity_primary_school_doc_upload_0", R.layout.activity_primary_school_doc_upload);
      sKeys.put("layout/activity_primary_school_login_0", R.layout.activity_primary_school_login);
      sKeys.put("layout/activity_primary_school_main_0", R.layout.activity_primary_school_main);
      sKeys.put("layout/activity_primary_school_upload_photo_0", R.layout.activity_primary_school_upload_photo);
      sKeys.put("layout/activity_pugroup_0", R.layout.activity_pugroup);
      sKeys.put("layout/activity_school_id_based_inspection_0", R.layout.activity_school_id_based_inspection);
      sKeys.put("layout/activity_school_inspection_dashboard_0", R.layout.activity_school_inspection_dashboard);
      sKeys.put("layout/activity_student_fill_attendance_0", R.layout.activity_student_fill_attendance);
      sKeys.put("layout/dialog_capture_image_new_0", R.layout.dialog_capture_image_new);
      sKeys.put("layout/dialog_college_inspection_0", R.layout.dialog_college_inspection);
      sKeys.put("layout/dialog_language_selection_0", R.layout.dialog_language_selection);
      sKeys.put("layout/dialog_school_input_0", R.layout.dialog_school_input);
      sKeys.put("layout/dialog_school_inspection_0", R.layout.dialog_school_inspection);
      sKeys.put("layout/row_dates_0", R.layout.row_dates);
      sKeys.put("layout/row_new_qus_sub_qus_checkbox_list_0", R.layout.row_new_qus_sub_qus_checkbox_list);
      sKeys.put("layout/row_primary_school_class_room_list_0", R.layout.row_primary_school_class_room_list);
      sKeys.put("layout/row_school_list_0", R.layout.row_school_list);
      sKeys.put("layout/section_list_0", R.layout.section_list);
      // 31 entries, one per local constant; a missing put here makes getLayoutId return 0 for that
      // tag even though getDataBinder still accepts it.
      sKeys.put("layout/student_attendance_fill_layout_0", R.layout.student_attendance_fill_layout);
    }
  }
}
