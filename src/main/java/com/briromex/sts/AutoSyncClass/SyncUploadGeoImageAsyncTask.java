package com.briromex.sts.AutoSyncClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.APIModels.SatsProfile.ResponseUpdateImage;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.StartUp.FixLabels;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the school facility documents saved offline by GeoLandQueActivity (a JSON array of
 * UpdateSchoolProfile under the key OfflineGEO of the OfflineGEO preferences) through
 * STSImageUpdateForApp, one call per draft. Each draft the server accepts is removed; the others
 * stay for the next start.
 */
public class SyncUploadGeoImageAsyncTask extends AsyncTask<Void, Void, Integer> {

    static final String API_TOKEN = "YOUR_API_TOKEN";

    final Context context;
    private final String key;

    public SyncUploadGeoImageAsyncTask(Context context) {
        this(context, FixLabels.OfflineGEO);
    }

    SyncUploadGeoImageAsyncTask(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    /** Sends one draft; true when the server took it. */
    boolean upload(APIInterface apiService, UpdateSchoolProfile draft) throws IOException {
        ResponseUpdateImage res = apiService.stsImageUpdateForAppLive(draft, API_TOKEN).execute().body();
        return res != null && res.getMsg() != null && res.getMsg().equalsIgnoreCase("success");
    }

    /** Returns how many drafts were uploaded. */
    @Override
    protected Integer doInBackground(Void... voids) {
        SharedPreferences preferences = context.getSharedPreferences(FixLabels.OfflineGEO, Context.MODE_PRIVATE);
        List<UpdateSchoolProfile> drafts;
        try {
            drafts = new Gson().fromJson(preferences.getString(key, ""),
                    new TypeToken<List<UpdateSchoolProfile>>() {
                    }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return 0;
        }
        if (drafts == null || drafts.isEmpty()) {
            return 0;
        }
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        List<UpdateSchoolProfile> left = new ArrayList<>();
        for (UpdateSchoolProfile draft : drafts) {
            boolean uploaded = false;
            try {
                uploaded = upload(apiService, draft);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!uploaded) {
                left.add(draft);
            }
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (left.isEmpty()) {
            editor.remove(key);
        } else {
            editor.putString(key, new Gson().toJson(left));
        }
        editor.commit();
        return drafts.size() - left.size();
    }
}
