/*
 * Lets the user record one of four boundary points for the school in the current session, using
 * the device's live location on a satellite map. onCreate loads the stored session, checks the
 * device location settings and asks for location permission. Once permission is held, fused
 * location updates start and the map loads; each fix updates the shared up_lat/up_lng, the address
 * and coordinate texts, and the camera. The server's saved points are fetched when the screen is
 * created, when the map is ready and after each submit, then drawn as numbered markers, with a
 * polygon once all four exist. The button sends the current coordinates for the point number in
 * the "pointNumber" extra to one of two endpoints, and a one-time tap-target guide runs for points
 * 1 and 4.
 */
package com.briromex.sts.ActivitiesPkg.SchoolRR;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.briromex.sts.DomainModels.NewSchool.MstSchRRAplLocationPoint;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.LionUtilities;

import java.sql.SQLException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSchoolRRLocationPointActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final String TAG = "map";
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only when the
     * result carries this code.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;

    /**
     * Set true when both location permissions are held, either at startup or after the user grants
     * them. onMapReady reads it to decide whether to turn on the my-location layer, and each
     * permission result resets it to false before checking the grants.
     */
    private boolean mLocationPermissionGranted = false;
    /**
     * Zoom level used only for the first camera move; later fixes keep whatever zoom the user has
     * chosen.
     */
    private static final float DEFAULT_ZOOM = 18f;
    /**
     * Request code given to the system dialog that asks the user to change location settings.
     */
    private static final int REQUEST_CHECK_SETTINGS = 199;


    /**
     * Created in onCreate and used both to start updates into mLocationCallback and to remove them
     * in onDestroy, so both calls refer to the same callback object.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * These hold 0.0 until the first location fix arrives. A submit is refused while both still
     * hold 0.0; otherwise it sends whatever they hold at that moment, as a Double string such as
     * "12.9716".
     */
    public Double up_lat = 0.0;
    public Double up_lng = 0.0;

    /**
     * Reassigned with a fresh Retrofit proxy at the start of every network call below.
     */
    public APIInterface apiInterface;
    /**
     * Built when the field initialises, from the application's database helper. sessionDCM starts
     * as a default object and is replaced in onCreate by the first stored session row when one
     * exists; schoolId and empNo are read from it for every fetch and submit.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    public SessionDCM sessionDCM = new SessionDCM();
    public Toolbar toolbar;
    private LocationRequest mLocationRequest;
    private TextView txtPointDetails, txtPointLocation;
    private Button btnAddPoint;
    /**
     * The activity itself, set first thing in onCreate. The callbacks and lambdas use it as their
     * Context and to check isFinishing.
     */
    private AddSchoolRRLocationPointActivity instance;
    private GoogleMap mMap;
    /**
     * True until the first camera move, so the map zooms to the user once and later fixes only
     * redraw the point-4 preview.
     */
    boolean zoomEnable = true;
    /**
     * One object reused for every submit from this screen. It carries the LOCATION_POINT_ID copied
     * from the latest fetch, plus the point fields set on each click; fields set for an earlier
     * point number stay set on later submits while the screen is open.
     */
    private MstSchRRAplLocationPoint mstSchRRAplLocationPoint;
    /**
     * Records returned by the latest successful fetch; only the first element is drawn.
     */
    List<MstSchRRAplLocationPoint> mstSchRRAplLocationPoints;
    /**
     * Corners taken from the first fetched record. Each stays null until both its latitude and
     * longitude arrive non-null, and the fetch only ever assigns them, so a value once set is kept
     * even if a later fetch returns null for it.
     */
    LatLng point1 = null;
    LatLng point2 = null;
    LatLng point3 = null;
    LatLng point4 = null;
    /**
     * The preview polygon drawn by moveCamera, kept so the previous preview can be removed before
     * the next one is drawn. The polygon drawn after a fetch is not stored here.
     */
    private Polygon polygon;
    private Circle mapCircle;


    /**
     * Receives fused location results on the looper given to requestLocationUpdates. For each
     * batch it keeps the newest fix in up_lat/up_lng, shows its address and coordinates, and
     * passes it to moveCamera. For example, a fix at 12.9716, 77.5946 shows "(12.9716,77.5946)".
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            // An empty batch changes nothing, so up_lat/up_lng keep the previous fix or the
            // initial 0.0.
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);
                if (location != null) {
                    up_lat = location.getLatitude();
                    up_lng = location.getLongitude();
                    LatLng latLng = new LatLng(up_lat, up_lng);

                    txtPointDetails.setText(" " + LionUtilities.getAddress(instance, latLng));
                    txtPointLocation.setText("(" + up_lat + "," + up_lng + ")");

                    moveCamera(latLng);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a set order. onInit needs the inflated layout, the session row
        // must be loaded before the fetch so its schoolId is used, and
        // displayLocationSettingsRequest builds the mLocationRequest that
        // onRequestPermissionsResult later reuses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_school_rrlocation_point);

        instance = this;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Pads the root view by the system bar insets so content is not drawn under the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Light status bar means dark icons will be shown
        windowInsetsController.setAppearanceLightStatusBars(true);
        onInit();

        // Only the first session row is used. If the query throws, the stack trace is printed and
        // the default SessionDCM is kept.
        try {
            if (sessionDAO.getAll().size() > 0) {
                sessionDCM = (SessionDCM) sessionDAO.getAll().get(0);
            }
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }
        displayLocationSettingsRequest(instance);
        getLocationPermission();

        // Fresh object that will collect the fields for submits.
        mstSchRRAplLocationPoint = new MstSchRRAplLocationPoint();
        // A separate object serves only as the query body, so the shared submit object is not sent
        // as a query.
        MstSchRRAplLocationPoint newSchAplLocationPoint = new MstSchRRAplLocationPoint();
        newSchAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);

        // This response can arrive before onMapReady. In that case mMap is still null and nothing
        // is drawn or copied, so onMapReady fetches again.
        getApplicantLocationPointBySchoolId(newSchAplLocationPoint);

        // Each guide key stays empty until the user finishes that guide, and then holds "Y". The
        // point-1 guide checks only TAP_TARGET_AAP_1_S and the point-4 guide checks only
        // TAP_TARGET_AAP4_S; points 2 and 3 never show a guide.
        SharedPreferences prefs = getSharedPreferences("SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
        String retrievedName = prefs.getString("TAP_TARGET_AAP_1_S", "");
        String retrievedPoint4 = prefs.getString("TAP_TARGET_AAP4_S", "");
        /*Here we not show guide for every action so we handled from every key stored on preferences*/
        if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("1") &&
                retrievedName.isEmpty()) {
            showTapTarget();
        }
        if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("4") &&
                retrievedPoint4.isEmpty()) {
            showTapTarget();
        }
    }

    private void onInit() {

        // Binds the views, then uses the "location" extra both as the toolbar title and as the
        // button label.
        TextView txt_title = (TextView) findViewById(R.id.t_name);
        txtPointDetails = (TextView) findViewById(R.id.txtPointDetails);
        txtPointLocation = (TextView) findViewById(R.id.txtPointLocation);
        btnAddPoint = (Button) findViewById(R.id.btnAddPoint);
        txt_title.setText(getIntent().getStringExtra("location"));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // When the static newResetButton flag of SchoolRRHomeActivity is set, the button is always
        // shown. Otherwise it is hidden only when "finalSubmitFlag" equals "Y" in any case; for
        // example "y" hides it, while a missing extra or "N" shows it.
        if(SchoolRRHomeActivity.newResetButton) {
            btnAddPoint.setVisibility(View.VISIBLE);
            btnAddPoint.setText(getIntent().getStringExtra("location"));
        }else{
            if(getIntent().getStringExtra("finalSubmitFlag")!=null && getIntent().getStringExtra("finalSubmitFlag").equalsIgnoreCase("Y")){
                btnAddPoint.setVisibility(View.GONE);
            }else{
                btnAddPoint.setVisibility(View.VISIBLE);
                btnAddPoint.setText(getIntent().getStringExtra("location"));
            }
        }

        // Wires the button handler once the views are bound.
        onClick();

    }

    private void onClick() {

        // Compares the boxed Doubles by value against 0.0 after unboxing. Points 1 to 3 submit
        // straight away; point 4 first shows a confirmation dialog. A "pointNumber" other than "1"
        // to "4" matches no branch, and the click does nothing.
        btnAddPoint.setOnClickListener(view -> {
            if (up_lat == 0.0 && up_lng == 0.0) {
                Toast.makeText(instance, "Fetching current location, please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each branch sets the school, point number and user, plus only that point's
            // latitude/longitude pair, written with Double.toString. It then picks the endpoint
            // from SchoolRRHomeActivity.newResetButton.
            if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("1")) {
                mstSchRRAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);
                mstSchRRAplLocationPoint.setPOINT_NUMBER("1");
                mstSchRRAplLocationPoint.setCRT_USER(sessionDCM.empNo);
                mstSchRRAplLocationPoint.setPOINT_1_LATITUDE(up_lat.toString());
                mstSchRRAplLocationPoint.setPOINT_1_LONGITUDE(up_lng.toString());
                if(SchoolRRHomeActivity.newResetButton)
                    update_location_newApi(mstSchRRAplLocationPoint);
                else
                    update_location(mstSchRRAplLocationPoint);
            } else if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("2")) {
                mstSchRRAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);
                mstSchRRAplLocationPoint.setPOINT_NUMBER("2");
                mstSchRRAplLocationPoint.setCRT_USER(sessionDCM.empNo);
                mstSchRRAplLocationPoint.setPOINT_2_LATITUDE(up_lat.toString());
                mstSchRRAplLocationPoint.setPOINT_2_LONGITUDE(up_lng.toString());
                if(SchoolRRHomeActivity.newResetButton)
                    update_location_newApi(mstSchRRAplLocationPoint);
                else
                    update_location(mstSchRRAplLocationPoint);
            } else if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("3")) {
                mstSchRRAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);
                mstSchRRAplLocationPoint.setPOINT_NUMBER("3");
                mstSchRRAplLocationPoint.setCRT_USER(sessionDCM.empNo);
                mstSchRRAplLocationPoint.setPOINT_3_LATITUDE(up_lat.toString());
                mstSchRRAplLocationPoint.setPOINT_3_LONGITUDE(up_lng.toString());
                if(SchoolRRHomeActivity.newResetButton)
                    update_location_newApi(mstSchRRAplLocationPoint);
                else
                    update_location(mstSchRRAplLocationPoint);
            } else if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("4")) {

                // Builds a full-width, non-cancelable instruction dialog, so only its OK or Cancel
                // button closes it; Cancel sends nothing.
                LayoutInflater inflater = LayoutInflater.from(instance);
                View dialogView = inflater.inflate(R.layout.dialog_add_location_instruction, null);
                Dialog dialogImage = new Dialog(instance);
                dialogImage.setCancelable(false);
                dialogImage.setContentView(dialogView);
                dialogImage.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                Button btnOk = dialogView.findViewById(R.id.btnOk);
                Button btnCancel = dialogView.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogImage.isShowing()) dialogImage.dismiss();
                    }
                });
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // up_lat/up_lng are read when OK is tapped, not when the add button was
                        // pressed, so a fix that arrived while the dialog was open is the one
                        // sent.
                        if (dialogImage.isShowing()) {
                            dialogImage.dismiss();
                            mstSchRRAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);
                            mstSchRRAplLocationPoint.setPOINT_NUMBER("4");
                            mstSchRRAplLocationPoint.setCRT_USER(sessionDCM.empNo);
                            mstSchRRAplLocationPoint.setPOINT_4_LATITUDE(up_lat.toString());
                            mstSchRRAplLocationPoint.setPOINT_4_LONGITUDE(up_lng.toString());
                            if(SchoolRRHomeActivity.newResetButton)
                                update_location_newApi(mstSchRRAplLocationPoint);
                            else
                                update_location(mstSchRRAplLocationPoint);
                        }
                    }
                });
                dialogImage.show();


            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button and reports the event as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops updates so mLocationCallback no longer writes to views or the map after the
        // activity is destroyed.
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    @SuppressLint("RestrictedApi")
    private void displayLocationSettingsRequest(Context context) {
        // The GoogleApiClient is used only for this one settings check and is disconnected as soon
        // as the result arrives.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        // High accuracy, every 10000 ms, and no more often than every 5000 ms. These are the same
        // values getLocationPermission sets, so both permission paths request updates at the same
        // rates.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // Asks for the settings dialog to be shown without a "never" option.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        // SUCCESS and SETTINGS_CHANGE_UNAVAILABLE are only logged. RESOLUTION_REQUIRED opens the
        // system dialog under REQUEST_CHECK_SETTINGS, and a failure to launch it is logged. Any
        // other status code is ignored.
        result.setResultCallback(result1 -> {
            googleApiClient.disconnect();
            final Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied.
                    Log.i(TAG, "All location settings are satisfied.");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user
                    // a dialog
                    Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                            "upgrade location settings ");
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        status.startResolutionForResult(instance, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        // PendingIntent unable to execute request.
                        Log.i(TAG, "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are inadequate, and cannot be fixed here. Dialog
                    // not created.
                    Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                    break;
            }
        });
    }

    /**
     * Both permissions must already be granted for updates to start here. In that case updates run
     * on the calling thread's looper (the main thread, since onCreate calls this) and the map is
     * requested. Otherwise both permissions are requested together, and the flow continues in
     * onRequestPermissionsResult.
     */
    private void getLocationPermission() {
        Log.d(TAG, "getLocationPermission: getting location permission");
        String[] permission = {FINE_LOCATION, COARSE_LOCATION};

        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(10000);
                mLocationRequest.setFastestInterval(5000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                initMap();
            } else {
                ActivityCompat.requestPermissions(this, permission, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this, permission, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * getMapAsync calls onMapReady later on this activity; the layout must contain a
     * SupportMapFragment with id map, because the result is cast and used directly.
     */
    private void initMap() {
        Log.d(TAG, "initMap: initializing map");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Does nothing until onMapReady has set mMap. On the point-4 screen, while points 1 to 3 are
     * known and point 4 is not, each fix redraws a quadrilateral with the live location as its
     * fourth corner. Its fill argb(60,0,0,255) is blue at 60/255, about 24% opacity, and it has a
     * 3 px red outline.
     */
    private void moveCamera(LatLng latLng) {
        if (latLng != null && mMap != null) {
            if (zoomEnable) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
                zoomEnable = false;
            }
            /*Last point is currently draw on map*/
            if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("4") &&
                    point1 != null &&
                    point2 != null &&
                    point3 != null &&
                    point4 == null) {
                if (polygon != null) {
                    polygon.remove();
                }
                PolygonOptions polygonOptions = new PolygonOptions()
                        .add(point1)
                        .add(point2)
                        .add(point3)
                        .add(latLng)
                        .fillColor(Color.argb(60, 0, 0, 255))
                        .strokeWidth(3)
                        .strokeColor(Color.RED);

                polygon = mMap.addPolygon(polygonOptions);
            }
        }
    }

    /**
     * The result is ignored unless it carries LOCATION_PERMISSION_REQUEST_CODE.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: called");
        mLocationPermissionGranted = false;
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                // An empty grantResults array, as when the request is interrupted, leaves the flag
                // false and starts nothing. One denied entry is enough to return early.
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "onRequestPermissionsResult:permission failed");
                            return;
                        }
                    }
                    Log.d(TAG, "onRequestPermissionsResult: permission granted");
                    mLocationPermissionGranted = true;
                    // This path starts location updates with the request built in
                    // displayLocationSettingsRequest and sets up the map.
                    fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
                    initMap();
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map, switches it to satellite and fetches the saved points again, because the
        // fetch from onCreate may have found mMap null. The my-location layer, the 6.5 minimum
        // zoom, the zoom controls and the compass are applied only when permission was recorded as
        // granted and at least one location permission is still held.
        Log.d(TAG, "onMapReady: Map is ready");
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        MstSchRRAplLocationPoint newSchAplLocationPoint = new MstSchRRAplLocationPoint();
        newSchAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);
        getApplicantLocationPointBySchoolId(newSchAplLocationPoint);
        if (mLocationPermissionGranted) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);

            mMap.setMinZoomPreference(6.5f);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);
        }
    }

    /**
     * Shows a blocking progress dialog and posts the school id. Only a body with status "1000", a
     * non-empty list and a ready map changes the screen. The map is then cleared, including any
     * preview polygon, and the first record is redrawn.
     */
    private void getApplicantLocationPointBySchoolId(MstSchRRAplLocationPoint mstSchRRAplLocationPoint) {
        String titleMsg = "Please Wait...";
        String txtMessage = "Fetching Location...";
        LionUtilities.showProgressDialog(instance, titleMsg, txtMessage, false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getApplicantLocationPointBySchoolId(mstSchRRAplLocationPoint).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NonNull Call<WebResponseBo> call, @NonNull Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null) {
                        if (webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                            mstSchRRAplLocationPoints = webResponseBo.getMstSchRRAplLocationPoints();
                            if (mMap != null && mstSchRRAplLocationPoints.size() > 0) {
                                mMap.clear();
                                MstSchRRAplLocationPoint mstSchRRAplLocationPoint1 = mstSchRRAplLocationPoints.get(0);
                                // Copies the record's LOCATION_POINT_ID into the shared submit
                                // object, so later submits refer to this existing record.
                                AddSchoolRRLocationPointActivity.this.mstSchRRAplLocationPoint.setLOCATION_POINT_ID(mstSchRRAplLocationPoint1.getLOCATION_POINT_ID());

                                // Coordinates arrive as strings; a non-numeric value makes
                                // Double.parseDouble throw NumberFormatException inside this
                                // callback.
                                if (mstSchRRAplLocationPoint1.getPOINT_1_LATITUDE() != null &&
                                        mstSchRRAplLocationPoint1.getPOINT_1_LONGITUDE() != null) {
                                    point1 = new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_1_LATITUDE()),
                                            Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_1_LONGITUDE()));
                                }
                                if (mstSchRRAplLocationPoint1.getPOINT_2_LATITUDE() != null &&
                                        mstSchRRAplLocationPoint1.getPOINT_2_LONGITUDE() != null) {
                                    point2 = new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_2_LATITUDE()),
                                            Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_2_LONGITUDE()));

                                }
                                if (mstSchRRAplLocationPoint1.getPOINT_3_LATITUDE() != null &&
                                        mstSchRRAplLocationPoint1.getPOINT_3_LONGITUDE() != null) {
                                    point3 = new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_3_LATITUDE()),
                                            Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_3_LONGITUDE()));

                                }
                                if (mstSchRRAplLocationPoint1.getPOINT_4_LATITUDE() != null &&
                                        mstSchRRAplLocationPoint1.getPOINT_4_LONGITUDE() != null) {
                                    point4 = new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_4_LATITUDE()),
                                            Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_4_LONGITUDE()));

                                }
                                // Each marker icon is made by inflating marker_dialog, measuring
                                // it with unspecified specs and laying it out at its measured
                                // size. The number text is then set and the view is rendered
                                // through the drawing cache into a bitmap. The measure and layout
                                // steps must come first, or the view has zero size and no bitmap
                                // to draw.
                                if (mstSchRRAplLocationPoint1.getPOINT_1_LATITUDE() != null &&
                                        mstSchRRAplLocationPoint1.getPOINT_1_LONGITUDE() != null) {
                                    //get as view
                                    ConstraintLayout viewMarker = (ConstraintLayout) instance.getLayoutInflater().inflate(R.layout.marker_dialog, null, false);
                                    viewMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    viewMarker.layout(0, 0, viewMarker.getMeasuredWidth(), viewMarker.getMeasuredHeight());
                                    TextView txtNumber = viewMarker.findViewById(R.id.txtNumber);
                                    txtNumber.setText("1");
                                    viewMarker.setDrawingCacheEnabled(true);
                                    viewMarker.buildDrawingCache();

                                    //to bitmap
                                    BitmapDescriptor bitmapImage = BitmapDescriptorFactory.fromBitmap(viewMarker.getDrawingCache());
                                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);


                                    mMap.addMarker(new MarkerOptions().position(point1).icon(bitmapImage));
                                }

                                // Same rendering as the point-1 marker, labelled "2".
                                if (mstSchRRAplLocationPoint1.getPOINT_2_LATITUDE() != null &&
                                        mstSchRRAplLocationPoint1.getPOINT_2_LONGITUDE() != null) {
                                    //get as view
                                    ConstraintLayout viewMarker = (ConstraintLayout) instance.getLayoutInflater().inflate(R.layout.marker_dialog, null, false);
                                    viewMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    viewMarker.layout(0, 0, viewMarker.getMeasuredWidth(), viewMarker.getMeasuredHeight());
                                    TextView txtNumber = viewMarker.findViewById(R.id.txtNumber);
                                    txtNumber.setText("2");
                                    viewMarker.setDrawingCacheEnabled(true);
                                    viewMarker.buildDrawingCache();

                                    //to bitmap
                                    BitmapDescriptor bitmapImage = BitmapDescriptorFactory.fromBitmap(viewMarker.getDrawingCache());
                                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
                                    mMap.addMarker(new MarkerOptions().position(point2).icon(bitmapImage));
                                }

                                // Same rendering, labelled "3".
                                if (mstSchRRAplLocationPoint1.getPOINT_3_LATITUDE() != null &&
                                        mstSchRRAplLocationPoint1.getPOINT_3_LONGITUDE() != null) {
                                    //get as view
                                    ConstraintLayout viewMarker = (ConstraintLayout) instance.getLayoutInflater().inflate(R.layout.marker_dialog, null, false);
                                    viewMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    viewMarker.layout(0, 0, viewMarker.getMeasuredWidth(), viewMarker.getMeasuredHeight());
                                    TextView txtNumber = viewMarker.findViewById(R.id.txtNumber);
                                    txtNumber.setText("3");
                                    viewMarker.setDrawingCacheEnabled(true);
                                    viewMarker.buildDrawingCache();

                                    //to bitmap
                                    BitmapDescriptor bitmapImage = BitmapDescriptorFactory.fromBitmap(viewMarker.getDrawingCache());
                                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
                                    mMap.addMarker(new MarkerOptions().position(point3).icon(bitmapImage));
                                }

                                // Same rendering, labelled "4".
                                if (mstSchRRAplLocationPoint1.getPOINT_4_LATITUDE() != null &&
                                        mstSchRRAplLocationPoint1.getPOINT_4_LONGITUDE() != null) {
                                    //get as view
                                    ConstraintLayout viewMarker = (ConstraintLayout) instance.getLayoutInflater().inflate(R.layout.marker_dialog, null, false);
                                    viewMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    viewMarker.layout(0, 0, viewMarker.getMeasuredWidth(), viewMarker.getMeasuredHeight());
                                    TextView txtNumber = viewMarker.findViewById(R.id.txtNumber);
                                    txtNumber.setText("4");
                                    viewMarker.setDrawingCacheEnabled(true);
                                    viewMarker.buildDrawingCache();

                                    //to bitmap
                                    BitmapDescriptor bitmapImage = BitmapDescriptorFactory.fromBitmap(viewMarker.getDrawingCache());
                                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
                                    mMap.addMarker(new MarkerOptions().position(point4).icon(bitmapImage));
                                }
                                // The saved polygon is drawn only when all four corners are known,
                                // joined in the order 1-2-3-4-1. Points recorded in another order
                                // give crossing edges.
                                if (point1 != null &&
                                        point2 != null &&
                                        point3 != null &&
                                        point4 != null) {
                                    PolygonOptions polygonOptions = new PolygonOptions()
                                            .add(point1)
                                            .add(point2)
                                            .add(point3)
                                            .add(point4)
                                            .fillColor(Color.argb(60, 0, 0, 255))
                                            .strokeWidth(3)
                                            .strokeColor(Color.RED);

                                    mMap.addPolygon(polygonOptions);
                                }
                                // Before the first fix both are still 0.0 and the camera is
                                // left alone.
                                if (up_lat != 0.0 || up_lng != 0.0) {
                                    LatLng latLng = new LatLng(up_lat, up_lng);
                                    moveCamera(latLng);
                                }
                            }
                        }
                    }
                }
                // The progress dialog is dismissed after every response, including error codes and
                // statuses other than "1000", unless the activity is finishing.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WebResponseBo> call, @NonNull Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }

    /**
     * Posts the shared point object to saveApplicantLocationPointSchoolRR. It dismisses its
     * progress dialog before anything else, because the follow-up fetch opens its own.
     */
    private void update_location(MstSchRRAplLocationPoint mstSchRRAplLocationPoint) {

        String titleMsg = "Please Wait...";
        String txtMessage = "Submitting Location...";
        LionUtilities.showProgressDialog(instance, titleMsg, txtMessage, false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.saveApplicantLocationPointSchoolRR(mstSchRRAplLocationPoint).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NonNull Call<WebResponseBo> call, @NonNull Response<WebResponseBo> response) {
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null) {
                        // The server's message is shown whatever status it carries, and the points
                        // are then fetched again so the new marker and polygon appear.
                        Toast.makeText(instance, webResponseBo.getMessage(), Toast.LENGTH_SHORT).show();
                        MstSchRRAplLocationPoint mstSchRRAplLocationPoint = new MstSchRRAplLocationPoint();
                        mstSchRRAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);
                        getApplicantLocationPointBySchoolId(mstSchRRAplLocationPoint);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WebResponseBo> call, @NonNull Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }
    /**
     * Same flow as update_location, but posts to saveNewLocationPointSchoolRR. It is chosen when
     * SchoolRRHomeActivity.newResetButton is true.
     */
    private void update_location_newApi(MstSchRRAplLocationPoint mstSchRRAplLocationPoint) {

        String titleMsg = "Please Wait...";
        String txtMessage = "Submitting Location...";
        LionUtilities.showProgressDialog(instance, titleMsg, txtMessage, false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.saveNewLocationPointSchoolRR(mstSchRRAplLocationPoint).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NonNull Call<WebResponseBo> call, @NonNull Response<WebResponseBo> response) {
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null) {
                        Toast.makeText(instance, webResponseBo.getMessage(), Toast.LENGTH_SHORT).show();
                        MstSchRRAplLocationPoint mstSchRRAplLocationPoint = new MstSchRRAplLocationPoint();
                        mstSchRRAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);
                        getApplicantLocationPointBySchoolId(mstSchRRAplLocationPoint);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WebResponseBo> call, @NonNull Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }
    /**
     * First guide step, highlighting the coordinate text. It is not cancelable, so only a tap on
     * the target moves on. The tap opens the point-4 step on the point-4 screen and the general
     * add-point step otherwise; onCreate calls this only for points 1 and 4.
     */
    void showTapTarget() {
        TapTargetView.showFor(this,
                TapTarget.forView(txtPointLocation, "Here you find", "Your current location")
                        .tintTarget(false)
                        .cancelable(false)
                        .outerCircleColor(R.color.colorPrimary)
                        .outerCircleAlpha(0.8f)
                        .targetCircleColor(R.color.introBg)
                        .descriptionTextSize(18)
                        .transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight)
                        .targetRadius(50),

                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("4"))
                            showAddPoint4();
                        else {
                            showAddPoint();
                        }
                    }
                });
    }

    /**
     * Second guide step for points other than 4. It highlights the add button, and tapping it
     * writes "Y" under TAP_TARGET_AAP_1_S.
     */
    void showAddPoint() {
        TapTargetView.showFor(this,
                TapTarget.forView(btnAddPoint, "Here you able to", "Add your location point and added point shown in below map.")
                        .tintTarget(false)
                        .cancelable(false)
                        .outerCircleColor(R.color.colorPrimary)
                        .outerCircleAlpha(0.8f)
                        .targetCircleColor(R.color.introBg)
                        .descriptionTextSize(18)
                        .transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight)
                        .targetRadius(50),

                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // The key is written only when this last step is tapped. A user who leaves
                        // earlier sees the whole guide again the next time the point-1 screen
                        // opens.
                        SharedPreferences prefs = getSharedPreferences("SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("TAP_TARGET_AAP_1_S", "Y");
                        editor.apply();
                    }
                });
    }

    /**
     * Second guide step for point 4. It warns that the fourth point must close a boundary around
     * the building, and tapping it writes "Y" under TAP_TARGET_AAP4_S so this guide is not shown
     * again.
     */
    void showAddPoint4() {
        TapTargetView.showFor(this,
                TapTarget.forView(btnAddPoint, "Here you able to", "Add your location point 4th but ensure your 4th point create a boundary around your school building.")
                        .tintTarget(false)
                        .cancelable(false)
                        .outerCircleColor(R.color.colorPrimary)
                        .outerCircleAlpha(0.8f)
                        .targetCircleColor(R.color.introBg)
                        .descriptionTextSize(18)
                        .transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight)
                        .targetRadius(50),

                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        SharedPreferences prefs = getSharedPreferences("SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("TAP_TARGET_AAP4_S", "Y");
                        editor.apply();
                    }
                });
    }

}
