/*
 * Uploads locally stored student daily attendance records to the attendance web API in the
 * background and marks each accepted record as synced. onPreExecute, on the UI thread, builds the
 * DAO and Retrofit service and loads all records. doInBackground then reads the unsynced batch,
 * rebuilds each record's entries from its stored JSON, posts them with a blocking Retrofit call
 * and writes the server's id back. onPostExecute shows a notification when the last response
 * received reports success. responseModel is the state shared between the background and UI steps,
 * and AsyncTask's call order guarantees the DAO and service exist before doInBackground uses them.
 */
package com.briromex.sts.AutoSyncClass;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIDailyAttendanceDataToSaveResponseModel;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.AttendanceSubmissionDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendance;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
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

public class SyncUploadStudentDailyAttendaceAsyncTask1 extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Created in onPreExecute rather than the constructor, so it stays null until the task is
     * executed.
     */
    public StudentAttendanceMasterDAO studentAttendanceDAO;
    /**
     * Filled in onPreExecute with every stored record; doInBackground only checks it for null and
     * loads the unsynced batch itself. If getAll throws, the empty list set here stays, so the
     * upload still runs.
     */
    public List<StudentAttendanceMasterDCM> lst = new ArrayList<StudentAttendanceMasterDCM>();
    public StudentAttendanceMasterDCM dcm = new StudentAttendanceMasterDCM();

    public APIInterface apiService;

    public Gson gson = new Gson();

    /**
     * Holds the body of the most recent API call. Each record overwrites it, so onPostExecute
     * judges success from the last record processed only, and an IOException resets it to null.
     */
    public APIDailyAttendanceDataToSaveResponseModel responseModel = new APIDailyAttendanceDataToSaveResponseModel();

    Context activity;

    public SyncUploadStudentDailyAttendaceAsyncTask1(Context activity) {
        this.activity = activity;
    }

    public static int studentProgressValue, studentProgressValueAlt;


    /**
     * Runs on the UI thread before doInBackground, so the DAO and service exist when the
     * background loop starts; the getAll read here also happens on the UI thread.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        studentAttendanceDAO = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        apiService = APIClient.getClient().create(APIInterface.class);
        try {
            lst = studentAttendanceDAO.getAll();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }

    }

    //    This method will run in thread and perform background tasks
    @Override
    protected Boolean doInBackground(Void... strings) {

        try {
            if (lst != null) {
                // Only records returned for the "attendance" type are uploaded; each keeps its
                // per-student entries as a JSON array in studentListJson.
                List<StudentAttendanceMasterDCM> studentListJson = studentAttendanceDAO.getUnSyncedWithTypewithLimit("attendance");

                if (studentListJson != null) {
                    for (int i = 0; i < studentListJson.size(); i++) {
                        // Gson returns null for a null or empty JSON string, which is why list is
                        // checked before conversion. The TypeToken gives Gson the generic element
                        // type, so entries come back as StudentAttendaceDCM objects rather than
                        // maps.
                        studentListJson.get(i).list = (List<StudentAttendaceDCM>) new Gson().fromJson(studentListJson.get(i).studentListJson,
                                new TypeToken<ArrayList<StudentAttendaceDCM>>() {
                                }.getType());

                        List<StudentAttendance> alt = new ArrayList();

                        if (studentListJson.get(i).list != null) {

                            for (int k = 0; k < studentListJson.get(i).list.size(); k++) {
                                // Every field becomes text by concatenation with "", so a null
                                // field is sent as the string "null" and a number such as 1 as
                                // "1".
                                alt.add(new StudentAttendance("" + studentListJson.get(i).list.get(k).serverAttendanceId,
                                        "" + studentListJson.get(i).list.get(k).serverEnrollmentId,
                                        "" + studentListJson.get(i).list.get(k).isPresent,
                                        "" + studentListJson.get(i).list.get(k).isPresentMeal,
                                        "" + studentListJson.get(i).list.get(k).isPresentMilk,
                                        "" + studentListJson.get(i).list.get(k).snfItem,
                                        "" + studentListJson.get(i).list.get(k).snfReason,
                                        "" + studentListJson.get(i).list.get(k).attendanceOf
                                ));
                                Log.d("LIst12", new Gson().toJson(studentListJson.get(i).list));
                            }
                        }

                        AttendanceSubmissionDCM submission = null;
                        // A missing or empty attendanceId, or the literal text "null" in any case,
                        // means the record has no server id yet, so 0 is sent. Otherwise the text
                        // must parse as an integer, so "152" becomes 152.
                        if (studentListJson.get(i).attendanceId != null && !studentListJson.get(i).attendanceId.isEmpty() && !studentListJson.get(i).attendanceId.equalsIgnoreCase("null")) {
                            submission = new AttendanceSubmissionDCM(Integer.parseInt(studentListJson.get(i).attendanceId),
                                    "" + studentListJson.get(i).schoolId,
                                    "" + studentListJson.get(i).standard,
                                    "" + studentListJson.get(i).divisionId,
                                    "" + studentListJson.get(i).shiftId,
                                    "" + studentListJson.get(i).acaYear,
                                    "" + studentListJson.get(i).crtUsr,
                                    "" + studentListJson.get(i).crtIp,
                                    "" + studentListJson.get(i).attendanceDate,
                                    "" + studentListJson.get(i).attendanceBy,
                                    alt);
                        } else {
                            submission = new AttendanceSubmissionDCM(0,
                                    "" + studentListJson.get(i).schoolId,
                                    "" + studentListJson.get(i).standard,
                                    "" + studentListJson.get(i).divisionId,
                                    "" + studentListJson.get(i).shiftId,
                                    "" + studentListJson.get(i).acaYear,
                                    "" + studentListJson.get(i).crtUsr,
                                    "" + studentListJson.get(i).crtIp,
                                    "" + studentListJson.get(i).attendanceDate,
                                    "" + studentListJson.get(i).attendanceBy,
                                    alt);
                        }

                        Log.d("S12", new Gson().toJson(submission));
                        Call<APIDailyAttendanceDataToSaveResponseModel> call = null;
                        // The live server has its own save and update endpoints. Records whose
                        // tableType is "attendance" are posted as new saves, and any other type is
                        // posted as an update.
                        if (FixLabels.Server.contains("sts.karnataka.gov.in")) {
                            if (studentListJson.get(i).tableType.equals("attendance")) {
                                call = apiService.dailyAttendanceDataToSaveLive("application/json", submission, "YOUR_API_KEY");
                            } else {
                                call = apiService.dailyAttendanceDataToUpdateLive("application/json", submission, "YOUR_API_KEY");
                            }
                        } else {
                            if (studentListJson.get(i).tableType.equals("attendance")) {
                                call = apiService.dailyAttendanceDataToSave("application/json", submission, "YOUR_API_KEY");
                            } else {
                                call = apiService.dailyAttendanceDataToUpdate("application/json",
                                        submission, "YOUR_API_KEY");
                            }
                        }


                        if (call != null) {
                            // execute() blocks this background thread until the response arrives.
                            // Retrofit's body() is null for a non-2xx response, which leaves
                            // responseModel null and the record unsynced.
                            responseModel = call.execute().body();
                        }
                        Log.d("urlResponseAttendance", new Gson().toJson(responseModel));
                        if (responseModel != null) {
                            if (responseModel.message != null) {
                                // Success is detected only by these message substrings, and the
                                // update phrase must appear with its two trailing spaces, so any
                                // other server wording leaves the record unsynced.
                                if (responseModel.message.contains("Attendance Saved SuccessFull") ||
                                        responseModel.message.contains("Attendance Updated SuccessFully  ")) {
                                    // Mark the record as synced and store the server's attendance id on it and its entries
                                    studentListJson.get(i).attendanceId = responseModel.payload;
                                    studentListJson.get(i).isSyncComplete = true;
                                    studentListJson.get(i).tableType = "transfer";
                                    // The first update persists the server id, the synced flag and
                                    // the new "transfer" type. The second update, after the same
                                    // payload is stamped into every entry, stores the
                                    // re-serialized entry JSON.
                                    studentAttendanceDAO.update(studentListJson.get(i));
                                    studentListJson.get(i).attendanceId = responseModel.payload;
                                    for (StudentAttendaceDCM d : studentListJson.get(i).list) {
                                        d.serverAttendanceId = responseModel.payload;
                                    }

                                    studentListJson.get(i).studentListJson = new Gson().toJson(studentListJson.get(i).list);
                                    studentAttendanceDAO.update(studentListJson.get(i));
                                }
                            }
                        }
                    }
                }

            }
        } catch (IOException e) {
            // This handler wraps the whole loop, so one network failure stops the remaining
            // records, and nulling responseModel suppresses the completion notification.
            responseModel = null;
            e.printStackTrace();
        }

        // Returns true whenever the loop finishes, whether or not any record was accepted;
        // onPostExecute does not read this value.
        return true;
    }

    /**
     * This task never publishes progress, so this only calls the base method.
     */
    @Override
    public void onProgressUpdate(Integer... values) {

        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        // Runs on the UI thread after doInBackground; the notification appears only if the last
        // response carried one of the success messages.
        if (responseModel != null) {
            if (responseModel.message != null) {
                if (responseModel.message.contains("Attendance Saved SuccessFull") ||
                        responseModel.message.contains("Attendance Updated SuccessFully  ")) {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(activity.getApplicationContext(), "101");

                    builder.setSmallIcon(R.drawable.logo);
                    builder.setContentTitle("Student Attendance Sync completed...");

                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                    builder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
                    builder.setColor(activity.getResources().getColor(R.color.colorPrimary));
                    builder.setAutoCancel(false);
                    // Android reads the array as alternating off and on durations in milliseconds,
                    // starting with a delay, so nine values of 500 give a 500 ms wait, then four
                    // 500 ms buzzes separated by 500 ms pauses.
                    builder.setVibrate(new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500});

                    NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Notification channels exist from Android 8.0 (API 26), and without one the
                    // notification is not shown there. Creating channel "101" again on a later run
                    // is allowed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("101", "Attendance", NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                        builder.setChannelId("101");
                    }
                    // With id 0, a later student sync replaces this notification, while the
                    // teacher task's id 1 lets both show together.
                    notificationManager.notify(0, builder.build());
                }
            }
        }

    }

}
