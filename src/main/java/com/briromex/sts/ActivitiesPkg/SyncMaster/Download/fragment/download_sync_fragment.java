/*
 * Shows the download-sync screen, where five datasets (all masters, students, student daily
 * attendance, teachers and teacher daily attendance) are each marked "Up To Date" or "Sync
 * Needed". onCreateView reuses or inflates the layout and stores every progress bar, stage/status
 * label and "can sync" checkbox in fields of the hosting sync_master_activity, so the activity's
 * own code can drive them. It then calls getShared, which reads per-dataset flags from the
 * "DownloadManager" preferences file and paints each row. getShared depends on `activity` and
 * those widget fields being set, so it only works after onCreateView has bound them.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Holds no sync logic of its own; all widget state it touches lives on the activity and in the
 * static view field.
 */
public class download_sync_fragment extends Fragment {

    /**
     * Set from getActivity() in onCreateView, so the cast throws ClassCastException if the host is
     * any other activity.
     */
    private sync_master_activity activity;
    private SyncAllMasterDAO syncAllMasterDAO;

    public static final String ARG_PAGE = "ARG_PAGE";
    public static View view;
    /**
     * Points back to this instance once onCreateView runs.
     */
    public download_sync_fragment frag;

    public ProgressDialog progressDialog;
    public APIInterface apiService;

    /**
     * Stores the page number in the argument bundle under ARG_PAGE; nothing in this class reads it
     * back.
     */
    public static download_sync_fragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        download_sync_fragment fragment = new download_sync_fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the activity's flagResetDataStop each time the fragment becomes visible again.
        activity.flagResetDataStop = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frag = this;

        // The cast activity is needed before the cached-view check below, which reads
        // activity.downloadView.
        activity = (sync_master_activity) getActivity();
        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

        // Reuse the view cached on the activity, inflating it only the first time
        if (activity.downloadView != null) {
            view = activity.downloadView;
        } else {
            try {
                view = inflater.inflate(R.layout.download_fragment, container, false);

                setHasOptionsMenu(true);
                activity.masterIcon = false;
                // Caching on the activity lets the view survive onDestroyView, which nulls only
                // the static field.
                activity.downloadView = view;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // From here every row is bound the same way: spinner hidden, then progress bar, stage
        // label, status label and checkbox stored on the activity, then stage text cleared and
        // progress reset to 0. This runs even for a reused view, so a revisited tab always starts
        // with empty stages.
        activity.pbDownloadGetAllMasterCircle = (ProgressBar) view.findViewById(R.id.pbDownloadGetAllMasterCircle);
        activity.pbDownloadGetAllMasterCircle.setVisibility(View.INVISIBLE);

        activity.pbDownloadGetAllMasterProgress = (ProgressBar) view.findViewById(R.id.pbDownloadGetAllMasterProgress);
        activity.tvDownloadGetAllMasterStage = (TextView) view.findViewById(R.id.tvDownloadGetAllMasterStage);
        activity.tvDownloadGetAllMasterStatus = (TextView) view.findViewById(R.id.tvDownloadGetAllMasterStatus);
        activity.chkDownloadGetAllMasterCanSync = (CheckBox) view.findViewById(R.id.chkDownloadGetAllMasterCanSync);

        activity.tvDownloadGetAllMasterStage.setText("");
        activity.pbDownloadGetAllMasterProgress.setProgress(0);


        activity.pbDownloadStudentsCircle = (ProgressBar) view.findViewById(R.id.pbDownloadStudentsCircle);
        activity.pbDownloadStudentsCircle.setVisibility(View.INVISIBLE);

        activity.pbDownloadStudentsProgress = (ProgressBar) view.findViewById(R.id.pbDownloadStudentsProgress);
        activity.tvDownloadStudentsStage = (TextView) view.findViewById(R.id.tvDownloadStudentsStage);
        activity.tvDownloadStudentsStatus = (TextView) view.findViewById(R.id.tvDownloadStudentsStatus);
        activity.chkDownloadStudentsCanSync = (CheckBox) view.findViewById(R.id.chkDownloadStudentsCanSync);


        activity.tvDownloadStudentsStage.setText("");
        activity.pbDownloadStudentsProgress.setProgress(0);


        activity.pbDownloadStudentDailyAttendanceCircle = (ProgressBar) view.findViewById(R.id.pbDownloadStudentDailyAttendanceCircle);
        activity.pbDownloadStudentDailyAttendanceCircle.setVisibility(View.INVISIBLE);

        activity.pbDownloadStudentDailyAttendanceProgress = (ProgressBar) view.findViewById(R.id.pbDownloadStudentDailyAttendanceProgress);
        // The attendance widget ids carry a "tvpb"/"chkpb" prefix, unlike the other rows; renaming
        // either side must keep them matched.
        activity.tvDownloadStudentDailyAttendanceStage = (TextView) view.findViewById(R.id.tvpbDownloadStudentDailyAttendanceStage);
        activity.tvDownloadStudentDailyAttendanceStatus = (TextView) view.findViewById(R.id.tvpbDownloadStudentDailyAttendanceStatus);
        activity.chkDownloadStudentDailyAttendanceCanSync = (CheckBox) view.findViewById(R.id.chkpbDownloadStudentDailyAttendanceCanSync);

        activity.tvDownloadStudentDailyAttendanceStage.setText("");
        activity.pbDownloadStudentDailyAttendanceProgress.setProgress(0);


        activity.pbDownloadTeacherDailyAttendanceCircle = (ProgressBar) view.findViewById(R.id.pbDownloadTeacherDailyAttendanceCircle);
        activity.pbDownloadTeacherDailyAttendanceCircle.setVisibility(View.INVISIBLE);

        activity.pbDownloadTeacherDailyAttendanceProgress = (ProgressBar) view.findViewById(R.id.pbDownloadTeacherDailyAttendanceProgress);
        activity.tvDownloadTeacherDailyAttendanceStage = (TextView) view.findViewById(R.id.tvpbDownloadTeacherDailyAttendanceStage);
        activity.tvDownloadTeacherDailyAttendanceStatus = (TextView) view.findViewById(R.id.tvpbDownloadTeacherDailyAttendanceStatus);
        activity.chkDownloadTeacherDailyAttendanceCanSync = (CheckBox) view.findViewById(R.id.chkpbDownloadTeacherDailyAttendanceCanSync);

        activity.tvDownloadTeacherDailyAttendanceStage.setText("");
        activity.pbDownloadTeacherDailyAttendanceProgress.setProgress(0);


        activity.pbDownloadTeacherCircle = (ProgressBar) view.findViewById(R.id.pbDownloadTeacherCircle);
        activity.pbDownloadTeacherCircle.setVisibility(View.INVISIBLE);

        activity.pbDownloadTeacherProgress = (ProgressBar) view.findViewById(R.id.pbDownloadTeacherProgress);
        activity.tvDownloadTeacherStage = (TextView) view.findViewById(R.id.tvDownloadTeacherStage);
        activity.tvDownloadTeacherStatus = (TextView) view.findViewById(R.id.tvDownloadTeacherStatus);
        activity.chkDownloadTeacherCanSync = (CheckBox) view.findViewById(R.id.chkDownloadTeacherCanSync);

        activity.tvDownloadTeacherStage.setText("");
        activity.pbDownloadTeacherProgress.setProgress(0);

        try {
            // Status rows are painted last, after every widget field above is assigned, because
            // getShared dereferences them all.
            getShared();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Each dataset has a date string and a boolean in "DownloadManager"; only the boolean decides
     * the row's state, while the strings are just logged. A missing key reads as "" or false, so a
     * fresh install shows every row as needing sync.
     */
    public void getShared() throws SQLException {

        SharedPreferences sp = activity.getSharedPreferences("DownloadManager", 0);
        String value = sp.getString("allMaster", "");
        Boolean allMasterDownload = sp.getBoolean("allMasterDownload", false);
        Log.e("allMasterl", value);
        Log.e("allMasterDownload", allMasterDownload.toString());

        String value2 = sp.getString("allStudent", "");
        Boolean allStudentDownload = sp.getBoolean("allStudentDownload", false);
        Log.e("allStudent", value2);
        Log.e("allStudentDownload", allStudentDownload.toString());

        String value3 = sp.getString("allStudentAtt", "");
        Boolean allStudentAtt = sp.getBoolean("allStudentAttDownload", false);
        Log.e("allStudentAtt", value3);
        Log.e("allStudentAttDownload", allStudentAtt.toString());

        String value4 = sp.getString("allTeacher", "");
        Boolean allTeacherDownload = sp.getBoolean("allTeacherDownload", false);
        Log.e("allTeacher", value4);
        Log.e("allTeacherDownload", allTeacherDownload.toString());

        String value5 = sp.getString("allTeacherAtt", "");
        Boolean allTeacherAtt = sp.getBoolean("allTeacherAttDownload", false);
        Log.e("allTeacherAtt", value5);
        Log.e("allTeacherAttDownload", allTeacherAtt.toString());


        // Students already stored locally count as downloaded
        if (!allStudentDownload) {
            StudentDetailsDAO studentDetailsDAO = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
            try {
                // An empty table leaves the flag false; any exception from the query is printed
                // and also leaves it false, so the row shows "Sync Needed".
                if (!studentDetailsDAO.getAll().isEmpty()) {
                    // Same file name as `sp`; within one process both names return the same
                    // preferences object, which is why the re-read below sees the new values.
                    SharedPreferences sp2 = activity.getSharedPreferences("DownloadManager", 0);

                    //for current date
                    String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
                    SharedPreferences.Editor editorS = sp2.edit();
                    editorS.putString("allStudent", currentDate);
                    editorS.putBoolean("allStudentDownload", true);
                    // apply() writes the file in the background but updates the in-memory values
                    // at once.
                    editorS.apply();

                    String value7 = sp.getString("allStudent", "");
                    // Re-reading from `sp` after apply() yields true, so the student row below is
                    // painted as up to date in the same call.
                    allStudentDownload = sp.getBoolean("allStudentDownload", false);
                    Log.e("allStudent", value7);
                    Log.e("allStudentDownload", allStudentDownload.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each row follows one rule: true means "Up To Date", green background and checkbox
        // unchecked; false means "Sync\nNeeded", red background and checkbox checked, so by
        // default only stale datasets are selected for the next download.
        if (allMasterDownload) {
            activity.tvDownloadGetAllMasterStatus.setText("Up To Date");
            activity.chkDownloadGetAllMasterCanSync.setChecked(false);
            activity.tvDownloadGetAllMasterStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));

        } else {
            // The embedded newline splits the label over two lines in the status cell.
            activity.tvDownloadGetAllMasterStatus.setText("Sync\nNeeded");
            activity.chkDownloadGetAllMasterCanSync.setChecked(true);
            activity.tvDownloadGetAllMasterStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }

        if (allStudentDownload) {
            activity.tvDownloadStudentsStatus.setText("Up To Date");
            activity.chkDownloadStudentsCanSync.setChecked(false);
            activity.tvDownloadStudentsStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvDownloadStudentsStatus.setText("Sync\nNeeded");
            activity.chkDownloadStudentsCanSync.setChecked(true);
            activity.tvDownloadStudentsStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }

        if (allStudentAtt) {
            activity.tvDownloadStudentDailyAttendanceStatus.setText("Up To Date");
            activity.chkDownloadStudentDailyAttendanceCanSync.setChecked(false);
            activity.tvDownloadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvDownloadStudentDailyAttendanceStatus.setText("Sync\nNeeded");
            activity.chkDownloadStudentDailyAttendanceCanSync.setChecked(true);
            activity.tvDownloadStudentDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }

        // Same rule as the rows above; only the order of the checkbox and colour calls differs.
        if (allTeacherDownload) {
            activity.tvDownloadTeacherStatus.setText("Up To Date");
            activity.tvDownloadTeacherStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
            activity.chkDownloadTeacherCanSync.setChecked(false);
        } else {
            activity.tvDownloadTeacherStatus.setText("Sync\nNeeded");
            activity.chkDownloadTeacherCanSync.setChecked(true);
            activity.tvDownloadTeacherStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }

        // The teacher attendance row is painted last, though its widgets were bound before the
        // teacher row in onCreateView.
        if (allTeacherAtt) {
            activity.tvDownloadTeacherDailyAttendanceStatus.setText("Up To Date");
            activity.chkDownloadTeacherDailyAttendanceCanSync.setChecked(false);
            activity.tvDownloadTeacherDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.colorSyncGreen));
        } else {
            activity.tvDownloadTeacherDailyAttendanceStatus.setText("Sync\nNeeded");
            activity.chkDownloadTeacherDailyAttendanceCanSync.setChecked(true);
            activity.tvDownloadTeacherDailyAttendanceStatus.setBackgroundColor(getResources().getColor(R.color.red2));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the static reference; activity.downloadView still holds the view, so the
        // next onCreateView reuses it instead of inflating again.
        view = null;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Adds the download-sync menu entries to the host's options menu before the default
        // handling runs.
        inflater.inflate(R.menu.menu_sync_download, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
