/*
 * The screen decodes the facility type from "data" and the visit from "visit_id" and takes the
 * school and user from the first stored session. It then builds the optional master spinner from
 * the cached geo master and fills the photo list, from the server when a network is present and
 * from the OfflineGEO draft array otherwise. While the screen is resumed, location updates keep
 * the newest fix in up_lat and up_lng. capture() checks the visible inputs and points the camera
 * at photoFile. onActivityResult turns that file, the fix and the inputs into one
 * UpdateSchoolProfile, which is either uploaded and followed by a fresh server fetch, or appended
 * to the drafts and followed by a redraw of the offline list. Deleting from the server list asks
 * for confirmation, sends the image id and refetches.
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId;
import com.briromex.sts.APIModels.SatsProfile.ResponseUpdateImage;
import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Adapter.QuestionImageAdapter;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Adapter.QuestionImageNewAdapterOffline;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.ImageClick;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.OnDeleteImg;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.sts.GenericModels.GenericSpinnerModel;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.StartUp.FixLabels;
import com.briromex.sts.Utility.LionUtilities;
import com.briromex.sts.Utility.NetworkUtil;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Photos of one school facility type (every type but the land questions 68 and 69), opened from
 * NewImageUploadActivity with "data" (GetImageType JSON) and "visit_id". Online it lists the photos
 * the server holds for the school and type (QuestionImageAdapter fetches each by id and offers
 * delete and location); offline it lists the photos kept on the device (QuestionImageNewAdapterOffline).
 * A new photo is taken with the camera, with the type's value (TEXT_HINT) and master choice
 * (MASTER_ID, from the cached geo master) when the type has them, and is uploaded through
 * STSImageUpdateForApp, or kept in the OfflineGEO drafts that SyncUploadGeoImageAsyncTask uploads.
 */
public class GeoGalleryActivity extends AppCompatActivity implements OnDeleteImg, ImageClick {
    private static final String API_TOKEN = "YOUR_API_TOKEN";
    /**
     * Request code that ties the camera result in onActivityResult back to capture().
     */
    private static final int REQUEST_CAPTURE = 1;
    /**
     * The activity itself, used as the Context inside lambdas and Retrofit callbacks, where `this`
     * would be the anonymous class.
     */
    private GeoGalleryActivity instance;
    /**
     * Set once in onCreate; its type id, file type, TEXT_HINT and MASTER_ID decide what is
     * fetched, filtered, shown and uploaded.
     */
    private GetImageType getImageType;
    private String visit_id;
    /**
     * Stays a default SessionDCM when the session table is empty or the query throws, so schoolId,
     * schoolName and empNo then keep whatever defaults SessionDCM has.
     */
    public SessionDCM sessionDCM = new SessionDCM();
    /**
     * A single preferences file, named FixLabels.OfflineGEO, holds both the draft array (key
     * OfflineGEO) and the cached master rows (key OfflineGEOMaster).
     */
    private SharedPreferences pref;
    private APIInterface apiService;
    private RecyclerView rv_images;
    private EditText edt_value;
    private Spinner spnMaster;
    /**
     * Written by capture() just before the camera starts and read back in onActivityResult; it
     * stays null until the first capture.
     */
    private File photoFile;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Newest fix from locationCallback; if no fix has arrived yet, an upload carries the strings
     * "0.0" for both.
     */
    private Double up_lat = 0.0, up_lng = 0.0;
    /**
     * dateTimeFormat2 stamps FILE_UPLOAD_TIME. dateTimeFormat3 gives a 12-digit stamp with
     * one-second resolution for file names, so two captures of the same school and type in the
     * same second share a name.
     */
    SimpleDateFormat dateTimeFormat2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
    SimpleDateFormat dateTimeFormat3 = new SimpleDateFormat("ddMMyyHHmmss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_gallery);
        instance = this;
        // Pads the root view by the system bar insets so the toolbar and list are not drawn under
        // the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("SCHOOL FACILITY-GEO");

        // Every later step reads getImageType, so the caller must supply "data".
        getImageType = new Gson().fromJson(getIntent().getStringExtra("data"), GetImageType.class);
        visit_id = getIntent().getStringExtra("visit_id");
        try {
            SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
            // Only the first session row is used; getAll() runs a second time to fetch it.
            if (sessionDAO.getAll().size() > 0) {
                sessionDCM = (SessionDCM) sessionDAO.getAll().get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        pref = getSharedPreferences(FixLabels.OfflineGEO, MODE_PRIVATE);
        apiService = APIClient.getClient().create(APIInterface.class);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        rv_images = findViewById(R.id.rv_images);
        rv_images.setLayoutManager(new LinearLayoutManager(instance));
        edt_value = findViewById(R.id.edt_value);
        spnMaster = findViewById(R.id.spnMaster);
        ((TextView) findViewById(R.id.txt_question)).setText("Q. " + getImageType.gettYPENAME());
        // The field is shown only when the type has a TEXT_HINT, and that visibility is the flag
        // capture() and onActivityResult test later.
        if (hasText(getImageType.getTEXT_HINT())) {
            edt_value.setHint(getImageType.getTEXT_HINT());
            edt_value.setVisibility(View.VISIBLE);
        }
        // The spinner's visibility, set here only when matching master rows exist, is likewise the
        // flag for validation and for sending MASTER_ID.
        loadMaster();
        findViewById(R.id.btnCapture).setOnClickListener(v -> capture());
        showImages();
    }

    private static boolean hasText(String s) {
        return s != null && !s.isEmpty();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The request is only made here; updates start in onResume, which checks the grant again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1234);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Asks for a fix every second at balanced accuracy; onPause removes the callback, so
            // fixes arrive only while the screen is resumed.
            LocationRequest request = new LocationRequest();
            request.setInterval(1000);
            request.setFastestInterval(1000);
            request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            fusedLocationProviderClient.requestLocationUpdates(request, locationCallback, Looper.myLooper());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
    }

    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // The last location in a batch is the newest, so it overwrites the stored fix.
            List<Location> locations = locationResult.getLocations();
            if (locations.size() > 0) {
                up_lat = locations.get(locations.size() - 1).getLatitude();
                up_lng = locations.get(locations.size() - 1).getLongitude();
            }
        }
    };

    /** The choices of the type's master (cached geo master rows whose MASTER_TD is its MASTER_ID). */
    private void loadMaster() {
        try {
            // A missing key parses as "[]", which leaves the spinner hidden.
            JSONArray master = new JSONArray(pref.getString(FixLabels.OfflineGEOMaster, "[]"));
            ArrayList<GenericSpinnerModel> models = new ArrayList<>();
            for (int i = 0; i < master.length(); i++) {
                JSONObject row = master.getJSONObject(i);
                // optString returns "" for a missing MASTER_TD; a null MASTER_ID never matches,
                // because equalsIgnoreCase(null) is false.
                if (row.optString("MASTER_TD").equalsIgnoreCase(getImageType.getMASTER_ID())) {
                    // The "-1" placeholder is added once, before the first matching row, and uses
                    // that row's MASTER_NAME. For example, two matching rows give three items, and
                    // capture() refuses position 0.
                    if (models.isEmpty()) {
                        models.add(new GenericSpinnerModel("-1", "Please Select " + row.optString("MASTER_NAME")));
                    }
                    models.add(new GenericSpinnerModel(row.getString("MASTER_CHILD_ID"), row.getString("MASTER_CHILD_VALUE")));
                }
            }
            if (!models.isEmpty()) {
                spnMaster.setAdapter(new GenericTypeSpinnerAdapter(instance, models));
                spnMaster.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showImages() {
        // The source is chosen again on every call, so after an upload or keep, the list follows
        // the current connection.
        if (NetworkUtil.isNetworkAvailable(instance)) {
            fetchFromServer();
        } else {
            showOffline();
        }
    }

    private void fetchFromServer() {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Photos...", false);
        GetSchoolId getSchoolId = new GetSchoolId();
        // The server list is scoped by school, type id, file type and visit.
        getSchoolId.setSchoolId(sessionDCM.schoolId);
        getSchoolId.setSchoolType(getImageType.gettYPEID());
        getSchoolId.setFile_type(getImageType.getFILE_TYPE());
        getSchoolId.setVISIT_ID(visit_id);
        apiService.stsImageShowForApp(getSchoolId, API_TOKEN).enqueue(new Callback<List<SatsSchoolProfileImage>>() {
            @Override
            public void onResponse(Call<List<SatsSchoolProfileImage>> call, Response<List<SatsSchoolProfileImage>> response) {
                LionUtilities.dismissProgressDialog(instance);
                // A non-2xx response or an empty body is passed to onFailure with a made-up
                // Throwable, so both paths show the same retry dialog.
                if (response.isSuccessful() && response.body() != null) {
                    rv_images.setAdapter(new QuestionImageAdapter(response.body(), instance, sessionDCM.schoolName, getImageType.getTEXT_HINT()));
                } else {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<SatsSchoolProfileImage>> call, Throwable t) {
                LionUtilities.dismissProgressDialog(instance);
                LionUtilities.showDialogMessage(instance, "Please Try Again...");
            }
        });
    }

    /** The photos of this type kept on the device. */
    private void showOffline() {
        // Drafts of every type share one array. Only the type id is matched here, not the school
        // or the visit.
        JSONArray drafts = new JSONArray();
        try {
            // If parsing fails part-way, the rows found so far are still handed to the adapter.
            JSONArray all = new JSONArray(pref.getString(FixLabels.OfflineGEO, "[]"));
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optString("SCHOOL_IMAGE_TYPE").equalsIgnoreCase(getImageType.gettYPEID())) {
                    drafts.put(all.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rv_images.setAdapter(new QuestionImageNewAdapterOffline(drafts, instance, sessionDCM.schoolName, getImageType.getTEXT_HINT()));
    }

    private void capture() {
        // The value is checked before the master choice; the first failing check shows its toast
        // and the camera is not started.
        if (edt_value.getVisibility() == View.VISIBLE && edt_value.getText().toString().trim().isEmpty()) {
            Toast.makeText(instance, "please enter " + getImageType.getTEXT_HINT(), Toast.LENGTH_SHORT).show();
        } else if (spnMaster.getVisibility() == View.VISIBLE && spnMaster.getSelectedItemPosition() == 0) {
            Toast.makeText(instance, "please select an option", Toast.LENGTH_SHORT).show();
        } else {
            // The name is the school id, the type id and the stamp, joined by "_", in the app's
            // external files directory.
            photoFile = new File(getExternalFilesDir(""), sessionDCM.schoolId + "_" + getImageType.gettYPEID() + "_" + dateTimeFormat3.format(new Date()) + ".jpg");
            // getUriForFile needs a FileProvider declared with the authority "<package>.provider"
            // whose paths cover this directory.
            Uri uri = FileProvider.getUriForFile(instance, getPackageName() + ".provider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write the photo into the content URI it was given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or an empty file ends here with nothing saved.
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && photoFile != null && photoFile.length() > 0) {
            UpdateSchoolProfile profile = new UpdateSchoolProfile();
            // The profile carries the result of GeoLandQueActivity.convertFileToByteArray for the
            // file, along with its name.
            profile.setImage(GeoLandQueActivity.convertFileToByteArray(photoFile));
            profile.setSCHOOL_IMAGE(photoFile.getName());
            profile.setSCHOOL_ID(sessionDCM.schoolId);
            profile.setSCHOOL_IMAGE_TYPE(getImageType.gettYPEID());
            profile.setFile_Type("IMAGE");
            // The fix at the moment the result returns, not when the camera was opened.
            profile.setLatitude(String.valueOf(up_lat));
            profile.setLongitude(String.valueOf(up_lng));
            profile.setFILE_UPLOAD_TIME(dateTimeFormat2.format(new Date()));
            profile.setCRT_USER(sessionDCM.empNo);
            profile.setVISIT_ID(visit_id);
            // The same visibility flags that capture() checked decide whether OTHER_VALUE and the
            // master ids are sent.
            if (edt_value.getVisibility() == View.VISIBLE) {
                profile.setOTHER_VALUE(edt_value.getText().toString().trim());
            }
            if (spnMaster.getVisibility() == View.VISIBLE) {
                profile.setMASTER_ID(getImageType.getMASTER_ID());
                // capture() already refused position 0, so the "-1" placeholder id is not expected
                // here.
                profile.setMASTER_CHILD_ID(((GenericSpinnerModel) spnMaster.getSelectedItem()).id);
            }
            // The connection is checked again when the result arrives, so a photo taken while
            // online can still end up in the drafts.
            if (NetworkUtil.isNetworkAvailable(instance)) {
                upload(profile);
            } else {
                keepOffline(profile);
            }
        }
    }

    private void upload(UpdateSchoolProfile profile) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Uploading Photo...", false);
        apiService.stsImageUpdateForAppLive(profile, API_TOKEN).enqueue(new Callback<ResponseUpdateImage>() {
            @Override
            public void onResponse(Call<ResponseUpdateImage> call, Response<ResponseUpdateImage> response) {
                LionUtilities.dismissProgressDialog(instance);
                ResponseUpdateImage res = response.body();
                // Success requires the message "success" in any case. A null body only dismisses
                // the progress dialog and shows nothing.
                if (res != null && res.getMsg() != null && res.getMsg().equalsIgnoreCase("success")) {
                    Toast.makeText(instance, "Photo Upload Successfully..", Toast.LENGTH_SHORT).show();
                    fetchFromServer();
                } else if (res != null) {
                    LionUtilities.showDialogMessage(instance, res.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseUpdateImage> call, Throwable t) {
                LionUtilities.dismissProgressDialog(instance);
                LionUtilities.showDialogMessage(instance, "Please Try Again...");
            }
        });
    }

    private void keepOffline(UpdateSchoolProfile profile) {
        try {
            JSONArray drafts = new JSONArray(pref.getString(FixLabels.OfflineGEO, "[]"));
            // The profile is stored as its Gson JSON, including the image field, and appended by
            // reading and rewriting the whole shared array.
            drafts.put(new JSONObject(new Gson().toJson(profile)));
            pref.edit().putString(FixLabels.OfflineGEO, drafts.toString()).apply();
            LionUtilities.showDialogMessage(instance, "Photo Added Successfully");
            showOffline();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteimg(SatsSchoolProfileImage image) {
        // Called from the server list's delete action through OnDeleteImg.
        new AlertDialog.Builder(instance)
                .setMessage("Do you want to delete this photo?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    GetSchoolId getSchoolId = new GetSchoolId();
                    getSchoolId.setSchoolId(image.getSCHOOL_ID());
                    getSchoolId.setSchoolType(image.getSCHOOL_IMAGE_TYPE());
                    // The delete request takes the school and type from the image row, not from
                    // the session, and is keyed by the image id.
                    getSchoolId.setimageId(image.getIMAGE_ID());
                    // No progress dialog is shown here. On success, fetchFromServer rebuilds the
                    // list.
                    apiService.stsDeleteDocForAppUsingPicId(getSchoolId, API_TOKEN).enqueue(new Callback<ResponseUpdateImage>() {
                        @Override
                        public void onResponse(Call<ResponseUpdateImage> call, Response<ResponseUpdateImage> response) {
                            ResponseUpdateImage res = response.body();
                            if (res != null && res.getMsg() != null && res.getMsg().equalsIgnoreCase("success")) {
                                Toast.makeText(instance, "Photo Deleted", Toast.LENGTH_SHORT).show();
                                fetchFromServer();
                            } else if (res != null) {
                                LionUtilities.showDialogMessage(instance, res.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseUpdateImage> call, Throwable t) {
                            LionUtilities.showDialogMessage(instance, "Please Try Again...");
                        }
                    });
                })
                .setNegativeButton("No", null)
                .show();
    }

    /** Where the photo was taken, in the device's map app. */
    @Override
    public void locationimg(SatsSchoolProfileImage image) {
        // Coordinates are sent as stored; the geo: URI with the same point as its query puts a pin
        // there. When no app handles the URI, the coordinates are shown in a toast.
        String latLng = image.getLATITUDE() + "," + image.getLONGITUDE();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng + "?q=" + latLng)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(instance, latLng, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void imageclickOffline(UpdateSchoolProfile bo, Bitmap bitmap, String path, int subcategory) {
        // Shows only the given bitmap in a dialog; the draft, path and subcategory arguments are
        // not used.
        ImageView view = new ImageView(instance);
        view.setImageBitmap(bitmap);
        new AlertDialog.Builder(instance).setView(view).setPositiveButton("OK", null).show();
    }

    /** The online list is QuestionImageAdapter (OnDeleteImg); QuestionImageNewAdapter's taps don't come here. */
    @Override
    public void imageclick(SatsSchoolProfileImage bo, Bitmap bitmap, String path, int position) {
    }

    @Override
    public void pdfclick(SatsSchoolProfileImage bo) {
    }
}
