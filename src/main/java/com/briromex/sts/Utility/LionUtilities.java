package com.briromex.sts.Utility;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;

import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIDailyAttendanceDataToSaveResponseModel;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers shared by the screens: the blocking progress dialog, message dialogs, dates, the
 * academic year, boundary geometry, reverse geocoding and server replies.
 */
public class LionUtilities {

    private static ProgressDialog progressDialog;

    /** Shows the one blocking progress dialog, closing any that is still up. */
    public static void showProgressDialog(Context context, String title, String message, boolean cancelable) {
        dismissProgressDialog(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /** Closes the progress dialog, if one is showing. */
    public static void dismissProgressDialog(Context context) {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace(); // its window is already gone
            }
            progressDialog = null;
        }
    }

    /** A message with an OK button. */
    public static void showDialogMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** The current academic year, e.g. "2026-27"; a year starts on 1 June. */
    public static String getAca_Year() {
        Calendar now = Calendar.getInstance();
        int start = now.get(Calendar.MONTH) >= Calendar.JUNE ? now.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 1;
        return start + "-" + String.format(Locale.ENGLISH, "%02d", (start + 1) % 100);
    }

    public static String getStringFromDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A date written in the given pattern, shown as dd-MM-yyyy; text that doesn't parse is returned as it is. */
    public static String convertDateFormate(String date, String pattern) {
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    public static byte[] convertUritoByte(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * The point of the closed boundary through the given points (its edges, or the one point) that
     * lies nearest to the location; null for no points.
     */
    public static LatLng findNearestPoint(LatLng location, List<LatLng> boundary) {
        if (boundary == null || boundary.isEmpty()) return null;
        if (boundary.size() == 1) return boundary.get(0);
        // Local flat projection around the location: metres east and north are proportional to these.
        double cosLat = Math.cos(Math.toRadians(location.latitude));
        LatLng nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < boundary.size(); i++) {
            LatLng a = boundary.get(i);
            LatLng b = boundary.get((i + 1) % boundary.size());
            double ax = (a.longitude - location.longitude) * cosLat, ay = a.latitude - location.latitude;
            double bx = (b.longitude - location.longitude) * cosLat, by = b.latitude - location.latitude;
            double dx = bx - ax, dy = by - ay;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
            double px = ax + t * dx, py = ay + t * dy;
            double d = px * px + py * py;
            if (d < best) {
                best = d;
                nearest = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            }
        }
        return nearest;
    }

    /** The address of a location, or its coordinates when the geocoder knows none. */
    public static String getAddress(Context context, LatLng latLng) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng.latitude + ", " + latLng.longitude;
    }

    /** The top-level values of a server reply (a JSON object, or the first object of an array) as strings. */
    public static HashMap<String, String> returnMessage(Object json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            if (json instanceof JSONArray && ((JSONArray) json).length() > 0) {
                json = ((JSONArray) json).get(0);
            }
            if (json instanceof JSONObject) {
                JSONObject object = (JSONObject) json;
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, object.isNull(key) ? null : object.get(key).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Asks the server whether the session's school serves midday meals and stores the answer
     * ("Yes"/"No") as DownloadManager/isMDMSchool, which the attendance screens read.
     */
    public static void checkMdMAvailability(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);
        HashMap<String, String> param = new HashMap<>();
        param.put("school_id", STSApp.getSessionDCM().schoolId);
        Call<APIDailyAttendanceDataToSaveResponseModel> call =
                APIClient.getClient().create(APIInterface.class).mdmSchoolEligibility(param);
        call.enqueue(new Callback<APIDailyAttendanceDataToSaveResponseModel>() {
            @Override
            public void onResponse(Call<APIDailyAttendanceDataToSaveResponseModel> call, Response<APIDailyAttendanceDataToSaveResponseModel> response) {
                APIDailyAttendanceDataToSaveResponseModel body = response.body();
                if (body != null && body.payload != null && !body.payload.isEmpty()) {
                    preferences.edit().putString("isMDMSchool", body.payload).apply();
                }
            }

            @Override
            public void onFailure(Call<APIDailyAttendanceDataToSaveResponseModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
