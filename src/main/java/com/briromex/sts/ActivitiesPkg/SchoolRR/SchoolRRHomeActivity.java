/*
 * Shows a school's four surveyed location points on a satellite map and sends the user on to
 * screens for capturing points, uploading photos, built-up area photos and additional-section
 * documents. Each resume fetches the record for the session's school ID, locks and marks every
 * saved point, and once all four are saved draws their convex hull and reveals the follow-up
 * buttons. An application check sets button labels, and a reset-status check can unlock the point
 * buttons again; these Retrofit callbacks can arrive in any order. Location settings, permissions
 * and the map are prepared in onCreate, and a three-step tap-target tour runs until it has been
 * completed once.
 */
package com.briromex.sts.ActivitiesPkg.SchoolRR;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.briromex.sts.ActivitiesPkg.school_additional_sections.SchoolAdditionalSectionDocUploadActivity;
import com.briromex.sts.DomainModels.NewSchool.MstSchRRAplLocationPoint;
import com.briromex.sts.DomainModels.NewSchool.ResetLocationBo;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.DomainModels.TrnBuildupAreaData;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.ConvexHull.ConvexHull;
import com.briromex.sts.Utility.ConvexHull.Point;
import com.briromex.sts.Utility.LionUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so initMap can pass the activity to getMapAsync. mMap stays null
 * until onMapReady runs, and every drawing step checks for that.
 */
public class SchoolRRHomeActivity extends AppCompatActivity implements OnMapReadyCallback {
    private static final String TAG = "map";

    /**
     * Both permissions are checked and requested together, as the permissions array below.
     */
    private static final String FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final String COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    /**
     * Request code handed to startResolutionForResult when the location-settings dialog is shown.
     */
    private static final int REQUEST_CHECK_SETTINGS = 199;


    //vars
    private boolean mLocationPermissionGranted = false;
    /**
     * Last known device position, filled by the success listener in getLocationPermission. It
     * keeps its previous value, at first 0.0, when no last location is returned.
     */
    public Double up_lat = 0.0;
    public Double up_lng = 0.0;
    //widgets
    private Button btnPoint1, btnPoint2, btnPoint3, btnPoint4;
    private TextView btnSubmit, btnReset, btnAdditionalSection,btnClassRoom, txtSchoolId,t_name, btnResetLoc;
    /**
     * Static, so the value is shared by every instance and outlives this activity.
     * getResetButtonStatus sets it to true when it unlocks the point buttons, and to false only on
     * an unsuccessful HTTP response.
     */
    public static Boolean newResetButton = false;

    public SessionDCM sessionDCM = new SessionDCM();
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    public APIInterface apiInterface;
    /**
     * Null until onMapReady, so marker, polygon and camera calls made before then are skipped.
     */
    private GoogleMap mMap;
    private TrnBuildupAreaData TrnBuildupAreaData;
    /**
     * Lets the anonymous callbacks and dialog listeners build Intents and dialogs against the
     * activity rather than the inner class.
     */
    private SchoolRRHomeActivity instance;
    /**
     * 'Y' selects additional-section mode and 'N' selects RR mode. onInit reads it from the
     * intent, and button visibility and the application check branch on it.
     */
    private String isSchoolAddSec = "N";
    /**
     * Null until the first fetch that returns status "1000". Only index 0 is ever read, and each
     * handler checks for null, for an empty list and for a null first element before using it.
     */
    List<MstSchRRAplLocationPoint> mstSchRRAplLocationPoints;
    /**
     * Replaced by the built-up area list from checkroomListofNewSchool and passed on as JSON.
     */
    private List<TrnBuildupAreaData> trnBuilupAreaDataBo = new ArrayList<>();

    /**
     * Order matters: the session row is loaded before onInit, because onInit shows sessionDCM's
     * school name and ID and sends its schoolId in the application check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_rrhome);
        instance = this;
        // Pads the root view by the system-bar insets so content is not drawn under the status and
        // navigation bars. The insets are returned unconsumed for the child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true); // true for dark icons

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Only the first stored session row is used. On an empty table or an SQLException the
        // default SessionDCM stays, and every request then sends its schoolId.
        try {
            if (sessionDAO.getAll().size() > 0) {
                this.sessionDCM = (SessionDCM) sessionDAO.getAll().get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The settings check and the permission flow start before the views are bound.
        // getLocationPermission may call initMap here, but the map arrives later through
        // onMapReady.
        displayLocationSettingsRequest(SchoolRRHomeActivity.this);
        getLocationPermission();

        onInit();
        // The tour runs while TAP_TARGET_HOME_S is empty. showPoint4 writes 'Y' only when its
        // final target is tapped, so leaving partway through replays the tour on the next launch.
        SharedPreferences pref = getSharedPreferences("SCHOOL_LOGIN_DATA", MODE_PRIVATE);
        String tapTarget = pref.getString("TAP_TARGET_HOME_S", "");

        if (tapTarget.isEmpty()) {
            showTapTarget();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed(); // handles back navigation like physical back button
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and on every return to this screen, for example back from
        // AddSchoolRRLocationPointActivity, so newly saved points are fetched again and redrawn.
        // Only SCHOOL_ID is set on the request body.
        MstSchRRAplLocationPoint newschapllocationpoint = new MstSchRRAplLocationPoint();
        newschapllocationpoint.setSCHOOL_ID(sessionDCM.schoolId);
        getApplicantLocationPointBySchoolId(newschapllocationpoint);
    }

    /**
     * Binds the views, fills the header from sessionDCM and picks the mode from the intent. It
     * then starts the application check and attaches the click handlers, which need every view
     * field assigned first.
     */
    private void onInit() {
        btnPoint1 = findViewById(R.id.btnPoint1);
        btnPoint2 = findViewById(R.id.btnPoint2);
        btnPoint3 = findViewById(R.id.btnPoint3);
        btnPoint4 = findViewById(R.id.btnPoint4);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnAdditionalSection = findViewById(R.id.btnAdditionalSection);
        btnClassRoom = findViewById(R.id.btnClassRoom);
        btnReset = findViewById(R.id.btnReset);
        btnResetLoc = findViewById(R.id.btnResetLoc);
        txtSchoolId = findViewById(R.id.txtSchoolId);
        t_name = findViewById(R.id.t_name);
        TextView txtSchoolName = findViewById(R.id.txtSchoolName);
        txtSchoolName.setText(" " + sessionDCM.schoolName);
        txtSchoolId.setText("School Id :- " + sessionDCM.schoolId);

        // Without the extra, or with a null one (TutorialActivity passes on its own, possibly
        // absent, extra), the activity stays in RR mode ("N").
        if (getIntent().getStringExtra("isSchoolAddSec") != null) {
            this.isSchoolAddSec = getIntent().getStringExtra("isSchoolAddSec");
        }
        if (isSchoolAddSec.equals("Y")) {
            t_name.setText("School Additional Section Details");
        } else {
            t_name.setText("School RR Applicant Details");
            // In RR mode the additional-section button starts hidden, and later responses show it
            // only in 'Y' mode.
            btnAdditionalSection.setVisibility(View.GONE);
        }
        checkApplicationSchoolRR();
        onClick();
    }

    /**
     * Attaches all button handlers. Each handler reads mstSchRRAplLocationPoints at click time, so
     * before the first successful fetch only the four point buttons and btnResetLoc do anything.
     */
    private void onClick() {
        // The four point buttons differ only in their label and pointNumber, '1' to '4'.
        // finalSubmitFlag is added only when the first record has a non-empty FINAL_SUBMIT_STATUS;
        // otherwise the next screen gets no such extra.
        btnPoint1.setOnClickListener(v -> {
            Intent intent = new Intent(instance, AddSchoolRRLocationPointActivity.class);
            intent.putExtra("location", "Add Location 1 Point");
            intent.putExtra("pointNumber", "1");
            if (mstSchRRAplLocationPoints != null && !mstSchRRAplLocationPoints.isEmpty() && mstSchRRAplLocationPoints.get(0) != null ) {
                if (mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS() != null && !mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS().isEmpty()) {
                    intent.putExtra("finalSubmitFlag", mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS());
                }
            }   startActivity(intent);
        });
        btnPoint2.setOnClickListener(v -> {
            Intent intent = new Intent(instance, AddSchoolRRLocationPointActivity.class);
            intent.putExtra("location", "Add Location 2 Point");
            intent.putExtra("pointNumber", "2");
            if (mstSchRRAplLocationPoints != null && !mstSchRRAplLocationPoints.isEmpty() && mstSchRRAplLocationPoints.get(0) != null ) {
                if (mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS() != null && !mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS().isEmpty()) {
                    intent.putExtra("finalSubmitFlag", mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS());
                }
            }   startActivity(intent);
        });
        btnPoint3.setOnClickListener(v -> {
            Intent intent = new Intent(instance, AddSchoolRRLocationPointActivity.class);
            intent.putExtra("location", "Add Location 3 Point");
            intent.putExtra("pointNumber", "3");
            if (mstSchRRAplLocationPoints != null && !mstSchRRAplLocationPoints.isEmpty() && mstSchRRAplLocationPoints.get(0) != null ) {
                if (mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS() != null && !mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS().isEmpty()) {
                    intent.putExtra("finalSubmitFlag", mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS());
                }
            }   startActivity(intent);
        });
        btnPoint4.setOnClickListener(v -> {
            Intent intent = new Intent(instance, AddSchoolRRLocationPointActivity.class);
            intent.putExtra("location", "Add Location 4 Point");
            intent.putExtra("pointNumber", "4");
            if (mstSchRRAplLocationPoints != null && !mstSchRRAplLocationPoints.isEmpty() && mstSchRRAplLocationPoints.get(0) != null ) {
                if (mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS() != null && !mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS().isEmpty()) {
                    intent.putExtra("finalSubmitFlag", mstSchRRAplLocationPoints.get(0).getFINAL_SUBMIT_STATUS());
                }
            }
            startActivity(intent);
        });
        // The label set by checkApplicationSchoolRR picks the path. 'View Photos' opens the upload
        // screen at once with setResponseData '1'. Any other label first shows a confirmation
        // dialog and then opens the screen with '0'. In both cases schoolID comes from the loaded
        // record, not from the session.
        btnSubmit.setOnClickListener(v -> {
            if (mstSchRRAplLocationPoints != null && !mstSchRRAplLocationPoints.isEmpty() && mstSchRRAplLocationPoints.get(0) != null ) {
                if (btnSubmit.getText().toString().equals("View Photos")) {
                    Intent intent = new Intent(instance, SchoolRRDocUploadActivity.class);
                    intent.putExtra("schoolID", mstSchRRAplLocationPoints.get(0).getSCHOOL_ID());
                    intent.putExtra("setResponseData", "1");
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                    builder.setTitle("Once user upload Photo then user not able to update location points.");
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("Upload", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(instance, SchoolRRDocUploadActivity.class);
                            intent.putExtra("schoolID", mstSchRRAplLocationPoints.get(0).getSCHOOL_ID());
                            intent.putExtra("setResponseData", "0");
                            startActivity(intent);
                        }
                    });
                    builder.show();
                }
            }
        });
        // Does nothing outside 'Y' mode, even when the button is visible.
        btnAdditionalSection.setOnClickListener(v -> {
            if (mstSchRRAplLocationPoints != null && !mstSchRRAplLocationPoints.isEmpty() && mstSchRRAplLocationPoints.get(0) != null ) {
                if (isSchoolAddSec.equals("Y")) {
                    Intent intent = new Intent(instance, SchoolAdditionalSectionDocUploadActivity.class);
                    intent.putExtra("schoolID", mstSchRRAplLocationPoints.get(0).getSCHOOL_ID());
                    intent.putExtra("setResponseData", "0");
                    startActivity(intent);
                }
            }
        });

        // Needs a loaded first record, because checkroomListofNewSchool reads its SCHOOL_ID.
        btnClassRoom.setOnClickListener(v -> {
            if (mstSchRRAplLocationPoints != null && !mstSchRRAplLocationPoints.isEmpty() && mstSchRRAplLocationPoints.get(0) != null ) {
                checkroomListofNewSchool();
            }
        });

        // The reset is offered only when a loaded record has a non-null SCHOOL_ID.
        // resetLocationPoints itself, however, sends sessionDCM.schoolId.
        btnReset.setOnClickListener(v -> {
            if (mstSchRRAplLocationPoints != null && !mstSchRRAplLocationPoints.isEmpty() && mstSchRRAplLocationPoints.get(0) != null && mstSchRRAplLocationPoints.get(0).getSCHOOL_ID() != null) {

                AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                builder.setMessage("Are you sure for reset location points ?");
                builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    resetLocationPoints();
                });
                builder.show();
            }
        });

        // Unlike btnReset, this button asks without checking the loaded points. Both confirmations
        // end in the same resetLocationPoints call.
        btnResetLoc.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(instance);
            builder.setMessage("Are you sure for reset location points and all document deleted in the system?");
            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton("Yes", (dialog, which) -> {
                dialog.dismiss();
                resetLocationPoints();
            });
            builder.show();
        });

    }

    /**
     * Asks Play services whether the device settings satisfy a high-accuracy request with a 10000
     * ms interval and a 5000 ms fastest interval. When the settings can be fixed, it shows the
     * system dialog for changing them. The context is used only to build the client; the
     * resolution dialog is started from instance.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // Marks location as required for this request, which sets how the resolution dialog
        // presents itself.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                // Settings that cannot be changed from here are only logged; the map still loads
                // if permissions allow.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");

                    try {
                        // Show the dialog by calling startResolutionForResult(), and check the result
                        // in onActivityResult().
                        status.startResolutionForResult(instance, REQUEST_CHECK_SETTINGS);

                    } catch (IntentSender.SendIntentException e) {
                        Log.i(TAG, "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SUCCESS:
                    Log.i(TAG, "All location settings are satisfied.");
                    break;
            }
            // Runs after any status code, closing the client that was created for this one check.
            googleApiClient.disconnect();
        });

    }

    /**
     * Matched against the request code in onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    /**
     * Zoom level used by moveCamera. onMapReady separately limits zooming out to 6.5.
     */
    private static final float DEFAULT_ZOOM = 16.8f;
    String[] permissions = {FINE_LOCATION, COARSE_LOCATION};

    /**
     * Needs both fine and coarse location granted. If either is missing, both are requested and
     * the map waits for onRequestPermissionsResult. When both are granted, it starts a
     * last-location lookup and then initializes the map without waiting for the result.
     */
    private void getLocationPermission() {

        Log.d(TAG, "getLocationPermission: getting location permission");

        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;

                FusedLocationProviderClient mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
                try {
                    final Task location = mFusedLocationProviderClient.getLastLocation();
                    // The listener is tied to this activity's lifecycle. A null location leaves
                    // up_lat and up_lng unchanged. moveCamera does nothing while mMap is still
                    // null, so the camera may not move.
                    location.addOnSuccessListener(this, (OnSuccessListener) loc -> {
                        if (loc != null) {
                            Location currentLocation = (Location) loc;
                            up_lat = currentLocation.getLatitude();
                            up_lng = currentLocation.getLongitude();
                            moveCamera(new LatLng(up_lat, up_lng));
                        }
                    });
                } catch (SecurityException e) {
                    Log.d(TAG, "getDeviceCurrentLocation: " + e.getMessage());
                }
                initMap();
            } else {
                ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
            }


        } else {
            ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }

    }

    /**
     * Looks up the fragment with id R.id.map, cast to SupportMapFragment, and requests its map
     * asynchronously; onMapReady receives the map.
     */
    private void initMap() {
        Log.d(TAG, "initMap: initializing map");
        SupportMapFragment mapFr = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFr.getMapAsync(this);
    }

    /**
     * Jumps to the point at DEFAULT_ZOOM without animation. A null point, or a map that is not
     * ready yet, makes it a no-op.
     */
    private void moveCamera(LatLng latlng) {
        if (latlng != null) {
            if (null != mMap) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng,
                        DEFAULT_ZOOM));

            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: called");

        // Cleared first, so any denial, or an empty result array from an interrupted request,
        // leaves the flag false.
        mLocationPermissionGranted = false;

        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    // A single denied entry returns early, so the map is initialized only when
                    // every requested permission is granted. This path does not look up the last
                    // location.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "onRequestPermissionsResult:permission failed");
                            return;
                        }
                    }
                    Log.d(TAG, "onRequestPermissionsResult: permission granted");
                    mLocationPermissionGranted = true;
                    //initialize our map
                    initMap();
                }
            }

        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "onMapReady: Map is ready");
        mMap = googleMap;
        // Satellite imagery is used for the map, and the point markers are drawn over it.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        // Points that loaded before the map existed are fetched again so they are drawn.
        if (mstSchRRAplLocationPoints != null) {
            MstSchRRAplLocationPoint newschapllocationpoint = new MstSchRRAplLocationPoint();
            newschapllocationpoint.setSCHOOL_ID(sessionDCM.schoolId);
            getApplicantLocationPointBySchoolId(newschapllocationpoint);
        }

        // Only with the flag set is the my-location layer turned on. Zooming out is then limited
        // to 6.5, and the zoom controls and compass are shown.
        if (mLocationPermissionGranted) {

            // setMyLocationEnabled needs a location permission at runtime; the method returns
            // before it when both permissions are missing.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
            mMap.setMinZoomPreference(6.5f);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);
        }
    }

    /**
     * Asks the server for the loaded school's built-up area data. On status "1000" it opens
     * SchoolRRClassRoomDocUploadActivity with the school ID as 'applno' and the returned list, as
     * Gson JSON, in 'list_length'. Status "999" shows the server message, and any other status
     * does nothing beyond closing the progress dialog. Callers must make sure
     * mstSchRRAplLocationPoints has a first element.
     */
    private void checkroomListofNewSchool() {
        LionUtilities.showProgressDialog(this.instance, "Please Wait...", "Fetching Application Data...", false);
        MstSchRRAplLocationPoint mstSchRRAplLocationPoint = new MstSchRRAplLocationPoint();
        mstSchRRAplLocationPoint.setSCHOOL_ID(mstSchRRAplLocationPoints.get(0).getSCHOOL_ID());

        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Map.of rejects null values, so the first record's SCHOOL_ID must be non-null here.
        Map map = Map.of("school_id", mstSchRRAplLocationPoints.get(0).getSCHOOL_ID());
        apiInterface.checkroomListofSchoolRR(map).enqueue(new Callback<WebResponseBo>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {

                // The progress dialog is closed first on every response, unless the activity is
                // finishing.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }

                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null) {
                        if (webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                            trnBuilupAreaDataBo = webResponseBo.getTrnBuildupAreaDataBoList();
                            Intent intent = new Intent(instance, SchoolRRClassRoomDocUploadActivity.class);
                            intent.putExtra("applno", mstSchRRAplLocationPoints.get(0).getSCHOOL_ID());
                            // The list is serialized with Gson because the extra carries it as a
                            // String.
                            intent.putExtra("list_length", new Gson().toJson(trnBuilupAreaDataBo));
                            startActivity(intent);
                        } else if (webResponseBo.getStatus().equalsIgnoreCase("999")) {
                            Toast.makeText(SchoolRRHomeActivity.this, webResponseBo.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }

    /**
     * Fetches the location-point record for the given school and applies it to the UI. For each
     * point, saved coordinates lock that button and add a marker, and missing ones unlock it. With
     * all four points saved, it outlines them and shows the submit and built-up buttons. Called
     * from onResume, from onMapReady and after a reset; each call shows its own progress dialog.
     */
    @SuppressLint("NewApi")
    private void getApplicantLocationPointBySchoolId(MstSchRRAplLocationPoint newschapllocationpoint) {

        LionUtilities.showProgressDialog(this.instance, "Please Wait...", "Fetching Location...", false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getApplicantLocationPointBySchoolId(newschapllocationpoint).enqueue(new Callback<WebResponseBo>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null) {
                        if (webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                            // Stored even when the map isn't ready yet, so the click handlers can
                            // use it. The buttons below are set whenever the list is non-empty;
                            // drawing happens only once mMap exists.
                            mstSchRRAplLocationPoints = webResponseBo.getMstSchRRAplLocationPoints();
                            if (mstSchRRAplLocationPoints != null && mstSchRRAplLocationPoints.size() > 0) {
                                // Clearing first keeps markers and polygons from piling up when
                                // the same record is drawn again.
                                if (mMap != null) mMap.clear();
                                MstSchRRAplLocationPoint mstSchRRAplLocPoint = mstSchRRAplLocationPoints.get(0);
                                LatLng latLngPoint1, latLngPoint2, latLngPoint3, latLngPoint4;

                                // A point counts as saved only when both latitude and longitude
                                // are non-null. The strings are parsed with Double.parseDouble,
                                // which throws on text that is not a number.
                                if (mstSchRRAplLocPoint.getPOINT_1_LATITUDE() != null && mstSchRRAplLocPoint.getPOINT_1_LONGITUDE() != null) {
                                    latLngPoint1 = new LatLng(Double.parseDouble(mstSchRRAplLocPoint.getPOINT_1_LATITUDE()),
                                            Double.parseDouble(mstSchRRAplLocPoint.getPOINT_1_LONGITUDE()));
                                    // A saved point gets the offlinesnack tint and is disabled, so
                                    // it cannot be captured again unless getResetButtonStatus
                                    // unlocks it.
                                    btnPoint1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.offlinesnack)));
                                    btnPoint1.setClickable(false);
                                    btnPoint1.setEnabled(false);
                                    MarkerOptions point_1 = new MarkerOptions();
                                    point_1.position(latLngPoint1);
                                    point_1.title("Point 1");
                                    if (mMap != null) {
                                        // Each saved point re-aims the camera. A later
                                        // animateCamera call replaces an earlier one, so the view
                                        // ends on the highest-numbered saved point: point 3, for
                                        // example, when only points 1 and 3 exist.
                                        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLngPoint1));
                                        // requireNonNull turns a null marker into an exception
                                        // rather than a skipped info window.
                                        Objects.requireNonNull(mMap.addMarker(point_1)).showInfoWindow();
                                    }
                                } else {
                                    // A missing point gets the primary tint and is enabled so the
                                    // user can capture it.
                                    latLngPoint1 = null;
                                    btnPoint1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint1.setClickable(true);
                                    btnPoint1.setEnabled(true);
                                }

                                // Point 2 gets the same saved or missing handling as point 1.
                                if (mstSchRRAplLocPoint.getPOINT_2_LATITUDE() != null && mstSchRRAplLocPoint.getPOINT_2_LONGITUDE() != null) {
                                    latLngPoint2 = new LatLng(Double.parseDouble(mstSchRRAplLocPoint.getPOINT_2_LATITUDE()),
                                            Double.parseDouble(mstSchRRAplLocPoint.getPOINT_2_LONGITUDE()));
                                    btnPoint2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.offlinesnack)));
                                    btnPoint2.setClickable(false);
                                    btnPoint2.setEnabled(false);
                                    MarkerOptions point_2 = new MarkerOptions();
                                    point_2.position(latLngPoint2);
                                    point_2.title("Point 2");
                                    if (mMap != null) {
                                        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLngPoint2));
                                        Objects.requireNonNull(mMap.addMarker(point_2)).showInfoWindow();
                                    }
                                } else {
                                    latLngPoint2 = null;
                                    btnPoint2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint2.setClickable(true);
                                    btnPoint2.setEnabled(true);
                                }

                                // Point 3 gets the same saved or missing handling as point 1.
                                if (mstSchRRAplLocPoint.getPOINT_3_LATITUDE() != null && mstSchRRAplLocPoint.getPOINT_3_LONGITUDE() != null) {
                                    latLngPoint3 = new LatLng(Double.parseDouble(mstSchRRAplLocPoint.getPOINT_3_LATITUDE()),
                                            Double.parseDouble(mstSchRRAplLocPoint.getPOINT_3_LONGITUDE()));
                                    btnPoint3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.offlinesnack)));
                                    btnPoint3.setClickable(false);
                                    btnPoint3.setEnabled(false);
                                    MarkerOptions point_3 = new MarkerOptions();
                                    point_3.position(latLngPoint3);
                                    point_3.title("Point 3");
                                    if (mMap != null) {
                                        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLngPoint3));
                                        Objects.requireNonNull(mMap.addMarker(point_3)).showInfoWindow();
                                    }
                                } else {
                                    latLngPoint3 = null;
                                    btnPoint3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint3.setClickable(true);
                                    btnPoint3.setEnabled(true);
                                }

                                // Point 4 gets the same saved or missing handling as point 1.
                                if (mstSchRRAplLocPoint.getPOINT_4_LATITUDE() != null && mstSchRRAplLocPoint.getPOINT_4_LONGITUDE() != null) {
                                    latLngPoint4 = new LatLng(Double.parseDouble(mstSchRRAplLocPoint.getPOINT_4_LATITUDE()),
                                            Double.parseDouble(mstSchRRAplLocPoint.getPOINT_4_LONGITUDE()));
                                    btnPoint4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.offlinesnack)));
                                    btnPoint4.setClickable(false);
                                    btnPoint4.setEnabled(false);

                                    MarkerOptions point_4 = new MarkerOptions();
                                    point_4.position(latLngPoint4);
                                    point_4.title("Point 4");
                                    if (mMap != null) {
                                        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLngPoint4));
                                        Objects.requireNonNull(mMap.addMarker(point_4)).showInfoWindow();
                                    }
                                } else {
                                    latLngPoint4 = null;
                                    btnPoint4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint4.setClickable(true);
                                    btnPoint4.setEnabled(true);
                                }

                                // The outline is drawn only when all four points were parsed.
                                if (latLngPoint1 != null && latLngPoint2 != null && latLngPoint3 != null && latLngPoint4 != null) {
                                    List<Point> points = new ArrayList<>();
                                    // Points are added in the order 1, 2, 4, 3. The polygon is
                                    // built from their convex hull, not from these raw points, so
                                    // a point that lies inside the triangle of the other three is
                                    // left off the outline.
                                    points.add(new Point(latLngPoint1.latitude, latLngPoint1.longitude));
                                    points.add(new Point(latLngPoint2.latitude, latLngPoint2.longitude));
                                    points.add(new Point(latLngPoint4.latitude, latLngPoint4.longitude));
                                    points.add(new Point(latLngPoint3.latitude, latLngPoint3.longitude));

                                    ConvexHull convexHull = new ConvexHull(points);
                                    List<Point> res = convexHull.findConvexHull();

                                    List<LatLng> latLngList = new ArrayList<>();
                                    for (Point pt : res) {
                                        // Each hull point is turned back into a LatLng, with getX
                                        // as latitude and getY as longitude.
                                        latLngList.add(new LatLng(pt.getX(), pt.getY()));
                                    }

                                    // Only a red stroke is set; the fill keeps the PolygonOptions
                                    // default.
                                    PolygonOptions opt = new PolygonOptions().addAll(latLngList).strokeColor(Color.RED);
                                    if (mMap != null) {
                                        mMap.addPolygon(opt);
                                    }
                                }

                                // Tests the raw coordinate strings rather than the parsed LatLng
                                // values, which gives the same all-four condition. Only then are
                                // the submit and built-up buttons shown, and the
                                // additional-section button as well in 'Y' mode.
                                if (mstSchRRAplLocPoint.getPOINT_1_LATITUDE() != null && mstSchRRAplLocPoint.getPOINT_1_LONGITUDE() != null &&
                                        mstSchRRAplLocPoint.getPOINT_2_LATITUDE() != null && mstSchRRAplLocPoint.getPOINT_2_LONGITUDE() != null &&
                                        mstSchRRAplLocPoint.getPOINT_3_LATITUDE() != null && mstSchRRAplLocPoint.getPOINT_3_LONGITUDE() != null &&
                                        mstSchRRAplLocPoint.getPOINT_4_LATITUDE() != null && mstSchRRAplLocPoint.getPOINT_4_LONGITUDE() != null
                                ) {
                                    btnSubmit.setVisibility(View.VISIBLE);
                                    btnClassRoom.setVisibility(View.VISIBLE);
                                    if (isSchoolAddSec.equals("Y")) {
                                        btnAdditionalSection.setVisibility(View.VISIBLE);
                                    } else {
                                        btnAdditionalSection.setVisibility(View.GONE);
                                    }
                                } else {
                                    btnSubmit.setVisibility(View.GONE);
                                    btnClassRoom.setVisibility(View.GONE);
                                    btnAdditionalSection.setVisibility(View.GONE);
                                }
                                getResetButtonStatus();
                            }
                            getResetButtonStatus();
                        }
                    }
                }
                // Runs for every successful or unsuccessful HTTP response, even when no record
                // came back. Its reply arrives later, so any unlocking it does takes effect after
                // the locking above.
                getResetButtonStatus();
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                // On failure the UI keeps its previous state, and the reset status is not queried.
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }


    /**
     * Asks the server to reset the session school's location points. Any response with a status
     * shows the server's message and fetches the points again, so the map and buttons follow the
     * reset. Unsuccessful responses and failures only close the progress dialog.
     */
    private void resetLocationPoints() {
        LionUtilities.showProgressDialog(this.instance, "Please Wait...", "Reset Location...", false);
        MstSchRRAplLocationPoint mstSchRRAplLocationPoint = new MstSchRRAplLocationPoint();
        mstSchRRAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.resetLocationPointSchoolRR(mstSchRRAplLocationPoint).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {

                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();

                    if (webResponseBo != null && webResponseBo.getStatus() != null) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                        builder.setMessage(webResponseBo.getMessage());
                        builder.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
                        builder.show();

                        // Reuses the reset request body, which carries only SCHOOL_ID, as the
                        // fetch request.
                        getApplicantLocationPointBySchoolId(mstSchRRAplLocationPoint);
                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }


    /**
     * Checks the school's application state, once, from onInit. When responseData is "1" it hides
     * btnResetLoc and sets the other buttons by mode. 'N' relabels submit to 'View Photos', which
     * changes what the submit click does, and shows the server message. 'Y' shows the
     * additional-section button. Any other mode value shows btnResetLoc and labels submit 'Upload
     * Photos'.
     */
    private void checkApplicationSchoolRR() {

        MstSchRRAplLocationPoint mstSchRRAplLocationPoint = new MstSchRRAplLocationPoint();
        mstSchRRAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.checkApplicationSchoolRR(mstSchRRAplLocationPoint).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NonNull Call<WebResponseBo> call, @NonNull Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo responseBo = response.body();
                    if (responseBo != null && responseBo.getStatus() != null) {
                        // Objects.equals accepts a null responseData, which simply skips this
                        // block.
                        if (Objects.equals(responseBo.getResponseData(), "1")) {
                            btnResetLoc.setVisibility(View.GONE);
                            if (isSchoolAddSec.equals("N")) {
                                btnAdditionalSection.setVisibility(View.GONE);
                                btnSubmit.setText("View Photos");
                                AlertDialog.Builder builder = new AlertDialog.Builder(SchoolRRHomeActivity.this);
                                builder.setMessage(responseBo.getMessage());
                                builder.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
                                // The message is not shown while the activity is finishing or
                                // destroyed.
                                if (!isFinishing() && !isDestroyed())
                                    builder.show();
                            } else if (isSchoolAddSec.equals("Y")) {
                                btnAdditionalSection.setVisibility(View.VISIBLE);
                            } else {
                                btnResetLoc.setVisibility(View.VISIBLE);
                                btnAdditionalSection.setVisibility(View.GONE);
                                btnSubmit.setText("Upload Photos");
                            }
                        }
                        // Any response that carries a status relabels the built-up button,
                        // whatever its responseData.
                        btnClassRoom.setText("BuiltUp Area Photos");
                    }
                    // Queried after every successful HTTP response, even one without a body.
                    getResetButtonStatus();
                }
            }
            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
            }
        });
    }


    /**
     * Asks whether the school's points may be captured again. When RESET_LOC_STATUS, RESET_STATUS
     * and VIEW_STATUS are all 'Y' and BUILTUP_STATUS is 'N', it sets newResetButton and re-enables
     * all four point buttons, overriding the locks set by getApplicantLocationPointBySchoolId. Any
     * other combination leaves the buttons as they are.
     */
    private void getResetButtonStatus() {
        MstSchRRAplLocationPoint mstSchRRAplLocationPoint = new MstSchRRAplLocationPoint();
        mstSchRRAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getResetButtonStatus(mstSchRRAplLocationPoint).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NonNull Call<WebResponseBo> call, @NonNull Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo responseBo = response.body();
                    if (responseBo != null) {
                        ResetLocationBo resetLocationBo = responseBo.getResetLocationBo();
                        // A null ResetLocationBo, or a null RESET_STATUS, VIEW_STATUS or
                        // BUILTUP_STATUS, throws a NullPointerException here. The catch swallows
                        // it and the buttons stay unchanged.
                        try {
                            if (resetLocationBo.getRESET_LOC_STATUS() != null
                                    && resetLocationBo.getRESET_LOC_STATUS().equals("Y")) {
                                if (resetLocationBo.getRESET_STATUS().equals("Y")
                                        && resetLocationBo.getVIEW_STATUS().equals("Y")
                                        && resetLocationBo.getBUILTUP_STATUS().equals("N")) {
                                    newResetButton = true;
                                    btnPoint1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint1.setClickable(true);
                                    btnPoint1.setEnabled(true);
                                    btnPoint2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint2.setClickable(true);
                                    btnPoint2.setEnabled(true);
                                    btnPoint3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint3.setClickable(true);
                                    btnPoint3.setEnabled(true);
                                    btnPoint4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint4.setClickable(true);
                                    btnPoint4.setEnabled(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    // Only an unsuccessful HTTP response clears the flag; a network failure leaves
                    // it as it was.
                    newResetButton = false;
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
            }
        });
    }

    /**
     * First of three chained tour steps. Tapping the target on txtSchoolId opens showPoint, which
     * in turn opens showPoint4. With cancelable set to false, only a tap on the target moves the
     * tour on.
     */
    void showTapTarget() {

        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(txtSchoolId, "Here you find", "Management Details")      // All options below are optional
                        .tintTarget(false)                                        // Whether to tint the target view's color
                        .cancelable(false)                                        // Whether tapping outside the outer circle dismisses the view
                        .outerCircleColor(R.color.colorPrimary)                  // Specify a color for the outer circle
                        .outerCircleAlpha(0.80f)                            // Specify the alpha amount for the outer circle

                        .targetCircleColor(R.color.introBg)                   // Specify a color for the target circle
                        .descriptionTextSize(18)                                    // Description text size in dp
                        .transparentTarget(false)                                    // Specify whether the target is transparent (displays the content underneath)
                        .descriptionTextColor(R.color.colorSecondaryLight)
                        .targetRadius(50),
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        showPoint();

                    }
                });

    }

    /**
     * Second tour step, on btnPoint1; tapping it opens showPoint4.
     */
    void showPoint() {

        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(btnPoint1, "Here you able to", "Add location point around school building.")      // All options below are optional
                        .tintTarget(false)                                        // Whether to tint the target view's color
                        .cancelable(false)                                        // Whether tapping outside the outer circle dismisses the view
                        .outerCircleColor(R.color.colorPrimary)                  // Specify a color for the outer circle
                        .outerCircleAlpha(0.80f)                            // Specify the alpha amount for the outer circle

                        .targetCircleColor(R.color.introBg)                   // Specify a color for the target circle
                        .descriptionTextSize(18)                                    // Description text size in dp
                        .transparentTarget(false)                                    // Specify whether the target is transparent (displays the content underneath)
                        .descriptionTextColor(R.color.colorSecondaryLight)
                        .targetRadius(50),
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        showPoint4();

                    }
                });

    }

    /**
     * Last tour step, on btnPoint4, and the only one that records completion.
     */
    void showPoint4() {

        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(btnPoint4, "Here you able to", "Add location point 4th after adding this point below Upload Photos Option visible.")      // All options below are optional
                        .tintTarget(false)                                        // Whether to tint the target view's color
                        .cancelable(false)                                        // Whether tapping outside the outer circle dismisses the view
                        .outerCircleColor(R.color.colorPrimary)                  // Specify a color for the outer circle
                        .outerCircleAlpha(0.80f)                            // Specify the alpha amount for the outer circle

                        .targetCircleColor(R.color.introBg)                   // Specify a color for the target circle
                        .descriptionTextSize(18)                                    // Description text size in dp
                        .transparentTarget(false)                                    // Specify whether the target is transparent (displays the content underneath)
                        .descriptionTextColor(R.color.colorSecondaryLight)
                        .targetRadius(50),
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // Storing 'Y' makes the key non-empty, so onCreate skips the tour from
                        // then on. apply writes the change asynchronously.
                        SharedPreferences pref = getSharedPreferences("SCHOOL_LOGIN_DATA", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TAP_TARGET_HOME_S", "Y");
                        editor.apply();
                    }
                });

    }

}
