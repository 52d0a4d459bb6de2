/*
 * Lets a user record one of four GPS corner points of a boundary for the application named by the
 * "applNo" intent extra, and send it to a server. onCreate starts a location-settings check and a
 * permission check, and fetches the points already saved. Each location fix updates the shown
 * address and coordinates, keeps up_lat and up_lng current, and moves the camera. Pressing the
 * button copies the latest fix into the slot chosen by the "pointNumber" extra and posts it; the
 * saved points are then fetched again and drawn as numbered markers, with a polygon once all four
 * exist.
 */
package com.briromex.sts.ActivitiesPkg.NewSchool;

import android.Manifest;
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
import android.view.Window;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.briromex.sts.DomainModels.NewSchool.Newschapllocationpoint;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.LionUtilities;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so initMap can pass this activity to the map fragment; the drawing
 * code needs the map stored in onMapReady and skips drawing until it exists.
 */
public class AddLocationPointActivity extends AppCompatActivity implements OnMapReadyCallback {

    public Toolbar toolbar;
    /**
     * Used only for the first camera move after the map is ready, which zoomEnable limits to once.
     */
    private static final float DEFAULT_ZOOM = 18f;
    /**
     * onRequestPermissionsResult acts only on this request code and ignores any other.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    private static final String TAG="map";
    /**
     * Request code sent with the system dialog that asks the user to change location settings.
     */
    private static final int REQUEST_CHECK_SETTINGS = 199;
    private static final String FINE_LOCATION= Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION= Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Same object as this, kept so lambdas and anonymous callbacks can pass the activity as a
     * Context or Activity.
     */
    private AddLocationPointActivity instance;
    /**
     * True only after both location permissions are known to be granted. It gates the update
     * request in onResume and the map UI setup in onMapReady.
     */
    private boolean mLocationPermissionGranted=false;
    /**
     * Built first in displayLocationSettingsRequest and replaced in getLocationPermission when
     * permission is already held. Both versions use high accuracy, a 10000 ms interval and a 5000
     * ms fastest interval.
     */
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private TextView txtPointDetails,txtPointLocation;
    private Button btnAddPoint;
    private GoogleMap mMap;
    /**
     * Both start at 0.0 and are overwritten by every location fix. A button press submits whatever
     * values they hold at that moment, and does nothing while no fix has arrived yet.
     */
    public Double up_lat = 0.0, up_lng = 0.0;
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Rebuilt from APIClient on every fetch and every save.
     */
    public APIInterface apiInterface;
    /**
     * Set from the first record of a successful fetch. A point is assigned only when both its
     * coordinates are present and is never reset, so it keeps its last value if a later fetch
     * lacks it. A null point4 together with points 1 to 3 enables the point-4 preview.
     */
    private LatLng point1=null,point2=null,point3=null,point4=null;
    /**
     * Holds only the point-4 preview polygon; the four-point polygon drawn after a fetch is kept
     * in a local variable. mMap.clear() in the fetch removes both from the map.
     */
    private Polygon polygon;
    /**
     * Request object reused for every submission from this screen. It carries the applNo set in
     * onCreate and the LOCATION_POINT_ID copied from the latest fetch, plus whatever point fields
     * earlier presses set on it.
     */
    private Newschapllocationpoint schapllocationpoint;
    /**
     * Null until the first successful fetch. onMapReady checks it to decide whether the points
     * must be fetched again now that they can be drawn.
     */
    List<Newschapllocationpoint> newschapllocationpointsList;

    /**
     * True until the first camera move made once the map is ready. Later fixes leave the camera
     * where the user placed it.
     */
    boolean zoomEnable=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location_point);
        instance = AddLocationPointActivity.this;
        // Created before getLocationPermission, which may request updates from this client
        // straight away.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(AddLocationPointActivity.this);

        // Pads the root view by the system bar insets so the toolbar and button do not sit under
        // the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // Asks for dark status bar icons over the colorPrimaryDark background.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        onInit();
        // The settings check and the permission check start independently. Location updates begin
        // in getLocationPermission when both permissions are already held, else in onResume.
        displayLocationSettingsRequest(instance);
        getLocationPermission();
        // The submission object and the fetch request are separate objects. Fields set for a save
        // are never sent with a fetch, and the fetch result writes only LOCATION_POINT_ID into the
        // submission object.
        schapllocationpoint = new Newschapllocationpoint();
        schapllocationpoint.setAPPLNO_OR_SCHOOL_ID(getIntent().getStringExtra("applNo"));
        Newschapllocationpoint schapllocationpoint2 = new Newschapllocationpoint();
        schapllocationpoint2.setAPPLNO_OR_SCHOOL_ID(getIntent().getStringExtra("applNo"));
        getApplicantLocationPointByAppNo(schapllocationpoint2);
        // An empty value, the default, means that hint sequence has not been completed;
        // showAddPoint and showAddPoint4 store "Y" at its end.
        SharedPreferences sp = getSharedPreferences("NEWSCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
        String tapTargetAap1 = sp.getString("TAP_TARGET_AAP_1", "");
        String tapTargetAap4 = sp.getString("TAP_TARGET_AAP4", "");
        // The hints start only on the point 1 and point 4 screens. The "pointNumber" extra must be
        // present, because equalsIgnoreCase is called on it directly here and in the click
        // handler, moveCamera and the hint listener.
        if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("1")) {
            if (tapTargetAap1.isEmpty()) {
                showTapTarget();
            }
        }
        if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("4")) {
            if (tapTargetAap4.isEmpty()) {
                showTapTarget();
            }
        }
    }

    /**
     * Runs on the looper passed with each update request, which is the main looper from onCreate
     * or onResume, so it can update views directly. Its fields up_lat and up_lng are what the
     * button submits.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult (LocationResult locationResult){
            List<Location> locationList = locationResult.getLocations();
            // An empty batch changes nothing, so the values from the previous fix stay in place.
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);
                if (location != null) {
                    up_lat = location.getLatitude();
                    up_lng = location.getLongitude();
                    LatLng latLng = new LatLng(up_lat, up_lng);
                    // LionUtilities.getAddress turns the fix into text for the details line. The
                    // coordinates line is built from Double.toString, so a fix at 12.9716, 77.5946
                    // shows "(12.9716,77.5946)".
                    String point = LionUtilities.getAddress(instance, latLng);
                    txtPointDetails.setText(" " + point);
                    txtPointLocation.setText("("+up_lat+","+up_lng+")");
                    // Moves the camera only until the first zoom has been done. On the point 4
                    // screen it also redraws the preview polygon at this fix.
                    moveCamera(latLng);
                }
            }
        }
    };

    /**
     * Must run before onClick wires the button and before any fix arrives, since the location
     * callback writes to the text views found here.
     */
    private void onInit(){
        TextView appname=findViewById(R.id.t_name);
        txtPointDetails=findViewById(R.id.txtPointDetails);
        txtPointLocation=findViewById(R.id.txtPointLocation);
        btnAddPoint=findViewById(R.id.btnAddPoint);
        // The "location" extra becomes both the toolbar title and the button label.
        appname.setText(getIntent().getStringExtra("location"));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // A "finalSubmitFlag" of "Y", in any case, hides the button so no point can be submitted.
        // A missing flag or any other value shows it.
        if(getIntent().getStringExtra("finalSubmitFlag")!=null) {
            if (getIntent().getStringExtra("finalSubmitFlag").equalsIgnoreCase("Y")) {
                btnAddPoint.setVisibility(View.GONE);
            } else {
                btnAddPoint.setVisibility(View.VISIBLE);
                btnAddPoint.setText(getIntent().getStringExtra("location"));
            }
        }else{
            btnAddPoint.setVisibility(View.VISIBLE);
            btnAddPoint.setText(getIntent().getStringExtra("location"));
        }
        onClick();
    }

    private void onClick() {
        btnAddPoint.setOnClickListener(view -> {
            // Both values are still 0.0 until the first fix arrives, so a press before then only
            // shows the toast. A real fix at exactly 0.0, 0.0 would be refused the same way.
            if (up_lat == 0.0 && up_lng == 0.0) {
                Toast.makeText(instance, "Fetching location, please wait...", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each branch tags the record "NS", sets its point number and the logged-in user's id,
            // and writes the current fix as strings into that point's own fields. A fix at 12.9716
            // gives the latitude "12.9716". Points 1 to 3 are sent at once. A "pointNumber"
            // outside "1" to "4" makes the press do nothing.
            if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("1")) {
                schapllocationpoint.setAPPL_FROM_SCHOOL_OR_NEWSCHOOL("NS");
                schapllocationpoint.setPOINT_NUMBER("1");
                schapllocationpoint.setCRT_USER(STSApp.getMstLogin().getLogin_id().toString());
                schapllocationpoint.setPOINT_1_LATITUDE(up_lat.toString());
                schapllocationpoint.setPOINT_1_LONGITUDE(up_lng.toString());
                update_location(schapllocationpoint);
            } else if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("2")) {
                schapllocationpoint.setAPPL_FROM_SCHOOL_OR_NEWSCHOOL("NS");
                schapllocationpoint.setPOINT_NUMBER("2");
                schapllocationpoint.setCRT_USER(STSApp.getMstLogin().getLogin_id().toString());
                schapllocationpoint.setPOINT_2_LATITUDE(up_lat.toString());
                schapllocationpoint.setPOINT_2_LONGITUDE(up_lng.toString());
                update_location(schapllocationpoint);
            } else if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("3")) {
                schapllocationpoint.setAPPL_FROM_SCHOOL_OR_NEWSCHOOL("NS");
                schapllocationpoint.setPOINT_NUMBER("3");
                schapllocationpoint.setCRT_USER(STSApp.getMstLogin().getLogin_id().toString());
                schapllocationpoint.setPOINT_3_LATITUDE(up_lat.toString());
                schapllocationpoint.setPOINT_3_LONGITUDE(up_lng.toString());
                update_location(schapllocationpoint);
            } else if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("4")) {
                // Point 4 closes the boundary, so confirm with the instruction dialog first
                View dialogView = LayoutInflater.from(instance).inflate(R.layout.dialog_add_location_instruction, null);
                final Dialog dialogImage;
                dialogImage = new Dialog(instance);
                // Not cancelable, so back presses and outside taps do not close it; only Cancel or
                // OK does.
                dialogImage.setCancelable(false);
                dialogImage.setContentView(dialogView);

                Window window = dialogImage.getWindow();

                // Stretches the dialog to the full screen width and sizes its height to the
                // inflated content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Button btnOk = dialogView.findViewById(R.id.btnOk);
                Button btnCancel = dialogView.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogImage.isShowing()) {
                            dialogImage.dismiss();
                        }
                    }
                });
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The isShowing check means a second tap after dismissal cannot send a
                        // second save. up_lat and up_lng are read when OK is tapped, so a fix that
                        // arrives while the dialog is open is the one submitted.
                        if (dialogImage.isShowing()) {
                            dialogImage.dismiss();
                            schapllocationpoint.setAPPL_FROM_SCHOOL_OR_NEWSCHOOL("NS");
                            schapllocationpoint.setPOINT_NUMBER("4");
                            schapllocationpoint.setCRT_USER(STSApp.getMstLogin().getLogin_id().toString());
                            schapllocationpoint.setPOINT_4_LATITUDE(up_lat.toString());
                            schapllocationpoint.setPOINT_4_LONGITUDE(up_lng.toString());
                            update_location(schapllocationpoint);
                        }
                    }
                });
                dialogImage.show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops fixes while the screen is not in the foreground. The same callback object is kept,
        // so onResume can register it again.
        if (fusedLocationProviderClient != null)
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates removed in onPause, or not started before a permission grant, start again here.
        if (mLocationPermissionGranted)
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    /**
     * Checks the settings against a high-accuracy request through a GoogleApiClient that is
     * connected here and disconnected when the result arrives. It only logs or offers the system
     * dialog and never starts location updates itself.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // Asks the resolution dialog to show without the option to never be asked again.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        result.setResultCallback(result1 -> {
            googleApiClient.disconnect();
            final Status status = result1.getStatus();
            // Status codes other than these three fall through without action.
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can initialize location requests here.
                    Log.i(TAG, "All location settings are satisfied.");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                    Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to" +
                            " upgrade location settings ");

                    try {
                        // Show the dialog by calling startResolutionForResult().
                        status.startResolutionForResult(instance, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        Log.i(TAG, "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                    break;
            }
        });
    }
    private void getLocationPermission() {
        // Both permissions are requested together whenever either one is missing, and the answer
        // arrives in onRequestPermissionsResult.
        String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Fine is checked first, then coarse; updates and the map start here only when both are
        // already granted. onResume, which runs right after onCreate, then sends a second update
        // request with the same callback.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(10000);
                mLocationRequest.setFastestInterval(5000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                initMap();
            } else {
                ActivityCompat.requestPermissions(instance, permission, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(instance, permission, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    private void initMap(){
        // Needs a SupportMapFragment with id map in this layout. onMapReady is called later,
        // asynchronously.
        SupportMapFragment mapFragment=(SupportMapFragment)  getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(AddLocationPointActivity.this);
    }

    /**
     * Fixes that arrive before the map is ready are ignored and do not use up the first zoom. The
     * first zoom therefore happens at the first fix after the map exists.
     */
    private void moveCamera(LatLng latLng){
        if(latLng != null){
            if(mMap != null){
                if(zoomEnable){
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,DEFAULT_ZOOM));
                    zoomEnable=false;
                }
                // While placing point 4, preview the boundary with the current location as the 4th corner
                if(getIntent().getStringExtra("pointNumber").equalsIgnoreCase("4")){
                // The preview appears only while points 1 to 3 are saved and point 4 is not, so it
                // disappears once point 4 is saved. Removing the old preview first keeps a single
                // preview on the map.
                if(point1 != null && point2 != null && point3 != null && point4 == null){
                    if(polygon != null){
                        polygon.remove();
                    }
                    // Vertices go in order 1, 2, 3, current fix, and the map closes the shape back
                    // to point 1, so the points must be taken in order around the boundary to
                    // avoid a crossed shape. The alpha of 60 out of 255 gives a blue fill about
                    // 24% opaque.
                    PolygonOptions rectOptions = new PolygonOptions().add(point1).add(point2).add(point3)
                            .add(latLng).fillColor(Color.argb(60,0,0, 255)).strokeWidth(3).strokeColor(Color.RED);

                    // Get back the mutable Polygon
                     polygon = mMap.addPolygon(rectOptions);
                 }

                     }
            }
        }

    }

    /**
     * The flag is reset first, so any denied entry, or an empty result from a cancelled request,
     * leaves it false. On success this path initialises the map; onResume then starts the location
     * updates.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is reset before the request code is checked.
        mLocationPermissionGranted = false;

        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    // A single denial returns with the flag false. With fine granted and coarse
                    // denied, grantResults is {0, -1}, and index 1 returns.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    mLocationPermissionGranted = true;
                    //initialize our map
                    initMap();
                }
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first so that the fetch started below, and any later fix, can draw on it.
        mMap=googleMap;
        // Hybrid shows satellite imagery with road and place labels.
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        // Points that loaded before the map existed are fetched again so they are drawn.
        if (newschapllocationpointsList != null) {
            Newschapllocationpoint schapllocationpoint2 = new Newschapllocationpoint();
            schapllocationpoint2.setAPPLNO_OR_SCHOOL_ID(getIntent().getStringExtra("applNo"));
            getApplicantLocationPointByAppNo(schapllocationpoint2);
        }
        if (mLocationPermissionGranted) {
            // This returns only when neither permission is held. If even one is held, the blue dot
            // and map controls are enabled.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
            // Stops the user zooming out past level 6.5.
            mMap.setMinZoomPreference(6.5f);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);
        }
    }
    /**
     * Fetches the saved boundary points for the application and redraws them. Only a body with
     * status "1000" is used, and only the first record in the list. Nothing is drawn when the list
     * is empty, or when the map is not ready yet, and in that case point1 to point4 stay as they
     * were; onMapReady then fetches again.
     */
    private void getApplicantLocationPointByAppNo(Newschapllocationpoint newschapllocationpoint) {
        // The dialog is closed in both onResponse and onFailure, unless the activity is already
        // finishing.
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Location...", false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<WebResponseBo> call = apiInterface.getApplicantLocationPointByAppNo(newschapllocationpoint);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo responseBo = response.body();
                    if (responseBo != null && responseBo.getStatus() != null && responseBo.getStatus().equalsIgnoreCase("1000")) {
                        newschapllocationpointsList = responseBo.getNewschapllocationpointsList();
                        // The list is stored even when the map is not ready, which is what lets
                        // onMapReady know to fetch again.
                        if(mMap!= null){
                            if(newschapllocationpointsList.size()>0){
                                // Removes every marker, the previous four-point polygon and any
                                // preview, so each fetch redraws from scratch.
                                mMap.clear();
                                Newschapllocationpoint schapllocationpoint=newschapllocationpointsList.get(0);
                                // The saved record's LOCATION_POINT_ID is copied to the submission
                                // object so the next save carries it.
                                AddLocationPointActivity.this.schapllocationpoint.setLOCATION_POINT_ID(schapllocationpoint.getLOCATION_POINT_ID());
                                BitmapDescriptor bitmapMarker;
                                if(schapllocationpoint.getPOINT_1_LATITUDE() != null
                                        && schapllocationpoint.getPOINT_1_LONGITUDE() != null) {
                                    // Coordinates arrive as strings and are parsed with
                                    // Double.parseDouble, so "12.9716" becomes 12.9716.
                                    point1= new LatLng(Double.parseDouble(schapllocationpoint.getPOINT_1_LATITUDE()),Double.parseDouble(schapllocationpoint.getPOINT_1_LONGITUDE()));
                                }
                                if(schapllocationpoint.getPOINT_2_LATITUDE() != null
                                        && schapllocationpoint.getPOINT_2_LONGITUDE() != null) {
                                    point2= new LatLng(Double.parseDouble(schapllocationpoint.getPOINT_2_LATITUDE()),Double.parseDouble(schapllocationpoint.getPOINT_2_LONGITUDE()));
                                }
                                if(schapllocationpoint.getPOINT_3_LATITUDE() != null
                                        && schapllocationpoint.getPOINT_3_LONGITUDE() != null) {
                                    point3= new LatLng(Double.parseDouble(schapllocationpoint.getPOINT_3_LATITUDE()),Double.parseDouble(schapllocationpoint.getPOINT_3_LONGITUDE()));
                                }
                                if(schapllocationpoint.getPOINT_4_LATITUDE() != null
                                        && schapllocationpoint.getPOINT_4_LONGITUDE() != null) {
                                    point4= new LatLng(Double.parseDouble(schapllocationpoint.getPOINT_4_LATITUDE()),Double.parseDouble(schapllocationpoint.getPOINT_4_LONGITUDE()));
                                }

                                // Numbered marker icons are rendered from the marker_dialog layout
                                if(schapllocationpoint.getPOINT_1_LATITUDE() != null
                                        && schapllocationpoint.getPOINT_1_LONGITUDE() != null) {
                                    // The marker view is never attached to a window. Measuring it
                                    // with UNSPECIFIED and laying it out at its measured size
                                    // gives it a real size; at zero size the drawing cache would
                                    // have no bitmap to use as the icon.
                                    final ConstraintLayout marker_view= (ConstraintLayout) instance.getLayoutInflater().inflate(R.layout.marker_dialog, null,false);
                                    marker_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    marker_view.layout(0, 0, marker_view.getMeasuredWidth(), marker_view.getMeasuredHeight());
                                    ((TextView) marker_view.findViewById(R.id.txtNumber)).setText("1");
                                    marker_view.setDrawingCacheEnabled(true);
                                    marker_view.buildDrawingCache();
                                    bitmapMarker = BitmapDescriptorFactory.fromBitmap(marker_view.getDrawingCache());
                                    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
                                    // point1 was assigned just above under the same null checks,
                                    // so the marker never gets a null position.
                                    mMap.addMarker(new MarkerOptions().position(point1).icon(bitmapMarker));
                                }
                                if(schapllocationpoint.getPOINT_2_LATITUDE() != null
                                        && schapllocationpoint.getPOINT_2_LONGITUDE() != null) {
                                    final ConstraintLayout marker_view= (ConstraintLayout) instance.getLayoutInflater().inflate(R.layout.marker_dialog, null,false);
                                    marker_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    marker_view.layout(0, 0, marker_view.getMeasuredWidth(), marker_view.getMeasuredHeight());
                                    ((TextView) marker_view.findViewById(R.id.txtNumber)).setText("2");
                                    marker_view.setDrawingCacheEnabled(true);
                                    marker_view.buildDrawingCache();
                                    bitmapMarker = BitmapDescriptorFactory.fromBitmap(marker_view.getDrawingCache());
                                    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
                                    mMap.addMarker(new MarkerOptions().position(point2).icon(bitmapMarker));
                                }
                              if(schapllocationpoint.getPOINT_3_LATITUDE() != null
                                        && schapllocationpoint.getPOINT_3_LONGITUDE() != null) {
                                    final ConstraintLayout marker_view= (ConstraintLayout) instance.getLayoutInflater().inflate(R.layout.marker_dialog, null,false);
                                    marker_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    marker_view.layout(0, 0, marker_view.getMeasuredWidth(), marker_view.getMeasuredHeight());
                                    ((TextView) marker_view.findViewById(R.id.txtNumber)).setText("3");
                                    marker_view.setDrawingCacheEnabled(true);
                                    marker_view.buildDrawingCache();
                                    bitmapMarker = BitmapDescriptorFactory.fromBitmap(marker_view.getDrawingCache());
                                    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
                                    mMap.addMarker(new MarkerOptions().position(point3).icon(bitmapMarker));
                                }
                                if(schapllocationpoint.getPOINT_4_LATITUDE() != null
                                        && schapllocationpoint.getPOINT_4_LONGITUDE() != null) {
                                    final ConstraintLayout marker_view= (ConstraintLayout) instance.getLayoutInflater().inflate(R.layout.marker_dialog, null,false);
                                    marker_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    marker_view.layout(0, 0, marker_view.getMeasuredWidth(), marker_view.getMeasuredHeight());
                                    ((TextView) marker_view.findViewById(R.id.txtNumber)).setText("4");
                                    marker_view.setDrawingCacheEnabled(true);
                                    marker_view.buildDrawingCache();
                                    bitmapMarker = BitmapDescriptorFactory.fromBitmap(marker_view.getDrawingCache());
                                    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
                                    mMap.addMarker(new MarkerOptions().position(point4).icon(bitmapMarker));
                                  }
                                // The shape is the same as the preview in moveCamera but uses the
                                // saved point 4, and it is kept in a local so the preview field is
                                // not overwritten.
                                if(point1 != null && point2 != null && point3 != null && point4 != null){
                                    PolygonOptions rectOptions = new PolygonOptions().add(point1).add(point2).add(point3)
                                            .add(point4).fillColor(Color.argb(60,0,0, 255)).strokeWidth(3)
                                            .strokeColor(Color.RED);

                                    // Get back the mutable Polygon
                                    Polygon polygon = mMap.addPolygon(rectOptions);
                                }

                                // clear() above removed any preview polygon. Passing the last fix
                                // redraws the point-4 preview, and performs the first zoom if none
                                // has happened yet. Before the first fix both are still 0.0 and
                                // the camera is left alone.
                                if (up_lat != 0.0 || up_lng != 0.0) {
                                    moveCamera(new LatLng(up_lat, up_lng));
                                }

                            }
                        }
                    }
                }
                // Runs whatever the response held, including a null body, another status or an
                // HTTP error.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });

    }

    /**
     * Sends the submission object as filled by the click handler. Any successful HTTP response
     * with a non-null status, whatever its value, shows the server message and fetches the points
     * again.
     */
    private void update_location(Newschapllocationpoint schapllocationpoint) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Submitting Location...", false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<WebResponseBo> call = apiInterface.saveApplicantLocationPoint(schapllocationpoint);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                // The dialog is closed before the follow-up fetch, which opens its own.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
                if (response.isSuccessful()) {
                    WebResponseBo responseBo = response.body();
                    if (responseBo != null && responseBo.getStatus() != null) {

                        Toast.makeText(instance, responseBo.getMessage(), Toast.LENGTH_SHORT).show();
                        // Reload the saved points to refresh the map
                        Newschapllocationpoint schapllocationpoint2 = new Newschapllocationpoint();
                        schapllocationpoint2.setAPPLNO_OR_SCHOOL_ID(getIntent().getStringExtra("applNo"));
                        getApplicantLocationPointByAppNo(schapllocationpoint2);
                    }
                }

            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                // Appending "" keeps the log call from receiving a null message.
                Log.d("Error", t.getMessage() + "");
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }

    /**
     * The first hint points at the coordinates line. Because it is not cancelable, only a tap on
     * the target moves on, to the point 4 step or the general step. The flag is written only at
     * the end of the second step, so leaving during the first step brings the hints back next
     * time.
     */
    void showTapTarget() {
        TapTargetView.showFor(
                this,                 // `this` is an Activity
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
                        if (getIntent().getStringExtra("pointNumber").equalsIgnoreCase("4")) {
                            showAddPoint4();
                        } else {
                            showAddPoint();
                        }
                    }
                });
    }

    /**
     * Reached from the point 1 screen, the only one other than point 4 where onCreate starts the
     * hints. Tapping the target stores the point 1 flag with apply, which writes in the
     * background.
     */
    void showAddPoint() {
        TapTargetView.showFor(
                this,                 // `this` is an Activity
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
                        SharedPreferences sp = getSharedPreferences("NEWSCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sp.edit();
                        ed.putString("TAP_TARGET_AAP_1", "Y");
                        ed.apply();

                    }
                });
    }

    /**
     * Last step on the point 4 screen. Tapping the target stores the point 4 flag so onCreate
     * stops showing these hints.
     */
    void showAddPoint4() {
        TapTargetView.showFor(
                this,                 // `this` is an Activity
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
                        SharedPreferences sp = getSharedPreferences("NEWSCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sp.edit();
                        ed.putString("TAP_TARGET_AAP4", "Y");
                        ed.apply();
                    }
                });
    }
}
