/*
 * Runs one question screen of a college inspection: onCreate reads the question's identity, the
 * college's coordinates and the allowed distance from the intent, then getSubQus fetches the
 * question and showQuestion fills saveAnswerModel and picks the answer widgets by input type.
 * QuestionAdapter rows and the listeners they attach read and write saveAnswerModel, whose subAns
 * list is indexed by the same positions as the sub-question list. Location updates run from
 * onResume to onPause and feed currentLocation, which drives the distance text and the atCollege
 * check that submitAnswer needs before sending. Camera photos are JPEG-compressed, Base64-encoded
 * and stored on whichever answer takePhoto named before the camera opened.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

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
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briromex.sts.APIModels.SatsProfile.CollegeInspectionQuestionsResponse
import com.briromex.sts.APIModels.SatsProfile.CollegeInspectionSubResponse
import com.briromex.sts.APIModels.SatsProfile.puSubmitAns
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.Utility.LanguageManager
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.Utility.NetworkUtil
import com.briromex.sts.databinding.ActivityNewSubQusBinding
import com.briromex.sts.databinding.RowNewQusSubQusCheckboxListBinding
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
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One observation question of a college inspection (from PUNewQusActivity): loads the question
 * with its answer values, sub-questions and saved answers (puGetNewInspectionSubQstnsAns), shows
 * the answer field of its input type and a row per sub-question, and saves the answers
 * (puSubmitNIQstn, or puSaveFileAnswersNEW when a photo goes with them). A question with a
 * distance (ans_dist_mts) is answered only from within that distance of the college.
 */
class PUNewSubQusActivity : AppCompatActivity() {
    lateinit var binding: ActivityNewSubQusBinding
    lateinit var ctx: Context
    private lateinit var activity: Activity
    /**
     * Set only when showQuestion takes the non-parent default branch; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var questionAdapter: QuestionAdapter
    lateinit var apiService: APIInterface
    /**
     * Empty until getSubQus succeeds; submitAnswer reads only the first element's input type, so
     * with an empty list neither text field is copied.
     */
    var data: List<CollegeInspectionSubResponse.QuestionPayload> = ArrayList()
    /**
     * The request body for both save calls: showQuestion fills it, the row listeners and the
     * camera callback update it, and submitAnswer adds the remark and location.
     */
    var saveAnswerModel: puSubmitAns = puSubmitAns()
    var qstnId = ""
    var qstnNo = ""
    var hasAnsVal = ""
    var isParent = ""
    var acaYear = ""
    var schoolId = ""
    var inspId = ""
    var userId = ""
    var currentLang = "en"

    /** Metres from the college within which the answer may be saved; null when the question sets none. */
    var allowedDistance: Double? = null
    /**
     * Set only when both the latitude and longitude extras parse as numbers; with either missing,
     * distances stay null.
     */
    var collegeLocation: LatLng? = null
    /**
     * Newest fix from locationCallback; null until the first update arrives.
     */
    var currentLocation: Location? = null
    /**
     * Null until getMapAsync delivers the map; zoomBy and showMyLocation do nothing before then.
     */
    var googleMap: GoogleMap? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Registered in onCreate, since AndroidX requires registration before the activity is started.
     */
    private lateinit var cameraLauncher: ActivityResultLauncher<Intent>

    /** Where the next photo goes: a sub-answer, or the question itself when null. */
    private var photoFor: puSubmitAns.SubQstn? = null
    private var photoView: View? = null

    /**
     * Results arrive on the main looper (see startLocationUpdates), so the callback may set view
     * text directly.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // The last entry is the newest fix of the batch; an empty batch returns early and
            // keeps the previous fix.
            currentLocation = locationResult.locations.lastOrNull() ?: return
            showDistance()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_sub_qus)
        ctx = this
        activity = this
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        apiService = APIClient.getClientPU(ctx).create(APIInterface::class.java)
        // An empty string when the login data holds no user id.
        userId = getSharedPreferences("COLLEGE_INSPECTION_LOGIN_DATA", MODE_PRIVATE).getString("userId", "").toString()
        currentLang = getSharedPreferences("prefs", MODE_PRIVATE).getString("lang", "en").toString()
        // getStringExtra gives null for a missing extra, and Kotlin's toString on null yields the
        // text "null", which is then sent as the value.
        qstnId = intent.getStringExtra("qstnId").toString()
        qstnNo = intent.getStringExtra("qstnNo").toString()
        hasAnsVal = intent.getStringExtra("hasAnsVal").toString()
        isParent = intent.getStringExtra("isParent").toString()
        acaYear = intent.getStringExtra("acaYear").toString()
        schoolId = intent.getStringExtra("schoolId").toString()
        inspId = intent.getStringExtra("inspId").toString()
        // Text that is not a number, or is zero or negative, gives null and so no limit: "50"
        // becomes 50.0, while "0" and "abc" both become null.
        allowedDistance = intent.getStringExtra("distance")?.toDoubleOrNull()?.takeIf { it > 0 }
        val lat = intent.getStringExtra("latitude")?.toDoubleOrNull()
        val lng = intent.getStringExtra("longitude")?.toDoubleOrNull()
        if (lat != null && lng != null) {
            collegeLocation = LatLng(lat, lng)
        }
        // The list row, passed as JSON under "QUS", shows until the question is loaded.
        val qus = Gson().fromJson(intent.getStringExtra("QUS"), CollegeInspectionQuestionsResponse.QuestionModel::class.java)
        binding.txtQusNo.text = qstnNo
        // Any language other than "en" shows qstnNameKn; a null name shows as empty text.
        binding.txtQus.text = (if (currentLang == "en") qus?.qstnNameEn else qus?.qstnNameKn) ?: ""

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = LanguageManager.getString("schoolInspection", "Observations")
        // Hides the widgets of every input type; showQuestion makes visible only the one the
        // loaded question needs.
        for (view in listOf(binding.spnQus, binding.etl, binding.et2, binding.imgCap, binding.imgView,
            binding.llDates, binding.rvQuesList1, binding.btnFinalSubmit)) {
            view.visibility = View.GONE
        }
        binding.rvQuesList.layoutManager = LinearLayoutManager(ctx)
        binding.btnSubmit.setOnClickListener { submitAnswer() }
        binding.btnZoomIn.setOnClickListener { zoomBy(1f) }
        binding.btnZoomOut.setOnClickListener { zoomBy(-1f) }
        binding.imgCap.setOnClickListener { takePhoto(null, binding.imgView) }
        binding.imgView.setOnClickListener {
            showPhoto(saveAnswerModel.file.takeUnless { it.isNullOrEmpty() } ?: saveAnswerModel.ans)
        }
        // ACTION_IMAGE_CAPTURE without an output file returns a thumbnail bitmap in the "data"
        // extra; a cancelled capture or missing bitmap changes nothing.
        cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val bitmap = result.data?.extras?.get("data") as? Bitmap
            if (result.resultCode == RESULT_OK && bitmap != null) {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                // NO_WRAP keeps the Base64 text on one line with no line breaks.
                val file = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                val target = photoFor
                // photoFor was set by takePhoto just before launching: null means the question's
                // own photo, otherwise the sub-answer the row passed in.
                if (target == null) {
                    saveAnswerModel.file = file
                    saveAnswerModel.fileExtension = "jpeg"
                } else {
                    target.file = file
                    target.fileExtension = "jpeg"
                }
                photoView?.visibility = View.VISIBLE
            }
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(ctx)
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map ->
            googleMap = map
            map.mapType = GoogleMap.MAP_TYPE_SATELLITE
            collegeLocation?.let {
                map.addMarker(MarkerOptions().position(it).title("College"))
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 17f))
            }
            showMyLocation()
        }
        // The outcome comes back in onRequestPermissionsResult, which starts location updates once
        // granted.
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST)
        }

        // Without a network the screen keeps the intent's question number and text and never loads
        // answers.
        if (NetworkUtil.isNetworkAvailable(ctx)) {
            getSubQus()
        } else {
            LionUtilities.showDialogMessage(ctx, "Please Check your Internet Connection")
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with removeLocationUpdates in onPause, so updates run only while the screen is in
        // the foreground.
        startLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is requested, so checking the first result is enough.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            startLocationUpdates()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getSubQus() {
        // The progress dialog is dismissed on both the response and the failure path.
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Data...", false)
        val request = CollegeInspectionSubResponse()
        // The same schoolId is sent as both college_code and school_id.
        request.college_code = schoolId
        request.school_id = schoolId
        request.qstn_id = qstnId
        request.qstn_no = qstnNo
        request.hasAnsVal = hasAnsVal
        request.isParent = isParent
        request.insp_id = inspId
        request.user_id = userId
        request.aca_year = acaYear
        apiService.puGetNewInspectionSubQstnsAns(request).enqueue(object : Callback<CollegeInspectionSubResponse> {
            override fun onResponse(call: Call<CollegeInspectionSubResponse>, response: Response<CollegeInspectionSubResponse>) {
                LionUtilities.dismissProgressDialog(activity)
                val body = response.body()
                // Needs an HTTP success, a body and a non-empty payload; only the first payload
                // entry is shown.
                if (response.isSuccessful && body != null && !body.payload.isNullOrEmpty()) {
                    data = body.payload!!
                    showQuestion(data[0])
                } else {
                    // A null server message leaves the dialog with just its title.
                    showMessage("No Data Found!!", body?.message)
                }
            }

            override fun onFailure(call: Call<CollegeInspectionSubResponse>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                showMessage("Please Try Again...", null)
            }
        })
    }

    /** Fills the answer to send from the loaded question and its saved answers, then shows its fields. */
    private fun showQuestion(question: CollegeInspectionSubResponse.QuestionPayload) {
        // Server values win; the intent's question number and id are the fallbacks when the server
        // sends null.
        binding.txtQusNo.text = question.qstnNo ?: qstnNo
        binding.txtQus.text = (if (currentLang == "en") question.qstnNameEn else question.qstnNameKn) ?: ""
        saveAnswerModel.qstn_id = question.qstnId ?: qstnId
        saveAnswerModel.qstn_no = question.qstnNo ?: qstnNo
        saveAnswerModel.ans_no = question.ansNo
        saveAnswerModel.ans = question.ansData ?: ""
        saveAnswerModel.remark = question.ansRemark ?: ""
        saveAnswerModel.crt_user = userId
        saveAnswerModel.user_id = userId
        saveAnswerModel.aca_year = acaYear
        saveAnswerModel.isMandatory = question.isMandatory
        saveAnswerModel.college_code = schoolId
        // Every save from this screen is sent with is_final "N".
        saveAnswerModel.is_final = "N"
        saveAnswerModel.qstnType = question.qstnType
        // A non-numeric inspection id becomes null.
        saveAnswerModel.insp_id = inspId.toLongOrNull()
        // One sub-answer per sub-question, in the list's order: the rows write to them by position.
        saveAnswerModel.subAns = (question.subQstns ?: ArrayList()).map { sub ->
            val subAns = puSubmitAns.SubQstn()
            subAns.qstn_id = sub.qstnId
            subAns.qstn_no = sub.qstnNo
            subAns.ans_no = sub.ANS_NO
            subAns.ans = sub.ansData ?: ""
            subAns.remark = sub.ansRemark ?: ""
            subAns.aca_year = acaYear
            subAns.isMandatory = sub.isMandatory
            subAns.college_code = schoolId
            subAns.user_id = userId
            subAns.input_type = sub.inputType
            // Each sub-answer carries the same inspection id as the main answer.
            subAns.insp_id = saveAnswerModel.insp_id
            subAns
        }
        binding.etCommentArea.setText(question.ansRemark ?: "")
        // A finally submitted question still shows its answers but can no longer be saved.
        if (question.finalSubmit == "Y") {
            binding.btnSubmit.visibility = View.GONE
        }
        // "I" is a single-line field, "T" a text area, "F" a photo, and any other type a choice: a
        // spinner for parent questions, else the adapter's one "m" row.
        when (question.inputType) {
            "I" -> {
                binding.etl.visibility = View.VISIBLE
                binding.etText.setText(question.ansData ?: "")
            }

            "T" -> {
                binding.et2.visibility = View.VISIBLE
                binding.etTextArea.setText(question.ansData ?: "")
            }

            "F" -> {
                binding.imgCap.visibility = View.VISIBLE
                // The viewer icon appears only when a saved answer exists; a new photo makes it
                // visible through photoView.
                binding.imgView.visibility = if (question.ansData.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            else -> if (question.isParent == "Y") {
                // The answer spinner decides whether the sub-questions are shown.
                binding.spnQus.visibility = View.VISIBLE
                // The placeholder takes index 0, so answer i of ansVals sits at spinner index i +
                // 1.
                val names = answerNames(question.ansVals?.map { it.ansNameEn })
                binding.spnQus.adapter = spinnerAdapter(names)
                val saved = question.ansVals?.find { it.ansId == question.ansData }
                if (saved != null) {
                    // indexOf finds the first equal name, so duplicate names select the first of
                    // them.
                    binding.spnQus.setSelection(names.indexOf(saved.ansNameEn.toString()))
                }
                val isMandatory = Ref.ObjectRef<Boolean?>()
                // Null when the question sets no mandatory flag; true only for "Y".
                isMandatory.element = question.isMandatory?.let { it == "Y" }
                binding.spnQus.onItemSelectedListener = PUNewSubQusSpinnerListener(isMandatory, this)
            } else {
                binding.rvQuesList.visibility = View.VISIBLE
                questionAdapter = QuestionAdapter(question.ansVals, question.subQstns, ctx, question, "m")
                binding.rvQuesList.adapter = questionAdapter
            }
        }
    }

    private fun submitAnswer() {
        // Only "I" and "T" answers are read from their fields here; choice and photo answers were
        // already written by listeners or the camera callback.
        when (data.firstOrNull()?.inputType) {
            "I" -> saveAnswerModel.ans = binding.etText.text.toString()
            "T" -> saveAnswerModel.ans = binding.etTextArea.text.toString()
        }
        saveAnswerModel.remark = binding.etCommentArea.text.toString()
        // Checks only the main answer and the main photo; sub-answers are not checked here.
        if (saveAnswerModel.ans.isNullOrEmpty() && saveAnswerModel.file.isNullOrEmpty()) {
            binding.tvError.text = "Please fill all answers before submitting."
            return
        }
        // atCollege shows its own toast, so this just stops; the distance is checked only after
        // the content check passes.
        if (!atCollege()) {
            return
        }
        binding.tvError.text = ""
        // Without a fix yet, latitude and longitude go out as empty strings.
        saveAnswerModel.latitude = currentLocation?.latitude?.toString() ?: ""
        saveAnswerModel.longitude = currentLocation?.longitude?.toString() ?: ""
        // Example: a photo on just one sub-answer is enough to send through puSaveFileAnswersNEW;
        // with no photo anywhere, puSubmitNIQstn is used.
        val withPhoto = !saveAnswerModel.file.isNullOrEmpty() || saveAnswerModel.subAns.any { !it.file.isNullOrEmpty() }
        val call = if (withPhoto) apiService.puSaveFileAnswersNEW(saveAnswerModel) else apiService.puSubmitNIQstn(saveAnswerModel)
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Saving Data...", false)
        call.enqueue(object : Callback<CollegeInspectionSubResponse> {
            override fun onResponse(call: Call<CollegeInspectionSubResponse>, response: Response<CollegeInspectionSubResponse>) {
                LionUtilities.dismissProgressDialog(activity)
                val body = response.body()
                // Only status "1000" counts as saved; the toast shows the server's message and the
                // screen closes.
                if (response.isSuccessful && body?.status == "1000") {
                    Toast.makeText(activity, body.message, Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    showMessage("Please Try Again...", body?.message)
                }
            }

            override fun onFailure(call: Call<CollegeInspectionSubResponse>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                showMessage("Please Try Again...", null)
            }
        })
    }

    /**
     * Not cancelable, so the user must tap OK; a null message shows just the title.
     */
    private fun showMessage(title: String, message: String?) {
        val builder = AlertDialog.Builder(ctx)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { dialogInterface, _ -> dialogInterface.dismiss() }
        builder.create().show()
    }

    /**
     * A null list gives only the placeholder; a null name becomes the text "null".
     */
    private fun answerNames(names: List<String?>?): List<String> {
        val list = ArrayList<String>()
        list.add("select....")
        names?.forEach { list.add(it.toString()) }
        return list
    }

    private fun spinnerAdapter(names: List<String>): ArrayAdapter<String> {
        val adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_item, names)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        return adapter
    }

    /**
     * photoFor and photoView are stored before the launch because the result callback reads them;
     * if no camera app can be opened, a toast shows instead.
     */
    private fun takePhoto(target: puSubmitAns.SubQstn?, view: View) {
        photoFor = target
        photoView = view
        try {
            cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(ctx, "Unable to open the camera", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showPhoto(base64: String?) {
        try {
            // A null or malformed Base64 string throws and ends in the toast; bytes that are not
            // an image give an empty picture.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            val image = ImageView(ctx)
            image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            AlertDialog.Builder(ctx).setView(image).setPositiveButton("OK", null).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(ctx, "Invalid image data", Toast.LENGTH_SHORT).show()
        }
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (!hasLocationPermission()) {
            return
        }
        // Repeated here because the permission may be granted after the map is ready, when the map
        // callback already skipped it.
        showMyLocation()
        // High accuracy, every 5 seconds and at most every 2 seconds, delivered on the main
        // looper.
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
        val map = googleMap ?: return
        // Zooms one level per tap around the current camera centre.
        val target = map.cameraPosition.target ?: return
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, map.cameraPosition.zoom + step))
    }

    /** Metres from the current fix to the college; null without either. */
    private fun distanceToCollege(): Float? {
        val here = currentLocation ?: return null
        val college = collegeLocation ?: return null
        val result = FloatArray(1)
        // distanceBetween writes the distance in metres into the first slot of the result array.
        Location.distanceBetween(here.latitude, here.longitude, college.latitude, college.longitude, result)
        return result[0]
    }

    private fun showDistance() {
        val distance = distanceToCollege() ?: return
        val allowed = allowedDistance
        // Example: allowed 100 and distance 120.6 shows "120 m" with the request to be within 100
        // m; with no allowed distance, only the plain distance shows.
        binding.tvDistanceStatus.text = if (allowed == null || distance <= allowed) {
            "You are ${distance.toInt()} m from the college"
        } else {
            "You are ${distance.toInt()} m from the college. Please be within ${allowed.toInt()} m of the college."
        }
    }

    /** The answer of a question with a distance is saved only from within it of the college. */
    private fun atCollege(): Boolean {
        // A question with no allowed distance can always be saved.
        val allowed = allowedDistance ?: return true
        val distance = distanceToCollege()
        // The checks run in order: a missing college location is reported before a missing own
        // fix.
        val message = when {
            collegeLocation == null -> "College location not available"
            distance == null -> "Not able fetch your location. Please try again after some times."
            // The limit is inclusive: 100.0 m against an allowed 100 passes, while 100.4 m fails.
            distance > allowed -> "Please Make sure you are in boundary."
            else -> return true
        }
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * Rows of the sub-questions ("ms": a number, text, choice or photo field and a remark each) or
     * the question's own answer choice ("m": one row whose choice opens the sub-questions below it).
     */
    inner class QuestionAdapter(
        var getQusList: List<CollegeInspectionSubResponse.QuestionPayload.AnswerValue>?,
        var getQusSubList: List<CollegeInspectionSubResponse.QuestionPayload.SubQstns>?,
        var ctx: Context,
        var data: CollegeInspectionSubResponse.QuestionPayload,
        var from: String
    ) : RecyclerView.Adapter<QuestionAdapter.MyViewHolder>() {

        inner class MyViewHolder(var binding: RowNewQusSubQusCheckboxListBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val binding = DataBindingUtil.inflate<RowNewQusSubQusCheckboxListBinding>(
                LayoutInflater.from(parent.context),
                R.layout.row_new_qus_sub_qus_checkbox_list,
                parent,
                false
            )
            return MyViewHolder(binding)
        }

        /**
         * Row widgets are hidden first, then only those for this row's mode and input type are
         * made visible.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val row = holder.binding
            for (view in listOf(row.allcheck, row.imgCap, row.imgView, row.llDates, row.etl, row.et2, row.spnQus)) {
                view.visibility = View.GONE
            }
            row.rvQuesList.layoutManager = LinearLayoutManager(ctx)
            val activity = this@PUNewSubQusActivity
            // The "m" row has no question text or remark of its own and returns after setting up
            // its answer spinner.
            if (from == "m") {
                // The question's own row: the text and the remark are the screen's.
                row.txtQusNo.visibility = View.GONE
                row.txtQus.visibility = View.GONE
                row.etComment.visibility = View.GONE
                row.spnQus.visibility = View.VISIBLE
                val names = answerNames(getQusList?.map { it.ansNameEn })
                row.spnQus.adapter = spinnerAdapter(names)
                // The saved choice is matched against the main answer, not a sub-answer.
                val saved = getQusList?.find { it.ansId == saveAnswerModel.ans }
                if (saved != null) {
                    row.spnQus.setSelection(names.indexOf(saved.ansNameEn.toString()))
                }
                // Which listener is attached depends on the loaded question's hasAnsVal being "Y".
                row.spnQus.onItemSelectedListener = if (data.hasAnsVal == "Y") {
                    AnswerSpinnerListener(activity, this, holder)
                } else {
                    SubQuestionSpinnerListener(activity, this, holder)
                }
                return
            }
            // In "ms" mode a null sub-list gives getItemCount 0, so this line is reached only with
            // a list.
            val qstn = getQusSubList!![position]
            // Indexes subAns by the adapter position, so getQusSubList must be the same list
            // showQuestion built subAns from; a shorter subAns throws IndexOutOfBoundsException.
            val answer = saveAnswerModel.subAns[position]
            row.txtQusNo.text = qstn.qstnNo ?: ""
            row.txtQus.text = (if (currentLang == "en") qstn.qstnEnName else qstn.qstnKnName) ?: ""
            row.etCommentArea.setText(answer.remark ?: "")
            // Each watcher gets this row's position and holder, so edits go to the matching
            // sub-answer.
            row.etCommentArea.addTextChangedListener(RemarkWatcher(this, position, activity, holder))
            when (qstn.inputType) {
                "I" -> {
                    row.etl.visibility = View.VISIBLE
                    row.etText.setText(answer.ans ?: "")
                    row.etText.addTextChangedListener(TextInputWatcher(this, position, holder, activity))
                }

                "T" -> {
                    row.et2.visibility = View.VISIBLE
                    row.etTextArea.setText(answer.ans ?: "")
                    row.etTextArea.addTextChangedListener(TextAreaWatcher(this, position, holder, activity))
                }

                "F" -> {
                    row.imgCap.visibility = View.VISIBLE
                    // The viewer icon shows when the sub-answer has a saved answer or a newly
                    // taken photo.
                    row.imgView.visibility = if (answer.ans.isNullOrEmpty() && answer.file.isNullOrEmpty()) View.GONE else View.VISIBLE
                    row.imgCap.setOnClickListener { takePhoto(answer, row.imgView) }
                    // A newly taken photo is shown in preference to the saved answer.
                    row.imgView.setOnClickListener { showPhoto(answer.file.takeUnless { it.isNullOrEmpty() } ?: answer.ans) }
                }

                else -> {
                    row.spnQus.visibility = View.VISIBLE
                    // Sub-question choices use ansName, while the main question's choices use
                    // ansNameEn.
                    val names = answerNames(qstn.ansValss?.map { it.ansName })
                    row.spnQus.adapter = spinnerAdapter(names)
                    val saved = qstn.ansValss?.find { it.ansId == answer.ans }
                    if (saved != null) {
                        row.spnQus.setSelection(names.indexOf(saved.ansName.toString()))
                    }
                    // Which listener is attached depends on the sub-question's own hasAnsVal being
                    // "Y".
                    row.spnQus.onItemSelectedListener = if (qstn.hasAnsVal == "Y") {
                        SubAnswerSpinnerListener(activity, qstn)
                    } else {
                        SubDataSpinnerListener(activity, qstn)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // Example: "ms" with three sub-questions gives 3 rows; "m" with any answer values
            // gives 1 row, and with none gives 0.
            return when (from) {
                "ms" -> getQusSubList?.size ?: 0
                "m" -> if (getQusList.isNullOrEmpty()) 0 else 1
                else -> 0
            }
        }

        // Each row keeps its own holder, so its listeners stay with that row.
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    companion object {
        /**
         * The request code checked in onRequestPermissionsResult; it must match the one passed to
         * requestPermissions.
         */
        private const val LOCATION_PERMISSION_REQUEST = 1001
    }
}
