/*
 * Shows the splash screen with the installed version, then on each resume checks runtime
 * permissions, asks a version service whether an update is needed, and routes to a home screen
 * chosen from the stored session and login preferences. onCreate loads the first stored session
 * row. onResume drives requestPermission, which reaches InetStatusCheck once every permission is
 * granted, either at once or through onRequestPermissionsResult. InetStatusCheck may show an
 * update dialog and start background uploads through AutoSyncData, and most paths end in
 * continueExecution, which waits on routeHandler, starts the target screen and finishes this one.
 * The fields sessionDCM, updateStatus and updateMessage carry state from those steps into the
 * routing.
 */
package com.briromex.sts.ActivitiesPkg.SplashPkg;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.briromex.sts.APIModels.AppVersionCheck.AppVersion;
import com.briromex.sts.APIModels.AppVersionCheck.AppVersionCheck;
import com.briromex.sts.ActivitiesPkg.NewSchool.NewSchoolHomeActivity;
import com.briromex.sts.ActivitiesPkg.PrimarySchool.activity.PrimarySchoolMainActivity;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.SchoolInspectionDashboardActivity;
import com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection.PUInspectionDashboardActivity;
import com.briromex.sts.ActivitiesPkg.TutorialActivity.TutorialActivity;
import com.briromex.sts.ActivitiesPkg.activity_landing_other.activity_landing_other;
import com.briromex.sts.ActivitiesPkg.landing_pkg.LandingPageOptionActivity;
import com.briromex.sts.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.sts.AutoSyncClass.SyncUploadGeoImageAsyncTask;
import com.briromex.sts.AutoSyncClass.SyncUploadGeoYesNoAsyncTask;
import com.briromex.sts.AutoSyncClass.SyncUploadStudentDailyAttendaceAsyncTask1;
import com.briromex.sts.AutoSyncClass.SyncUploadTeacherDailyAttendaceAsyncTask1;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.StartUp.FixLabels;
import com.briromex.sts.Utility.NetworkUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class activity_splash extends AppCompatActivity {

    /**
     * Created in onCreate and used only there to read the session table.
     */
    public SessionDAO sessionDAO;
    /**
     * First row of the session table, or null when the table is empty or reading it failed; null
     * blocks AutoSyncData and, with all login strings empty, sends routing to the option screen.
     */
    public SessionDCM sessionDCM;
    /**
     * Points at this activity; the callbacks use it to inflate the dialog, to check isFinishing
     * before touching it, and as the source of routing intents.
     */
    public activity_splash context;
    boolean isSettingOpen=false;
    private PackageInfo info;
    /**
     * All session rows read in onCreate; AutoSyncData requires this list to be non-empty in
     * addition to sessionDCM being set.
     */
    private List<SessionDCM> sessionDCMs = new ArrayList<>();
    /**
     * Filled only by a status 2 reply, and passed on as extras only when routing reaches
     * activity_landing; otherwise both stay empty strings.
     */
    private String updateStatus="";
    private String updateMessage="";
    /**
     * Set when a permission result with no denials has already started InetStatusCheck, so the
     * following onResume does not start a second check.
     */
    private boolean permissionResultHandled = false;
    private final Handler routeHandler = new Handler();




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        // Crash collection is switched on at runtime on every launch of this screen.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        TextView txtVersion = findViewById(R.id.txtVersion);
        PackageManager manager = context.getPackageManager();
        try {
            // If the lookup fails, info stays null and the label keeps its layout text;
            // InetStatusCheck then throws on info.versionCode, and its catch block turns that into
            // routing without a version check.
            info = manager.getPackageInfo(context.getPackageName(), 0);
            txtVersion.setText( "Version " + info.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reset first so an empty table or a SQLException leaves no session, and routing then
        // relies on the login preferences alone.
        sessionDCM = null;
        try {
            sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
            sessionDCMs = new ArrayList<>();
            sessionDCMs = sessionDAO.getAll();
            if (sessionDCMs.size() > 0) {
                sessionDCM = sessionDCMs.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Below API 23 permissions are granted at install, so the flow goes straight to
     * InetStatusCheck; from 23 on it continues here only when nothing is missing, otherwise the
     * system dialog's result continues it.
     */
    private void requestPermission() {

        if (Build.VERSION.SDK_INT >= 23) {
            if (checkAndRequestPermissions()) {
                 InetStatusCheck();
            }
        } else {
            InetStatusCheck();
        }
    }


    /**
     * Collects every permission not yet granted and, if any, requests them all in one system
     * dialog under REQUEST_ID_MULTIPLE_PERMISSIONS, returning false so the caller waits for
     * onRequestPermissionsResult; returns true only when all are already granted.
     */
    private boolean checkAndRequestPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        int locationFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);

        if (locationFine != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        int locationFine2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (locationFine2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        int locationCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (locationCoarse != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        // From API 33 media access is split into READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; older
        // versions ask for READ_EXTERNAL_STORAGE instead, so the requested set differs by platform
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int READ_MEDIA_IMAGES_PERMS = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            if (READ_MEDIA_IMAGES_PERMS != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
            }

            int READ_MEDIA_VIDEO_PERMS = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
            if (READ_MEDIA_VIDEO_PERMS != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_VIDEO);
            }

        } else {
            int readExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }


        int recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (recordPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }

        // For example, with only CAMERA and RECORD_AUDIO missing, the array holds those two names
        // and the method returns false.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    /**
     * Acts only on the request code used by checkAndRequestPermissions; any other code passes
     * through with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                HashMap<String, Integer> permissionResults = new HashMap<>();
                int deniedCount = 0;


                // grantResults is indexed in step with permissions. If both arrays come back
                // empty, deniedCount stays 0 and the flow continues as if everything was granted.
                for (int i = 0; i < permissions.length; i++) {

                    permissionResults.put(permissions[i], grantResults[i]);
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedCount++;
                    }
                }
                if (deniedCount == 0) {
                    permissionResultHandled = true;
                    InetStatusCheck();
                }
                else {
                    // If any requested permission still allows a rationale, the whole missing set
                    // is requested again; when none does, the system will not show the dialog
                    // again, so the app details settings page opens and onResume repeats the check
                    // on return.
                    for (String permName : permissions) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {
                            checkAndRequestPermissions();
                            return;
                        }
                    }
                    gotoSetting();  // go to android settings for application.
                    return;
                }
                break;
        }
    }

    /**
     * Opens this package's details page in system settings through a package URI, so the user can
     * grant permissions by hand.
     */
    protected void gotoSetting() {
        isSettingOpen=true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including from the app settings page or the store.
        // Permissions and the version check are repeated each time, and a forced-update dialog
        // reappears until the app is updated. The resume that directly follows a fully granted
        // permission result is skipped, because that result has already started the check.
        if (permissionResultHandled) {
            permissionResultHandled = false;
            return;
        }
        requestPermission();
    }

    /**
     * Runs the version check only with a network connection; without one, or if building the call
     * throws, routing starts at once and AutoSyncData is not called.
     */
    private void InetStatusCheck() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            try {

                    AppVersion versionAPI = new AppVersion();
                    // Sends the numeric versionCode as a string with the fixed package id; the
                    // status in the reply decides the branch below.
                    versionAPI.setAppCode(String.valueOf(info.versionCode));
                    versionAPI.setAppVersionId("com.briromex.sts");
                    APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
                    Call<AppVersionCheck> callVersion = apiInterface.getversionCheck(versionAPI);
                    // Retrofit delivers these callbacks on the main thread, so the dialog and
                    // routing are started from them directly.
                    callVersion.enqueue(new Callback<AppVersionCheck>() {
                        @Override
                        public void onResponse(@NonNull Call<AppVersionCheck> call, @NonNull Response<AppVersionCheck> response) {
                            // A failed HTTP status, an empty body or a missing status all count as
                            // no update needed: sync starts and routing continues.
                            if (response.isSuccessful() && response.body() != null && response.body().status != null) {
                                if (response.body().status.equalsIgnoreCase("3")) {
                                    // status 3 forces an update: the dialog cannot be closed
                                    View view2 = LayoutInflater.from(context).inflate(R.layout.bottom_sheet2, null);
                                    final Dialog sheetDialog = new Dialog(context);
                                    sheetDialog.setCancelable(false);
                                    sheetDialog.setContentView(view2);
                                    // Full width, wrapped height and a transparent window
                                    // background, so only the inflated layout's own shapes show.
                                    sheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    sheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    Button btnUpdate = (Button) view2.findViewById(R.id.d_update);
                                    Button btnClose = (Button) view2.findViewById(R.id.d_close);
                                    TextView txtMsg = (TextView)view2.findViewById(R.id.txtMsg);
                                    btnClose.setVisibility(response.body().status.equals("3")?View.GONE:View.VISIBLE);
                                    if(response.body().new_update_app_message!=null && !response.body().new_update_app_message.isEmpty()) {
                                        txtMsg.setText(Html.fromHtml(response.body().new_update_app_message));
                                    }
                                    // The update button starts pending uploads and then opens the
                                    // store page; routing is not started, so on return onResume
                                    // repeats the whole check.
                                    btnUpdate.setOnClickListener(view -> {
                                        if (context != null && !context.isFinishing()) {
                                            sheetDialog.dismiss();

                                        }
                                        AutoSyncData();
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                    });
                                    btnClose.setOnClickListener(view -> {
                                        if (context != null && !context.isFinishing()) {
                                            sheetDialog.dismiss();

                                        }
                                       continueExecution();
                                    });
                                    // Shown only while the activity is alive, since the reply can
                                    // arrive after it has begun finishing.
                                    if( context!=null &&  !context.isFinishing())
                                        sheetDialog.show();

                                }
                                else if (response.body().status.equalsIgnoreCase("2")) {
                                    // No dialog appears for status 2 on this screen; a missing
                                    // message becomes an empty string so the extra is never null.
                                    updateStatus = "2";
                                    updateMessage = response.body().new_update_app_message==null?"":response.body().new_update_app_message;
                                    AutoSyncData();
                                    continueExecution();
                                }
                                else {
                                    // Any other status value continues normally.
                                    AutoSyncData();
                                    continueExecution();
                                }
                            }
                            else {
                                AutoSyncData();
                                continueExecution();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<AppVersionCheck> call, @NonNull Throwable t) {
                            // A network or parsing failure routes on without starting
                            // AutoSyncData.
                            continueExecution();
                        }
                    });

            } catch (Exception e) {
                e.printStackTrace();
                continueExecution();
            }
        }
        else {
            continueExecution();
        }
    }


    /**
     * Starts background uploads of offline data, only for a stored session whose dsgnId equals
     * P101 ignoring case. Each task is started with execute and not awaited, so routing continues
     * while it runs.
     */
    public void AutoSyncData() {
        if (sessionDCMs.size() > 0 && sessionDCM != null && sessionDCM.dsgnId.equalsIgnoreCase("P101")) {
            StudentAttendanceMasterDAO  studentAttendanceMasterDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

            List<StudentAttendanceMasterDCM> unSyncedStudentAttendance = studentAttendanceMasterDAO.getUnSyncedWithType("attendance");
            if (unSyncedStudentAttendance != null && !unSyncedStudentAttendance.isEmpty()) {
                new SyncUploadStudentDailyAttendaceAsyncTask1(getApplicationContext()).execute();
            }

            SharedPreferences preferences = getSharedPreferences("TEACHER_ATTEN", Context.MODE_PRIVATE);
            // Defaults to no, so a missing preference skips the teacher upload even when unsynced
            // teacher rows exist.
            String attendTeacherStatus = preferences.getString("TEACHER_ATTEN_STATUS", "no");
            if(attendTeacherStatus!=null && attendTeacherStatus.equals("yes")) {


                    TeacherAttendanceMasterDAO teacherAttendanceMasterDAO = new TeacherAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
                    List<TeacherAttendanceMasterDCM> unSyncedAttendance1 = teacherAttendanceMasterDAO.getUnSynced();
                    if (unSyncedAttendance1 != null && !unSyncedAttendance1.isEmpty()) {
                        new SyncUploadTeacherDailyAttendaceAsyncTask1(getApplicationContext()).execute();
                    }

            }

            // Geo uploads additionally require a network at the moment of this call; the
            // attendance uploads above start regardless.
            if (NetworkUtil.isNetworkAvailable(context)) {



                    SharedPreferences preferences2 = getSharedPreferences(FixLabels.OfflineGEO, Context.MODE_PRIVATE);
                    // Each stored geo marker is only tested for being non-empty; its content is
                    // not read here.
                    String isOfflineGEO = preferences2.getString(FixLabels.OfflineGEO, "");
                    if (!isOfflineGEO.isEmpty())
                        new SyncUploadGeoImageAsyncTask(context).execute();

                    String isOfflineGEOTwo = preferences2.getString(FixLabels.OfflineGEOYesNo, "");
                    if (!isOfflineGEOTwo.isEmpty())
                        new SyncUploadGeoYesNoAsyncTask(context).execute();





            }
        }
    }

    /**
     * After TIMEINMILLIS routes to exactly one screen, in priority order: nothing stored, new
     * school login, primary school login, school inspection, college inspection, then the stored
     * session.
     */
    public void continueExecution() {
        // Each call posts its own delayed routing run. The handler is created with the activity on
        // the main thread, and pending runs are removed in onDestroy.
        routeHandler.postDelayed(() -> {

            Intent i = null;

            SharedPreferences schoolInspectionLoginData = getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", MODE_PRIVATE);
            String isSchoolInspectionLogin = schoolInspectionLoginData.getString("SCHOOL_INSPECTION_LOGIN", "");


            SharedPreferences collegeInspectionLoginData = getSharedPreferences("COLLEGE_INSPECTION_LOGIN_DATA", MODE_PRIVATE);
            String isCollegeInspectionLogin = collegeInspectionLoginData.getString("COLLEGE_INSPECTION_LOGIN", "");
            SharedPreferences newSchoolLoginData = getSharedPreferences("NEWSCHOOL_LOGIN_DATA", MODE_PRIVATE);
            String isNewSchoolLogin = newSchoolLoginData.getString("NEWSCHOOL_LOGIN_DATA", "");
            String isTutorialSeen = newSchoolLoginData.getString("NEWSCHOOL_TUTORIAL", "");

            SharedPreferences primarySchoolLoginData = getSharedPreferences("PRIMARY_SCHOOL_LOGIN_DATA", MODE_PRIVATE);
            String isPrimarySchoolLogin = primarySchoolLoginData.getString("PRIMARY_SCHOOL_LOGIN_DATA", "");
            String isTutorialSeenPP = primarySchoolLoginData.getString("NEWPPSCHOOL_TUTORIAL", "");


            // With no session and every login string empty, the option screen starts in a fresh
            // task; the clear flags remove this splash and anything beneath it from the back
            // stack.
            if (sessionDCM == null && isNewSchoolLogin.isEmpty() && isPrimarySchoolLogin.isEmpty() && isSchoolInspectionLogin.isEmpty() && isCollegeInspectionLogin.isEmpty()) {
                i = new Intent(context, LandingPageOptionActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }

            else if(isNewSchoolLogin!=null && !isNewSchoolLogin.isEmpty()) {
                if(isTutorialSeen!=null && !isTutorialSeen.isEmpty())
                    i = new Intent(context, NewSchoolHomeActivity.class);
                else
                    i = new Intent(context, TutorialActivity.class);
                startActivity(i);
                finish();
            }
            else if(isPrimarySchoolLogin!=null && !isPrimarySchoolLogin.isEmpty()) {
                if(isTutorialSeenPP!=null && !isTutorialSeenPP.isEmpty())
                    i = new Intent(context, PrimarySchoolMainActivity.class);
                else
                    i = new Intent(context, TutorialActivity.class).putExtra("SCHOOLPP", "Y");
                startActivity(i);
                finish();
            }
            else if (isSchoolInspectionLogin != null && !isSchoolInspectionLogin.equalsIgnoreCase("")) {
                startActivity(new Intent(context, SchoolInspectionDashboardActivity.class));
                finish();
            }

            else if (isCollegeInspectionLogin != null && !isCollegeInspectionLogin.equalsIgnoreCase("")) {
                startActivity(new Intent(context, PUInspectionDashboardActivity.class));
                finish();
            }
            else {
                // Reached only when every login string is empty and sessionDCM is set, because the
                // first branch takes the null-session case. Unlike AutoSyncData, this test uses
                // contains and is case-sensitive.
                if (sessionDCM.dsgnId.contains("P101")) {
                    i = new Intent(context, activity_landing.class);
                    i.putExtra("UPDATE_FLAG",updateStatus);
                    i.putExtra("UPDATE_MESSAGE",updateMessage);
                }
                else
                    i = new Intent(context, activity_landing_other.class);
                startActivity(i);
                finish();
                // The fade transition applies only to this branch.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        },TIMEINMILLIS);
    }

    /**
     * Leaving during the delay finishes the activity, and onDestroy then drops the pending routing
     * so no screen opens afterwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending routing run, so a destroyed splash cannot start
        // another screen.
        routeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Delay in milliseconds before routing, so the splash stays visible at least 2 seconds after
     * the check resolves.
     */
    private static final long TIMEINMILLIS = 2000;
}
