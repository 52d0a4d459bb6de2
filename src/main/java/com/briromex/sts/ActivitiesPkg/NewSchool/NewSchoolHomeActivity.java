/*
 * Runs the new-school home screen. It shows a satellite map and four capture buttons, where an
 * applicant records location points around a school and then opens the photo and class-room upload
 * screens. onCreate restores the saved login, checks location settings and permissions, and wires
 * the buttons. Each onResume starts a request chain: management details, then the recorded points,
 * then the application state. Those callbacks and the click handlers share the point fields, the
 * point list and the map, and read them to decide what is enabled. Points must be captured in
 * order, and logout blanks the stored preferences and returns to the splash screen.
 */
package com.briromex.sts.ActivitiesPkg.NewSchool;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.briromex.sts.ActivitiesPkg.SplashPkg.activity_splash;
import com.briromex.sts.DomainModels.NewSchool.ManagementDetails;
import com.briromex.sts.DomainModels.NewSchool.MstClassRoomCaptureBo;
import com.briromex.sts.DomainModels.NewSchool.MstLogin;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolLoginBo;
import com.briromex.sts.DomainModels.NewSchool.Newschapllocationpoint;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.ConvexHull.ConvexHull;
import com.briromex.sts.Utility.ConvexHull.Point;
import com.briromex.sts.Utility.LionUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so that initMap can hand this activity to getMapAsync. All map
 * work waits for onMapReady, and later map calls check mMap for null because the network callbacks
 * can finish before the map arrives.
 */
public class NewSchoolHomeActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Used only by moveCamera. The per-marker animations use newLatLng, which keeps whatever zoom
     * the map already has.
     */
    private static final float DEFAULT_ZOOM = 16.8f;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results that arrive
     * under any other code are ignored there.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    /**
     * Identifies the location-settings resolution dialog that displayLocationSettingsRequest
     * starts through startResolutionForResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 199;
    private static final String TAG = "map";
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Stays null until onMapReady. Markers, polygons and camera moves requested before then are
     * skipped, not queued.
     */
    private GoogleMap mMap;
    /**
     * Written by getLocationPermission and onRequestPermissionsResult, and read by onMapReady to
     * decide whether the my-location layer, minimum zoom, zoom controls and compass are turned on.
     */
    private boolean mLocationPermissionGranted = false;

    /**
     * Reassigned from APIClient before every request rather than created once, so each call uses
     * the client getClient returns at that moment.
     */
    public APIInterface apiInterface;
    /**
     * Last known device position. Both values being 0.0 means no fix has been read yet, which the
     * point-drawing code checks before re-centring the camera.
     */
    public Double up_lat = 0.0, up_lng = 0.0;

    private Button btnPoint1, btnPoint2, btnPoint3, btnPoint4;
    private TextView btnSubmit, btnReset, txtManagementName, txtLandOwner, txtAppNo;
    private TextView  txtInstituteName,btnClassRoom;
    /**
     * Set by getManagementDetailsByLoginId only when the response carries an APPLNO. While it is
     * null the point buttons ignore taps. The upload screens read finalSubStatus from it.
     */
    private ManagementDetails managementDetails;
    /**
     * Class-room data from the most recent checkroomListofNewSchool reply; the class-room upload
     * screen receives its class and toilet counts.
     */
    private MstClassRoomCaptureBo mstClassRoomCaptureBo;
    /**
     * Server rows for this application, of which only element 0 is ever read. While it is null or
     * empty, the submit, class-room and reset buttons do nothing.
     */
    List<Newschapllocationpoint> newschapllocationpointsList;
    /**
     * The same object as this, used as the Context inside lambdas and Retrofit callbacks, where a
     * bare this would refer to the anonymous class.
     */
    private NewSchoolHomeActivity instance;

    /**
     * Rebuilt from the server on every point fetch; null means that point is not recorded yet.
     * Buttons 2 to 4 refuse taps until the previous point is non-null.
     */
    LatLng point1 = null;
    LatLng point2 = null;
    LatLng point3 = null;
    LatLng point4 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_school_home);
        // Assigned before anything else because the settings check, dialogs, toasts and network
        // callbacks all pass instance as their Context.
        instance = NewSchoolHomeActivity.this;

        // Initialize the Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so the menu inflated in onCreateOptionsMenu appears in
        // it.
        setSupportActionBar(toolbar);

        // Apply window insets to the main view
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            // The system-bar insets become padding on the root view, so content is not drawn under
            // the bars. The insets are returned unconsumed so child views can still use them.
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Set the status bar color programmatically
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // Use dark text on the status bar
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true); // true for dark text on the status bar

        // The stored value is a JSON object whose "value" member holds the MstLogin as a string of
        // JSON, which Gson then parses. With the default empty string, JSONObject throws; the
        // exception is only printed, and STSApp keeps whatever login it already held.
        SharedPreferences sharedPreferences = getSharedPreferences("NEWSCHOOL_LOGIN_DATA", MODE_PRIVATE);
        String str_u = sharedPreferences.getString("NEWSCHOOL_LOGIN_DATA", "");

        try {
            JSONObject obj = new JSONObject(str_u);
            Gson gson = new Gson();
            // The login stored here is what onResume reads back through getMstLogin to build the
            // first request.
            STSApp.setMstLogin(gson.fromJson(obj.getString("value"), MstLogin.class));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The order matters. The settings check is asynchronous, the permission step may start the
        // map straight away, and onInit must bind the views before showTapTarget highlights
        // txtLandOwner.
        displayLocationSettingsRequest(instance);
        getLocationPermission();
        onInit();

        // The flag stays empty until showPoint4 writes "Y", and logout blanks it again. The
        // walkthrough therefore reappears after each logout, and on any launch where its last step
        // was never reached.
        String str = sharedPreferences.getString("TAP_TARGET_HOME", "");
        if (str.isEmpty()) {
            showTapTarget();
        }
    }

    @Override
    protected void onResume() {
        // Fetches again on every resume, including returns from the point capture and upload
        // screens, so buttons, markers and labels reflect what those screens saved on the server.
        super.onResume();
        NewSchoolLoginBo data = new NewSchoolLoginBo();
        // The login id comes from the MstLogin restored in onCreate, which always runs before the
        // first onResume.
        data.setLOGIN_ID(STSApp.getMstLogin().getLogin_id().toString());
        getManagementDetailsByLoginId(data);
    }

    private void onInit() {
        // The views are bound first; onClick must come after this because its listeners attach to
        // these fields.
        btnPoint1 = (findViewById(R.id.btnPoint1));
        btnPoint2 = (findViewById(R.id.btnPoint2));
        btnPoint3 = (findViewById(R.id.btnPoint3));
        btnPoint4 = (findViewById(R.id.btnPoint4));

        btnSubmit = (findViewById(R.id.btnSubmit));
        btnClassRoom = (findViewById(R.id.btnClassRoom));
        btnReset = (findViewById(R.id.btnReset));

        txtManagementName = (findViewById(R.id.txtManagmentName));
        txtLandOwner = (findViewById(R.id.txtLandOwner));
        txtAppNo = (findViewById(R.id.txtAppNo));
        txtInstituteName = (findViewById(R.id.txtInstituteName));

        onClick();
    }

    private void onClick() {

        // A point screen opens only when managementDetails has an APPLNO; taps made before the
        // details arrive are silently ignored. Point 1 has no predecessor, so this is its only
        // condition.
        btnPoint1.setOnClickListener(v -> {
            if (managementDetails != null) {
                if (managementDetails.getAPPLNO() != null) {
                    Intent intent = new Intent(instance, AddLocationPointActivity.class);
                    intent.putExtra("location", "Add Location 1 Point");
                    // The location title and the point number are sent as strings. The four
                    // buttons build the same three extras and differ only in that number.
                    intent.putExtra("pointNumber", "1");
                    intent.putExtra("applNo", managementDetails.getAPPLNO());

                    // finalSubmitFlag is attached only when row 0 has a non-empty
                    // FINAL_SUBMIT_STATUS. It is absent when the tap comes before the point list
                    // has loaded.
                    if (newschapllocationpointsList != null && !newschapllocationpointsList.isEmpty()) {
                        if (newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS() != null && !newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS().isEmpty()) {
                            intent.putExtra("finalSubmitFlag", newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS());
                        }
                    }
                    startActivity(intent);
                }
            }
        });

        btnPoint2.setOnClickListener(v -> {
            // Point 2 opens only after point 1 is recorded; otherwise a toast names the missing
            // point. A recorded point's button is disabled, so together these rules force capture
            // in the order 1, 2, 3, 4.
            if (point1 != null) {
                if (managementDetails != null) {
                    if (managementDetails.getAPPLNO() != null) {
                        Intent intent = new Intent(instance, AddLocationPointActivity.class);
                        intent.putExtra("location", "Add Location 2 Point");
                        intent.putExtra("pointNumber", "2");
                        intent.putExtra("applNo", managementDetails.getAPPLNO());

                        if (newschapllocationpointsList != null && !newschapllocationpointsList.isEmpty()) {
                            if (newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS() != null && !newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS().isEmpty()) {
                                intent.putExtra("finalSubmitFlag", newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS());
                            }
                        }

                        startActivity(intent);
                    }
                }
            } else {
                Toast.makeText(instance, "Location Point 1 Not Added ", Toast.LENGTH_SHORT).show();
            }

        });

        btnPoint3.setOnClickListener(v -> {
            // Same pattern as point 2, gated on point 2 being recorded.
            if (point2 != null) {
                if (managementDetails != null) {
                    if (managementDetails.getAPPLNO() != null) {
                        Intent intent = new Intent(instance, AddLocationPointActivity.class);
                        intent.putExtra("location", "Add Location 3 Point");
                        intent.putExtra("pointNumber", "3");
                        intent.putExtra("applNo", managementDetails.getAPPLNO());

                        if (newschapllocationpointsList != null && !newschapllocationpointsList.isEmpty()) {
                            if (newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS() != null && !newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS().isEmpty()) {
                                intent.putExtra("finalSubmitFlag", newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS());
                            }
                        }
                        startActivity(intent);
                    }
                }
            } else {
                Toast.makeText(instance, "Location Point 2 Not Added ", Toast.LENGTH_SHORT).show();
            }
        });

        btnPoint4.setOnClickListener(v -> {
            // Same pattern, gated on point 3. According to the tutorial text, recording this last
            // point is what reveals the photo upload option.
            if (point3 != null) {
                if (managementDetails != null) {
                    if (managementDetails.getAPPLNO() != null) {
                        Intent intent = new Intent(instance, AddLocationPointActivity.class);
                        intent.putExtra("location", "Add Location 4 Point");
                        intent.putExtra("pointNumber", "4");
                        intent.putExtra("applNo", managementDetails.getAPPLNO());

                        if (newschapllocationpointsList != null && !newschapllocationpointsList.isEmpty()) {
                            if (newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS() != null && !newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS().isEmpty()) {
                                intent.putExtra("finalSubmitFlag", newschapllocationpointsList.get(0).getFINAL_SUBMIT_STATUS());
                            }
                        }
                        startActivity(intent);
                    }
                }
            } else {
                Toast.makeText(instance, "Location Point 3 Not Added ", Toast.LENGTH_SHORT).show();
            }
        });

        btnSubmit.setOnClickListener(v -> {
            // Both buttons route through checkroomListofNewSchool with their own name, which picks
            // the screen to open. Before the point list loads they do nothing. They are visible
            // only once all four points exist.
            if (newschapllocationpointsList != null && !newschapllocationpointsList.isEmpty()) {
                checkroomListofNewSchool("btnSubmit");
            }
        });
        btnClassRoom.setOnClickListener(v -> {
            if (newschapllocationpointsList != null && !newschapllocationpointsList.isEmpty()) {
                checkroomListofNewSchool("btnClassRoom");
            }

        });

        btnReset.setOnClickListener(v -> {
            // Reset needs an application id in row 0 and asks for confirmation first. The dialog
            // warns that the points and all photos will be deleted on the server.
            if (newschapllocationpointsList != null && !newschapllocationpointsList.isEmpty()) {
                if (newschapllocationpointsList.get(0).getAPPLNO_OR_SCHOOL_ID() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                    builder.setMessage("Are you sure for reset location points and all photos & class room photos deleted in the system?");

                    builder.setNegativeButton("Cancel", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
                    builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        resetLocationPoints();
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Sends only row 0's application id. It then reloads the points with that same request object,
     * so freed buttons get the colorPrimary tint and become clickable again. The reload runs for
     * any non-null status in the reply, not only "1000", and the server's message is shown as
     * sent.
     */
    private void resetLocationPoints() {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Reset Location...", false);
        Newschapllocationpoint data = new Newschapllocationpoint();
        data.setAPPLNO_OR_SCHOOL_ID(newschapllocationpointsList.get(0).getAPPLNO_OR_SCHOOL_ID());

        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.resetLocationPointNs(data).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                // The progress dialog is closed before the body is examined, and skipped once the
                // activity is finishing.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }

                // Without a successful HTTP response nothing is refreshed, and the buttons keep
                // their previous state.
                if (response.isSuccessful()) {

                    WebResponseBo baseDc = response.body();
                    if (baseDc != null && baseDc.getStatus() != null) {

                        Toast.makeText(instance, baseDc.getMessage(), Toast.LENGTH_SHORT).show();
                        getApplicantLocationPointByAppNo(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                // A failure is only logged; the point list and buttons keep their earlier state.
                Log.d("Error", t.getMessage() + "");
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }

    /**
     * Asks Play services whether the device settings can satisfy a high-accuracy request at a 10 s
     * interval with a 5 s fastest interval. The request exists only for this check; no location
     * updates are started from it.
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
        // setAlwaysShow asks for the settings dialog to be offered whenever the settings need
        // changing.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            // The client serves only this one check, so it is disconnected as soon as the answer
            // arrives.
            googleApiClient.disconnect();
            final Status status = result1.getStatus();
            // Only RESOLUTION_REQUIRED acts. The other two outcomes are just logged, and the
            // screen carries on either way.
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can initialize location requests here.
                    Log.i(TAG, "All location settings are satisfied.");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                    Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");

                    try {
                        // Show the dialog by calling startResolutionForResult().
                        status.startResolutionForResult(instance, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        Log.i(TAG, "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are inadequate, and cannot be fixed here. Dialog not created.
                    Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                    break;
            }
        });
    }

    private void getLocationPermission() {
        Log.d(TAG, "getLocationPermission: getting location permission");
        // Both permissions are requested together, so the user sees one system prompt.
        String[] permissions = {FINE_LOCATION, COARSE_LOCATION};
        // Both fine and coarse location must already be granted to go further. If either is
        // missing, both are requested, and the map waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
                FusedLocationProviderClient mFusedLocationProviderClient;
                // The client is local and used once, to read the cached last location.
                mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
                try {
                    @SuppressLint("MissingPermission") Task location = mFusedLocationProviderClient.getLastLocation();
                    //getLocation
                    location.addOnSuccessListener(this, location1 -> {
                        if (location1 != null) {
                            up_lat = ((Location) location1).getLatitude();
                            up_lng = ((Location) location1).getLongitude();
                            // If this arrives before onMapReady, moveCamera does nothing. up_lat
                            // and up_lng are still kept, and the point-drawing code reuses them
                            // later.
                            moveCamera(new LatLng(up_lat, up_lng));
                        }
                    });
                } catch (SecurityException e) {
                    Log.d(TAG, "getDeviceCurrentLocation: " + e.getMessage());
                }
                // Runs immediately, without waiting for the location task to finish.
                initMap();
            } else {
                ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Finds the fragment with id map in this layout and requests the map asynchronously;
     * onMapReady receives it.
     */
    private void initMap() {
        Log.d(TAG, "initMap: initializing map");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private void moveCamera(LatLng latLng) {
        // Does nothing while either the target or the map is null. Otherwise it jumps without
        // animation to DEFAULT_ZOOM.
        if (latLng != null && mMap != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: called");
        // The flag starts false, so a single denied entry leaves it cleared. An empty result
        // array, which arrives when the request is interrupted, also leaves it false and the map
        // uninitialised.
        mLocationPermissionGranted = false;
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    for (int i : grantResults) {
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "onRequestPermissionsResult:permission failed");
                            return;
                        }
                    }
                    // Every entry was granted. On this path the map is initialised but the last
                    // location is not read, so up_lat and up_lng stay 0.0 for now.
                    Log.d(TAG, "onRequestPermissionsResult: permission granted");
                    mLocationPermissionGranted = true;
                    initMap();
                }
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "onMapReady: Map is ready");
        mMap = googleMap;
        // Satellite imagery is set whether or not permission was granted.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        if (mLocationPermissionGranted) {
            // Returns only when both permissions are denied. With either one granted, the
            // my-location layer is switched on.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
            // Stops the user zooming out below level 6.5. The zoom controls and compass are
            // enabled on this same branch only.
            mMap.setMinZoomPreference(6.5f);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);

        }
    }

    /**
     * Shows a progress dialog and replaces newschapllocationpointsList only when the status is
     * "1000". The dialog is dismissed at the end of onResponse, after the markers and buttons have
     * been updated.
     */
    private void getApplicantLocationPointByAppNo(Newschapllocationpoint data) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Location...", false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getApplicantLocationPointByAppNo(data).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo baseDc = response.body();
                    if (baseDc != null && baseDc.getStatus() != null) {
                        if (baseDc.getStatus().equalsIgnoreCase("1000")) {
                            newschapllocationpointsList = baseDc.getNewschapllocationpointsList();

                            // Markers are drawn only when the map is ready, but the buttons are
                            // always updated. Nothing changes when the server returns an empty
                            // list, and checkApplicationNewSchool is likewise skipped in that
                            // case.
                            if (newschapllocationpointsList.size() > 0) {

                                if (mMap != null) {
                                    // Removes earlier markers and the polygon, so a reload does
                                    // not draw them twice.
                                    mMap.clear();
                                }
                                // Only row 0 drives the screen; any further rows are ignored.
                                Newschapllocationpoint sData = newschapllocationpointsList.get(0);

                                // A point counts as recorded only when both its strings are
                                // non-null. They are parsed with Double.parseDouble, which throws
                                // NumberFormatException on text that is not a number.
                                if (sData.getPOINT_1_LATITUDE() != null && sData.getPOINT_1_LONGITUDE() != null) {
                                    point1 = new LatLng(Double.parseDouble(sData.getPOINT_1_LATITUDE()), Double.parseDouble(sData.getPOINT_1_LONGITUDE()));
                                    // A recorded point's button gets the offlinesnack tint and is
                                    // disabled, so it cannot be captured again until a reset.
                                    btnPoint1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.offlinesnack)));
                                    btnPoint1.setClickable(false);
                                    btnPoint1.setEnabled(false);

                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(point1);
                                    markerOptions.title("Point 1");
                                    if (mMap != null) {
                                        // Each recorded point animates the camera to itself, so
                                        // the last recorded point is the final target unless the
                                        // device position replaces it below.
                                        mMap.animateCamera(CameraUpdateFactory.newLatLng(point1));
                                        Marker point11 = mMap.addMarker(markerOptions);
                                        // Maps keeps one info window open at a time, so each
                                        // showInfoWindow call closes the one opened before it.
                                        point11.showInfoWindow();
                                    }

                                } else {
                                    // Clearing the field and re-enabling the button matter after a
                                    // reset, when the server row no longer holds this point.
                                    point1 = null;
                                    btnPoint1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint1.setClickable(true);
                                    btnPoint1.setEnabled(true);
                                }

                                if (sData.getPOINT_2_LATITUDE() != null && sData.getPOINT_2_LONGITUDE() != null) {
                                    point2 = new LatLng(Double.parseDouble(sData.getPOINT_2_LATITUDE()), Double.parseDouble(sData.getPOINT_2_LONGITUDE()));
                                    btnPoint2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.offlinesnack)));
                                    btnPoint2.setClickable(false);
                                    btnPoint2.setEnabled(false);

                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(point2);
                                    markerOptions.title("Point 2");
                                    if (mMap != null) {
                                        mMap.animateCamera(CameraUpdateFactory.newLatLng(point2));
                                        Marker point22 = mMap.addMarker(markerOptions);
                                        point22.showInfoWindow();
                                    }

                                } else {
                                    point2 = null;
                                    btnPoint2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint2.setClickable(true);
                                    btnPoint2.setEnabled(true);
                                }

                                if (sData.getPOINT_3_LATITUDE() != null && sData.getPOINT_3_LONGITUDE() != null) {
                                    point3 = new LatLng(Double.parseDouble(sData.getPOINT_3_LATITUDE()), Double.parseDouble(sData.getPOINT_3_LONGITUDE()));
                                    btnPoint3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.offlinesnack)));
                                    btnPoint3.setClickable(false);
                                    btnPoint3.setEnabled(false);

                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(point3);
                                    markerOptions.title("Point 3");
                                    if (mMap != null) {
                                        mMap.animateCamera(CameraUpdateFactory.newLatLng(point3));
                                        Marker point33 = mMap.addMarker(markerOptions);
                                        point33.showInfoWindow();
                                    }

                                } else {
                                    point3 = null;
                                    btnPoint3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint3.setClickable(true);
                                    btnPoint3.setEnabled(true);
                                }

                                if (sData.getPOINT_4_LATITUDE() != null && sData.getPOINT_4_LONGITUDE() != null) {
                                    point4 = new LatLng(Double.parseDouble(sData.getPOINT_4_LATITUDE()), Double.parseDouble(sData.getPOINT_4_LONGITUDE()));
                                    btnPoint4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.offlinesnack)));
                                    btnPoint4.setClickable(false);
                                    btnPoint4.setEnabled(false);

                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(point4);
                                    markerOptions.title("Point 4");
                                    if (mMap != null) {
                                        mMap.animateCamera(CameraUpdateFactory.newLatLng(point4));
                                        Marker point44 = mMap.addMarker(markerOptions);
                                        point44.showInfoWindow();
                                    }
                                } else {
                                    point4 = null;
                                    btnPoint4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                                    btnPoint4.setClickable(true);
                                    btnPoint4.setEnabled(true);
                                }

                                // The outline is drawn only when all four points exist. The points
                                // are added in the order 1, 2, 4, 3, and the polygon follows the
                                // order in which findConvexHull returns them.
                                if (point1 != null && point2 != null && point3 != null && point4 != null) {
                                    List<Point> pointList = new ArrayList<>();

                                    // Point takes latitude as x and longitude as y, and the loop
                                    // below turns getX back into latitude, so the axes line up.
                                    pointList.add(new Point(point1.latitude, point1.longitude));
                                    pointList.add(new Point(point2.latitude, point2.longitude));
                                    pointList.add(new Point(point4.latitude, point4.longitude));
                                    pointList.add(new Point(point3.latitude, point3.longitude));

                                    ConvexHull convex_hull = new ConvexHull(pointList);
                                    List<Point> convex_point_list = convex_hull.findConvexHull();
                                    List<LatLng> latlng = new ArrayList<>();

                                    for (Point pt : convex_point_list) {
                                        latlng.add(new LatLng(pt.getX(), pt.getY()));
                                    }
                                    // Only a red stroke is set; no fill colour is given.
                                    PolygonOptions polygonOpts = new PolygonOptions().addAll(latlng)
                                            .strokeColor(Color.RED);

                                    if (mMap != null) {
                                        mMap.addPolygon(polygonOpts);
                                    }
                                }
                                // Re-centres on the device location captured in
                                // getLocationPermission, after the per-marker camera animations.
                                // Until that location arrives, up_lat and up_lng are still 0.0
                                // and the camera stays on the markers.
                                if (up_lat != 0.0 || up_lng != 0.0) {
                                    moveCamera(new LatLng(up_lat,up_lng));
                                }

                                // The same four-point condition as the polygon, checked on the raw
                                // strings. With fewer than four points both upload buttons are
                                // hidden again, for example after a reset.
                                if (sData.getPOINT_1_LATITUDE() != null && sData.getPOINT_1_LONGITUDE() != null && sData.getPOINT_2_LATITUDE() != null &&
                                        sData.getPOINT_2_LONGITUDE() != null && sData.getPOINT_3_LATITUDE() != null && sData.getPOINT_3_LONGITUDE() != null &&
                                        sData.getPOINT_4_LATITUDE() != null && sData.getPOINT_4_LONGITUDE() != null) {
                                    btnSubmit.setVisibility(View.VISIBLE);
                                    btnClassRoom.setVisibility(View.VISIBLE);
                                } else {
                                    btnSubmit.setVisibility(View.GONE);
                                    btnClassRoom.setVisibility(View.GONE);
                                }
                                // Runs after every non-empty fetch and sets the submit label and
                                // the reset button's visibility from the application state.
                                checkApplicationNewSchool();
                            }
                        }
                    }
                }
                // Dismissed whatever the status or body turned out to be, once all UI work above
                // has finished.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                // A failure leaves the points, buttons and markers as they were.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }

            }
        });
    }

    /**
     * First link of the chain started by onResume. On status "1000", with details that carry an
     * APPLNO, it stores the details, fills the header texts and then fetches the points for that
     * APPLNO. Any other outcome ends the chain and leaves the screen unchanged.
     */
    private void getManagementDetailsByLoginId(NewSchoolLoginBo data) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Application Data...", false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getManagementDetailsByLoginId(data).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }

                if (response.isSuccessful()) {
                    WebResponseBo baseDc = response.body();
                    if (baseDc != null && baseDc.getStatus() != null) {
                        if (baseDc.getStatus().equalsIgnoreCase("1000")) {
                            if (baseDc.getManagementDetails() != null) {
                                ManagementDetails mData = baseDc.getManagementDetails();

                                if (mData != null && mData.getAPPLNO() != null) {

                                    managementDetails = mData;
                                    // Each of the three STSApp values is overwritten only by a
                                    // non-null value, so a null field keeps the value from an
                                    // earlier response.
                                    if(managementDetails.getFINAL_SUB_STATUS()!= null)
                                    {
                                        STSApp.FINAL_SUB_STATUS = managementDetails.getFINAL_SUB_STATUS();
                                    }
                                    if(managementDetails.getCKP_LEVEL()!= null)
                                    {
                                        STSApp.CKP_LEVEL = managementDetails.getCKP_LEVEL();
                                    }
                                    if(managementDetails.getOC_FLAG()!= null)
                                    {
                                        STSApp.OC_FLAG = managementDetails.getOC_FLAG();
                                    }


                                    txtLandOwner.setText(mData.getLANDOWNERNAME());
                                    txtManagementName.setText(mData.getMANAGEMENTNAME());
                                    // PROPNAME is shown unless it is null or the literal text
                                    // "null"; a value of "null" displays as "Institute Name :- -".
                                    txtInstituteName.setText("Institute Name :- " + ((mData.getPROPNAME() != null && !Objects.equals(mData.getPROPNAME(), "null")) ? mData.getPROPNAME() : "-"));
                                    // The application number gets a # prefix, so APPLNO 42 shows
                                    // as "#42".
                                    txtAppNo.setText("#" + mData.getAPPLNO());

                                    Newschapllocationpoint data2 = new Newschapllocationpoint();
                                    data2.setAPPLNO_OR_SCHOOL_ID(mData.getAPPLNO());
                                    // A fresh request object carrying only the APPLNO starts the
                                    // point fetch.
                                    getApplicantLocationPointByAppNo(data2);
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", t.getMessage() + "");
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }

            }
        });
    }

    /**
     * Runs without a progress dialog, as a follow-up to the point fetch. A ResponseData of "1"
     * hides reset and relabels submit "View Photos"; anything else shows reset and "Upload
     * Photos". checkroomListofNewSchool later reads this label to choose its path.
     */
    private void checkApplicationNewSchool() {
        Newschapllocationpoint data = new Newschapllocationpoint();
        data.setAPPLNO_OR_SCHOOL_ID(newschapllocationpointsList.get(0).getAPPLNO_OR_SCHOOL_ID());

        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.checkApplicationNewSchool(data).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (response.isSuccessful()) {

                    WebResponseBo baseDc = response.body();
                    // Only a non-null status is required here; unlike the other requests, its
                    // value is not compared.
                    if (baseDc != null && baseDc.getStatus() != null) {
                        if (Objects.equals(baseDc.getResponseData(), "1")) {
                            btnReset.setVisibility(View.GONE);
                            btnSubmit.setText("View Photos");

                            // The server message is shown again on each reload while ResponseData
                            // stays "1".
                            AlertDialog.Builder builder = new AlertDialog.Builder(NewSchoolHomeActivity.this);
                            builder.setMessage(baseDc.getMessage());
                            builder.setPositiveButton("Ok", (dialog, which) -> {
                                dialog.dismiss();
                            });

                            // The reply can arrive after the user has left, and showing a dialog
                            // on a finishing or destroyed activity would fail, so the dialog is
                            // skipped then.
                            if (!NewSchoolHomeActivity.this.isFinishing() && !NewSchoolHomeActivity.this.isDestroyed()) {
                                builder.show();
                            }
                        } else {
                            btnReset.setVisibility(View.VISIBLE);
                            btnSubmit.setText("Upload Photos");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", t.getMessage() + "");
            }
        });
    }

    /**
     * strName is "btnSubmit" or "btnClassRoom" and picks the screen to open once the server
     * replies. Status "1000" stores the class-room data and opens a screen. "999" shows the server
     * message as a long toast. Any other status only closes the progress dialog.
     */
    private void checkroomListofNewSchool(String strName) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Application Data...", false);
        Newschapllocationpoint data = new Newschapllocationpoint();
        data.setAPPLNO_OR_SCHOOL_ID(newschapllocationpointsList.get(0).getAPPLNO_OR_SCHOOL_ID());

        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.checkroomListofNewSchool(data).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }

                if (response.isSuccessful()) {
                    WebResponseBo baseDc = response.body();
                    if (baseDc != null && baseDc.getStatus() != null) {
                        if (baseDc.getStatus().equalsIgnoreCase("1000")) {

                            // Stored before branching because the class-room branch reads its
                            // class and toilet counts from it.
                            mstClassRoomCaptureBo = baseDc.getMstClassRoomBo();

                            if (strName.equals("btnSubmit")) {
                                // Compares against the exact label set by
                                // checkApplicationNewSchool. "View Photos" opens the upload screen
                                // directly. Any other label, normally "Upload Photos", first warns
                                // that the points can no longer be changed after uploading.
                                if (btnSubmit.getText().toString().equals("View Photos")) {
                                    Intent intent = new Intent(instance, NewSchoolDocUploadActivity.class);
                                    intent.putExtra("applno", newschapllocationpointsList.get(0).getAPPLNO_OR_SCHOOL_ID());
                                    // The final-submit status comes from managementDetails, which
                                    // the first request in the chain set.
                                    intent.putExtra("finalSubStatus", managementDetails.getFINAL_SUB_STATUS());

                                    startActivity(intent);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                                    builder.setTitle("Once user upload Photo then user not able to update location points.");
                                    builder.setNegativeButton("Cancel", (dialogInterface, i) -> {
                                        dialogInterface.dismiss();
                                    });
                                    builder.setPositiveButton("Upload", (dialogInterface, i) -> {
                                        dialogInterface.dismiss();


                                        Intent intent = new Intent(instance, NewSchoolDocUploadActivity.class);
                                        intent.putExtra("applno", newschapllocationpointsList.get(0).getAPPLNO_OR_SCHOOL_ID());
                                        intent.putExtra("finalSubStatus", managementDetails.getFINAL_SUB_STATUS());
                                        startActivity(intent);

                                    });
                                    builder.show();
                                }
                            } else if (strName.equals("btnClassRoom")) {
                                Intent intent = new Intent(instance, NewSchoolClassRoomDocUploadActivity.class);
                                intent.putExtra("applno", newschapllocationpointsList.get(0).getAPPLNO_OR_SCHOOL_ID());
                                intent.putExtra("finalSubStatus", managementDetails.getFINAL_SUB_STATUS());
                                // The class-room screen also receives the class and toilet counts
                                // from mstClassRoomCaptureBo.
                                intent.putExtra("noOfClass", mstClassRoomCaptureBo.getNO_OF_CLASS());
                                intent.putExtra("noOfToilet", mstClassRoomCaptureBo.getNO_OF_TOILET());
                                startActivity(intent);
                            }
                        } else if (baseDc != null && baseDc.getStatus() != null && baseDc.getStatus().equalsIgnoreCase("999")) {
                            Toast.makeText(NewSchoolHomeActivity.this, baseDc.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", t.getMessage() + "");
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the home menu but hides the notification and sync items, leaving logout in the
        // toolbar when there is room.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem menuItem1 = menu.findItem(R.id.action_notification);
        MenuItem menuItem3 = menu.findItem(R.id.action_sync);
        MenuItem menuItem4 = menu.findItem(R.id.action_logout);

        menuItem1.setVisible(false);
        menuItem3.setVisible(false);
        menuItem4.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * Logout takes two confirmations: the custom dialog, then a non-cancelable warning. Only Done
     * clears data. Keys are overwritten with empty strings rather than removed, which is what
     * onCreate's tutorial check treats as not set.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_logout) {
            // Inflated without a parent because the Dialog's setContentView attaches it.
            View view1 = LayoutInflater.from(instance).inflate(R.layout.newschool_logout_dialog, null);
            final Dialog dialog = new Dialog(instance);
            dialog.setContentView(view1);
            dialog.setCancelable(true);
            Button ok = view1.findViewById(R.id.logout);
            Button cancel = view1.findViewById(R.id.cancel);
            // The dialog window's background is made transparent, so only the inflated layout's
            // own background shows.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ok.setOnClickListener(v12 -> {
                dialog.dismiss();
                new AlertDialog.Builder(instance).
                        setTitle("WARNING!!.....").setCancelable(false)
                        .setMessage("Erase all the data of your APP..")
                        .setIcon(R.drawable.ic_warning_black_24dp)
                        .setPositiveButton("Done", (dialog12, which) -> {
                            // Blanks the new-school login and the tutorial flags listed here, so
                            // the next login starts the walkthroughs again.
                            SharedPreferences.Editor editor = getSharedPreferences("NEWSCHOOL_LOGIN_DATA", MODE_PRIVATE).edit();
                            editor.putString("NEWSCHOOL_LOGIN_DATA", "");
                            editor.putString("NEWSCHOOL_TUTORIAL", "");

                            editor.putString("TAP_TARGET_UP", "");
                            editor.putString("TAP_TARGET_HOME", "");
                            editor.putString("TAP_TARGET_AAP_1", "");
                            editor.putString("TAP_TARGET_AAP4", "");
                            editor.apply();

                            // The same eight keys are blanked in two separate preference files,
                            // SCHOOL_INSPECTION_LOGIN and SCHOOL_INSPECTION_LOGIN_DATA.
                            SharedPreferences.Editor editor_ = getSharedPreferences("SCHOOL_INSPECTION_LOGIN", MODE_PRIVATE).edit();
                            editor_.putString("SCHOOL_INSPECTION_LOGIN", "");
                            editor_.putString("dsgnName", "");
                            editor_.putString("userMobileNo", "");
                            editor_.putString("userId", "");
                            editor_.putString("firstName", "");
                            editor_.putString("workTaluka", "");
                            editor_.putString("workDistrict", "");
                            editor_.putString("workDivisionName", "");
                            editor_.apply();


                            SharedPreferences.Editor editor2 = getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", MODE_PRIVATE).edit();
                            editor2.putString("SCHOOL_INSPECTION_LOGIN", "");
                            editor2.putString("dsgnName", "");
                            editor2.putString("userMobileNo", "");
                            editor2.putString("userId", "");
                            editor2.putString("firstName", "");
                            editor2.putString("workTaluka", "");
                            editor2.putString("workDistrict", "");
                            editor2.putString("workDivisionName", "");
                            editor2.apply();

                            startActivity(new Intent(instance, activity_splash.class));
                            // finish removes this screen from the back stack, so leaving the
                            // splash screen does not return to the logged-out home.
                            finish();

                        }).setNegativeButton("cancel", (dialog1, which) -> dialog1.dismiss())
                        .setIcon(R.drawable.ic_power_settings_new_black_24dp).show();
            });

            cancel.setOnClickListener(v1 -> dialog.dismiss());
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void showTapTarget() {
        // First step of a three-step walkthrough: management details, then point 1, then point 4.
        // No target can be cancelled, so the next step starts only when the user taps the
        // highlighted view.
        TapTargetView.showFor(NewSchoolHomeActivity.this,
                TapTarget.forView(txtLandOwner, "Here you find", "Management Details")
                        .tintTarget(false).cancelable(false)
                        .outerCircleColor(R.color.colorPrimary)
                        .outerCircleAlpha(0.8f)
                        .targetCircleColor(R.color.introBg)
                        .descriptionTextSize(18).transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight)
                        .targetRadius(50),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // Chained from the tap rather than shown together, so only one overlay is
                        // on screen at a time.
                        showPoint();
                    }
                });
    }

    void showPoint() {
        // Second step, highlighting the first capture button.
        TapTargetView.showFor(NewSchoolHomeActivity.this,
                TapTarget.forView(btnPoint1, "Here you able to", "Add location point around school building.")
                        .tintTarget(false).cancelable(false)
                        .outerCircleColor(R.color.colorPrimary)
                        .outerCircleAlpha(0.8f)
                        .targetCircleColor(R.color.introBg)
                        .descriptionTextSize(18).transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight)
                        .targetRadius(50),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        showPoint4();
                    }
                });
    }

    void showPoint4() {
        // Last step, and the only one that writes the completion flag.
        TapTargetView.showFor(NewSchoolHomeActivity.this,
                TapTarget.forView(btnPoint4, "Here you able to", "Add location point 4th after adding this point below Upload Photos Option visible.")
                        .tintTarget(false).cancelable(false)
                        .outerCircleColor(R.color.colorPrimary)
                        .outerCircleAlpha(0.8f)
                        .targetCircleColor(R.color.introBg)
                        .descriptionTextSize(18).transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight)
                        .targetRadius(50),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);

                        // Writes "Y" into the same preference file as the login, so onCreate skips
                        // the walkthrough until logout blanks it.
                        SharedPreferences.Editor editor = getSharedPreferences("NEWSCHOOL_LOGIN_DATA", MODE_PRIVATE).edit();
                        editor.putString("TAP_TARGET_HOME", "Y");
                        editor.apply();


                    }
                });
    }
}
