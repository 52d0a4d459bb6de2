/*
 * onCreate reads the intent extras and the first stored session (school id, user, school
 * coordinates), then builds lookup lists that pair each on-screen control with a property of the
 * shared answer object. Loading, totalling, saving and locking all loop over those same lists.
 * getQuestions fills in the labels and the distance limit, then always hands over to
 * getSavedCounts, which replaces answer and shows it through showAnswer. save copies the screen
 * back into answer and posts it. Location updates run between onResume and onPause; they feed the
 * distance line and the atSchool check that guards both send buttons.
 */
package com.briromex.sts.ActivitiesPkg.FurnitureDetails

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import com.briromex.sts.APIModels.SatsProfile.FurnitureQusListModel
import com.briromex.sts.APIModels.SatsProfile.FurnitureSaveAnsModel
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId
import com.briromex.sts.APIModels.SatsProfile.SaveAns
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityFurnitureDetailQusAnsBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.io.ByteArrayOutputStream
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.KMutableProperty1
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Furniture counts of one class section: the round tables and 2-, 3-, 4- and 5-seater desks the
 * section has (Available), has too many of (Excess), still needs (Required) and has broken
 * (Repair, with the kind of repair), each group with its total and a photo. The labels come from
 * getFurnitureQuestionListNew, the saved counts from getFurnitureQuestionList; Save and Final
 * Submit send them with submitFurnitureDetailsNew (IS_FINAL "N" / "Y"), only from within the
 * questions' distance of the school. A final-submitted section is shown read-only.
 */
class FurnitureDetailQusAnsActivity : AppCompatActivity() {

    /** A group's count fields with the answer fields they fill, and its total. */
    private class Group(
        val total: TextView,
        val totalField: KMutableProperty1<FurnitureSaveAnsModel, String?>,
        val counts: List<Pair<EditText, KMutableProperty1<FurnitureSaveAnsModel, String?>>>
    )

    /** A photo of the answer: its buttons and the fields holding the picture and its name. */
    private class Photo(
        val name: String,
        val upload: Button,
        val view: ImageButton,
        val file: KMutableProperty1<FurnitureSaveAnsModel, String?>,
        val fileName: KMutableProperty1<FurnitureSaveAnsModel, String?>
    )

    lateinit var binding: ActivityFurnitureDetailQusAnsBinding
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    /**
     * Read once in onCreate, where only the first stored session row is used.
     */
    var sessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    var apiService: APIInterface = APIClient.getClient().create(APIInterface::class.java)
    /**
     * The single answer object that every lookup list reads and writes. getSavedCounts replaces it
     * with the server's copy, and save fills it from the screen before posting it.
     */
    var answer = FurnitureSaveAnsModel()
    var schoolId = ""
    var crtUser = ""
    var acaYear = ""
    var standard = ""
    var sectionName = ""
    var sectionId = ""
    /**
     * The intent value "2" locks the screen at once; after a successful draft save the field is
     * set to "1".
     */
    var submitFlg = ""
    /**
     * Used as the answer's start date only when the server copy has none.
     */
    var startDate = ""
    /**
     * Any value other than "en" selects the second question name.
     */
    var currentLang = "en"

    /** Metres from the school within which the counts may be sent; the questions' ANS_DIST_M. */
    var allowedDistance = 500.0
    /**
     * Set only when both session coordinates parse as numbers. While it is null, atSchool refuses
     * every send.
     */
    var schoolLocation: LatLng? = null
    /**
     * The latest fix delivered to locationCallback; it stays null until the first fix arrives.
     */
    var currentLocation: Location? = null
    var googleMap: GoogleMap? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    /**
     * Set just before the camera opens, so the result callback knows which photo's fields to fill.
     */
    private var photoToTake: Photo? = null
    /**
     * These lists are built once in onCreate. They must exist before getQuestions or any callback
     * runs, since all copying between the screen and answer loops over them.
     */
    private lateinit var groups: List<Group>
    private lateinit var photos: List<Photo>
    private lateinit var repairTypes: List<Pair<Spinner, KMutableProperty1<FurnitureSaveAnsModel, String?>>>
    private lateinit var repairTypeNames: List<String>
    /**
     * questionNumbers and questionLabels each hold 34 views, indexed by question number minus one.
     */
    private lateinit var questionNumbers: List<TextView>
    private lateinit var questionLabels: List<TextView>

    /**
     * Each batch of fixes updates currentLocation and redraws the distance line.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // An empty batch returns early and keeps the previous fix.
            currentLocation = locationResult.locations.lastOrNull() ?: return
            showDistance()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ctx = this
        activity = this
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_furniture_detail_qus_ans)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        currentLang = getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("lang", "en").toString()
        acaYear = intent.getStringExtra("acaYear") ?: ""
        standard = intent.getStringExtra("standard") ?: ""
        sectionName = intent.getStringExtra("sectionName") ?: ""
        sectionId = intent.getStringExtra("sectionId") ?: ""
        submitFlg = intent.getStringExtra("submitFlg") ?: ""
        startDate = intent.getStringExtra("startDate") ?: ""
        try {
            // Only the first stored session is read. An empty table leaves schoolId, crtUser and
            // schoolLocation at their defaults.
            if (sessionDAO.all.size > 0) {
                val session = sessionDAO.all[0]
                schoolId = session.schoolId ?: ""
                crtUser = session.empNo ?: ""
                val lat = session.latitude?.toDoubleOrNull()
                val lng = session.longitude?.toDoubleOrNull()
                if (lat != null && lng != null) {
                    schoolLocation = LatLng(lat, lng)
                }
            }
        } catch (e: SQLException) {
            // A database error leaves the session values empty and the school location null.
            e.printStackTrace()
        }
        binding.txtTitle.text = "Furniture Details"
        binding.SchoolClass.text = standard
        binding.Section.text = sectionName
        binding.btnBack.setOnClickListener { finish() }

        // Each group pairs its count fields with the answer properties they load from and save to.
        // The Repair group has no round-table field, so its total adds four fields instead of
        // five.
        groups = listOf(
            Group(
                binding.tvAvailableTotalDesks, FurnitureSaveAnsModel::availTotal, listOf(
                    binding.etAvailableRoundTable to FurnitureSaveAnsModel::availround5,
                    binding.et2AvailableSeater to FurnitureSaveAnsModel::avail2,
                    binding.et3AvailableSeater to FurnitureSaveAnsModel::avail3,
                    binding.et4AvailableSeater to FurnitureSaveAnsModel::avail4,
                    binding.et5AvailableSeater to FurnitureSaveAnsModel::avail5
                )
            ),
            Group(
                binding.tvExcessTotalDesks, FurnitureSaveAnsModel::excessTotal, listOf(
                    binding.etExcessRoundTable to FurnitureSaveAnsModel::excessround5,
                    binding.et2ExcessSeater to FurnitureSaveAnsModel::excess2,
                    binding.et3ExcessSeater to FurnitureSaveAnsModel::excess3,
                    binding.et4ExcessSeater to FurnitureSaveAnsModel::excess4,
                    binding.et5ExcessSeater to FurnitureSaveAnsModel::excess5
                )
            ),
            Group(
                binding.tvRequiredTotalDesks, FurnitureSaveAnsModel::reqTotal, listOf(
                    binding.etRequiredRoundTable to FurnitureSaveAnsModel::reqRound5,
                    binding.et2RequiredSeater to FurnitureSaveAnsModel::req2,
                    binding.et3RequiredSeater to FurnitureSaveAnsModel::req3,
                    binding.et4RequiredSeater to FurnitureSaveAnsModel::req4,
                    binding.et5RequiredSeater to FurnitureSaveAnsModel::req5
                )
            ),
            Group(
                binding.tvRepairTotalDesks, FurnitureSaveAnsModel::repTotal, listOf(
                    binding.et2RepairSeater to FurnitureSaveAnsModel::rep2,
                    binding.et3RepairSeater to FurnitureSaveAnsModel::rep3,
                    binding.et4RepairSeater to FurnitureSaveAnsModel::rep4,
                    binding.et5RepairSeater to FurnitureSaveAnsModel::rep5
                )
            )
        )
        // Each photo's name becomes part of the stored picture's file name.
        photos = listOf(
            Photo("AVAIL", binding.btnUploadAvailable, binding.imgViewAvailable, FurnitureSaveAnsModel::availFile, FurnitureSaveAnsModel::availFileName),
            Photo("EXCESS", binding.btnUploadExcess, binding.imgViewExcess, FurnitureSaveAnsModel::excessFile, FurnitureSaveAnsModel::excessFileName),
            Photo("REQ", binding.btnUploadRequired, binding.imgViewRequired, FurnitureSaveAnsModel::reqFile, FurnitureSaveAnsModel::reqFileName),
            Photo("REP_2", binding.btnUploadRepair2, binding.imgViewRepair2, FurnitureSaveAnsModel::repFile2, FurnitureSaveAnsModel::repFileName2),
            Photo("REP_3", binding.btnUploadRepair3, binding.imgViewRepair3, FurnitureSaveAnsModel::repFile3, FurnitureSaveAnsModel::repFileName3),
            Photo("REP_4", binding.btnUploadRepair4, binding.imgViewRepair4, FurnitureSaveAnsModel::repFile4, FurnitureSaveAnsModel::repFileName4),
            Photo("REP_5", binding.btnUploadRepair5, binding.imgViewRepair5, FurnitureSaveAnsModel::repFile5, FurnitureSaveAnsModel::repFileName5)
        )
        // The repair-type spinner for each desk size, paired with the answer property that holds
        // the chosen text.
        repairTypes = listOf(
            binding.spRepairType2Seater to FurnitureSaveAnsModel::repType2,
            binding.spRepairType3Seater to FurnitureSaveAnsModel::repType3,
            binding.spRepairType4Seater to FurnitureSaveAnsModel::repType4,
            binding.spRepairType5Seater to FurnitureSaveAnsModel::repType5
        )
        questionNumbers = listOf(
            binding.txtQusNo1, binding.txtQusNo2, binding.txtQusNo3, binding.txtQusNo4, binding.txtQusNo5,
            binding.txtQusNo6, binding.txtQusNo7, binding.txtQusNo8, binding.txtQusNo9, binding.txtQusNo10,
            binding.txtQusNo11, binding.txtQusNo12, binding.txtQusNo13, binding.txtQusNo14, binding.txtQusNo15,
            binding.txtQusNo16, binding.txtQusNo17, binding.txtQusNo18, binding.txtQusNo19, binding.txtQusNo20,
            binding.txtQusNo21, binding.txtQusNo22, binding.txtQusNo23, binding.txtQusNo24, binding.txtQusNo25,
            binding.txtQusNo26, binding.txtQusNo27, binding.txtQusNo28, binding.txtQusNo29, binding.txtQusNo30,
            binding.txtQusNo31, binding.txtQusNo32, binding.txtQusNo33, binding.txtQusNo34
        )
        questionLabels = listOf(
            binding.txtQus1, binding.txtQus2, binding.txtQus3, binding.txtQus4, binding.txtQus5,
            binding.txtQus6, binding.txtQus7, binding.txtQus8, binding.txtQus9, binding.txtQus10,
            binding.txtQus11, binding.txtQus12, binding.txtQus13, binding.txtQus14, binding.txtQus15,
            binding.txtQus16, binding.txtQus17, binding.txtQus18, binding.txtQus19, binding.txtQus20,
            binding.txtQus21, binding.txtQus22, binding.txtQus23, binding.txtQus24, binding.txtQus25,
            binding.txtQus26, binding.txtQus27, binding.txtQus28, binding.txtQus29, binding.txtQus30,
            binding.txtQus31, binding.txtQus32, binding.txtQus33, binding.txtQus34
        )

        // A group's header opens and closes its rows.
        listOf(
            binding.headerAvailable to binding.layoutAvailable,
            binding.headerExcess to binding.layoutExcess,
            binding.headerRequired to binding.layoutRequire,
            binding.headerRepair to binding.layoutRepair
        ).forEach { (header, rows) ->
            header.setOnClickListener {
                rows.visibility = if (rows.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        // Any edit in any count field recalculates the totals of every group.
        groups.forEach { group -> group.counts.forEach { it.first.doAfterTextChanged { showTotals() } } }

        // All four spinners share this string array. save treats its first entry, position 0, as
        // no choice.
        repairTypeNames = resources.getStringArray(R.array.furn_repair_types).toList()
        repairTypes.forEach { (spinner, _) ->
            val adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_item, repairTypeNames)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter
        }

        // The launcher is registered in onCreate, before the activity starts. ACTION_IMAGE_CAPTURE
        // without an output file returns a small thumbnail Bitmap under the "data" extra. A
        // cancel, a missing bitmap or no pending photo leaves answer unchanged.
        cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val photo = photoToTake
            val bitmap = result.data?.extras?.get("data") as? Bitmap
            if (result.resultCode == RESULT_OK && photo != null && bitmap != null) {
                val stream = ByteArrayOutputStream()
                // The thumbnail is encoded as JPEG at quality 90 and stored in the photo's file
                // property as a single-line Base64 string.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                photo.file.set(answer, Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP))
                // The file name joins the section id, the photo name and the capture time; for
                // example section "S12" with photo REP_3 gives S12_REP_3_<yyyyMMdd_HHmmss>.jpg.
                photo.fileName.set(
                    answer,
                    sectionId + "_" + photo.name + "_" +
                            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".jpg"
                )
                photo.view.visibility = View.VISIBLE
            }
        }
        photos.forEach { photo ->
            photo.view.visibility = View.GONE
            photo.upload.setOnClickListener {
                photoToTake = photo
                try {
                    // launch can throw when no camera app handles the intent; the catch turns that
                    // into a toast.
                    cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(ctx, "Unable to open the camera", Toast.LENGTH_SHORT).show()
                }
            }
            // The picture is read from answer at tap time, so the viewer shows the latest picture
            // taken or loaded.
            photo.view.setOnClickListener { showPhoto(photo.file.get(answer)) }
        }

        binding.btnSave.setOnClickListener {
            // A draft save keeps the screen open and editable. Both buttons first require a fix
            // within allowedDistance.
            if (atSchool()) {
                save("N")
            }
        }
        binding.btnFinalSubmit.setOnClickListener {
            if (atSchool()) {
                AlertDialog.Builder(ctx)
                    .setTitle("Final Submission")
                    .setMessage("After final submission the furniture details can not be changed. Do you want to submit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes") { dialog, _ ->
                        dialog.dismiss()
                        save("Y")
                    }
                    .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
        // Each zoom button moves the zoom by one level around the current camera target.
        binding.btnZoomIn.setOnClickListener { zoomBy(1f) }
        binding.btnZoomOut.setOnClickListener { zoomBy(-1f) }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(ctx)
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map ->
            googleMap = map
            map.mapType = GoogleMap.MAP_TYPE_SATELLITE
            schoolLocation?.let {
                map.addMarker(MarkerOptions().position(it).title("School"))
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 17f))
            }
            // startLocationUpdates also calls showMyLocation, because either the map or the
            // permission may arrive second.
            showMyLocation()
        }
        // Asks for location only when fine location is missing; the reply arrives in
        // onRequestPermissionsResult.
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
        // A section that arrives with submitFlg "2" is locked before its counts load.
        if (submitFlg == "2") {
            showReadOnly()
        }
        // Starts the chain of loads, once all lookup lists exist.
        getQuestions()
    }

    override fun onResume() {
        super.onResume()
        // Fixes are requested only while the screen is in front; onPause removes the same
        // callback.
        startLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result, fine location, is checked. A denial leaves location off, so
        // atSchool blocks every send.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            startLocationUpdates()
        }
    }

    private fun hasLocationPermission(): Boolean {
        // Only fine location counts; coarse location alone is treated as no permission.
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests high-accuracy fixes about every 5 seconds and at most every 2 seconds. They are
     * delivered on the main looper, so locationCallback can update views directly.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (!hasLocationPermission()) {
            return
        }
        showMyLocation()
        val request = LocationRequest.create()
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        request.setInterval(5000)
        request.setFastestInterval(2000)
        fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
    }

    @SuppressLint("MissingPermission")
    private fun showMyLocation() {
        if (hasLocationPermission()) {
            googleMap?.isMyLocationEnabled = true
        }
    }

    private fun zoomBy(step: Float) {
        // Does nothing until the map is ready and has a camera target.
        val map = googleMap ?: return
        val target = map.cameraPosition.target ?: return
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, map.cameraPosition.zoom + step))
    }

    /** Metres from the current fix to the school; null without either. */
    private fun distanceToSchool(): Float? {
        val here = currentLocation ?: return null
        val school = schoolLocation ?: return null
        val result = FloatArray(1)
        // distanceBetween writes the distance in metres into result[0].
        Location.distanceBetween(here.latitude, here.longitude, school.latitude, school.longitude, result)
        return result[0]
    }

    private fun showDistance() {
        val distance = distanceToSchool()
        // The line is blank while a school location exists but there is no fix yet. For example,
        // 320.7 m against the default limit shows "You are 320 m from the school", since toInt
        // truncates.
        binding.tvDistanceStatus.text = when {
            schoolLocation == null -> "School location not available"
            distance == null -> ""
            distance <= allowedDistance -> "You are ${distance.toInt()} m from the school"
            else -> "You are ${distance.toInt()} m from the school. Please be within ${allowedDistance.toInt()} m of the school."
        }
    }

    /** The counts are sent only from the school: a fix within the allowed distance. */
    private fun atSchool(): Boolean {
        val distance = distanceToSchool()
        // The else branch returns true straight out of atSchool, so the toast appears only for the
        // three failures. A distance exactly equal to allowedDistance passes.
        val message = when {
            schoolLocation == null -> "School location not available"
            distance == null -> "Not able fetch your location. Please try again after some times."
            distance > allowedDistance -> "Please Make sure you are in school premises."
            else -> return true
        }
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * Names the section for both loading calls.
     */
    private fun sectionRequest(): GetSchoolId {
        val request = GetSchoolId()
        request.school_id = schoolId
        request.aca_year = acaYear
        request.standard = standard
        request.section_id = sectionId
        return request
    }

    /** The labels and the allowed distance, then the saved counts. */
    private fun getQuestions() {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Furniture Data...", false)
        apiService.getFurnitureQuestionList(sectionRequest(), "YOUR_API_KEY")
            .enqueue(object : Callback<FurnitureQusListModel> {
                override fun onResponse(call: Call<FurnitureQusListModel>, response: Response<FurnitureQusListModel>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        for (question in body.payload) {
                            // Question numbers that are not integers, or that fall outside 1 to
                            // 34, are skipped. Number 5 fills questionNumbers[4] and
                            // questionLabels[4].
                            val n = question.qstnNo.toIntOrNull() ?: continue
                            if (n in 1..questionLabels.size) {
                                questionNumbers[n - 1].text = "$n."
                                questionLabels[n - 1].text =
                                    if (currentLang == "en") question.qstnNameEn else question.qstnNameKn
                            }
                        }
                        // The largest ansDistM that parses becomes the limit; for example "100",
                        // "x" and "250" give 250. When none parses, the limit stays at 500.
                        body.payload.mapNotNull { it.ansDistM.toDoubleOrNull() }.maxOrNull()?.let { allowedDistance = it }
                        // Redraws the distance line against the new limit.
                        showDistance()
                    }
                    // Called after both success and failure, so the saved counts always load and
                    // getSavedCounts always closes the progress dialog opened above.
                    getSavedCounts()
                }

                override fun onFailure(call: Call<FurnitureQusListModel>, t: Throwable) {
                    getSavedCounts()
                }
            })
    }

    private fun getSavedCounts() {
        apiService.getFurnitureQuestionAns(sectionRequest(), "YOUR_API_KEY")
            .enqueue(object : Callback<FurnitureSaveAnsModel> {
                override fun onResponse(call: Call<FurnitureSaveAnsModel>, response: Response<FurnitureSaveAnsModel>) {
                    // Closes the dialog opened in getQuestions, on both paths.
                    LionUtilities.dismissProgressDialog(activity)
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // The server copy replaces the local answer entirely, including its photos
                        // and isFinal.
                        answer = body
                        showAnswer()
                    } else {
                        showMessage("Please Try Again...", null)
                    }
                }

                override fun onFailure(call: Call<FurnitureSaveAnsModel>, t: Throwable) {
                    LionUtilities.dismissProgressDialog(activity)
                    showMessage("Please Try Again...", null)
                }
            })
    }

    private fun showAnswer() {
        // A null count shows as an empty field.
        groups.forEach { group -> group.counts.forEach { (field, value) -> field.setText(value.get(answer) ?: "") } }
        showTotals()
        // A saved repair type that is not in the array gives indexOf -1, which maxOf turns into
        // position 0.
        repairTypes.forEach { (spinner, value) -> spinner.setSelection(maxOf(0, repairTypeNames.indexOf(value.get(answer)))) }
        photos.forEach { it.view.visibility = if (it.file.get(answer).isNullOrEmpty()) View.GONE else View.VISIBLE }
        // A server answer marked final locks the screen even when the intent flag was not "2".
        if (answer.isFinal == "Y") {
            showReadOnly()
        }
    }

    private fun showTotals() {
        groups.forEach { group ->
            group.total.text = group.counts.sumOf { it.first.text.toString().toIntOrNull() ?: 0 }.toString()
        }
    }

    /**
     * Hides the send and photo-taking buttons and disables the count fields and spinners. The
     * viewer buttons stay usable.
     */
    private fun showReadOnly() {
        binding.btnSave.visibility = View.GONE
        binding.btnFinalSubmit.visibility = View.GONE
        groups.forEach { group -> group.counts.forEach { it.first.isEnabled = false } }
        repairTypes.forEach { it.first.isEnabled = false }
        photos.forEach { it.upload.visibility = View.GONE }
    }

    /** Sends the counts as they are on screen; isFinal "Y" final-submits them. */
    private fun save(isFinal: String) {
        // Totals are recalculated first, so the totals copied into answer match the counts being
        // sent.
        showTotals()
        groups.forEach { group ->
            group.counts.forEach { (field, value) ->
                value.set(answer, (field.text.toString().toIntOrNull() ?: 0).toString())
            }
            group.totalField.set(answer, group.total.text.toString())
        }
        repairTypes.forEach { (spinner, value) ->
            value.set(answer, if (spinner.selectedItemPosition > 0) spinner.selectedItem.toString() else "")
        }
        answer.schoolId = schoolId
        answer.standard = standard
        answer.sectionId = sectionId
        answer.acaYear = acaYear
        answer.crtUser = crtUser
        // A start date already in the server copy is kept; the intent's date fills it only when it
        // is empty.
        if (answer.startDate.isNullOrEmpty()) {
            answer.startDate = startDate
        }
        answer.isFinal = isFinal
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Saving Furniture Data...", false)
        apiService.submitFurnitureNewQstn(answer, "YOUR_API_KEY").enqueue(object : Callback<SaveAns> {
            override fun onResponse(call: Call<SaveAns>, response: Response<SaveAns>) {
                LionUtilities.dismissProgressDialog(activity)
                val body = response.body()
                // Success requires the HTTP call to succeed and the reply's own status to be
                // "200".
                if (response.isSuccessful && body != null && body.status == "200") {
                    Toast.makeText(ctx, body.message, Toast.LENGTH_SHORT).show()
                    if (isFinal == "Y") {
                        finish()
                    } else {
                        // After a successful draft the screen stays open, and the flag no longer
                        // reads "2".
                        submitFlg = "1"
                    }
                } else {
                    // isFinal is set back to "N" when a send is refused or fails, so the answer
                    // object does not stay marked final for the next save.
                    answer.isFinal = "N"
                    showMessage("Please Try Again...", body?.message)
                }
            }

            override fun onFailure(call: Call<SaveAns>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                answer.isFinal = "N"
                showMessage("Please Try Again...", null)
            }
        })
    }

    private fun showPhoto(base64: String?) {
        // A null picture decodes to empty bytes, so decodeByteArray returns null and the toast is
        // shown.
        val bytes = Base64.decode(base64 ?: "", Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        if (bitmap == null) {
            Toast.makeText(ctx, "Invalid image data", Toast.LENGTH_SHORT).show()
            return
        }
        val image = ImageView(ctx)
        image.setImageBitmap(bitmap)
        AlertDialog.Builder(ctx).setView(image).setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * The dialog cannot be closed by tapping outside it. A null message shows only the title.
     */
    private fun showMessage(title: String, message: String?) {
        AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Try Again") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        /**
         * Compared in onRequestPermissionsResult to recognise the location request.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 1001
    }
}
