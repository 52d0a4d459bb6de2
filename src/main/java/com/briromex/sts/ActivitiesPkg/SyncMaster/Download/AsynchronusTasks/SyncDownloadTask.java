package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.AsynchronusTasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DatabaseHelper;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

/**
 * What the five download boxes of the Sync Master share. download() fetches the box's lists for
 * the signed-in school (first userDB row) off the main thread and stores them. On success the box
 * shows what was stored, its "DownloadManager" date and flag are written, it is unticked and the
 * next ticked box starts (sync_master_activity.downloadStartSync, which ends with the completion
 * dialog). On failure the chain stops with a message (sync_master_activity.ShowDialog).
 */
abstract class SyncDownloadTask extends AsyncTask<Void, Integer, String> {
    static final String KEY = "YOUR_API_KEY";
    static final String JSON = "application/json";

    final sync_master_activity activity;
    final APIInterface apiService = APIClient.getClient().create(APIInterface.class);
    final DatabaseHelper db = STSApp.getAppInstance().getDatabaseHelper();
    private final String prefKey, title;
    private final ProgressBar circle, progress;
    private final TextView stage;
    private final CheckBox box;
    private String error;

    SyncDownloadTask(sync_master_activity activity, String prefKey, String title, ProgressBar circle,
                     ProgressBar progress, TextView stage, CheckBox box) {
        this.activity = activity;
        this.prefKey = prefKey;
        this.title = title;
        this.circle = circle;
        this.progress = progress;
        this.stage = stage;
        this.box = box;
    }

    /** Fetches and stores the box's data; returns the line its stage shows. */
    abstract String download() throws Exception;

    String schoolId() throws Exception {
        return new SessionDAO(db).getAll().get(0).schoolId;
    }

    /** The reply's body; a failed call or an empty reply throws. */
    static <T> T body(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("the server answered " + response.code());
        }
        return response.body();
    }

    @SuppressLint("SimpleDateFormat")
    static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    @Override
    protected void onPreExecute() {
        circle.setVisibility(View.VISIBLE);
        progress.setProgress(0);
        stage.setText("Downloading...");
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return download();
        } catch (Exception e) {
            e.printStackTrace();
            error = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progress.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String done) {
        circle.setVisibility(View.INVISIBLE);
        if (done == null) {
            stage.setText("Failed");
            activity.ShowDialog(title + " could not be downloaded: " + error);
            return;
        }
        progress.setProgress(100);
        stage.setText(done);
        activity.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE).edit()
                .putString(prefKey, today())
                .putBoolean(prefKey + "Download", true)
                .apply();
        box.setChecked(false);
        activity.downloadStartSync();
    }
}
