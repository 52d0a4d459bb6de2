/*
 * Lets a logged-in applicant record up to four GPS boundary points for a school, one point per
 * screen, with the intent extra "pointNumber" choosing which point the add button saves. onCreate
 * restores the login record from shared preferences, sets up the window and the optional guided
 * tour, then checks the device location settings and asks for location permission. Once both
 * permissions are held, fused location updates reach mLocationCallback, which keeps up_lat/up_lng
 * current, shows the address and moves the map. onResume fetches the saved points from the server
 * and draws numbered markers, plus a polygon once all four exist. The add button posts the current
 * position through update_location, which fetches the points again after a save the server
 * accepts, so the point1..point4 fields, locationPointId, mMap and the position fields are shared
 * by every step.
 */
package com.briromex.sts.ActivitiesPkg.PrimarySchool.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.gson.Gson
import com.briromex.sts.R
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo
import com.briromex.sts.DomainModels.PrimarySchool.PpApplNoLocationListDtls
import com.briromex.sts.DomainModels.PrimarySchool.PrimaryMstLogin
import com.briromex.sts.DomainModels.PrimarySchool.PrimarySchoolLocationPoints
import com.briromex.sts.DomainModels.PrimarySchool.PrimarySchoolLoginBo
import com.briromex.sts.RetrofitUrl.Api.RetrofitService
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityPrimarySchoolAddLocationPointBinding

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnMapReadyCallback so that initMap can hand this activity to getMapAsync and receive
 * the map in onMapReady.
 */
class PrimarySchoolAddLocationPointActivity : AppCompatActivity(), OnMapReadyCallback {

    lateinit var binding: ActivityPrimarySchoolAddLocationPointBinding
    /**
     * activity and ctx both point at this activity; dialogs, permission calls and the network
     * callbacks use them.
     */
    lateinit var activity: Activity
    lateinit var ctx: Context
    /**
     * Assigned only in displayLocationSettingsRequest. getLocationPermission and onResume
     * dereference it with !!, so displayLocationSettingsRequest must run before either of them, as
     * onCreate arranges.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Stays null when the stored login text cannot be parsed, and the application number and user
     * sent to the server are then null too.
     */
    var primaryMstLogin: PrimaryMstLogin? = null
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Set from the server response, one per saved point. The shown code only ever assigns them a
     * value and never resets them to null, so a point seen once stays set for the rest of this
     * activity's life.
     */
    var point1: LatLng? = null
    var point2: LatLng? = null
    var point3: LatLng? = null
    var point4: LatLng? = null
    /**
     * Holds only the point-4 preview drawn by moveCamera, so the next preview can remove the old
     * one; the complete polygon drawn after a fetch is not kept here.
     */
    private var polygon: Polygon? = null
    /**
     * Server id of the applicant's location record, taken from the fetch and copied into every
     * save request.
     */
    var locationPointId: String? = null
    var toolbar: Toolbar? = null


    /**
     * Latest fix from mLocationCallback. Both stay 0.0 until the first fix arrives, and the add
     * button sends nothing before then.
     */
    var up_lat = 0.0
    var up_lng = 0.0

    /**
     * One request object is reused for every save, so lat/long fields written by an earlier save
     * in this activity are still present when a later point is sent.
     */
    var primarySchoolLocationPoints = PrimarySchoolLocationPoints()
    /**
     * Last detail object from the server; ppApplNoLocationListDtls1 is the non-null copy the
     * drawing code reads.
     */
    var ppApplNoLocationListDtls = PpApplNoLocationListDtls()
    var ppApplNoLocationListDtls1 = PpApplNoLocationListDtls()
    /**
     * True until the first camera move. The first position zooms the camera to DEFAULT_ZOOM, and
     * later positions no longer move the camera, which leaves the user free to pan.
     */
    var zoomEnable: Boolean = true

    /**
     * The order of steps matters: binding and the login record come first because onInit and
     * onResume read them, and displayLocationSettingsRequest creates the location client before
     * getLocationPermission uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@PrimarySchoolAddLocationPointActivity, R.layout.activity_primary_school_add_location_point)
        activity = this@PrimarySchoolAddLocationPointActivity
        ctx = this@PrimarySchoolAddLocationPointActivity
        // The same preferences file holds the login record and the tour flags read below.
        val sp = getSharedPreferences("PRIMARY_SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE)
        sharedPreferences = sp

        // The stored text is a JSON object whose "value" field holds the serialized
        // PrimaryMstLogin. If the text is absent or not valid JSON, the JSONException is caught
        // and primaryMstLogin stays null.
        val pr = sharedPreferences.getString("PRIMARY_SCHOOL_LOGIN_DATA", "")
        try {
            val `object` = JSONObject(pr)
            primaryMstLogin = Gson().fromJson<PrimaryMstLogin>(`object`.getString("value"), PrimaryMstLogin::class.java)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Pads the root layout by the system bar insets so the toolbar and map are not drawn under
        // the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.coordinatlayout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        window.statusBarColor = ContextCompat.getColor(this@PrimarySchoolAddLocationPointActivity, R.color.colorPrimaryDark)

        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Light status bar appearance makes the status bar icons dark against colorPrimaryDark.
        windowInsetsController.isAppearanceLightStatusBars = true

        val pref = getSharedPreferences("PRIMARY_SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE)
        // TAP_TARGET_AAP_1 is written by showAddPoint and TAP_TARGET_AAP4 by showAddPoint4. The
        // tour runs for point 1 or point 4 only while its flag is still unset, and never for
        // points 2 and 3.
        val value = pref.getString("TAP_TARGET_AAP_1", "")
        val value1 = pref.getString("TAP_TARGET_AAP4", "")
        // equals with ignoreCase works on a null receiver in Kotlin, so a missing "pointNumber"
        // extra just compares false here and in the other point checks.
        if (this@PrimarySchoolAddLocationPointActivity.intent.getStringExtra("pointNumber").equals("1", true)) {
            if (value!!.isEmpty()) {
                showTapTarget()
            }
        }
        if (this@PrimarySchoolAddLocationPointActivity.intent.getStringExtra("pointNumber").equals("4", true)) {
            if (value1!!.isEmpty()) {
                showTapTarget()
            }
        }

        // onInit also wires the button, so it must run after binding is set.
        onInit()
        // Starts an asynchronous settings check; nothing waits for its answer before the
        // permission step below.
        displayLocationSettingsRequest(activity)
        // When both permissions are already held, this starts updates and loads the map at once;
        // otherwise the system prompt answers in onRequestPermissionsResult.
        getLocationPermission()

    }

    /**
     * The "location" extra is used both as the toolbar title text and as the button label.
     */
    private fun onInit() {
        binding.tName.text = intent.getStringExtra("location")

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        // A final-submit flag of "Y" (any case) hides the add button, so no point can be saved
        // from this screen; any other value, or none, shows it.
        if (intent.getStringExtra("finalSubmitFlag") != null && intent.getStringExtra("finalSubmitFlag").equals("Y", true)) {
            binding.btnAddPoint.visibility = View.GONE
        } else {
            binding.btnAddPoint.visibility = View.VISIBLE
            binding.btnAddPoint.text = intent.getStringExtra("location")
        }

        // Listeners are attached once here, and each click reads the intent and the current
        // position afresh.
        onClick()
    }

    /**
     * Runs after onCreate and on every return to the screen, so the saved points are fetched and
     * redrawn each time. This fetch uses the login's appl_no, while the fetch after a save uses
     * the "applNo" intent extra.
     */
    override fun onResume() {
        val primarySchoolLoginBo = PrimarySchoolLoginBo()
        primarySchoolLoginBo.applNo = primaryMstLogin?.appl_no
        getApplicantLocationPointByAppNo(primarySchoolLoginBo)
        // onPause stops the updates; they start again here once the permission is held.
        if (mLocationPermissionGranted) fusedLocationProviderClient!!.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper()!!)
        super.onResume()
    }

    /**
     * Routes the click by "pointNumber": 1 to 3 save at once, 4 goes through a confirmation
     * dialog, and any other value does nothing.
     */
    private fun onClick() {
        binding.btnAddPoint.setOnClickListener(View.OnClickListener {
            if (up_lat == 0.0 && up_lng == 0.0) {
                Toast.makeText(activity, "Waiting for your current location", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            // Each branch writes only its own pointNLatitude/pointNLongitude, as Double text; a
            // position of 12.5, 77.25 is sent as "12.5" and "77.25".
            if (intent.getStringExtra("pointNumber").equals("1", true)) {
                //update location point
                primarySchoolLocationPoints.applNo = primaryMstLogin?.appl_no
                primarySchoolLocationPoints.applFrom = "PP"
                primarySchoolLocationPoints.pointNumber = "1"
                primarySchoolLocationPoints.crtUser = primaryMstLogin?.crt_user
                primarySchoolLocationPoints.point1Latitude = up_lat.toString()
                primarySchoolLocationPoints.point1Longitude = up_lng.toString()
                primarySchoolLocationPoints.locationPointId = locationPointId

                // The response handling, and the redraw that follows a success, happen in
                // update_location's callback.
                update_location(primarySchoolLocationPoints)
            } else if (intent.getStringExtra("pointNumber").equals("2", true)) {
                //update location point
                primarySchoolLocationPoints.applNo = primaryMstLogin?.appl_no
                primarySchoolLocationPoints.applFrom = "PP"
                primarySchoolLocationPoints.pointNumber = "2"
                primarySchoolLocationPoints.crtUser = primaryMstLogin?.crt_user
                primarySchoolLocationPoints.point2Latitude = up_lat.toString()
                primarySchoolLocationPoints.point2Longitude = up_lng.toString()
                primarySchoolLocationPoints.locationPointId = locationPointId
                update_location(primarySchoolLocationPoints)
            } else if (intent.getStringExtra("pointNumber").equals("3", true)) {
                    //update location point
                    primarySchoolLocationPoints.applNo = primaryMstLogin?.appl_no
                    primarySchoolLocationPoints.applFrom = "PP"
                    primarySchoolLocationPoints.pointNumber = "3"
                    primarySchoolLocationPoints.crtUser = primaryMstLogin?.crt_user
                    primarySchoolLocationPoints.point3Latitude = up_lat.toString()
                    primarySchoolLocationPoints.point3Longitude = up_lng.toString()
                    primarySchoolLocationPoints.locationPointId = locationPointId
                    update_location(primarySchoolLocationPoints)
            } else if (intent.getStringExtra("pointNumber").equals("4", true)) {
                    // the 4th point is confirmed through an instruction dialog first
                    val layoutInflater =
                        LayoutInflater.from(activity).inflate(R.layout.dialog_add_location_instruction, null)
                    val dialog = Dialog(activity)
                    // Not cancelable, so only Ok or Cancel close the dialog; Cancel saves nothing.
                    dialog.setCancelable(false)
                    dialog.setContentView(layoutInflater)
                    // checkNotNull throws IllegalStateException if the dialog has no window; the
                    // dialog is stretched to full width and wrapped in height.
                    checkNotNull(dialog.window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val btnOk = layoutInflater.findViewById<Button>(R.id.btnOk)
                    val btnCancel = layoutInflater.findViewById<Button>(R.id.btnCancel)
                    btnCancel.setOnClickListener {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                    btnOk.setOnClickListener {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                            // up_lat and up_lng are read when Ok is tapped, so the saved point-4
                            // position is the latest one at that moment, not the one from the
                            // button press.
                            primarySchoolLocationPoints.applNo = primaryMstLogin?.appl_no
                            primarySchoolLocationPoints.applFrom = "PP"
                            primarySchoolLocationPoints.pointNumber = "4"
                            primarySchoolLocationPoints.crtUser = primaryMstLogin?.crt_user
                            primarySchoolLocationPoints.point4Latitude = up_lat.toString()
                            primarySchoolLocationPoints.point4Longitude = up_lng.toString()
                            primarySchoolLocationPoints.locationPointId = locationPointId

                            //update location point
                            update_location(primarySchoolLocationPoints)
                        }
                    }
                    dialog.show()
                }
        })
    }

    /**
     * Makes the toolbar's up arrow act exactly like the back button and reports the event as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Stops location updates while the screen is not in front; onResume requests them again. The
     * null check covers a pause that happens before the client exists.
     */
    override fun onPause() {
        super.onPause()
        if (fusedLocationProviderClient != null) fusedLocationProviderClient!!.removeLocationUpdates(mLocationCallback)
    }

    /**
     * First built in displayLocationSettingsRequest, then replaced in getLocationPermission with
     * the same priority and intervals; onResume reuses whichever object is current.
     */
    lateinit var mLocationRequest: LocationRequest
    /**
     * Builds the high-accuracy request, creates the fused client and asks the settings API whether
     * the device settings can satisfy it. The client must exist before getLocationPermission runs,
     * which is why onCreate calls this first.
     */
    private fun displayLocationSettingsRequest(context: Context) {
        val googleApiClient = GoogleApiClient.Builder(context).addApi(LocationServices.API).build()
        googleApiClient.connect()
        mLocationRequest = LocationRequest.create()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Updates are wanted every 10 000 ms (10 s), but can arrive as often as every 5 000 ms (5
        // s) when another app's updates are available.
        mLocationRequest.interval = (10 * 1000).toLong()
        mLocationRequest.fastestInterval = (5 * 1000).toLong()
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
        // Asks the settings check to present its resolution dialog to the user when the settings
        // fall short.
        builder.setAlwaysShow(true)
        val result =
            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        // The client is disconnected as soon as an answer arrives, because it is used only for
        // this one check.
        result.setResultCallback { result ->
            googleApiClient.disconnect()
            val status: Status = result.status
            when (status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> Log.i(
                    TAG,
                    "All location settings are satisfied."
                )
                // Location is off or too coarse but can be changed by the user: the system dialog
                // is started, and its result comes back to this activity under
                // REQUEST_CHECK_SETTINGS.
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    Log.i(
                        TAG,
                        "Location settings are not satisfied. Show the user a dialog to upgrade location settings "
                    )
                    try {
                        status.startResolutionForResult(
                            this@PrimarySchoolAddLocationPointActivity.activity,
                            REQUEST_CHECK_SETTINGS
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        Log.i(TAG, "PendingIntent unable to execute request.")
                    }
                }
                // No resolution is possible; the code only logs it and continues, so position
                // updates may never arrive.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Log.i(
                    TAG,
                    "Location settings are inadequate, and cannot be fixed here. Dialog not created."
                )
            }
        }
    }

    /**
     * A delivery can hold several positions in time order, so the last entry is taken as the
     * newest; a batch of three uses index 2 and an empty batch is ignored.
     */
    var mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val locations = locationResult.locations
            if (locations.size > 0) {
                val location = locations[locations.size-1]
                if (location != null) {
                    // These two values are what the add button sends and what the tour's
                    // coordinate text shows.
                    up_lat = location!!.latitude
                    up_lng = location!!.longitude

                    val latLng = LatLng(up_lat, up_lng)
                    // Shows the text LionUtilities.getAddress returns for the position, with a
                    // leading space.
                    binding.txtPointDetails.text = " " + LionUtilities.getAddress(activity , latLng)
                    // Shows the raw position, for example "(12.5,77.25)".
                    binding.txtPointLocation.text = "(" + up_lat + "," + up_lng + ")"
                    // Runs on every update so that the point-4 preview follows the user while they
                    // walk to the fourth corner.
                    moveCamera(latLng)


                }
            }
        }
    }

    /**
     * True only while both location permissions are known to be held; onResume checks it before
     * starting updates and onMapReady before enabling the my-location layer.
     */
    private var mLocationPermissionGranted = false
    /**
     * Both permissions must be granted for the flag to be set; if either is missing, both are
     * requested together under LOCATION_PERMISSION_REQUEST_CODE.
     */
    private fun getLocationPermission() {
        Log.d(TAG, "getLocationPermission: getting location permission")
        val permissions = arrayOf(
            FINE_LOCATION,
            COARSE_LOCATION
        )
        if (ContextCompat.checkSelfPermission(
                this@PrimarySchoolAddLocationPointActivity.ctx,
                FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    this@PrimarySchoolAddLocationPointActivity.ctx,
                    COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mLocationPermissionGranted = true
                mLocationRequest = LocationRequest()
                mLocationRequest.interval = 10000
                mLocationRequest.fastestInterval = 5000
                mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                // Looper.myLooper() is the main looper here because onCreate runs on the main
                // thread, so mLocationCallback touches the views on the main thread.
                fusedLocationProviderClient!!.requestLocationUpdates(
                    mLocationRequest,
                    mLocationCallback,
                    Looper.myLooper()!!
                )
                // The map is loaded only after permission is held, whether on this path or in
                // onRequestPermissionsResult.
                initMap()
            } else {
                ActivityCompat.requestPermissions(
                    this@PrimarySchoolAddLocationPointActivity.activity,
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE
                )
            }
        } else {
            // The grant path from the prompt sets the flag and calls initMap but starts no updates
            // itself; onResume does that once the flag is true.
            ActivityCompat.requestPermissions(
                this@PrimarySchoolAddLocationPointActivity.activity,
                permissions,
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * If the layout has no fragment with id map, the safe call skips getMapAsync and onMapReady is
     * never reached.
     */
    private fun initMap() {
        Log.d(TAG, "initMap: initializing map")
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    /**
     * Does nothing until onMapReady has set mMap, so positions that arrive earlier only update the
     * text views.
     */
    private fun moveCamera(latLng: LatLng?) {
        if (latLng != null && mMap!=null) {
            if (zoomEnable) {
                mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM))
                zoomEnable = false
            }
            // The preview applies only on the point-4 screen and only while points 1 to 3 are
            // saved and point 4 is not; once point 4 exists, the fetched four-point polygon is
            // shown instead.
            if (intent.getStringExtra("pointNumber").equals("4", true)) {
                if (point1 != null && point2 != null && point3 != null && point4 == null) {

                    // Without removing the previous preview, each update would stack one more
                    // polygon on the map.
                    if (polygon != null) {
                        polygon!!.remove()
                    }

                    // preview the boundary with the current position as the 4th point
                    val polyOptions = PolygonOptions()
                        .add(point1)
                        .add(point2)
                        .add(point3)
                        .add(latLng)
                        .fillColor(Color.argb(60, 0, 0, 255))
                        .strokeWidth(3.000f)
                        .strokeColor(Color.RED)
                    polygon = mMap!!.addPolygon(polyOptions);
                }
            }
        }
    }

    /**
     * The flag is cleared first and is set again only for this request code when every entry is
     * granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "onRequestPermissionsResult: called")
        mLocationPermissionGranted = false
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                // An empty result array, which a cancelled prompt produces, leaves the flag false
                // and loads no map.
                if (grantResults.size > 0) {
                    for (i in grantResults.indices) {
                        // One denial is enough to stop: with results [granted, denied] the loop
                        // returns at index 1 and the flag stays false.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "onRequestPermissionsResult:permission failed")
                            return
                        }
                    }
                    Log.d(TAG, "onRequestPermissionsResult: permission granted")
                    mLocationPermissionGranted = true
                    //initialize our map
                    initMap()
                }
            }
        }
    }

    /**
     * Always switches to satellite imagery; the location-dependent map settings below are applied
     * only when permission is held.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Log.d(
            TAG,
            "onMapReady: Map is ready"
        )
        mMap = googleMap
        mMap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
        if (mLocationPermissionGranted) {
            // isMyLocationEnabled needs a granted location permission, so the method returns
            // before it when neither fine nor coarse is held.
            if (ActivityCompat.checkSelfPermission(ctx ,android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx ,android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            mMap!!.isMyLocationEnabled = true
            // A minimum zoom of 6.5 keeps the user from zooming out too far from the school area.
            mMap!!.setMinZoomPreference(6.5f)
            mMap!!.uiSettings.isZoomControlsEnabled = true
            mMap!!.uiSettings.isCompassEnabled = true
        }
    }

    /**
     * Null until onMapReady; every use elsewhere goes through a null check or a safe call.
     */
    private var mMap: GoogleMap? = null

    /**
     * Shows a blocking progress dialog, then fetches the saved points asynchronously. On status
     * "1000" with a detail object, it clears the map, stores the record id, rebuilds the points,
     * draws numbered markers and, when all four exist, the boundary polygon, and finally redraws
     * the point-4 preview. The dialog is dismissed in both the response and the failure callback.
     */
    private fun getApplicantLocationPointByAppNo(primarySchoolLoginBo: PrimarySchoolLoginBo) {
        LionUtilities.showProgressDialog(
                activity,
                "Please Wait...",
                "Fetching Location...",
                false
        )
        val stsPojo: Call<WebResponseBo>? =
                RetrofitService.getInstance().getPrePrimaryLocationPoints(primarySchoolLoginBo)
        if (stsPojo != null) {
            // Retrofit's enqueue delivers these callbacks on the Android main thread, so the map
            // and views can be changed directly in them.
            stsPojo.enqueue(object : Callback<WebResponseBo?> {
                override fun onResponse(
                        call: Call<WebResponseBo?>,
                        response: Response<WebResponseBo?>
                ) {
                    if (response.isSuccessful) {
                        val studentDataResponse: WebResponseBo? = response.body()
                        if (studentDataResponse != null && studentDataResponse.status != null && studentDataResponse.status.equals("1000", true)) {
                            ppApplNoLocationListDtls =
                                    studentDataResponse.ppApplNoLocationListDtls
                            // The points and locationPointId are always set. Drawing needs the
                            // map, so a response that arrives before onMapReady draws nothing until
                            // the next fetch.
                            if (ppApplNoLocationListDtls!=null) {

                                // Clearing first keeps repeated fetches, such as one per onResume,
                                // from stacking markers and polygons; it also removes the point-4
                                // preview, which is redrawn at the end.
                                mMap?.clear()
                                ppApplNoLocationListDtls1 = ppApplNoLocationListDtls!!
                                // Kept in the field for later save requests and also written into
                                // the shared request object right away.
                                locationPointId = ppApplNoLocationListDtls1!!.locationPointId
                                Log.e("locationPointId", locationPointId.toString())
                                primarySchoolLocationPoints.locationPointId =
                                        ppApplNoLocationListDtls1!!.locationPointId
                                // From here on, the local name shadows the field of the same name
                                // and refers to the non-null copy.
                                val ppApplNoLocationListDtls = ppApplNoLocationListDtls1

                                if (ppApplNoLocationListDtls!!.point1Latitude != null && ppApplNoLocationListDtls.point1Longitude != null) {
                                    point1 = LatLng(
                                            ppApplNoLocationListDtls.point1Latitude?.toDouble() ?: 0.0,
                                            ppApplNoLocationListDtls.point1Longitude!!.toDouble()
                                    )
                                }

                                if (ppApplNoLocationListDtls.point2Latitude != null && ppApplNoLocationListDtls.point2Longitude != null) {
                                    point2 = LatLng(
                                            ppApplNoLocationListDtls.point2Latitude!!.toDouble(),
                                            ppApplNoLocationListDtls.point2Longitude!!.toDouble()
                                    )
                                }

                                if (ppApplNoLocationListDtls.point3Latitude != null && ppApplNoLocationListDtls.point3Longitude != null) {
                                    point3 = LatLng(
                                            ppApplNoLocationListDtls.point3Latitude!!.toDouble(),
                                            ppApplNoLocationListDtls.point3Longitude!!.toDouble()
                                    )
                                }

                                if (ppApplNoLocationListDtls.point4Latitude != null && ppApplNoLocationListDtls.point4Longitude != null) {
                                    point4 = LatLng(
                                            ppApplNoLocationListDtls.point4Latitude!!.toDouble(),
                                            ppApplNoLocationListDtls.point4Longitude!!.toDouble()
                                    )
                                }

                                // each saved point gets a numbered marker rendered from a layout
                                if (ppApplNoLocationListDtls.point1Latitude != null && ppApplNoLocationListDtls.point1Longitude != null) {
                                    // Builds a marker icon from a layout: it is measured with
                                    // UNSPECIFIED so it takes its natural size, laid out at that
                                    // size, given its number and drawn into a bitmap. A view that
                                    // was never measured and laid out has zero size, so there
                                    // would be nothing to draw.
                                    val layout =
                                            activity.layoutInflater
                                                    .inflate(R.layout.marker_dialog, null, false)
                                            as ConstraintLayout
                                    layout.measure(
                                            View.MeasureSpec.makeMeasureSpec(
                                                    View.MeasureSpec.UNSPECIFIED,
                                                    View.MeasureSpec.UNSPECIFIED
                                            ),
                                            View.MeasureSpec.makeMeasureSpec(
                                                    View.MeasureSpec.UNSPECIFIED,
                                                    View.MeasureSpec.UNSPECIFIED
                                            )
                                    )
                                    layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
                                    // The number in the icon matches the point's order in the
                                    // boundary.
                                    layout.findViewById<TextView>(R.id.txtNumber).text = "1"
                                    layout.isDrawingCacheEnabled = true
                                    layout.buildDrawingCache()
                                    val markerIcon = BitmapDescriptorFactory.fromBitmap(layout.drawingCache)
                                    val bs = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher)
                                    mMap?.addMarker(
                                            MarkerOptions().position(point1!!).icon(markerIcon)
                                    )
                                }

                                // Same icon steps as for point 1, labelled "2".
                                if (ppApplNoLocationListDtls.point2Latitude != null && ppApplNoLocationListDtls.point2Longitude != null) {
                                    val layout =
                                            activity.layoutInflater
                                                    .inflate(R.layout.marker_dialog, null, false)
                                            as ConstraintLayout
                                    layout.measure(
                                            View.MeasureSpec.makeMeasureSpec(
                                                    View.MeasureSpec.UNSPECIFIED,
                                                    View.MeasureSpec.UNSPECIFIED
                                            ),
                                            View.MeasureSpec.makeMeasureSpec(
                                                    View.MeasureSpec.UNSPECIFIED,
                                                    View.MeasureSpec.UNSPECIFIED
                                            )
                                    )
                                    layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
                                    layout.findViewById<TextView>(R.id.txtNumber).text = "2"
                                    layout.isDrawingCacheEnabled = true
                                    layout.buildDrawingCache()
                                    val markerIcon = BitmapDescriptorFactory.fromBitmap(layout.drawingCache)
                                    val bs = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher)
                                    mMap?.addMarker(
                                            MarkerOptions().position(point2!!).icon(markerIcon)
                                    )
                                }
                                // Same icon steps, labelled "3".
                                if (ppApplNoLocationListDtls.point3Latitude != null && ppApplNoLocationListDtls.point3Longitude != null) {
                                    val layout =
                                            activity.layoutInflater
                                                    .inflate(R.layout.marker_dialog, null, false)
                                            as ConstraintLayout
                                    layout.measure(
                                            View.MeasureSpec.makeMeasureSpec(
                                                    View.MeasureSpec.UNSPECIFIED,
                                                    View.MeasureSpec.UNSPECIFIED
                                            ),
                                            View.MeasureSpec.makeMeasureSpec(
                                                    View.MeasureSpec.UNSPECIFIED,
                                                    View.MeasureSpec.UNSPECIFIED
                                            )
                                    )
                                    layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
                                    layout.findViewById<TextView>(R.id.txtNumber).text = "3"
                                    layout.isDrawingCacheEnabled = true
                                    layout.buildDrawingCache()
                                    val markerIcon = BitmapDescriptorFactory.fromBitmap(layout.drawingCache)
                                    val bs = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher)
                                    mMap?.addMarker(
                                            MarkerOptions().position(point3!!).icon(markerIcon)
                                    )
                                }
                                // Same icon steps, labelled "4".
                                if (ppApplNoLocationListDtls.point4Latitude != null && ppApplNoLocationListDtls.point4Longitude != null) {
                                    val layout =
                                            activity.layoutInflater
                                                    .inflate(R.layout.marker_dialog, null, false)
                                            as ConstraintLayout
                                    layout.measure(
                                            View.MeasureSpec.makeMeasureSpec(
                                                    View.MeasureSpec.UNSPECIFIED,
                                                    View.MeasureSpec.UNSPECIFIED
                                            ),
                                            View.MeasureSpec.makeMeasureSpec(
                                                    View.MeasureSpec.UNSPECIFIED,
                                                    View.MeasureSpec.UNSPECIFIED
                                            )
                                    )
                                    layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
                                    layout.findViewById<TextView>(R.id.txtNumber).text = "4"
                                    layout.isDrawingCacheEnabled
                                    layout.isDrawingCacheEnabled = true
                                    layout.buildDrawingCache()
                                    val markerIcon = BitmapDescriptorFactory.fromBitmap(layout.drawingCache)
                                    val bs = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher)
                                    mMap?.addMarker(
                                            MarkerOptions().position(point4!!).icon(markerIcon)
                                    )
                                }

                                // Vertices are joined in saved order 1-2-3-4 and closed back to 1,
                                // so corners saved out of order around the building give a
                                // crossed, bow-tie shape.
                                if (point1 != null && point2 != null && point3 != null && point4 != null) {
                                    val polyOptions = PolygonOptions()
                                            .add(point1)
                                            .add(point2)
                                            .add(point3)
                                            .add(point4)
                                            .fillColor(Color.argb(60, 0, 0, 255))
                                            .strokeWidth(3.000f)
                                            .strokeColor(Color.RED)

                                    mMap?.addPolygon(polyOptions)
                                }
                                // Re-runs the point-4 preview that mMap.clear removed; it is
                                // skipped until the first position has arrived.
                                if (up_lat != 0.0 || up_lng != 0.0) {
                                    moveCamera(
                                            LatLng(up_lat, up_lng)
                                    )
                                }
                            }
                        }
                    }
                    // The dialog is dismissed whatever the status was, and is not touched while
                    // the activity is finishing.
                    if (!activity.isFinishing) {
                        LionUtilities.dismissProgressDialog(activity)
                    }
                }

                // A failed request only logs the message; the points and the map keep their
                // previous state.
                override fun onFailure(call: Call<WebResponseBo?>, t: Throwable) {
                    Log.d("Error", "" + t.message)
                    if (!activity.isFinishing) {
                        LionUtilities.dismissProgressDialog(activity)
                    }
                }
            })
        }
    }

    /**
     * Posts the point with a progress dialog, which is dismissed as soon as any response arrives.
     * A "999" status shows the server message in an alert; an unsuccessful HTTP response shows
     * nothing beyond the dismissed dialog.
     */
    private fun update_location(primarySchoolLocationPoints: PrimarySchoolLocationPoints) {
        LionUtilities.showProgressDialog(
            activity,
            "Please Wait...",
            "Submitting Location...",
            false
        )
        Log.e("locationPointId", locationPointId.toString())
        val stsPojo: Call<WebResponseBo>? =
            RetrofitService.getInstance()
                .savePrePrimaryLocationPoints(primarySchoolLocationPoints)
        if (stsPojo != null) {
            stsPojo.enqueue(object : Callback<WebResponseBo?> {
                override fun onResponse(
                    call: Call<WebResponseBo?>,
                    response: Response<WebResponseBo?>
                ) {
                    if (!activity.isFinishing) {
                        LionUtilities.dismissProgressDialog(activity)
                    }
                    if (response.isSuccessful) {
                        val studentDataResponse: WebResponseBo? = response.body()
                        // Any non-null status other than "999" counts here, so the server message
                        // is toasted and the points are fetched again to show the saved state.
                        if (studentDataResponse != null && studentDataResponse.status != null && !studentDataResponse.status.equals("999", true)) {
                            Toast.makeText(
                                activity,
                                studentDataResponse.message,
                                Toast.LENGTH_SHORT
                            ).show()
                            // The fetch after a save uses the "applNo" intent extra rather than
                            // the login's appl_no used in onResume.
                            val primarySchoolLoginBo = PrimarySchoolLoginBo()
                            primarySchoolLoginBo.applNo =
                                intent.getStringExtra("applNo")
                            getApplicantLocationPointByAppNo(primarySchoolLoginBo)
                        } else if (studentDataResponse != null && studentDataResponse.status != null && studentDataResponse.status.equals("999", true)) {
                            // The alert is only informative: Ok dismisses it, and the points are
                            // not fetched again on this path.
                            val builder1: AlertDialog.Builder =
                                AlertDialog.Builder(activity)
                            builder1.setMessage(studentDataResponse.message)
                            builder1.setPositiveButton(
                                "Ok"
                            ) { dialog, id ->
                                dialog.dismiss()
                            }
                            if (!activity.isFinishing) {
                                builder1.show()
                            }
                        }
                    }
                }

                // A network failure only logs the message and closes the dialog; the user can tap
                // the button again.
                override fun onFailure(call: Call<WebResponseBo?>, t: Throwable) {
                    Log.d("Error", "" + t.message)
                    if (!activity.isFinishing) {
                        LionUtilities.dismissProgressDialog(activity)
                    }
                }
            })
        }
    }

    /**
     * First tour step: highlights the coordinate text and cannot be dismissed by tapping outside,
     * so the user has to tap the target to go on. onCreate calls it only for points 1 and 4, so
     * the else branch below serves point 1.
     */
    fun showTapTarget() {
        TapTargetView.showFor(activity,
                TapTarget.forView(
                        binding.txtPointLocation,
                        "Here you find",
                        "Your current location")
                        // All options below are optional
                        .tintTarget(false) // Whether to tint the target view's color
                        .cancelable(false) // Whether tapping outside the outer circle dismisses the view
                        .outerCircleColor(R.color.colorPrimary)  // Specify a color for the outer circle
                        .outerCircleAlpha(.80f)
                        .targetCircleColor(R.color.introBg) // Specify a color for the target circle
                        .descriptionTextSize(18) // Specify the size (in sp) of the description text
                        .transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight)  // Specify the color of the description text
                        .targetRadius(50), object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView?) {
                        super.onTargetClick(view)
                        if (this@PrimarySchoolAddLocationPointActivity.intent.getStringExtra("pointNumber").equals("4", true)) {
                            showAddPoint4()
                        }else{
                            showAddPoint()
                        }
                    }
                })
    }

    /**
     * Second tour step for point 1. Tapping the target stores TAP_TARGET_AAP_1 = "Y", which makes
     * onCreate skip the tour from then on; leaving the screen before that tap means the tour runs
     * again next time.
     */
    fun showAddPoint() {
        TapTargetView.showFor(activity,
                TapTarget.forView(
                        binding.btnAddPoint,
                        "Here you able to",
                "Add your location point and added point shown in below map.")
                        // All options below are optional
                        .tintTarget(false) // Whether to tint the target view's color
                        .cancelable(false) // Whether tapping outside the outer circle dismisses the view
                        .outerCircleColor(R.color.colorPrimary)  // Specify a color for the outer circle
                        .outerCircleAlpha(.80f)
                        .targetCircleColor(R.color.introBg) // Specify a color for the target circle
                        .descriptionTextSize(18) // Specify the size (in sp) of the description text
                        .transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight)  // Specify the color of the description text
                        .targetRadius(50), object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        val pref = getSharedPreferences("PRIMARY_SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE)
                        val editor = pref.edit()
                        editor.putString("TAP_TARGET_AAP_1", "Y")
                        editor.apply()
                    }
                })
    }

    /**
     * Second tour step for point 4. Tapping the target stores TAP_TARGET_AAP4 = "Y" in the same
     * preferences file, and onCreate skips the point-4 tour once it is set.
     */
    fun showAddPoint4() {
        TapTargetView.showFor(activity,
                TapTarget.forView(
                        binding.btnAddPoint,
                        "Here you able to",
                        "Add your location point 4th but ensure your 4th point create a boundary around your school building.")
                        // All options below are optional
                        .tintTarget(false) // Whether to tint the target view's color
                        .cancelable(false) // Whether tapping outside the outer circle dismisses the view
                        .outerCircleColor(R.color.colorPrimary)  // Specify a color for the outer circle
                        .outerCircleAlpha(.80f)
                        .targetCircleColor(R.color.introBg) // Specify a color for the target circle
                        .descriptionTextSize(18) // Specify the size (in sp) of the description text
                        .transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight)  // Specify the color of the description text
                        .targetRadius(50), object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        val pref = getSharedPreferences("PRIMARY_SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE)
                        val editor = pref.edit()
                        editor.putString("TAP_TARGET_AAP4", "Y")
                        editor.apply()
                    }
                })
    }

    /**
     * TAG is the log tag used throughout, and the two permission names are requested together.
     */
    companion object {
        val TAG = "map"
        val FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
        val COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
        /**
         * Request code passed with the permission prompt and matched in
         * onRequestPermissionsResult; any other code leaves the permission flag false.
         */
        val LOCATION_PERMISSION_REQUEST_CODE = 1234
        /**
         * Zoom level used for the single first camera move in moveCamera.
         */
        val DEFAULT_ZOOM = 18f
        /**
         * Request code handed to startResolutionForResult for the location settings dialog.
         */
        val REQUEST_CHECK_SETTINGS = 199
    }

}
