/*
 * Uploads the present-teacher entries of each unsynced teacher attendance record to the attendance
 * web API in the background and marks accepted records as synced. onPreExecute creates the DAO and
 * Retrofit service. doInBackground needs at least one stored session row for the school id and
 * employee number; it rebuilds each record's entries from stored JSON, posts them with a blocking
 * call, writes the server status back and reports percentage progress. onProgressUpdate keeps that
 * percentage in value, and onPostExecute shows a notification if the final response was a success.
 * responseModel and the two record counters are the state shared across these steps.
 */
package com.briromex.sts.AutoSyncClass;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIDailyTeacherAttendanceDataToSaveResponseModel;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceSubmission;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceEntry;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.StartUp.FixLabels;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SyncUploadTeacherDailyAttendaceAsyncTask1 extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Built when the task object is constructed, on whichever thread creates it; doInBackground
     * reads the school id and employee number from its first row.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    public SessionDCM sessionDCM = new SessionDCM();

    public TeacherAttendanceMasterDAO teacherAttendanceMasterDAO;
    public List<TeacherAttendanceMasterDCM> lst = new ArrayList<TeacherAttendanceMasterDCM>();
    public TeacherAttendanceMasterDCM dcm = new TeacherAttendanceMasterDCM();

    public APIInterface apiService;

    public Gson gson = new Gson();

    /**
     * Starts null and holds the latest response. Each record overwrites it, so onPostExecute
     * decides from the last record sent.
     */
    public APIDailyTeacherAttendanceDataToSaveResponseModel responseModel;

    Context activity;

    public SyncUploadTeacherDailyAttendaceAsyncTask1(Context activity) {
        this.activity = activity;
    }

    /**
     * The last accepted progress percentage, from 0 to 100, set in onProgressUpdate.
     */
    int value;

    /**
     * The count of unsynced records found. totalRecordsSynced counts the records the loop has
     * passed, including failed uploads.
     */
    public int totalRecords = 0;
    public int totalRecordsSynced = 0;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        teacherAttendanceMasterDAO = new TeacherAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        apiService = APIClient.getClient().create(APIInterface.class);
        try {
            lst = teacherAttendanceMasterDAO.getAll();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }

    }

    //    This method will run in thread and perform background tasks
    @Override
    protected Boolean doInBackground(Void... strings) {

        List<SessionDCM> sessionDetailsList = null;
        try {
            sessionDetailsList = sessionDAO.getAll();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        // Without a session row there is no school id or employee number to send. The task stops
        // with false, and because responseModel is still null, no notification is shown.
        if (sessionDetailsList == null || sessionDetailsList.isEmpty()) {
            return false;
        }

        if (lst != null) {

            List<TeacherAttendanceMasterDCM> teacherListJson = teacherAttendanceMasterDAO.getUnSynced();

            // Progress starts at 0 before the loop and is set to 100 after it, even when there are
            // no records.
            publishProgress(0);
            totalRecords = teacherListJson.size();

            for (int i = 0; i < teacherListJson.size(); i++) {
                teacherListJson.get(i).list = (List<TeacherAttendaceDCM>) new Gson().fromJson(teacherListJson.get(i).teacherListJson,
                        new TypeToken<ArrayList<TeacherAttendaceDCM>>() {
                        }.getType());

                // Records whose JSON yields no list are skipped without a call and without
                // updating totalRecordsSynced.
                if (teacherListJson.get(i).list != null) {
                    List<TeacherAttendanceEntry> alt = new ArrayList();

                    for (int k = 0; k < teacherListJson.get(i).list.size(); k++) {

                        // Only entries marked "Y" are sent, each tagged with the school id of the
                        // first session row. Other entries are only logged by teacher id, so a
                        // record with no "Y" entries sends an empty list.
                        if (teacherListJson.get(i).list.get(k).isPresent.equals("Y")) {
                            alt.add(new TeacherAttendanceEntry("" + teacherListJson.get(i).list.get(k).stsTeacherId,
                                    "" + sessionDetailsList.get(0).schoolId,
                                    teacherListJson.get(i).list.get(k).timeOfAttendance,
                                    teacherListJson.get(i).list.get(k).lastSyncTimeStamp));
                        } else {
                            Log.d("TeaLIst", teacherListJson.get(i).list.get(k).stsTeacherId);
                        }
                    }

                    TeacherAttendanceSubmission submission = new TeacherAttendanceSubmission(sessionDetailsList.get(0).schoolId,
                            alt, sessionDetailsList.get(0).empNo);

                    Log.v("urlRequest", new Gson().toJson(submission));

                    Call<APIDailyTeacherAttendanceDataToSaveResponseModel> call = null;
                    // Picks the live or non-live save endpoint from the configured server; unlike
                    // the student task, there is no separate update endpoint.
                    if (FixLabels.Server.contains("sts.karnataka.gov.in")) {
                        call = apiService.dailyTeacherAttendanceDataToSaveLive("application/json", submission,
                                "YOUR_API_KEY");
                    } else {
                        call = apiService.dailyTeacherAttendanceDataToSave("application/json", submission,
                                "YOUR_API_KEY");
                    }

                    // The IOException is caught per record here, so a failed call nulls
                    // responseModel for that record and the loop goes on to the next one.
                    try {
                        responseModel = call.execute().body();
                    } catch (IOException e) {
                        responseModel = null;
                        e.printStackTrace();
                    }

                    Log.v("urlResponse", new Gson().toJson(responseModel));
                    if (responseModel != null) {
                        if (responseModel.returnMessege != null) {
                            // Either message counts as success, so a record the server already
                            // holds is still marked synced rather than retried.
                            if (responseModel.returnMessege.contains("Teacher added successfully.")
                                    || responseModel.returnMessege.contains("Teacher is already added in the system.")) {

                                teacherListJson.get(i).attendanceId = responseModel.status;
                                teacherListJson.get(i).isSyncComplete = true;
                                teacherAttendanceMasterDAO.update(teacherListJson.get(i));

                                // Percent done after this record, using integer division: with 3
                                // records the values are 33, 66 and 100. It is published only for
                                // accepted records.
                                publishProgress(((i + 1) * 100) / teacherListJson.size());

                                teacherListJson.get(i).isSyncComplete = true;
                                teacherListJson.get(i).attendanceId = responseModel.status;

                                for (TeacherAttendaceDCM d : teacherListJson.get(i).list) {
                                    d.serverAttendanceId = responseModel.status;
                                    d.isSyncComplete = true;
                                }

                                teacherListJson.get(i).teacherListJson = new Gson().toJson(teacherListJson.get(i).list);
                                // The record was first saved with its synced flag and status-based
                                // id. It is saved again here with the entry JSON rebuilt, so each
                                // entry carries the same id and synced flag.
                                teacherAttendanceMasterDAO.update(teacherListJson.get(i));


                                SharedPreferences sh =
                                        activity.getSharedPreferences("TEACHER_ATTEN", Context.MODE_PRIVATE);

                                SharedPreferences.Editor myEdit = sh.edit();
                                // Each accepted record writes "No" to TEACHER_ATTEN_STATUS.
                                // apply() saves asynchronously, so the value may reach disk after
                                // the loop has moved on.
                                myEdit.putString("TEACHER_ATTEN_STATUS", "No");
                                myEdit.apply();
                            }
                        }
                    }
                    // Set after every record that has a list, whether or not the server accepted
                    // it; for example, it is 2 after the second such record.
                    totalRecordsSynced = i + 1;
                }
            }
            publishProgress(100);
        }

        return true;
    }

    //Update the progress
    @Override
    protected void onProgressUpdate(Integer... values) {

        super.onProgressUpdate(values);

        // Runs on the UI thread. Only values from 0 to 100 inclusive are stored, so a null or
        // out-of-range value leaves value unchanged.
        if (activity != null) {
            if (values != null) {
                if (values.length > 0) {
                    Integer aFloat = values[0];
                    if (aFloat != null) {

                        if (values[0].intValue() == 0) {
                            value = values[0];
                        } else if (values[0].intValue() > 0 && values[0].intValue() < 100) {
                            value = values[0];
                        }

                        if (values[0].intValue() == 100) {
                            value = values[0];
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        // Only the last response decides, so if the final record failed, earlier successes raise
        // no notification.
        if (responseModel != null) {
            if (responseModel.returnMessege != null) {
                if (responseModel.returnMessege.contains("Teacher added successfully.")
                        || responseModel.returnMessege.contains("Teacher is already added in the system.")) {

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(activity.getApplicationContext(), "101");

                    builder.setSmallIcon(R.drawable.logo);
                    builder.setContentTitle("Teacher Attendance Sync completed...");

                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                    builder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
                    builder.setColor(activity.getResources().getColor(R.color.colorPrimary));
                    builder.setAutoCancel(false);
                    builder.setVibrate(new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500});

                    NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("101", "Attendance", NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                        builder.setChannelId("101");
                    }
                    // Id 1 keeps this notification apart from the student task's id 0, so a new
                    // teacher sync replaces only the previous teacher notice.
                    notificationManager.notify(1, builder.build());

                }
            }
        }


    }

}
