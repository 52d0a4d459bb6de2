/*
 * Builds the upload page of the sync screen and gives the hosting sync_master_activity references
 * to each upload category's circle, progress bar, stage label, status label and checkbox.
 * onCreateView reuses the view cached on the activity, or inflates and caches a new one. It then
 * binds the widgets and calls getShared, which checks the local database for unsynced attendance
 * rows and colours the status labels. The host must be a sync_master_activity, because the cast
 * and every widget assignment depend on it, and getShared relies on the DAO that onCreateView
 * creates.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;

import java.sql.SQLException;
import java.util.List;

public class upload_sync_fragment extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    public upload_sync_fragment frag;
    /**
     * Static, so every instance shares it; it holds the last view returned by onCreateView until
     * that view is destroyed.
     */
    public static View view;
    /**
     * Created anew on each onCreateView; getShared reads it, so getShared cannot run before
     * onCreateView has set it.
     */
    public SyncAllMasterDAO syncAllMasterDAO;
    public SessionDCM sessionDCM;
    public SessionDAO sessionDAO;
    public APIInterface apiService;

    /**
     * Set by casting getActivity() in onCreateView; any other host type throws ClassCastException
     * there.
     */
    private sync_master_activity activity;

    /**
     * Puts the page number in the arguments Bundle rather than a field, so the framework restores
     * it when it recreates the fragment.
     */
    public static upload_sync_fragment newInstance(int pageNo) {

        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNo);
        upload_sync_fragment fragment = new upload_sync_fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frag = this;
        activity = (sync_master_activity) getActivity();
        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        // A cached view keeps the widgets the activity already holds. setHasOptionsMenu and
        // masterIcon are set only on the inflating path, so a reused view does not request the
        // options menu again.
        if (activity.uploadView != null) {
            view = activity.uploadView;
        } else {
            try {

                view = inflater.inflate(R.layout.upload_fragment, container, false);
                setHasOptionsMenu(true);
                activity.masterIcon = true;
                activity.uploadView = view;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Student Enrollment
        activity.pbUploadStudentEnrollmentCircle = view.findViewById(R.id.pbUploadStudentEnrollmentCircle);
        // Each category's circle starts hidden and its stage text is cleared, so a reused view
        // shows no stage left over from an earlier pass.
        activity.pbUploadStudentEnrollmentCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadStudentEnrollmentProgress = view.findViewById(R.id.pbUploadStudentEnrollmentProgress);
        activity.tvUploadStudentEnrollmentStage = view.findViewById(R.id.tvUploadStudentEnrollmentStage);
        activity.tvUploadStudentEnrollmentStatus = view.findViewById(R.id.tvUploadStudentEnrollmentStatus);
        activity.chkUploadStudentEnrollmentCanSync = view.findViewById(R.id.chkUploadStudentEnrollmentCanSync);
        activity.tvUploadStudentEnrollmentStage.setText("");

        //Student Daily Attendance
        activity.pbUploadStudentDailyAttendanceCircle = view.findViewById(R.id.pbUploadStudentDailyAttendanceCircle);
        activity.pbUploadStudentDailyAttendanceCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadStudentDailyAttendanceProgress = view.findViewById(R.id.pbUploadStudentDailyAttendanceProgress);
        activity.tvUploadStudentDailyAttendanceStage = view.findViewById(R.id.tvUploadStudentDailyAttendanceStage);
        activity.tvUploadStudentDailyAttendanceStatus = view.findViewById(R.id.tvUploadStudentDailyAttendanceStatus);
        activity.chkUploadStudentDailyAttendanceCanSync = view.findViewById(R.id.chkUploadStudentDailyAttendanceCanSync);
        activity.tvUploadStudentDailyAttendanceStage.setText("");

        //Teacher Daily Attendance
        activity.pbUploadTeacherDailyAttendanceCircle = view.findViewById(R.id.pbUploadTeacherDailyAttendanceCircle);
        activity.pbUploadTeacherDailyAttendanceCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadTeacherDailyAttendanceProgress = view.findViewById(R.id.pbUploadTeacherDailyAttendanceProgress);
        activity.tvUploadTeacherDailyAttendanceStage = view.findViewById(R.id.tvUploadTeacherDailyAttendanceStage);
        activity.tvUploadTeacherDailyAttendanceStatus = view.findViewById(R.id.tvUploadTeacherDailyAttendanceStatus);
        activity.chkUploadTeacherDailyAttendanceCanSync = view.findViewById(R.id.chkUploadTeacherDailyAttendanceCanSync);
        activity.tvUploadTeacherDailyAttendanceStage.setText("");

        //Student Result
        activity.pbUploadStudentResultCircle = view.findViewById(R.id.pbUploadStudentResultCircle);
        activity.pbUploadStudentResultCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadStudentResultProgress = view.findViewById(R.id.pbUploadStudentResultProgress);
        activity.tvUploadStudentResultStage = view.findViewById(R.id.tvUploadStudentResultStage);
        activity.tvUploadStudentResultStatus = view.findViewById(R.id.tvUploadStudentResultStatus);
        activity.chkUploadStudentResultCanSync = view.findViewById(R.id.chkUploadStudentResultCanSync);
        activity.tvUploadStudentResultStage.setText("");

        //Student Promotion
        activity.pbUploadStudentPromotionCircle = view.findViewById(R.id.pbUploadStudentPromotionCircle);
        activity.pbUploadStudentPromotionCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadStudentPromotionProgress = view.findViewById(R.id.pbUploadStudentPromotionProgress);
        activity.tvUploadStudentPromotionStage = view.findViewById(R.id.tvUploadStudentPromotionStage);
        activity.tvUploadStudentPromotionStatus = view.findViewById(R.id.tvUploadStudentPromotionStatus);
        activity.chkUploadStudentPromotionCanSync = view.findViewById(R.id.chkUploadStudentPromotionCanSync);
        activity.tvUploadStudentPromotionStage.setText("");

        //Student Transfer
        activity.pbUploadStudentTransferCircle = view.findViewById(R.id.pbUploadStudentTransferCircle);
        activity.pbUploadStudentTransferCircle.setVisibility(View.INVISIBLE);
        activity.pbUploadStudentTransferProgress = view.findViewById(R.id.pbUploadStudentTransferProgress);
        activity.tvUploadStudentTransferStage = view.findViewById(R.id.tvUploadStudentTransferStage);
        activity.tvUploadStudentTransferStatus = view.findViewById(R.id.tvUploadStudentTransferStatus);
        activity.chkUploadStudentTransferCanSync = view.findViewById(R.id.chkUploadStudentTransferCanSync);
        activity.tvUploadStudentTransferStage.setText("");

        // A database error is only printed; the view is still returned with the labels as the
        // layout or an earlier pass left them.
        try {
            getShared();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Does nothing when the sync-all master table is empty. Otherwise it picks one of four cases.
     * Both attendance lists non-empty marks both labels red. Only student rows marks the student
     * label. Only teacher rows marks the teacher label, but only if a preference flag allows it.
     * Neither marks enrollment, student and teacher green. For example, 3 unsynced student rows
     * and 0 teacher rows turn only the student label red and leave the teacher label as it was.
     */
    public void getShared() throws SQLException {
        if (syncAllMasterDAO.getAll().size() > 0) {
            StudentAttendanceMasterDAO studentAttendanceMasterDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
            TeacherAttendanceMasterDAO teacherAttendanceMasterDAO = new TeacherAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
            // Student rows are filtered by the "attendance" type; teacher rows are taken
            // unfiltered.
            List<StudentAttendanceMasterDCM> studentAttendanceMasterDCMS = studentAttendanceMasterDAO.getUnSyncedWithType("attendance");
            List<TeacherAttendanceMasterDCM> teacherAttendanceMasterDCMS = teacherAttendanceMasterDAO.getUnSynced();
            if (studentAttendanceMasterDCMS.size() > 0 && teacherAttendanceMasterDCMS.size() > 0) {
                activity.tvUploadStudentDailyAttendanceStatus.setText("Sync\nNeeded");
                activity.tvUploadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
                activity.tvUploadTeacherDailyAttendanceStatus.setText("Sync\nNeeded");
                activity.tvUploadTeacherDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
            } else if (studentAttendanceMasterDCMS.size() > 0) {
                activity.tvUploadStudentDailyAttendanceStatus.setText("Sync\nNeeded");
                activity.tvUploadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
            } else if (teacherAttendanceMasterDCMS.size() > 0) {
                // A missing TEACHER_ATTEN_STATUS key falls back to "no", so the teacher label
                // stays unchanged unless the stored value is exactly "yes".
                SharedPreferences app_preferences = activity.getSharedPreferences("TEACHER_ATTEN", Context.MODE_PRIVATE);
                String teacherattendence = app_preferences.getString("TEACHER_ATTEN_STATUS", "no");
                if (teacherattendence.equals("yes")) {
                    activity.tvUploadTeacherDailyAttendanceStatus.setText("Sync\nNeeded");
                    activity.tvUploadTeacherDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
                }
            } else {
                // Only this branch writes the enrollment label. The result, promotion and transfer
                // labels are never set by getShared.
                activity.tvUploadStudentEnrollmentStatus.setText("Up To Date");
                activity.tvUploadStudentEnrollmentStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
                activity.tvUploadStudentDailyAttendanceStatus.setText("Up To Date");
                activity.tvUploadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
                activity.tvUploadTeacherDailyAttendanceStatus.setText("Up To Date");
                activity.tvUploadTeacherDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the shared static only when it still holds this fragment's view, so a view
        // produced later by another instance is not wiped. activity.uploadView is left set, so the
        // next onCreateView reuses it.
        if (view == getView()) {
            view = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The framework calls this only after setHasOptionsMenu(true), which happens solely when
        // onCreateView inflated a fresh view.
        inflater.inflate(R.menu.menu_sync_upload, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

}
