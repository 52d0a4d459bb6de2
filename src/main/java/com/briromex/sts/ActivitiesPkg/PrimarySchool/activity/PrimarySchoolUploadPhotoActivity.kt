/*
 * Lets a signed-in user photograph a class room only while standing inside, or within b_limit
 * metres of, a four-point boundary fetched from the server, and then uploads the photo and shows
 * it back. On each resume the activity checks location settings, starts fused location updates
 * that keep up_lat and up_lng current, loads the map, and requests the boundary, which is drawn on
 * the map as a polygon. Tapping the capture view tests the current position against that polygon
 * and opens a dialog that launches the camera through resultLauncher, saves the returned thumbnail
 * to a cache file and shows it with a caption. Upload renders the dialog's image layout to PNG
 * bytes and posts them as a multipart request, and on success the stored photo is fetched back as
 * Base64 and shown in a read-only dialog.
 */
package com.briromex.sts.ActivitiesPkg.PrimarySchool.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.TimeoutError
import com.bumptech.glide.Glide
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile
import com.briromex.sts.ActivitiesPkg.PrimarySchool.Listener.ImageClick
import com.briromex.sts.DomainModels.NewSchool.DtlClassRoomCaptureBo
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo
import com.briromex.sts.DomainModels.PrimarySchool.ClassRoomImgCaptureBo
import com.briromex.sts.DomainModels.PrimarySchool.PpApplNoLocationListDtls
import com.briromex.sts.DomainModels.PrimarySchool.PpApplicationDetails
import com.briromex.sts.DomainModels.PrimarySchool.PrimaryClassRoomList
import com.briromex.sts.DomainModels.PrimarySchool.PrimaryMstLogin
import com.briromex.sts.DomainModels.PrimarySchool.PrimarySchoolLoginBo
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.RetrofitService
import com.briromex.sts.STSApp
import com.briromex.sts.StartUp.FixLabels
import com.briromex.sts.Utility.ConvexHull.ConvexHull
import com.briromex.sts.Utility.ConvexHull.Point
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.VolleyMultipartRequest.VolleyMultipartRequest
import com.briromex.sts.VolleyMultipartRequest.VolleySingleton
import com.briromex.sts.databinding.ActivityPrimarySchoolUploadPhotoBinding
import com.briromex.sts.databinding.DialogCaptureImageNewBinding

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ImageClick is implemented with empty bodies; OnMapReadyCallback delivers the GoogleMap used for
 * the boundary polygon and camera moves.
 */
class PrimarySchoolUploadPhotoActivity : AppCompatActivity(), ImageClick, OnMapReadyCallback {
    private lateinit var activity: Activity
    private lateinit var ctx: Context
    /**
     * Opened in onCreate on the PRIMARY_SCHOOL_LOGIN_DATA file, which holds both the login JSON
     * under a key of the same name and the TAP_TARGET_UP flag.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Stays null if the stored login cannot be parsed; callers read it with ?., so appl_no then
     * turns into the text null in request fields and folder paths.
     */
    var primaryMstLogin: PrimaryMstLogin? = null
    /**
     * Set only in onMapReady; moveCamera and the boundary callback check isInitialized because
     * location fixes and network replies can arrive before the map is ready.
     */
    lateinit var mMap: GoogleMap
    /**
     * Holds the last parsed upload response; the Retrofit callbacks use their own local variables
     * of the same name instead.
     */
    lateinit var webResponseBo: WebResponseBo
    /**
     * Absolute path of the cached capture. Empty means nothing has been captured, which the upload
     * button checks, and the dialog's close button sets it back to empty.
     */
    var pathImage: String = ""
    var fname: String = ""
    /**
     * Timestamp for the caption under the photo: day, abbreviated month and year joined by
     * underscores, then a colon-separated time, in the default locale.
     */
    var dateTimeFormat2: SimpleDateFormat = SimpleDateFormat("dd_MMM_yyyy_HH:mm:ss")
    /**
     * Compact timestamp appended to classNo when building fname as the camera is opened.
     */
    var dateTimeFormat3: SimpleDateFormat = SimpleDateFormat("ddMMyyHHmmss")
    private var mLocationPermissionGranted: Boolean = false
    /**
     * Rebuilt by both displayLocationSettingsRequest and getLocationPermission with the same 1000
     * ms interval and balanced priority.
     */
    private var mLocationRequest: LocationRequest? = null
    private lateinit var progress: ProgressBar
    private lateinit var progressBar: ProgressDialog
    /**
     * lateinit, assigned only in the camera result callback; reading it before any capture throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileImage: File
    private var fileUri: Uri? = null
    var sessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private var finalSubStatus: String? = null
    lateinit var binding: ActivityPrimarySchoolUploadPhotoBinding
    lateinit var dialogBinding: DialogCaptureImageNewBinding
    /**
     * Registered in onCreate before the activity starts, as the result API requires; it is
     * launched from the dialog's capture text.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Boundary corners from the server. Each is set only when both its latitude and longitude are
     * non-null, and they are not reset between fetches.
     */
    var point1: LatLng? = null
    var point2: LatLng? = null
    var point3: LatLng? = null
    var point4: LatLng? = null
    var ppApplNoLocationListDtls = PpApplNoLocationListDtls()
    /**
     * Null until a full four-point boundary has been drawn; the capture click refuses to go on
     * while it is null.
     */
    private var polygonOptions: PolygonOptions? = null
    /**
     * Tolerance in metres: a position outside the polygon still passes when its spherical distance
     * to the point picked by LionUtilities.findNearestPoint is at most this value.
     */
    var b_limit: Int = 20
    /**
     * Class room passed as JSON in the data extra; supplies classNo, className and docName for the
     * label, the caption, the upload fields and the existing-photo lookup.
     */
    var primaryClassRoomDetail = PrimaryClassRoomList()
    var primaryClassRoomList: MutableList<PrimaryClassRoomList> = mutableListOf()
    var pos: Int = 0
    private var dtlClassRoomCaptureBo = DtlClassRoomCaptureBo()
    private var queNo: String? = null
    /**
     * Latest fix written by mLocationCallback on the main looper; both being 0.0 is read as no fix
     * yet.
     */
    private var up_lat = 0.0
    private var up_lng = 0.0
    private var dtlSsDocUploadBo: DtlClassRoomCaptureBo? = null
    var ppApplicationDetails = PpApplicationDetails()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_primary_school_upload_photo
        )
        activity = this
        ctx = this
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        window.statusBarColor = ContextCompat.getColor(ctx, R.color.colorPrimaryDark)
        // Set status bar icons to dark for light background
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        sharedPreferences = activity.getSharedPreferences(
            "PRIMARY_SCHOOL_LOGIN_DATA",
            Context.MODE_PRIVATE
        )
        // With nothing stored, the empty default reaches JSONObject, which throws JSONException;
        // the catch leaves primaryMstLogin null.
        val dataLogin = sharedPreferences.getString("PRIMARY_SCHOOL_LOGIN_DATA", "")
        try {
            val json = JSONObject(dataLogin.toString())
            // The stored JSON carries the login as a string under value, so it is parsed twice:
            // once as a JSONObject and again by Gson into PrimaryMstLogin.
            val userData: PrimaryMstLogin =
                Gson().fromJson(json.getString("value"), PrimaryMstLogin::class.java)
            primaryMstLogin = userData
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // Without the data extra, the default-constructed PrimaryClassRoomList is kept.
        val data = intent.getStringExtra("data")
        val listType = object : TypeToken<PrimaryClassRoomList>() {}.type
        if (data != null) {
            primaryClassRoomDetail =
                Gson().fromJson(data, listType)
        }
        pos = intent.getIntExtra("pos", 0)


        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        // The support action bar wraps this toolbar, so the title set on the next line replaces
        // this one.
        toolbar.title = "Upload Class room Image"
        supportActionBar!!.title = "Upload Image"
        finalSubStatus = intent.getStringExtra("finalSubStatus")
        // The listeners set up here launch resultLauncher only on a later click, so registering it
        // further down is still in time.
        onclick()
        setData()
        val prefTapEnc =
            getSharedPreferences("PRIMARY_SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE).getString(
                "TAP_TARGET_UP",
                ""
            )
        // The tour keeps appearing on each create until its target is tapped, which stores Y under
        // TAP_TARGET_UP in showTapTarget.
        if (prefTapEnc!!.isEmpty()) {
            showTapTarget()
        }
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Any other result code, such as backing out of the camera, leaves the dialog as it
            // was.
            if (it.resultCode == RESULT_OK) {
                dialogBinding.textRe.visibility = View.GONE
                dialogBinding.viewImage.visibility = View.VISIBLE
                dialogBinding.txtMetadata.visibility = View.VISIBLE
                dialogBinding.layoutImage.visibility = View.VISIBLE
                // Caption text: class number, capture time and current coordinates. For example,
                // classNo 3 at 12.5, 77.25 gives 3_<time>_12.5,77.25.
                dialogBinding.txtMetadata.text =
                    primaryClassRoomDetail.classNo + "_" + dateTimeFormat2.format(
                        Date()
                    ) + "_" + up_lat + "," + up_lng
                // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail Bitmap
                // in the data extra. If it is missing, the method returns after the views above
                // were already switched and pathImage stays empty, so upload still asks for a
                // capture.
                val data = it.data?.extras?.get("data")
                val decodeImage = data as? Bitmap
                val timeStamp: String = SimpleDateFormat(
                    "yyyyMMdd_HHmmss",
                    Locale.getDefault()
                ).format(Date())
                // The seconds-precision timestamp names a new cache file per capture; two captures
                // within the same second write the same file.
                val image = "IMG_${timeStamp}_"
                // Create a file to store the image
                fileImage = File(cacheDir, "$image.jpg")
                if (decodeImage == null) return@registerForActivityResult
                // JPEG at quality 100; a write failure returns before pathImage is set, so the
                // capture counts as not taken.
                try {
                    BufferedOutputStream(FileOutputStream(fileImage)).use { outputStream ->
                        decodeImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@registerForActivityResult
                }
                // pathImage is set only after fileImage has been assigned and written, so a
                // non-empty pathImage implies fileImage is initialised.
                pathImage = fileImage.absolutePath
                Glide.with(activity).load(pathImage).centerCrop().into(dialogBinding.viewImage)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the settings dialog or permission prompt
        // checks settings again, restarts updates and fetches the boundary again.
        displayLocationSettingsRequest(activity)
        getLocationPermission()
        val ppSchoolLoginBo = PrimarySchoolLoginBo()
        ppSchoolLoginBo.applNo = primaryMstLogin?.appl_no
        // appl_no is null when the login could not be parsed; the request is still sent with it.
        getApplicantLocationPointByAppNo(ppSchoolLoginBo)
    }

    override fun onPause() {
        super.onPause()
        // Stops the updates started in getLocationPermission; onResume starts them again, so fixes
        // only arrive while the screen is in the foreground.
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setData() {
        binding.txtQuestion.text =
            primaryClassRoomDetail.classNo + " " + primaryClassRoomDetail.className
        // A non-null docName means a photo already exists, so the capture button is hidden and the
        // preview, which fetches that photo on tap, is shown.
        if (primaryClassRoomDetail.docName != null) {
            binding.imgCap.visibility = View.GONE
            binding.viewImage.visibility = View.VISIBLE
        } else {
            binding.imgCap.visibility = View.VISIBLE
            binding.viewImage.visibility = View.GONE
        }
    }

    private fun onclick() {
        binding.imgCap.setOnClickListener {
            // 0.0,0.0 is the initial value, so no capture is allowed before the first fix;
            // getLocationPermission is called again to restart updates or ask for permission.
            if (up_lat == 0.0 && up_lng == 0.0) {
                Toast.makeText(
                    activity,
                    "Not able fetch your location. Please try again after some times.",
                    Toast.LENGTH_SHORT
                ).show()
                getLocationPermission()
            } else {
                if (polygonOptions != null) {
                    // Passing geodesic true tests containment along great-circle edges between the
                    // polygon vertices.
                    if (PolyUtil.containsLocation(
                            LatLng(up_lat, up_lng),
                            polygonOptions!!.points,
                            true
                        )
                    ) {
                        openSelectDialogImage("", null)
                    } else {
                        // Outside the polygon, nearness decides. With b_limit 20, a position 12 m
                        // from the chosen point opens the dialog and one 25 m away shows the
                        // boundary toast.
                        val pickupPoint = LatLng(up_lat, up_lng)
                        val nearestPoint =
                            LionUtilities.findNearestPoint(pickupPoint, polygonOptions!!.points)
                        val distance =
                            SphericalUtil.computeDistanceBetween(LatLng(up_lat, up_lng), nearestPoint)
                        if (distance <= b_limit) {
                            openSelectDialogImage("", null)
                        } else {
                            Toast.makeText(
                                activity,
                                "Please Make sure you are in boundary.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    Toast.makeText(
                        activity,
                        "Please Try Again boundaries not getting.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }
        binding.btnSubmitNo.setOnClickListener {
            val alertDialog =
                AlertDialog.Builder(activity)
            // Setting Dialog Message
            alertDialog.setMessage("Are you sure to submit answer NO ?")
            // Setting Cancelable
            alertDialog.setCancelable(false)
            alertDialog.setNegativeButton(
                "Cancel"
            ) { dialog, which ->
                dialog.dismiss()
            }
            alertDialog.setPositiveButton(
                "Yes"
            ) { dialog, which -> dialog.dismiss() }
            // Showing Alert Message
            alertDialog.create().show()
        }
        // Requests the saved photo by docName from folder ppSchoolDoc and sub-folder
        // <appl_no>/CLASSROOM/; a successful reply opens the dialog in view mode.
        binding.viewImage.setOnClickListener {
            val classRoomImgCaptureBo = ClassRoomImgCaptureBo()
            classRoomImgCaptureBo.docName = primaryClassRoomDetail.docName
            classRoomImgCaptureBo.folderName = "ppSchoolDoc"
            classRoomImgCaptureBo.subFolderName =
                primaryMstLogin?.appl_no + "/" + "CLASSROOM/"
            getImage(classRoomImgCaptureBo)
        }
    }


    /**
     * flag Y with a non-null bitmap opens a read-only view; any other call opens capture mode.
     * dialogBinding is replaced on every call, and the camera callback writes into whichever
     * binding is current.
     */
    private fun openSelectDialogImage(flag: String, decodedByte: Bitmap?) {
        dialogBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_capture_image_new,
            null,
            true
        )
        val dialog = Dialog(activity)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(dialogBinding.root)
        // Back and outside taps cannot dismiss it; imgClose closes it and clears pathImage and
        // fname, and a successful upload dismisses it too.
        dialog.setCancelable(false)
        dialogBinding.textRe.visibility = View.VISIBLE
        dialogBinding.txtQuestion.visibility = View.GONE
        dialogBinding.textRe.setOnClickListener {
            fname = primaryClassRoomDetail.classNo + "_" + dateTimeFormat3.format(Date())
            getExternalFilesDir("")
            try {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                resultLauncher.launch(takePictureIntent)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, "Unable to open the camera", Toast.LENGTH_SHORT).show()
            }
        }
        // View mode shows the fetched bitmap and hides the capture text, upload button and
        // caption.
        if (flag.equals("Y", ignoreCase = true) && decodedByte != null) {
            dialogBinding.viewImage.visibility = View.VISIBLE
            dialogBinding.textRe.visibility = View.GONE
            dialogBinding.layoutImage.visibility = View.VISIBLE
            dialogBinding.uploadImages.visibility = View.GONE
            dialogBinding.txtMetadata.visibility = View.GONE
            dialogBinding.viewImage.setImageBitmap(decodedByte)
        }
        dialogBinding.uploadImages.setOnClickListener {
            try {
                if (pathImage.isEmpty()) {
                    Toast.makeText(activity, "Please Capture Image", Toast.LENGTH_SHORT).show()
                } else if (fileImage.exists() && fileImage.length() < 0) {
                    Toast.makeText(activity, "Please Capture Image", Toast.LENGTH_SHORT).show()
                } else {
                    // Renders layoutImage at its current laid-out size, so the upload carries what
                    // that layout shows rather than the bytes in fileImage.
                    val bitmap = loadBitmapFromView(dialogBinding.layoutImage, dialogBinding.layoutImage.width, dialogBinding.layoutImage.height)
                    val stream = ByteArrayOutputStream()
                    try {
                        // PNG is lossless, so the quality argument of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        val byteArray: ByteArray = stream.toByteArray()
                        // The argument holds raw PNG bytes; no Base64 encoding happens despite the
                        // parameter name.
                        MakeCallRequestUploadImage(byteArray, dialog)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(activity, "Error processing image", Toast.LENGTH_SHORT).show()
                    }
                }
            }catch (e:IndexOutOfBoundsException){
                e.printStackTrace()
            }

        }
        // Clearing pathImage makes the next dialog require a fresh capture before upload.
        dialogBinding.imgClose.setOnClickListener {
            dialog.dismiss()
            pathImage = ""
            fname = ""
        }

        dialog.show()
    }

    /**
     * Draws v into a new ARGB_8888 bitmap through a Canvas. draw uses the view's current layout,
     * so v must already be laid out, and createBitmap needs width and height above zero.
     */
    fun loadBitmapFromView(v: View, width: Int, height: Int): Bitmap {
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getExternalFilesDir("")
            try {
                startActivityForResult(
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                    REQUEST_IMAGE_CAPTURE
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, "Unable to open the camera", Toast.LENGTH_SHORT).show()
            }
        }
        // Every requested permission must be granted; one denial returns without setting the flag,
        // and an empty result array, as on a cancelled prompt, does nothing.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty()) {
                for (grantResult in grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult:permission failed")
                        return
                    }
                }
                Log.d(TAG, "onRequestPermissionsResult: permission granted")
                // initMap here only loads the map; location updates start when onResume calls
                // getLocationPermission again after the prompt closes.
                mLocationPermissionGranted = true
                //initialize our map
                initMap()
            }
        }
    }

    /**
     * Starts location updates and loads the map when both fine and coarse location are granted,
     * and otherwise asks for both. It runs from onResume and from the capture click, so it can run
     * several times.
     */
    private fun getLocationPermission() {

        Log.d(TAG, "getLocationPermission: getting location permission")
        val permissions = arrayOf(FINE_LOCATION, COARSE_LOCATION)
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mLocationPermissionGranted = true
                mLocationRequest = LocationRequest()
                mLocationRequest!!.interval = 1000
                mLocationRequest!!.fastestInterval = 1000
                mLocationRequest!!.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                // Requesting again with the same mLocationCallback replaces the earlier request
                // instead of adding one. myLooper is the main looper here, so fixes are delivered
                // on the UI thread.
                fusedLocationProviderClient.requestLocationUpdates(
                    mLocationRequest!!, mLocationCallback,
                    Looper.myLooper()!!
                )
                //initialize our map
                initMap()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE
                )
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                permissions,
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }

    }

    /**
     * Keeps up_lat and up_lng at the newest fix and recentres the map on it for every update, so
     * with a 1000 ms interval the camera follows the user about once a second.
     */
    var mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val locationList = locationResult.locations
            if (locationList.isNotEmpty()) {
                // The last location in the list is the newest
                val location = locationList[locationList.size - 1]
                up_lat = location.latitude
                up_lng = location.longitude
                moveCamera(LatLng(up_lat, up_lng))
            }
        }
    }

    /**
     * Asks Play services whether device settings can serve a balanced-accuracy request. If they
     * can be fixed, it shows the system dialog through startResolutionForResult with
     * REQUEST_CHECK_SETTINGS; otherwise it only logs.
     */
    private fun displayLocationSettingsRequest(context: Context) {
        val googleApiClient = GoogleApiClient.Builder(context)
            .addApi(LocationServices.API).build()
        googleApiClient.connect()
        mLocationRequest = LocationRequest()
        mLocationRequest!!.interval = 1000
        mLocationRequest!!.fastestInterval = 1000
        mLocationRequest!!.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        val builder =
            LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest!!)
        // Marks location as required, which changes the wording of the settings dialog
        // accordingly.
        builder.setAlwaysShow(true)
        val result: PendingResult<LocationSettingsResult> =
            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        result.setResultCallback(object : ResultCallback<LocationSettingsResult> {
            override fun onResult(result: LocationSettingsResult) {
                // A new GoogleApiClient is built on each call, and it is disconnected as soon as
                // its single result arrives.
                googleApiClient.disconnect()
                val status: Status = result.status
                when (status.statusCode) {
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Log.i(
                        TAG,
                        "Location settings are inadequate, and cannot be fixed here. Dialog not created."
                    )

                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        Log.i(
                            TAG,
                            "Location settings are not satisfied. Show the user a dialog to upgrade location settings "
                        )
                        try {
                            // Show the dialog by calling startResolutionForResult()
                            status.startResolutionForResult(
                                activity,
                                REQUEST_CHECK_SETTINGS
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            Log.i(
                                TAG,
                                "PendingIntent unable to execute request."
                            )
                        }
                    }

                    LocationSettingsStatusCodes.SUCCESS -> Log.i(
                        TAG,
                        "All location settings are satisfied."
                    )
                }
            }
        })
    }

    /**
     * Fetches a stored photo as Base64 text in responseData and opens the dialog in view mode with
     * it. Only an HTTP success whose status equals 1000, ignoring case, does anything beyond
     * closing the progress dialog.
     */
    private fun getImage(classRoomImgCaptureBo: ClassRoomImgCaptureBo) {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Image Data...", false)
        val call = RetrofitService.getInstance().getRoomPhotoBase64(classRoomImgCaptureBo)
        if (call != null) {
            call.enqueue(object : Callback<WebResponseBo> {
                override fun onResponse(
                    call: Call<WebResponseBo>,
                    response: Response<WebResponseBo>
                ) {
                    LionUtilities.dismissProgressDialog(activity)
                    if (response.isSuccessful) {
                        val webResponseBo: WebResponseBo? = response.body()
                        if (webResponseBo != null && webResponseBo.status != null && webResponseBo.status.equals(
                                "1000",
                                ignoreCase = true
                            )
                        ) {
                            // BitmapFactory returns null for bytes it cannot decode;
                            // openSelectDialogImage then falls back to capture mode, because its
                            // view-mode branch needs a non-null bitmap.
                            val decodedString: ByteArray =
                                Base64.decode(webResponseBo.responseData, Base64.DEFAULT)
                            val decodedByte = BitmapFactory.decodeByteArray(
                                decodedString,
                                0,
                                decodedString.size
                            )
                            openSelectDialogImage("Y", decodedByte)
                        }
                    }
                }

                override fun onFailure(call: Call<WebResponseBo>, throwable: Throwable) {
                    Log.d("Error", "" + throwable.message)
                    if (!activity.isFinishing) {
                        LionUtilities.dismissProgressDialog(activity)
                    }
                }
            })
        }
    }

    /**
     * Posts the rendered photo bytes and class room fields as a multipart request on the shared
     * Volley queue. On status 1000 it closes the dialog, swaps the capture button for the preview
     * and fetches the saved photo by the docName returned in responseData; on 999 it shows the
     * server message.
     */
    fun MakeCallRequestUploadImage(image64String: ByteArray, dialogImage: Dialog?) {
        LionUtilities.showProgressDialog(
            activity,
            "Please Wait...",
            "Uploading Data...",
            false
        )
        val url =
            FixLabels.Server + "/SATSNEWSCHOOL/prePrimaryReg/uploadPPDocuments.htm"

        val responseListener = com.android.volley.Response.Listener<NetworkResponse> { it ->
            val response = String(it.data) // assuming a UTF-8 encoded response
            LionUtilities.dismissProgressDialog(activity)
            try {
                // The body is parsed once by JSONTokener for LionUtilities.returnMessage and again
                // by Gson into webResponseBo. Any exception lands in the catch after the progress
                // dialog was already dismissed, leaving the capture dialog open.
                val objR1 = JSONTokener(response).nextValue()
                LionUtilities.returnMessage(objR1)
                Log.e("Imgg.....", objR1.toString())
                val token: TypeToken<WebResponseBo> = object : TypeToken<WebResponseBo>() {}
                webResponseBo = Gson().fromJson(response, token.type)
                if (webResponseBo.status != null && webResponseBo.status.equals(
                        "1000",
                        ignoreCase = true
                    )
                ) {
                    Log.e(
                        "responseData",
                        webResponseBo.responseData.toString()
                    )
                    Toast.makeText(activity, webResponseBo.message, Toast.LENGTH_SHORT).show()
                    // Dismissing here does not clear pathImage; only imgClose does.
                    dialogImage?.dismiss()
                    binding.imgCap.visibility = View.GONE
                    binding.viewImage.visibility = View.VISIBLE
                    val classRoomImgCaptureBo = ClassRoomImgCaptureBo()
                    classRoomImgCaptureBo.docName = webResponseBo.responseData
                    classRoomImgCaptureBo.folderName = "ppSchoolDoc"
                    classRoomImgCaptureBo.subFolderName =
                        primaryMstLogin?.appl_no + "/" + "CLASSROOM/"
                    getImage(classRoomImgCaptureBo)
                } else if (webResponseBo.status != null && webResponseBo.status.equals(
                        "999",
                        ignoreCase = true
                    )
                ) {
                    val alertDialog =
                        AlertDialog.Builder(activity)
                    alertDialog.setMessage(webResponseBo.message)
                    alertDialog.setCancelable(true)
                    alertDialog.setPositiveButton(
                        "Ok"
                    ) { dialog, which ->
                        dialog.cancel()
                    }
                    if (!activity.isFinishing) {
                        alertDialog.create().show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Errrr", e.message.toString())
            }
        }
        // Builds one message. Without an HTTP response, only a timeout or a connection failure
        // gets its own text; with one, the body must be JSON with both status and message. For
        // example, a 401 with message Session expired shows Session expired Please login again,
        // while a 403 or a non-JSON body keeps Unknown error.
        val errorListener = com.android.volley.Response.ErrorListener { error ->
            if (!activity.isFinishing) {
                LionUtilities.dismissProgressDialog(activity)
            }

            var errorMessage: String? = "Unknown error"

            if (error.networkResponse == null) {
                // Compares exact classes, so subclasses of these Volley errors keep Unknown error.
                if (error.javaClass == TimeoutError::class.java) {
                    // Show timeout error message
                    errorMessage = "Request timeout"
                } else if (error.javaClass == NoConnectionError::class.java) {
                    // show connection error
                    errorMessage = "Failed to connect server"
                }
            } else {
                val result = String(error.networkResponse.data)
                Log.e("eeeeerrrrr", result)
                try {
                    val response = JSONObject(result)
                    val status = response.getString("status")
                    val message = response.getString("message")
                    Log.e("Error Status", status)
                    Log.e("Error Message", message)
                    when (error.networkResponse.statusCode) {
                        404 -> errorMessage = "Resource not found"
                        401 -> errorMessage = "$message Please login again"
                        400 -> errorMessage = "$message Check your inputs"
                        500 -> errorMessage = "$message Something is getting wrong"
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            val alertDialog =
                AlertDialog.Builder(activity)
            alertDialog.setMessage(errorMessage)
            alertDialog.setCancelable(true)
            alertDialog.setPositiveButton(
                "Ok"
            ) { dialog, which ->
                dialog.cancel()
            }
            alertDialog.create().show()
            Log.i("Error", errorMessage)
            error.printStackTrace()
        }
        val multipartRequest: VolleyMultipartRequest =
            object : VolleyMultipartRequest(Request.Method.POST, url, responseListener, errorListener) {
                // Form fields sent with the file. toString turns null values into the text null;
                // for example, a missing login sends applNo=null and loginId=null.
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["applNo"] = primaryMstLogin?.appl_no.toString()
                    params["loginId"] = primaryMstLogin?.login_id.toString()
                    params["docName"] = primaryClassRoomDetail.className.toString()
                    params["serviceType"] = "PREPRIMARY"
                    params["folderName"] = "ppSchoolDoc"
                    params["subFolderName"] = "CLASSROOM"
                    params["labelId"] = primaryClassRoomDetail.classNo.toString()
                    return params
                }

                // Adds the bytes as part doc, named by the last path segment of pathImage; for
                // example, a path ending in /cache/IMG_x_.jpg gives IMG_x_.jpg. If the cache file
                // no longer exists, only the form fields are posted.
                override fun getByteData(): Map<String, DataPart> {
                    val params: MutableMap<String, DataPart> = HashMap()
                    if (fileImage.exists()) {
                        val filenameArray = pathImage.split("/".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        val filenameArray2 = pathImage.split("/".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        val extension =
                            filenameArray[filenameArray2.size - 1]
                        params["doc"] =
                            DataPart(extension, image64String, "application/image")
                    }
                    return params
                }
            }

        // Each attempt waits up to 360000 ms with Volley's default retry count. A backoff
        // multiplier of 1 makes Volley add the current timeout to itself on a retry, so the retry
        // waits 720000 ms.
        multipartRequest.retryPolicy = DefaultRetryPolicy(
            360000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            1f
        )
        Log.e("IMG upload Url ",multipartRequest.url.toString())
        VolleySingleton.getInstance(baseContext).addToRequestQueue(multipartRequest)
    }

    /**
     * checkNotNull throws IllegalStateException if the layout has no map fragment. getMapAsync
     * calls onMapReady once the map is ready, and because this runs on every permission success,
     * onMapReady can run more than once.
     */
    private fun initMap() {
        Log.d(TAG, "initMap: initializing map")
        val mapFragment =
            checkNotNull(supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)
        mapFragment.getMapAsync(this)

    }

    private fun moveCamera(latLng: LatLng) {
        // Location updates can arrive before the map is ready
        if (latLng != null && ::mMap.isInitialized) {
            // Zooms to DEFAULT_ZOOM, which onMapReady also sets as the maximum zoom.
            mMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    DEFAULT_ZOOM
                )
            )
        }
    }

    /**
     * Stores the map and switches to satellite imagery. The my-location layer, zoom range and
     * controls are applied only if permission had already been granted when the map became ready.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Log.d(TAG, "onMapReady: Map is ready")
        mMap = googleMap
        mMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        if (mLocationPermissionGranted) {
            // Returns only when both fine and coarse location are missing; the check has to come
            // before isMyLocationEnabled.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            mMap.isMyLocationEnabled = true
            //set map objects' maximum and minimum zoom level
            mMap.setMaxZoomPreference(DEFAULT_ZOOM)
            // Together with the line above, this limits zoom to between 6.5 and DEFAULT_ZOOM.
            mMap.setMinZoomPreference(6.5f)
            mMap.uiSettings.isZoomControlsEnabled = true
            mMap.uiSettings.isCompassEnabled = true
        }
    }

    /**
     * Fetches the application's four boundary corners and turns them into the red polygon that
     * gates capture; a null call from RetrofitService sends nothing.
     */
    private fun getApplicantLocationPointByAppNo(ppSchoolLoginBo: PrimarySchoolLoginBo) {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Location...", false)
        val call = RetrofitService.getInstance().getPrePrimaryLocationPoints(ppSchoolLoginBo)
        if (call != null) {
            call.enqueue(object : Callback<WebResponseBo> {
                override fun onResponse(
                    call: Call<WebResponseBo>,
                    response: Response<WebResponseBo>
                ) {
                    if (!activity.isFinishing) {
                        LionUtilities.dismissProgressDialog(activity)
                    }
                    if (response.isSuccessful) {
                        val webResponseBo = response.body()
                        if (webResponseBo != null && webResponseBo.status != null && webResponseBo.status.equals(
                                "1000",
                                ignoreCase = true
                            ) && webResponseBo.ppApplNoLocationListDtls != null
                        ) {
                            ppApplNoLocationListDtls =
                                webResponseBo.ppApplNoLocationListDtls
                            // If the map is not ready yet, nothing is built and polygonOptions
                            // stays null, so capture is refused until a later resume fetches the
                            // boundary again.
                            if (::mMap.isInitialized && ppApplNoLocationListDtls != null) {
                                if (ppApplNoLocationListDtls.point1Latitude != null && ppApplNoLocationListDtls.point1Longitude != null) {
                                    point1 = LatLng(
                                        ppApplNoLocationListDtls.point1Latitude?.toDouble()!!,
                                        ppApplNoLocationListDtls.point1Longitude?.toDouble()!!
                                    )
                                }
                                if (ppApplNoLocationListDtls.point2Latitude != null && ppApplNoLocationListDtls.point2Longitude != null) {
                                    point2 = LatLng(
                                        ppApplNoLocationListDtls.point2Latitude?.toDouble()!!,
                                        ppApplNoLocationListDtls.point2Longitude?.toDouble()!!
                                    )
                                }
                                if (ppApplNoLocationListDtls.point3Latitude != null && ppApplNoLocationListDtls.point3Longitude != null) {
                                    point3 = LatLng(
                                        ppApplNoLocationListDtls.point3Latitude?.toDouble()!!,
                                        ppApplNoLocationListDtls.point3Longitude?.toDouble()!!
                                    )
                                }
                                if (ppApplNoLocationListDtls.point4Latitude != null && ppApplNoLocationListDtls.point4Longitude != null) {
                                    point4 = LatLng(
                                        ppApplNoLocationListDtls.point4Latitude?.toDouble()!!,
                                        ppApplNoLocationListDtls.point4Longitude?.toDouble()!!
                                    )
                                }
                                // All four corners are needed; with fewer, a toast asks for them
                                // and any earlier polygon stays as it was.
                                if (point1 != null && point2 != null && point3 != null && point4 != null) {
                                    // Point carries latitude as x and longitude as y, and the loop
                                    // below maps them back the same way.
                                    val points = ArrayList<Point>()
                                    points.add(Point(point1!!.latitude, point1!!.longitude))
                                    points.add(Point(point2!!.latitude, point2!!.longitude))
                                    points.add(Point(point3!!.latitude, point3!!.longitude))
                                    points.add(Point(point4!!.latitude, point4!!.longitude))
                                    // The vertex order of the drawn polygon, and of the list used
                                    // for the containment test, is the order
                                    // ConvexHull.findConvexHull returns.
                                    val converHull = ConvexHull(points)
                                    val hullPoint = converHull.findConvexHull()
                                    val latlngs = ArrayList<LatLng>()
                                    for (p in hullPoint) {
                                        latlngs.add(
                                            LatLng(
                                                p.x,
                                                p.y
                                            )
                                        )
                                    }
                                    // polygonOptions is kept both for drawing and as the list of
                                    // vertices that the capture click tests against.
                                    polygonOptions =
                                        PolygonOptions().addAll(latlngs).strokeColor(Color.RED)
                                    // clear removes any earlier polygon, and everything else on
                                    // the map, so outlines do not stack up across resumes.
                                    mMap.clear()
                                    mMap.addPolygon(polygonOptions!!)
                                } else {
                                    Toast.makeText(
                                        activity,
                                        "Please Add All 4 Points",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<WebResponseBo>, throwable: Throwable) {
                    Log.d("Error", "" + throwable.message)
                    if (!activity.isFinishing) {
                        LionUtilities.dismissProgressDialog(activity)
                    }
                }
            })
        }
    }

    /**
     * Required by ImageClick; this screen does nothing on these callbacks.
     */
    override fun imageclick(
        satsSchoolProfileImage: SatsSchoolProfileImage?,
        bitmap: Bitmap?,
        hint: String?,
        position: Int
    ) {

    }

    override fun pdfclick(satsSchoolProfileImage: SatsSchoolProfileImage?) {

    }

    override fun imageclickOffline(
        satsSchoolProfileImage: UpdateSchoolProfile?,
        bitmap: Bitmap?,
        hint: String?,
        position: Int
    ) {

    }

    /**
     * Highlights the capture button with a tour that cannot be cancelled, so only a tap on the
     * target dismisses it.
     */
    fun showTapTarget() {
        TapTargetView.showFor(
            this,  // `this` is an Activity
            TapTarget.forView(
                binding.imgCap,
                "Here you capture photo",
                "Make sure you are in the boundary which is display in below map."
            )
                // All options below are optional
                .tintTarget(false)
                .cancelable(false)
                .outerCircleColor(
                    R.color.colorPrimary
                ) // Specify a color for the outer circle
                .outerCircleAlpha(0.80f) // Specify the alpha amount for the outer circle
                .targetCircleColor(
                    R.color.introBg
                ) // Set a color for the inner circle
                .descriptionTextSize(18) // Specify size (in sp) of the description text
                .transparentTarget(false)
                .descriptionTextColor(
                    R.color.colorSecondaryLight
                ) // Specify a color for the description text
                .targetRadius(50), // Specify the target radius (in dp)
            object : TapTargetView.Listener() {
                // Stores Y so that the TAP_TARGET_UP check in onCreate skips the tour from then
                // on.
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    val editor =
                        getSharedPreferences(
                            "PRIMARY_SCHOOL_LOGIN_DATA",
                            Context.MODE_PRIVATE
                        ).edit()
                    editor.putString("TAP_TARGET_UP", "Y")
                    editor.apply()
                }
            })
    }

    /**
     * REQUEST_CHECK_SETTINGS tags the settings resolution dialog; DEFAULT_ZOOM is both the camera
     * zoom and the map's maximum zoom; LOCATION_PERMISSION_REQUEST_CODE matches the permission
     * request to its result.
     */
    companion object {
        val REQUEST_CHECK_SETTINGS = 199
        val DEFAULT_ZOOM = 16.8f
        val TAG = "NewImageUploadActivity2"
        val REQUEST_IMAGE_CAPTURE = 1
        val LOCATION_PERMISSION_REQUEST_CODE = 1234
        val FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
        val COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
    }
}
