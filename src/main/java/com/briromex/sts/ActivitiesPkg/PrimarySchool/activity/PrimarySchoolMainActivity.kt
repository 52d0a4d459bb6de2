/*
 * Shows one primary school application's details and lets the user record four location points
 * around the building on a satellite map, then move on to photo upload. onCreate reads the saved
 * login JSON into primaryMstLogin, asks for location settings and permission, wires the buttons
 * and may start a three-step guided tour. onResume then fetches the application details; only a
 * successful details response chains the location-point fetch. The point fetch fills point1 to
 * point4, draws markers and sets the button states that onClick relies on. Reset asks the server
 * to drop the points and reloads them, and logout blanks several preference files before
 * restarting at the splash screen.
 */
package com.briromex.sts.ActivitiesPkg.PrimarySchool.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.briromex.sts.ActivitiesPkg.SplashPkg.activity_splash
import com.briromex.sts.DomainModels.NewSchool.Newschapllocationpoint
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo
import com.briromex.sts.DomainModels.PrimarySchool.PpApplNoLocationListDtls
import com.briromex.sts.DomainModels.PrimarySchool.PpApplicationDetails
import com.briromex.sts.DomainModels.PrimarySchool.PrimaryMstLogin
import com.briromex.sts.DomainModels.PrimarySchool.PrimarySchoolLoginBo
import com.briromex.sts.DomainModels.TrnBuildupAreaData
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.RetrofitService
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityPrimarySchoolMainBinding

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnMapReadyCallback so initMap can pass this activity to getMapAsync; onMapReady then
 * stores the map that moveCamera and the point fetch draw on.
 */
class PrimarySchoolMainActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Assigned by DataBindingUtil in onCreate and used for every view touched later; being
     * lateinit, any access before setContentView throws.
     */
    private lateinit var binding: ActivityPrimarySchoolMainBinding
    /**
     * Both ctx and activity refer to this activity; the network callbacks use activity for
     * dialogs, toasts and isFinishing checks.
     */
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    /**
     * Becomes true only when both location permissions are held, in getLocationPermission or
     * onRequestPermissionsResult; onMapReady enables the my-location layer only when it is true.
     */
    private var mLocationPermissionGranted: Boolean =false
    /**
     * Null until onMapReady runs; every use is a null check or safe call, so a fetch that finishes
     * earlier simply skips the map work.
     */
    private var mMap: GoogleMap? = null
    private var cbRememberMe: String? = null
    private var trnBuilupAreaDataBo: List<TrnBuildupAreaData> = ArrayList()
    private var TrnBuildupAreaData: TrnBuildupAreaData? = null
    /**
     * Parsed from preferences in onCreate; its appl_no is the application number sent in every
     * request here. It stays null if parsing throws, and the requests then carry a null number.
     */
    var primaryMstLogin: PrimaryMstLogin?=null
    lateinit var  sharedPreferences: SharedPreferences
    /**
     * up_lat and up_lng hold the last known device location; they stay 0.0 until a location
     * arrives and are only ever set to non-null values.
     */
    var up_lat: Double? = 0.0
    var up_lng: Double? = 0.0
    /**
     * Each point is set from the server's list and is null when that point is not recorded; point1
     * to point3 unlock the next point button in onClick, while point4 only feeds its marker.
     */
    var point1: LatLng? = null
    var point2: LatLng? = null
    var point3: LatLng? = null
    var point4: LatLng? = null
    /**
     * Starts as an empty object and is replaced by each successful point response, which can make
     * it null; its finalSubmitStatus is forwarded to the point and upload screens.
     */
    var ppApplNoLocationListDtls: PpApplNoLocationListDtls=PpApplNoLocationListDtls()
    /**
     * Replaced only by a details response whose applno is non-null; until then applno is null and
     * the point buttons do nothing.
     */
    var ppApplicationDetails: PpApplicationDetails=PpApplicationDetails()
    var primarySchoolLoginBo: PrimarySchoolLoginBo= PrimarySchoolLoginBo()
    private var isSchoolAddSec: String = "N"

    /**
     * Network loading is left to onResume, which runs after this method, so primaryMstLogin is
     * already parsed when the first request is built.
     */
    override fun onCreate(savedactivityState: Bundle?) {
        super.onCreate(savedactivityState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_primary_school_main)
        ctx = this
        activity = this@PrimarySchoolMainActivity
        // Pads the root view by the system bar insets so content does not sit under the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        window.statusBarColor = ContextCompat.getColor(ctx, R.color.colorPrimaryDark)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Light status bars make the system draw dark status icons.
        windowInsetsController.isAppearanceLightStatusBars = true
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        (setSupportActionBar(toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        // This file holds both the login JSON, under a key of the same name, and the tutorial
        // flags such as TAP_TARGET_HOME.
        sharedPreferences = getSharedPreferences(
            "PRIMARY_SCHOOL_LOGIN_DATA",
            MODE_PRIVATE
        )

        // The stored text must be a JSON object whose "value" field is itself a JSON string of
        // PrimaryMstLogin, which Gson decodes. A missing or blank entry makes the JSONObject
        // constructor throw JSONException, which is caught, so primaryMstLogin stays null.
        val primaySchoolLogin=sharedPreferences .getString("PRIMARY_SCHOOL_LOGIN_DATA", "")
        try {
            val json = JSONObject(primaySchoolLogin)
            primaryMstLogin = Gson().fromJson(
                json.getString("value"),
                PrimaryMstLogin::class.java
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Asynchronous; it may open the system dialog asking the user to turn on high-accuracy
        // location.
        displayLocationSettingsRequest(activity)

        // Either starts the last-location lookup and the map or asks for permissions; in the
        // second case the map starts from onRequestPermissionsResult.
        getLocationPermission()
        onInit()
        var app_Tutorial = getSharedPreferences(
            "PRIMARY_SCHOOL_LOGIN_DATA",
            MODE_PRIVATE
        ).getString("TAP_TARGET_HOME", "")
        // The tour runs until showPoint4 stores "Y" under TAP_TARGET_HOME; logout resets that key,
        // so the tour runs again after the next login.
        if(app_Tutorial !!.length == 0) {
            showTapTarget()
        }
    }

    /**
     * First of three chained tours: txtLandOwner, then btnPoint1 in showPoint, then btnPoint4 in
     * showPoint4, each started by a click on the previous target. With cancelable(false) the user
     * must tap the target to go on. The done flag is written only at the last step, so leaving
     * midway repeats the whole tour on the next launch.
     */
    fun showTapTarget() {
        TapTargetView.showFor(
            this,  // `this` is an Activity
            TapTarget.forView(binding.txtLandOwner, "Here you find", "Management Details")
                // All options below are optional
                .tintTarget(false) // Specify whether to tint the target view's color
                .cancelable(false) // Specify if tapping outside of the TapTarget dismisses it
                .outerCircleColor(R.color.colorPrimary) // Specify a color for the outer circle
                .outerCircleAlpha(0.80f) // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.introBg) // Specify a color for the target circle
                .descriptionTextSize(18) // Specify the size (in sp) of the description text
                .transparentTarget(false) // Specify whether the target is transparent (displays the content underneath)
                .descriptionTextColor(R.color.colorSecondaryLight)
                .targetRadius(50),  // Specify the target radius (in dp)
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    showPoint()
                }
            })
    }

    /**
     * Makes the toolbar's up arrow behave like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    /**
     * Submit starts visible here; the first successful point response hides it again unless all
     * four points are recorded.
     */
    private fun onInit(){
        binding.tName.text ="School Primary Applicant Details"
        binding.btnSubmit.text = "Class Room Photos"
        binding.btnSubmit.visibility=View.VISIBLE
        onClick()
    }

    /**
     * Runs on first start and again on return from the point and upload screens, so newly saved
     * points are reloaded. The request carries the stored appl_no in its APPLNO field.
     */
    override fun onResume() {
        val primarySchoolLoginBo=PrimarySchoolLoginBo()
        primarySchoolLoginBo.APPLNO = primaryMstLogin?.appl_no
        getManagementDetailsByLoginId(primarySchoolLoginBo)
        super.onResume()
    }

    /**
     * The four point buttons share one pattern: button N needs point N-1 to be recorded (button 1
     * has no such check) and the details to be loaded. Each launch sends a label, pointNumber as a
     * string and applNo from the details.
     */
    private fun onClick() {
        // With no details loaded, the tap does nothing and shows no message.
        binding.btnPoint1.setOnClickListener {
            if (ppApplicationDetails != null && ppApplicationDetails!!.applno!=null) {
                activity.startActivity(
                    Intent(activity, PrimarySchoolAddLocationPointActivity::class.java)
                        .putExtra("location", "Add Location 1 Point")
                        .putExtra("pointNumber", "1")
                        .putExtra("applNo", ppApplicationDetails!!.applno)
                        .apply {
                            // finalSubmitFlag is added only for a non-null, non-empty status, so
                            // the next screen finds no such extra otherwise.
                            if (ppApplNoLocationListDtls != null && ppApplNoLocationListDtls!!.finalSubmitStatus!=null &&
                                ppApplNoLocationListDtls!!.finalSubmitStatus!!.length > 0) putExtra(
                                "finalSubmitFlag",
                                ppApplNoLocationListDtls!!.finalSubmitStatus
                            )
                        }
                )
            }
        }
        binding.btnPoint2.setOnClickListener {

            // Example: if the server has only point 1, point1 is non-null, so button 2 opens the
            // point screen, while button 3 shows "Location Point 2 Not Added".
            if(point1!=null) {
                if (ppApplicationDetails != null && ppApplicationDetails!!.applno != null) {
                    activity.startActivity(
                        Intent(
                            activity,
                            PrimarySchoolAddLocationPointActivity::class.java
                        )
                            .putExtra("location", "Add Location 2 Point")
                            .putExtra("pointNumber", "2")
                            .putExtra("applNo", ppApplicationDetails!!.applno)
                            .apply {
                                if (ppApplNoLocationListDtls != null && ppApplNoLocationListDtls!!.finalSubmitStatus!=null &&
                                    ppApplNoLocationListDtls!!.finalSubmitStatus!!.length > 0) putExtra(
                                    "finalSubmitFlag",
                                    ppApplNoLocationListDtls!!.finalSubmitStatus
                                )
                            }
                    )
                }
            }else{
                Toast.makeText(activity,"Location Point 1 Not Added ",Toast.LENGTH_SHORT).show()

            }
        }
        // Same as button 2, but requires point2.
        binding.btnPoint3.setOnClickListener {

            if(point2!=null) {
                if (ppApplicationDetails != null && ppApplicationDetails!!.applno != null) {
                    activity.startActivity(
                        Intent(
                            activity,
                            PrimarySchoolAddLocationPointActivity::class.java
                        )
                            .putExtra("location", "Add Location 3 Point")
                            .putExtra("pointNumber", "3")
                            .putExtra("applNo", ppApplicationDetails!!.applno)
                            .apply {
                                if (ppApplNoLocationListDtls != null && ppApplNoLocationListDtls!!.finalSubmitStatus!=null &&
                                    ppApplNoLocationListDtls!!.finalSubmitStatus!!.length > 0) putExtra(
                                    "finalSubmitFlag",
                                    ppApplNoLocationListDtls!!.finalSubmitStatus
                                )
                            }
                    )
                }
            }else{
                Toast.makeText(activity,"Location Point 2 Not Added ",Toast.LENGTH_SHORT).show()
            }
        }
        // Same as button 2, but requires point3; nothing here checks point4.
        binding.btnPoint4.setOnClickListener {
            if(point3!=null) {
                if (ppApplicationDetails != null && ppApplicationDetails!!.applno != null) {
                    activity.startActivity(
                        Intent(
                            activity,
                            PrimarySchoolAddLocationPointActivity::class.java
                        )
                            .putExtra("location", "Add Location 4 Point")
                            .putExtra("pointNumber", "4")
                            .putExtra("applNo", ppApplicationDetails!!.applno)
                            .apply {
                                if (ppApplNoLocationListDtls != null && ppApplNoLocationListDtls!!.finalSubmitStatus!=null &&
                                    ppApplNoLocationListDtls!!.finalSubmitStatus!!.length > 0) putExtra(
                                    "finalSubmitFlag",
                                    ppApplNoLocationListDtls!!.finalSubmitStatus
                                )
                            }
                    )
                }
            }else{
                Toast.makeText(activity,"Location Point 3 Not Added ",Toast.LENGTH_SHORT).show()
            }
        }
        // finalSubStatus is passed as it is and may be null; the button is reachable only while it
        // is visible, which after a point fetch means all four points exist.
        binding.btnSubmit.setOnClickListener {
           if(ppApplNoLocationListDtls!=null) {
               activity.startActivity(
                   Intent(
                       activity,
                       PrimarySchoolDocUploadActivity::class.java
                   ).putExtra("finalSubStatus", ppApplNoLocationListDtls!!.finalSubmitStatus)
               )
           }
        }

        // Only a loaded point list with an applNo enables reset, and the user must confirm before
        // resetLocationPoints is called.
        binding.btnReset.setOnClickListener {
            if(ppApplNoLocationListDtls!=null && ppApplNoLocationListDtls?.applNo!=null) {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage("Are you sure for reset location points and all photos & class room photos deleted in the system?")

                    builder.setNegativeButton("Cancel") { dialog, which ->
                        dialog.dismiss()
                    }
                    builder.setPositiveButton("Yes") { dialog, which ->
                        dialog.dismiss()
                        resetLocationPoints()
                    }
                builder.show()
            }
        }

    }
    /**
     * Shows a non-cancelable progress dialog and posts the stored appl_no. The callbacks dismiss
     * the dialog on both success and failure. An unsuccessful HTTP response or a null body shows
     * nothing further.
     */
    private fun resetLocationPoints() {
        LionUtilities.showProgressDialog(
            activity,
            "Please Wait...",
            "Reset Location...",
            false
        )
        val req = PrimarySchoolLoginBo()
        req.applNo = primaryMstLogin?.appl_no
        val call = RetrofitService.getInstance().resetLocationPointNs(req)
        if (call != null) {
            call.enqueue(object : Callback<WebResponseBo?> {
                override fun onResponse(
                    call: Call<WebResponseBo?>,
                    response: Response<WebResponseBo?>
                ) {
                    // Callbacks can arrive after the activity has started finishing, so the dialog
                    // is dismissed only while it is still alive.
                    if (!activity.isFinishing) LionUtilities.dismissProgressDialog(activity)
                    if (response.isSuccessful) {
                        val res: WebResponseBo? = response.body()
                        // Any non-null status other than "999" shows the server message and
                        // reloads the points.
                        if (res != null && res.getStatus() != null && !res.getStatus()
                                .equals("999", ignoreCase = true)
                        ) {
                            Toast.makeText(activity, res.getMessage(), Toast.LENGTH_SHORT).show()
                            val primarySchoolLoginBo =
                                PrimarySchoolLoginBo()
                            primarySchoolLoginBo.applNo = (
                                primaryMstLogin?.appl_no
                            )
                            // The reload shows its own progress dialog and redraws the markers and
                            // button states from the fresh list.
                            getApplicantLocationPointByAppNo(
                                primarySchoolLoginBo
                            )
                        } else if (res != null && res.getStatus() != null && res.getStatus()
                                .equals("999", ignoreCase = true)
                        ) {
                            val builder =
                                AlertDialog.Builder(activity)
                            // Shows the server's message for status 999 in a dialog; the points
                            // are not reloaded.
                            builder.setMessage(res!!.getMessage())

                            builder.setPositiveButton(
                                "Ok"
                            ) { dialog, which -> dialog.dismiss() }
                            if (!activity.isFinishing) builder.show()
                        }
                    }
                }

                override fun onFailure(call: Call<WebResponseBo?>, t: Throwable) {
                    if (!activity.isFinishing) LionUtilities.dismissProgressDialog(
                        activity
                    )
                }
            })
        }
    }
    /**
     * Builds a high-accuracy request only to ask the Settings API whether the device settings
     * allow it. setAlwaysShow(true) requests the dialog without a "never" choice. Only
     * RESOLUTION_REQUIRED leads to action; other status codes are ignored. The client is
     * disconnected as soon as the result arrives.
     */
    private fun displayLocationSettingsRequest(context: Context) {
        val googleApiClient = GoogleApiClient.Builder(context)
            .addApi(LocationServices.API).build()
        googleApiClient.connect()
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000L
        // 10000 / 2 gives a fastest interval of 5000 ms against the 10000 ms normal interval.
        locationRequest.fastestInterval = (10000 / 2).toLong()
        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val result: PendingResult<LocationSettingsResult> =
            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        result.setResultCallback(object :
            ResultCallback<LocationSettingsResult> {
            override fun onResult(result1: LocationSettingsResult) {
                googleApiClient.disconnect()
                val status: Status = result1.getStatus()
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        // Opens the system dialog; its outcome comes back as an activity result
                        // with REQUEST_CHECK_SETTINGS.
                        status.startResolutionForResult(
                            activity,
                            REQUEST_CHECK_SETTINGS
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }

        })
    }
    /**
     * Both permissions must be granted to go on; if either is missing, both are requested
     * together. On the granted path the last-location listener is registered before initMap, and
     * both finish asynchronously.
     */
    private fun getLocationPermission() {
        Log.d(TAG, "getLocationPermission: getting location permission")
        val permissions = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mLocationPermissionGranted = true
                val deviceLocation = LocationServices.getFusedLocationProviderClient(this@PrimarySchoolMainActivity)
                try {
                    // The task can succeed with a null location when there is no recent fix;
                    // up_lat and up_lng then stay 0.0.
                    val location = deviceLocation.lastLocation
                    location.addOnSuccessListener(
                        this
                    ) { location ->
                        if (location != null) {
                            up_lat = location.latitude
                            up_lng = location.longitude
                            // moveCamera does nothing if the map is not ready yet. In that case
                            // the point fetch recentres later, because up_lat and up_lng are now
                            // non-zero.
                            moveCamera(
                                LatLng(
                                    up_lat!!,
                                    up_lng!!
                                )
                            )
                        }
                    }
                } catch (e: SecurityException) {
                    // Logs and goes on, so initMap still runs.
                    Log.d(TAG, "getDeviceCurrentLocation: " + e.message)
                }
                initMap()
            } else {
                ActivityCompat.requestPermissions(
                    this@PrimarySchoolMainActivity,
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE
                )
            }
        } else {
            ActivityCompat.requestPermissions(
                this@PrimarySchoolMainActivity,
                permissions,
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }
    /**
     * checkNotNull throws IllegalStateException if the layout has no SupportMapFragment with id
     * map. getMapAsync later calls onMapReady on this activity.
     */
    private fun initMap() {
        Log.d(TAG, "initMap: initializing map")
        val mapFragment =
            checkNotNull(supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)
        mapFragment.getMapAsync(this@PrimarySchoolMainActivity)
    }
    /**
     * Jumps without animation to DEFAULT_ZOOM; it does nothing when the map or the target is null.
     */
    private fun moveCamera(latLng: LatLng?) {
        if (latLng != null && mMap != null) mMap!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                DEFAULT_ZOOM
            )
        )
    }
    /**
     * The flag is reset first and set again only if every entry in grantResults is granted. An
     * empty array, as when the request is interrupted, leaves it false and starts no map. After a
     * grant here only the map starts; no last-location lookup runs, so up_lat and up_lng stay 0.0.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "onRequestPermissionsResult: called")
        mLocationPermissionGranted = false
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                if (grantResults.size > 0) {
                    for (i in grantResults.indices) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "onRequestPermissionsResult:permission failed")
                            return
                        }
                    }
                    Log.d(TAG, "onRequestPermissionsResult: permission granted")
                    mLocationPermissionGranted = true
                    initMap()
                }
            }
        }
    }
    /**
     * Always switches to satellite view. The my-location layer and the controls are set up only
     * when the flag is true and at least one location permission is still held; with both missing
     * the method returns early.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
        if (mLocationPermissionGranted) {
            if (ActivityCompat.checkSelfPermission(
                   this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )!= PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                )!= PackageManager.PERMISSION_GRANTED)
            {
                return
            }
            mMap!!.isMyLocationEnabled = true
            // Limits how far the user can zoom out to level 6.5.
            mMap!!.setMinZoomPreference(6.5f)
            mMap!!.uiSettings.isZoomControlsEnabled = true
            mMap!!.uiSettings.isCompassEnabled = true
        }
    }

    /**
     * Shows a progress dialog and posts the application number. Status 1000 replaces
     * ppApplNoLocationListDtls and rebuilds points, markers and buttons. Any other status, or a
     * null body, re-enables all four buttons but leaves point1 to point4 as they were. An
     * unsuccessful HTTP response changes nothing.
     */
    private fun getApplicantLocationPointByAppNo(primarySchoolLoginBo: PrimarySchoolLoginBo) {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Location...",false)
        val call2: Call<WebResponseBo>? =
            RetrofitService.getInstance().getPrePrimaryLocationPoints(primarySchoolLoginBo)
        if (call2 != null) {
            call2.enqueue(object : Callback<WebResponseBo?> {
                override fun onResponse(
                    call: Call<WebResponseBo?>,
                    response: Response<WebResponseBo?>
                ) {
                    Log.d("SSDSDS", "" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val webResponseBo: WebResponseBo? = response.body()
                        if (webResponseBo != null && webResponseBo.getStatus()!= null && webResponseBo.getStatus()
                                .equals("1000", ignoreCase = true)
                        ) {
                            ppApplNoLocationListDtls = webResponseBo.ppApplNoLocationListDtls
                            // Point fields and the four button states are always updated. Markers
                            // are drawn only when the map is already ready, so a response that
                            // arrives before onMapReady draws none until the next fetch, which
                            // onResume triggers.
                            if (ppApplNoLocationListDtls!= null) {
                                // Removes old markers so a reload after reset or on resume does
                                // not draw duplicates.
                                mMap?.clear()
                                val pp = ppApplNoLocationListDtls
                                if (pp!!.point1Latitude != null && pp.point1Longitude!= null) {

                                    // A recorded point is stored here and its button is greyed and
                                    // disabled, so each point can be captured once; a missing
                                    // point is cleared and its button re-enabled. A non-null point1 is also what
                                    // unlocks the point 2 button in onClick.
                                    point1 = LatLng(pp.point1Latitude!!.toDouble(),pp.point1Longitude!!.toDouble())
                                    binding.btnPoint1.setBackgroundTintList(ColorStateList.valueOf(activity.resources.getColor(
                                        R.color.offlinesnack)))
                                    binding.btnPoint1.setClickable(false)
                                    binding.btnPoint1.setEnabled(false)
                                    val options = MarkerOptions()
                                    options.position(point1!!)
                                    options.title("Point 1")
                                    // Each recorded point animates the camera toward itself, so
                                    // with several points the camera target comes from the last
                                    // camera call that runs.
                                    mMap?.animateCamera(CameraUpdateFactory.newLatLng(point1!!))
                                    val markerA: Marker? = mMap?.addMarker(options)
                                    markerA?.showInfoWindow()
                                } else {
                                    point1 = null
                                    binding.btnPoint1.setBackgroundTintList(
                                        ColorStateList.valueOf(
                                            activity.resources.getColor(R.color.colorPrimary)))
                                    binding.btnPoint1.setClickable(true)
                                    binding.btnPoint1.setEnabled(true)
                                }
                                // Same handling as point 1, for point 2.
                                if (pp.point2Latitude != null && pp!!.point2Longitude!= null) {
                                    point2 = LatLng(pp.point2Latitude!!.toDouble(),pp.point2Longitude!!.toDouble())
                                    binding.btnPoint2.setBackgroundTintList(ColorStateList.valueOf(activity.resources.getColor(
                                        R.color.offlinesnack)))
                                    binding.btnPoint2.setClickable(false)
                                    binding.btnPoint2.setEnabled(false)
                                    val options = MarkerOptions()
                                    options.position(point2!!)
                                    options.title("Point 2")
                                    mMap?.animateCamera(CameraUpdateFactory.newLatLng(point2!!))
                                    val markerA: Marker? = mMap?.addMarker(options)
                                    markerA?.showInfoWindow()
                                } else {
                                    point2 = null
                                    binding.btnPoint2.setBackgroundTintList(ColorStateList.valueOf(activity.resources.getColor(R.color.colorPrimary)))
                                    binding.btnPoint2.setClickable(true)
                                    binding.btnPoint2.setEnabled(true)
                                }
                                // Same handling as point 1, for point 3.
                                if (pp.point3Latitude != null && pp.point3Longitude!= null) {

                                    point3 = LatLng(pp.point3Latitude!!.toDouble(),pp.point3Longitude!!.toDouble())
                                    binding.btnPoint3.setBackgroundTintList(ColorStateList.valueOf(activity.resources.getColor(
                                        R.color.offlinesnack)))
                                    binding.btnPoint3.setClickable(false)
                                    binding.btnPoint3.setEnabled(false)
                                    val options = MarkerOptions()
                                    options.position(point3!!)
                                    options.title("Point 3")
                                    mMap?.animateCamera(CameraUpdateFactory.newLatLng(point3!!))
                                    val markerA: Marker? = mMap?.addMarker(options)
                                    markerA?.showInfoWindow()
                                } else {
                                    point3 = null

                                    binding.btnPoint3.setBackgroundTintList(
                                        ColorStateList.valueOf(
                                            activity.resources.getColor(R.color.colorPrimary)))
                                    binding.btnPoint3.setClickable(true)
                                    binding.btnPoint3.setEnabled(true)
                                }
                                // Same handling as point 1, for point 4; unlike the others, its
                                // value does not gate any button.
                                if (pp.point4Latitude != null && pp.point4Longitude!= null) {

                                    point4 = LatLng(pp.point4Latitude!!.toDouble(),pp.point4Longitude!!.toDouble())
                                    binding.btnPoint4.setBackgroundTintList(ColorStateList.valueOf(activity.resources.getColor(
                                        R.color.offlinesnack)))
                                    binding.btnPoint4.setClickable(false)
                                    binding.btnPoint4.setEnabled(false)
                                    val options = MarkerOptions()
                                    options.position(point4!!)
                                    options.title("Point 4")
                                    mMap?.animateCamera(CameraUpdateFactory.newLatLng(point4!!))
                                    val markerA: Marker? = mMap?.addMarker(options)
                                    markerA?.showInfoWindow()
                                } else {
                                    point4 = null
                                    binding.btnPoint4.setBackgroundTintList(ColorStateList.valueOf(activity.resources.getColor(R.color.colorPrimary)))
                                    binding.btnPoint4.setClickable(true)
                                    binding.btnPoint4.setEnabled(true)
                                }
                                // up_lat and up_lng start at 0.0 and change only when the last
                                // known location arrives in getLocationPermission, so this
                                // recentres only when that call stored a location, after the point
                                // animations above.
                                if (up_lat != 0.0 || up_lng != 0.0) moveCamera(LatLng(up_lat!!, up_lng!!))
                                // All eight coordinates must be non-null; for example, with points
                                // 1 to 3 recorded and point 4 missing, submit is hidden.
                                if(pp.point1Latitude != null && pp.point1Longitude!=null&&
                                   pp.point2Latitude != null && pp.point2Longitude!= null&&
                                   pp.point3Latitude != null && pp.point3Longitude!= null&&
                                   pp.point4Latitude != null && pp.point4Longitude!= null){

                                    binding.btnSubmit.visibility=View.VISIBLE

                                }else{
                                    binding.btnSubmit.visibility=View.GONE

                                }


                            }
                        } else {
                            // Reached for any status other than 1000 or a null body: every point
                            // button becomes tappable again, although onClick still gates on the
                            // existing point values.
                            binding.btnPoint1.setBackgroundTintList(ColorStateList.valueOf(activity.resources.getColor(R.color.colorPrimary)))
                            binding.btnPoint1.setClickable(true)
                            binding.btnPoint1.setEnabled(true)
                            binding.btnPoint2.setBackgroundTintList(ColorStateList.valueOf(activity.resources.getColor(R.color.colorPrimary)))
                            binding.btnPoint2.setClickable(true)
                            binding.btnPoint2.setEnabled(true)
                            binding.btnPoint3.setBackgroundTintList(ColorStateList.valueOf(activity.resources.getColor(R.color.colorPrimary)))
                            binding.btnPoint3.setClickable(true)
                            binding.btnPoint3.setEnabled(true)
                            binding.btnPoint4.setBackgroundTintList(ColorStateList.valueOf(activity.resources.getColor(R.color.colorPrimary)))
                            binding.btnPoint4.setClickable(true)
                            binding.btnPoint4.setEnabled(true)

                        }
                    }
                    // Dismissed only after all the UI work above, and skipped while the activity
                    // is finishing.
                    if (!activity!!.isFinishing) LionUtilities.dismissProgressDialog(activity)
                }
                override fun onFailure(call: Call<WebResponseBo?>, t: Throwable) {
                    // A failed request leaves points, markers and buttons as they were.
                    if (!activity!!.isFinishing) LionUtilities.dismissProgressDialog(activity)
                }})}}

    /**
     * Loads the application details. Status 1000 with a non-null applno updates the stored details
     * and the header text views, then chains the point fetch, so points are requested only after
     * the details arrive. Status 999 shows the server message in a dialog. The progress dialog is
     * dismissed first in both callbacks.
     */
    private fun getManagementDetailsByLoginId(primarySchoolLoginBo: PrimarySchoolLoginBo) {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Application Data...",false)
        val call: Call<WebResponseBo>? =
            RetrofitService.getInstance().getPPApplicationDetailsFromApplicationNo(primarySchoolLoginBo)
        if (call != null) {
            call.enqueue(object : Callback<WebResponseBo?> {
                override fun onResponse(call: Call<WebResponseBo?>, response: Response<WebResponseBo?>) {
                    if (!activity!!.isFinishing) LionUtilities.dismissProgressDialog(activity)
                    if (response.isSuccessful) {
                        val res= response.body()
                        if (res != null && res.getStatus()!=null && res.getStatus()
                                .equals("1000", ignoreCase = true)) {
                            if (res.ppApplicationDetails!= null && res.ppApplicationDetails!!.applno!= null) {
                                ppApplicationDetails= res.ppApplicationDetails
                                if(ppApplicationDetails!!.finalSubStatus!=null){
                                    // The app-wide STSApp.FINAL_SUB_STATUS is written only when
                                    // the new value is non-null, so a null keeps the previous
                                    // value.
                                    STSApp.FINAL_SUB_STATUS=ppApplicationDetails!!.finalSubStatus
                                }
                                binding.txtLandOwner.text= ppApplicationDetails!!.landownername
                                binding.txtManagmentName.text=ppApplicationDetails!!.orgname
                                binding.txtInstituteName.text=ppApplicationDetails!!.appldate
                                // The application number is shown with a leading "#".
                                binding.txtAppNo.text="#"+ppApplicationDetails!!.applno
                                Newschapllocationpoint().setAPPLNO_OR_SCHOOL_ID(
                                    ppApplicationDetails!!.applno
                                )

                                val req=PrimarySchoolLoginBo()
                                // The point request uses the appl_no from the stored login, not
                                // the applno just received.
                                req.applNo = primaryMstLogin?.appl_no
                                getApplicantLocationPointByAppNo(req)

                            }

                        } else if (res!= null && res.status!= null && res.status.equals("999", true)) {
                            val builder= AlertDialog.Builder(activity)
                            builder.setMessage(res.message)

                            builder.setPositiveButton(
                                "Ok"
                            ) { dialog, which -> dialog.dismiss() }
                            if (!activity.isFinishing) builder.show()
                        }
                    }
                }
                override fun onFailure(call: Call<WebResponseBo?>, t: Throwable) {
                    if (!activity!!.isFinishing) LionUtilities.dismissProgressDialog(activity)
                }
            })}
    }

    /**
     * Hides the notification and sync items and shows logout in the action bar when there is room.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_home, menu)
        val menuItem = menu.findItem(R.id.action_notification)
        val menuItemSync = menu.findItem(R.id.action_sync)
        val menuItemLogout = menu.findItem(R.id.action_logout)
        menuItem.isVisible = false
        menuItemSync.isVisible = false
        menuItemLogout.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return true
    }
    /**
     * Logout is a two-step confirmation: a custom dialog, then a non-cancelable warning. Only
     * "Done" clears the data. Other menu items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_logout) {
            val view: View = LayoutInflater.from(activity).inflate(R.layout.newschool_logout_dialog, null)
            val dialog = Dialog(activity!!)
            dialog.setContentView(view)
            dialog.setCancelable(true)
            val logout = view.findViewById<Button>(R.id.logout)
            val cancel = view.findViewById<Button>(R.id.cancel)
            val window = dialog.getWindow()
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            logout.setOnClickListener { v: View? ->
                dialog.dismiss()
                AlertDialog.Builder(activity!!)
                    .setTitle("WARNING!!.....").setCancelable(false)
                    .setMessage("Erase all the data of your APP..")
                    .setIcon(R.drawable.ic_warning_black_24dp)
                    .setPositiveButton(
                        "Done"
                    ) { dialog, which ->
                        val pref = getSharedPreferences(
                            "PRIMARY_SCHOOL_LOGIN_DATA",
                            MODE_PRIVATE
                        )
                        val editor = pref.edit()
                        // Blanks the login JSON and every tutorial flag this screen family uses,
                        // including TAP_TARGET_HOME, so the home tour runs again after the next
                        // login.
                        editor.putString("PRIMARY_SCHOOL_LOGIN_DATA", "")
                        editor.putString("NEWPPSCHOOL_TUTORIAL", "")
                        editor.putString("TAP_TARGET_UP", "")
                        editor.putString("TAP_TARGET_HOME", "")

                        editor.putString("TAP_TARGET_AAP_1", "")
                        editor.putString("TAP_TARGET_AAP4", "")

                        editor.apply()

                        // The same set of keys is blanked in three other preference files, while
                        // COLLEGE_INSPECTION_LOGIN_DATA is cleared entirely; each edit is written
                        // with apply, which does not block.
                        val prefsc = getSharedPreferences(
                            "SCHOOL_INSPECTION_LOGIN",
                            MODE_PRIVATE
                        )
                        val editors = prefsc.edit()
                        editors.putString("SCHOOL_INSPECTION_LOGIN", "")
                        editors.putString("dsgnName", "")
                        editors.putString("userMobileNo", "")
                        editors.putString("userId", "")
                        editors.putString("firstName", "")
                        editors.putString("workTaluka", "")
                        editors.putString("workDistrict", "")
                        editors.putString("workDivisionName", "")
                        editors.apply()

                        val prefsc1 = getSharedPreferences(
                            "COLLEGE_INSPECTION_LOGIN",
                            MODE_PRIVATE
                        )
                        val editors1 = prefsc1.edit()
                        editors1.putString("SCHOOL_INSPECTION_LOGIN", "")
                        editors1.putString("dsgnName", "")
                        editors1.putString("userMobileNo", "")
                        editors1.putString("userId", "")
                        editors1.putString("firstName", "")
                        editors1.putString("workTaluka", "")
                        editors1.putString("workDistrict", "")
                        editors1.putString("workDivisionName", "")
                        editors1.apply()
                        getSharedPreferences(
                            "COLLEGE_INSPECTION_LOGIN_DATA",
                            MODE_PRIVATE
                        ).edit().clear().apply()
                        val prefs = getSharedPreferences(
                            "SCHOOL_INSPECTION_LOGIN_DATA",
                            MODE_PRIVATE
                        )
                        val editors2 = prefs.edit()
                        editors2.putString("SCHOOL_INSPECTION_LOGIN", "")
                        editors2.putString("dsgnName", "")
                        editors2.putString("userMobileNo", "")
                        editors2.putString("userId", "")
                        editors2.putString("firstName", "")
                        editors2.putString("workTaluka", "")
                        editors2.putString("workDistrict", "")
                        editors2.putString("workDivisionName", "")
                        editors2.apply()
                        // finish removes this screen, so back does not return to it from the
                        // splash screen.
                        startActivity(Intent(activity, activity_splash::class.java))
                        finish()
                    }.setNegativeButton("cancel") { dialogInterface, i ->
                        dialogInterface.dismiss()
                    }
                    .setIcon(R.drawable.ic_power_settings_new_black_24dp).show()
            }
            cancel.setOnClickListener { v: View? -> dialog.dismiss() }
            dialog.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Second tour step, on btnPoint1; tapping the target goes on to showPoint4.
     */
    fun showPoint() {
        TapTargetView.showFor(
            this,  // `this` is an Activity
            TapTarget.forView(binding.btnPoint1, "Here you able to", "Add location point around school building.")
                // All options below are optional
                .tintTarget(false) // Specify whether to tint the target view's color
                .cancelable(false) // Specify if tapping outside of the TapTarget dismisses it
                .outerCircleColor(R.color.colorPrimary) // Specify a color for the outer circle
                .outerCircleAlpha(0.80f) // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.introBg) // Specify a color for the target circle
                .descriptionTextSize(18) // Specify the size (in sp) of the description text
                .transparentTarget(false) // Specify whether the target is transparent (displays the content underneath)
                .descriptionTextColor(R.color.colorSecondaryLight)
                .targetRadius(50),  // Specify the target radius (in dp)
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView?) {
                    super.onTargetClick(view)
                    showPoint4()
                }
            })
    }

    /**
     * Last tour step, on btnPoint4; only a tap here stores the flag that stops onCreate from
     * starting the tour again.
     */
    fun showPoint4() {
        TapTargetView.showFor(
            this,  // `this` is an Activity
            TapTarget.forView(
                binding.btnPoint4,
                "Here you able to",
                "Add location point 4th after adding this point below Upload Photos Option visible."
            )
                // All options below are optional
                .tintTarget(false) // Specify whether to tint the target view's color
                .cancelable(false) // Specify if tapping outside of the TapTarget dismisses it
                .outerCircleColor(R.color.colorPrimary) // Specify a color for the outer circle
                .outerCircleAlpha(0.80f) // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.introBg) // Specify a color for the target circle
                .descriptionTextSize(18) // Specify the size (in sp) of the description text
                .transparentTarget(false) // Specify whether the target is transparent (displays the content underneath)
                .descriptionTextColor(R.color.colorSecondaryLight)
                .targetRadius(50),  // Specify the target radius (in dp)
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    val sharedPreferences = getSharedPreferences(
                        "PRIMARY_SCHOOL_LOGIN_DATA",
                        MODE_PRIVATE
                    )
                    val editor = sharedPreferences.edit()
                    // Any non-empty value stops the tour, because onCreate checks only the stored
                    // string's length.
                    editor.putString("TAP_TARGET_HOME","Y")
                    editor.apply()

                }
            })
    }

    /**
     * DEFAULT_ZOOM is the zoom level moveCamera uses.
     */
    companion object {
        const val COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION
        const val DEFAULT_ZOOM = 16.8f
        const val FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION
        /**
         * onRequestPermissionsResult compares against this value to find the permission request
         * made in getLocationPermission.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 1234
        /**
         * Passed to startResolutionForResult to tag the result of the location-settings dialog.
         */
        const val REQUEST_CHECK_SETTINGS = 199
        const val TAG = "map"
    }
}
