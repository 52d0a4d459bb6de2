package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubOldModel
import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstnsModel
import com.briromex.sts.APIModels.SatsProfile.SaveAnsModel
import com.briromex.sts.APIModels.SatsProfile.SaveAnswerModel
import com.briromex.sts.ActivitiesPkg.PrimarySchool.activity.PrimarySchoolUploadPhotoActivity
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.Utility.NetworkUtil
import com.briromex.sts.Utility.RequestPermissionHandler
import com.briromex.sts.databinding.ActivityNewSubQusBinding
import com.briromex.sts.databinding.DialogCaptureImageNewBinding
import com.briromex.sts.databinding.RowNewQusSubQusCheckboxListBinding

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Single-screen activity for one question and its optional sub-questions; all answer state lives
 * in its fields, and the nested adapter, dialogs and network callbacks read and write those fields
 * directly.
 */
class NewSubQusOldActivityNotUsed : AppCompatActivity() {
    lateinit var ctx: Context
    private lateinit var activity: Activity
    lateinit var binding: ActivityNewSubQusBinding
    private var school_Lat: Double = 0.0
    private var school_Lng: Double = 0.0
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    lateinit var dialogBinding: DialogCaptureImageNewBinding
    lateinit var fileImage: File
    private lateinit var mRequestPermissionHandler: RequestPermissionHandler
    /**
     * Built when the activity object is constructed, from the application's database helper;
     * onCreate reads its rows to find the school and user ids.
     */
    var sessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    /**
     * Replaced by the server response in getSubQus. Until that succeeds it holds a freshly
     * constructed model, so click handlers that read it earlier see that model's defaults.
     */
    var data: GetRoutineSurveyQstSubOldModel = GetRoutineSurveyQstSubOldModel()
    /**
     * Holds the last save response; only its message is shown, just before the activity finishes.
     */
    var saveData: SaveAnsModel = SaveAnsModel()
    var apiService: APIInterface = APIClient.getClient().create(APIInterface::class.java)
    /**
     * Value chosen in a top-level spinner. It is "" while the "select...." placeholder is chosen,
     * and the submit handler copies it into ans_val for "S" questions.
     */
    var singleSelectedItem: String? = ""
    /**
     * Comma-joined answer ids of the ticked checkboxes in "m" mode, rebuilt by the adapter on
     * every tick change and copied into ans_val on submit.
     */
    var checkboxValue: String? = ""
    /**
     * Question payload passed in by the caller as JSON; here it is only parsed and printed.
     */
    var qusData = GetRoutineSurveyQstnsModel.Payload()
    var qstnId: String = ""
    var hasAnsVal: String = ""
    var isParent: String = ""
    var schoolId: String = ""
    var crt_user: String = ""
    var distanceRadius = 500
    /**
     * Absolute path of the last captured JPEG in the cache directory. An empty value tells the
     * upload button that nothing has been captured yet.
     */
    var pathImage: String = ""
    var fname: String? = ""
    /**
     * Request body sent by both save calls. Its header fields come from the fetch response, its
     * ans list holds one entry per sub-question in "ms" mode, and file holds a Base64 image for
     * top-level image questions.
     */
    var saveAnswerModel: SaveAnswerModel = SaveAnswerModel()
    /**
     * Pattern for the timestamp printed into the photo's metadata line; day, abbreviated month,
     * year and time are joined by underscores. Built without an explicit locale, so the default
     * locale names the month.
     */
    var dateTimeFormat2 = SimpleDateFormat("dd_MMM_yyyy_HH:mm:ss")
    /**
     * Compact all-digit stamp used in the dialog question text and in fname.
     */
    var dateTimeFormat3 = SimpleDateFormat("ddMMyyHHmmss")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; the insets listener below pads the root view
        // back inside them.
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_sub_qus)
        ctx = this;
        activity = this;
        // Pads the root by the system bar sizes each time insets are applied, so the toolbar and
        // buttons are not drawn under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // getStringExtra gives null for a missing extra, and toString on null yields the text
        // "null", so a missing extra becomes that four-letter string rather than an empty one.
        qstnId = getIntent().getStringExtra("qstnId").toString();
        hasAnsVal = getIntent().getStringExtra("hasAnsVal").toString();
        isParent = getIntent().getStringExtra("isParent").toString();
        // The caller passes the question as a JSON string; TypeToken supplies the Payload type so
        // Gson can build it.
        val arrayData = getIntent().getStringExtra("QUS").toString();
        var gson: Gson = Gson();
        qusData = gson.fromJson(arrayData, object : TypeToken<GetRoutineSurveyQstnsModel.Payload>() {}.type)
        println(qusData)


        // Only created here; the camera is launched through resultLauncher rather than through
        // this handler.
        mRequestPermissionHandler = RequestPermissionHandler()
        // Must be registered in onCreate, before the activity starts, as the Activity Result API
        // requires. The callback updates the image dialog that openSelectDialogImage created, so
        // the camera is only launched from inside that dialog.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Swaps the capture prompt for the preview, metadata line and image frame;
                    // these changes are made before the bitmap is checked, so they stay even if no
                    // bitmap came back.
                    dialogBinding.textRe.visibility = View.GONE;
                    dialogBinding.viewImage.visibility = View.VISIBLE
                    dialogBinding.txtMetadata.visibility = View.VISIBLE
                    dialogBinding.layoutImage.visibility = View.VISIBLE

                    // Here data is still the activity field, so the line shows the question id, an
                    // underscore and the current timestamp, padded with spaces.
                    dialogBinding.txtMetadata.text =
                        data.qstnId + "_" + dateTimeFormat2.format(Date()) + "               "
                    // TextView.setWidth takes pixels, so the metadata line is fixed at 300 pixels
                    // wide whatever the screen density.
                    dialogBinding.txtMetadata.width = 300


                    // From this line on inside the callback, data means the returned Intent and
                    // hides the activity's data field.
                    val data = result.data
                    // ACTION_IMAGE_CAPTURE without an output file hands back a small thumbnail
                    // bitmap under the "data" extra; that thumbnail is what gets saved and shown.
                    val bitmap =
                        data?.extras?.get("data") as? Bitmap
                    // A cancelled or empty capture leaves pathImage unchanged, so the upload
                    // button still sees any earlier photo or an empty path.
                    if (bitmap == null) return@registerForActivityResult
                    // Names the file from the current time, for example IMG_ followed by the date,
                    // an underscore, the time and a trailing underscore, then .jpg is appended
                    // below.
                    val imageFileName =
                        "IMG_" + SimpleDateFormat(
                            "yyyyMMdd_HHmmss",
                            Locale.getDefault()
                        ).format(
                            Date()
                        ) + "_"
                    // Written to the app's cache directory, which needs no storage permission.
                    fileImage = File(cacheDir, "$imageFileName.jpg")
                    val fos: OutputStream = BufferedOutputStream(
                        FileOutputStream(fileImage)
                    )
                    // Quality 100 keeps JPEG compression at its least lossy; the stream is closed
                    // right after, so the file is complete before Glide reads it.
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.close()

                    // Setting the path is what lets the upload button proceed instead of asking
                    // for a capture.
                    pathImage = fileImage.absolutePath
                    // Glide loads the file from disk and centre-crops it into the preview, which
                    // is the view later rendered into the uploaded bitmap.
                    Glide.with(activity).load(pathImage).centerCrop().into(dialogBinding.viewImage)

                }
            }

        // Flag "" marks a top-level capture, so an upload from this dialog stores the image in
        // saveAnswerModel.file.
        binding.imgCap.setOnClickListener(View.OnClickListener {
            openSelectDialogImage("", null, 0)
        })
        // Flag "Y" opens the dialog in view mode with the saved answer as a Base64 string. The
        // upload branch does not handle "Y", so this path only displays the image.
        binding.imgView.setOnClickListener(View.OnClickListener {
            openSelectDialogImage("Y", data.ANS, 0)
        })
        // Takes the school id and employee number from the first session row; with no rows both
        // stay "", and they are sent with the fetch and every answer.
        try {
            if (sessionDAO.all.size > 0) {
                val allStudentInfo = sessionDAO.all
                schoolId = allStudentInfo.get(0).schoolId
                crt_user = allStudentInfo.get(0).empNo
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        // Sets the toolbar as the action bar so the home arrow reaches onSupportNavigateUp and
        // onOptionsItemSelected.
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        supportActionBar!!.setTitle("SCHOOL FACILITY-GEO")


        // Submit runs in two steps: the when block copies the current widget value into ans_val
        // and works out the sub-answer flags, then the if chain decides whether to send and
        // through which endpoint.
        binding.btnSubmit.setOnClickListener(View.OnClickListener {
            var tabAns = false
            var subAns = false

            when (data.inputType) {
                "C" -> saveAnswerModel.ans_val = checkboxValue
                "F" -> if (saveAnswerModel.file.isNullOrEmpty()) {
                    Toast.makeText(
                        activity, "Please add image before submitting.", Toast.LENGTH_SHORT
                    ).show()
                }

                "I" -> {
                    saveAnswerModel.ans_val = binding.etText.text.toString()
                }

                "T" -> {
                    saveAnswerModel.ans_val = binding.etTextArea.text.toString()
                }

                "S" -> {

                    // singleSelectedItem is "" while the placeholder is chosen, which the length
                    // check below then rejects.
                    saveAnswerModel.ans_val = singleSelectedItem;
                    // True if any sub-entry is an image question with no Base64 file yet.
                    subAns = saveAnswerModel.ans.any {
                        it.file.isNullOrEmpty() && it.input_type == "F"
                    }

                    if (subAns) {
                        Toast.makeText(
                            activity, "Please add image before submitting.", Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                "TAB" -> {

                    // True if any non-image sub-entry still has a null or empty value. Checkbox
                    // entries hold "Y" or "N" once bound, so in practice empty text, text-area and
                    // spinner entries are what trip it.
                    tabAns = saveAnswerModel.ans.any {
                        it.ans_val.isNullOrEmpty() && it.input_type != "F"
                    }
                    // Image sub-entries are checked separately because their value sits in file,
                    // not ans_val.
                    subAns = saveAnswerModel.ans.any {
                        it.file.isNullOrEmpty() && it.input_type == "F"
                    }

                    if (tabAns) {
                        Toast.makeText(
                            activity,
                            "Please fill all sub-answers before submitting.",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (subAns) {
                            Toast.makeText(
                                activity,
                                "Please fill all sub-answers before submitting.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                }


            }
            // For every type except "TAB" and "F" the top-level ans_val must be non-empty. For
            // example an "I" question with a blank field gives length 0 and is stopped here.
            if (data.inputType != "TAB" && data.inputType != "F" && saveAnswerModel.ans_val.toString().length == 0) {
                Toast.makeText(
                    activity, "Please fill all answers before submitting.", Toast.LENGTH_SHORT
                ).show()
            } else if (data.inputType == "TAB" && (tabAns || subAns)) {
                Toast.makeText(
                    activity, "Please fill all sub-answers before submitting.", Toast.LENGTH_SHORT
                ).show()
            } else if (data.inputType == "S" && subAns) {
                Toast.makeText(
                    activity, "Please fill all sub-answers before submitting.", Toast.LENGTH_SHORT
                ).show()
            } else if (data.inputType == "F" && saveAnswerModel.file.isNullOrEmpty()) {
                Toast.makeText(
                    activity, "Please fill all sub-answers before submitting.", Toast.LENGTH_SHORT
                ).show()
            } else {
                // Any image-type sub-entry sends the whole answer to the file endpoint, even when
                // the top-level question is not an image.
                var isImageNotQst = saveAnswerModel.ans.any {
                    it.input_type == "F"
                }
                if (data.inputType == "F" || isImageNotQst) {
                    Log.e("ansssss", saveAnswerModel.ans_val.toString())
                    Log.e("sub  ansssss", Gson().toJson(saveAnswerModel.ans))
                    Log.e("crttt", saveAnswerModel.crt_user.toString())
                    Log.e("innnn", data.inputType.toString())
                    Log.e("accyyy", data.aca_year.toString())
                    saveFileAnswers()

                } else {
                    Log.e("ansssss", saveAnswerModel.ans_val.toString())
                    Log.e("sub  ansssss", Gson().toJson(saveAnswerModel.ans))
                    Log.e("crttt", saveAnswerModel.crt_user.toString())
                    Log.e("innnn", data.inputType.toString())
                    Log.e("accyyy", data.aca_year.toString())
                    saveAnswer()

                }
            }
        })
        // Without a network the fetch is skipped and only a message is shown, so data keeps its
        // defaults and no answer widget is set up.
        if (NetworkUtil.isNetworkAvailable(ctx)) {
            getSubQus()
        } else {
            LionUtilities.showDialogMessage(ctx, "Please Check your Internet Connection")
        }
    }

    /**
     * Requests the question, its options and any saved answer for this school and question id. The
     * call is asynchronous; Retrofit runs the callback on the main thread, which is why it can
     * update views directly.
     */
    private fun getSubQus() {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching School Facilities Data...", false)
        var getRoutineSurveyQstnsModel: GetRoutineSurveyQstnsModel =
            GetRoutineSurveyQstnsModel()
        getRoutineSurveyQstnsModel.school_id = schoolId
        // qstnId, hasAnsVal and isParent come straight from the intent extras read in onCreate.
        getRoutineSurveyQstnsModel.QSTN_ID = qstnId
        getRoutineSurveyQstnsModel.hasAnsVal = hasAnsVal
        getRoutineSurveyQstnsModel.isParent = isParent

        val call: Call<GetRoutineSurveyQstSubOldModel>? =
            apiService.getRsSubQstAns(
                getRoutineSurveyQstnsModel,
                "YOUR_API_KEY"
            )
        call?.enqueue(object : Callback<GetRoutineSurveyQstSubOldModel> {
            override fun onResponse(
                call: Call<GetRoutineSurveyQstSubOldModel>,
                response: Response<GetRoutineSurveyQstSubOldModel>
            ) {
                // The progress dialog is dismissed first in both outcomes. A non-success code or
                // an empty body changes nothing else, leaving the screen blank under the toolbar.
                LionUtilities.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        data = body
                        binding.txtQus.setText(data.qstnEnName);
                        binding.txtQusNo.setText(data.qstnNo);
                        // These header fields are set once here and reused by whichever save call
                        // the submit button makes.
                        saveAnswerModel.school_id = schoolId
                        saveAnswerModel.qstn_id = qstnId
                        saveAnswerModel.crt_user = crt_user
                        saveAnswerModel.input_type = data.inputType
                        saveAnswerModel.aca_year = data.aca_year
                        // Chooses the widgets for the question's input type; a type not listed
                        // here shows no answer widget. Each branch replaces ans with a new empty
                        // list, so sub-answers always start fresh.
                        when (data.inputType) {

                            "T" -> {
                                binding.etl.visibility = View.GONE;
                                binding.et2.visibility = View.VISIBLE;
                                binding.imgCap.visibility = View.GONE;
                                binding.spnQus.visibility = View.GONE;
                                binding.rvQuesList.visibility = View.GONE;
                                // Prefills the saved answer and copies it into ans_val; submit
                                // reads the text area again anyway, so edits made later still win.
                                binding.etTextArea.setText(data.ANS);
                                saveAnswerModel.ans = ArrayList();
                                saveAnswerModel.ans_val = binding.etTextArea.text.toString();
                            }

                            "S" -> {
                                binding.etl.visibility = View.GONE;
                                binding.et2.visibility = View.GONE;
                                binding.etText.visibility = View.GONE;
                                binding.spnQus.visibility = View.VISIBLE;
                                binding.rvQuesList.visibility = View.GONE;
                                binding.imgCap.visibility = View.GONE;
                                saveAnswerModel.ans = ArrayList();
                                // hasAnsVal here is the intent extra. "Y" fills the spinner with
                                // answer option names, anything else fills it with sub-question
                                // names; the data list must be non-null or the !! throws.
                                if (hasAnsVal.equals("Y")) {
                                    val single: MutableList<String> =
                                        ArrayList<String>()
                                    // The placeholder sits at index 0, so option n of the data
                                    // list appears at index n + 1.
                                    single.add("select....");
                                    for (vals in data.ansVals!!) {
                                        single.add(vals.ansName.toString())
                                    }
                                    val dataAdapter = ArrayAdapter(
                                        ctx,
                                        android.R.layout.simple_spinner_item,
                                        single
                                    )
                                    dataAdapter.setDropDownViewResource(
                                        android.R.layout.simple_spinner_dropdown_item
                                    );
                                    // attaching data adapter to spinner
                                    binding.spnQus.setAdapter(dataAdapter);
                                    // Preselects the saved answer by matching its text. With
                                    // options ["select....", "Good", "Poor"] and ANS "Poor",
                                    // indexOf gives 2; an unmatched ANS gives -1 and the spinner
                                    // stays on the placeholder.
                                    if (data.ANS != null && data.ANS != "") {
                                        val spinnerPosition =
                                            single.indexOf(data.ANS);
                                        if (spinnerPosition >= 0) {
                                            binding.spnQus.setSelection(spinnerPosition);
                                        }
                                    }
                                    binding.spnQus.onItemSelectedListener =
                                        object : AdapterView.OnItemSelectedListener {
                                            override fun onItemSelected(
                                                parent: AdapterView<*>?,
                                                view: View?,
                                                itemPosition: Int,
                                                id: Long
                                            ) {
                                                // Position 0 is the placeholder and records "",
                                                // which the submit check treats as no answer.
                                                singleSelectedItem =
                                                    if (itemPosition > 0) parent?.getItemAtPosition(itemPosition).toString() else ""
                                            }

                                            override fun onNothingSelected(parent: AdapterView<*>?) {
                                            }
                                        }
                                } else {
                                    val single: MutableList<String> =
                                        ArrayList<String>()
                                    single.add("select....");
                                    for (qstns in data.subQstns!!) {
                                        single.add(qstns.qstnEnName.toString());
                                    }
                                    val dataAdapter = ArrayAdapter(
                                        ctx,
                                        android.R.layout.simple_spinner_item,
                                        single
                                    );
                                    dataAdapter.setDropDownViewResource(
                                        android.R.layout.simple_spinner_dropdown_item
                                    );
                                    // attaching data adapter to spinner
                                    binding.spnQus.setAdapter(dataAdapter);
                                    binding.spnQus.onItemSelectedListener =
                                        object : AdapterView.OnItemSelectedListener {
                                            override fun onItemSelected(
                                                parent: AdapterView<*>?,
                                                view: View?,
                                                itemPosition: Int,
                                                id: Long
                                            ) {
                                                singleSelectedItem =
                                                    if (itemPosition > 0) parent?.getItemAtPosition(itemPosition).toString() else ""
                                            }

                                            override fun onNothingSelected(parent: AdapterView<*>?) {
                                            }
                                        }
                                }
                            }

                            "TAB" -> {
                                // A vertical list of sub-questions; the adapter in "ms" mode
                                // builds the sub-answer entries on its first bind, into the empty
                                // list set on the next line.
                                binding.etl.visibility = View.GONE;
                                binding.et2.visibility = View.GONE;
                                binding.imgCap.visibility = View.GONE;
                                binding.spnQus.visibility = View.GONE;
                                binding.rvQuesList.visibility = View.VISIBLE;
                                binding.rvQuesList.layoutManager = LinearLayoutManager(ctx)
                                saveAnswerModel.ans = ArrayList();
                                val adapter: QuestionAdapter = QuestionAdapter(
                                    data.ansVals,
                                    data.subQstns,
                                    ctx,
                                    data,
                                    "ms"
                                );
                                binding.rvQuesList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }

                            "F" -> {
                                binding.etl.visibility = View.GONE;
                                binding.et2.visibility = View.GONE;
                                binding.spnQus.visibility = View.GONE;
                                binding.rvQuesList.visibility = View.GONE;
                                saveAnswerModel.ans = ArrayList()
                                // A non-empty saved answer shows the viewer button, which opens
                                // the stored Base64 image; otherwise the capture button is shown.
                                // A null ANS also differs from "" and so shows the viewer.
                                if (data.ANS != "") {
                                    binding.imgView.visibility = View.VISIBLE;
                                    binding.imgCap.visibility = View.GONE;
                                } else {
                                    binding.imgView.visibility = View.GONE;
                                    binding.imgCap.visibility = View.VISIBLE;

                                }

                            }

                            "C" -> {
                                binding.etl.visibility = View.GONE;
                                binding.et2.visibility = View.GONE;
                                binding.spnQus.visibility = View.GONE;
                                binding.imgCap.visibility = View.GONE;
                                binding.rvQuesList.visibility = View.VISIBLE;
                                // Answer options laid out three per row; each row is one checkbox
                                // whose ticks feed checkboxValue.
                                binding.rvQuesList.layoutManager = GridLayoutManager(ctx, 3)
                                saveAnswerModel.ans = ArrayList();
                                val adapter: QuestionAdapter = QuestionAdapter(
                                    data.ansVals,
                                    data.subQstns,
                                    ctx,
                                    data,
                                    "m"
                                );
                                binding.rvQuesList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }

                            "I" -> {
                                binding.etl.visibility = View.VISIBLE;
                                binding.et2.visibility = View.GONE;
                                binding.spnQus.visibility = View.GONE;
                                binding.imgCap.visibility = View.GONE;
                                binding.rvQuesList.visibility = View.GONE;
                                saveAnswerModel.ans = ArrayList();
                                // Prefills the saved answer; as for "T", submit reads the field
                                // again before sending.
                                binding.etText.setText(data.ANS);
                                saveAnswerModel.ans_val = binding.etText.text.toString();

                            }
                        }


                    }
                }
            }

            // A network failure shows a dialog that cannot be cancelled; its button finishes the
            // activity and does not retry the fetch.
            override fun onFailure(call: Call<GetRoutineSurveyQstSubOldModel>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                try {
                    val alertDialog = AlertDialog.Builder(ctx)
                    alertDialog.setTitle("Please Try Again...")
                    alertDialog.setCancelable(false)
                    alertDialog.setPositiveButton(
                        "Try Again"
                    ) { dialogInterface, i ->
                        dialogInterface.dismiss()
                        finish()
                    }
                    val alert = alertDialog.create()
                    alert.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Posts saveAnswerModel to the plain save endpoint. On success with a body it shows the server
     * message and closes; a non-success code only dismisses the progress dialog, so the user stays
     * on the screen and can submit again.
     */
    private fun saveAnswer() {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching School Facilities Data...", false)
        val call: Call<SaveAnsModel>? =
            apiService.saveAns(
                saveAnswerModel,
                "YOUR_API_KEY"
            )
        call?.enqueue(object : Callback<SaveAnsModel> {
            override fun onResponse(
                call: Call<SaveAnsModel>,
                response: Response<SaveAnsModel>
            ) {
                LionUtilities.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        saveData = body
                        Toast.makeText(activity, saveData.message, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }

            // Same failure handling as the fetch: the only button finishes the activity, so unsent
            // answers are lost.
            override fun onFailure(call: Call<SaveAnsModel>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                try {
                    val alertDialog = AlertDialog.Builder(ctx)
                    alertDialog.setTitle("Please Try Again...")
                    alertDialog.setCancelable(false)
                    alertDialog.setPositiveButton(
                        "Try Again"
                    ) { dialogInterface, i ->
                        dialogInterface.dismiss()
                        finish()
                    }
                    val alert = alertDialog.create()
                    alert.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Identical to saveAnswer except for the endpoint, which the submit handler chooses whenever
     * the top-level question or any sub-entry is an image.
     */
    private fun saveFileAnswers() {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching School Facilities Data...", false)
        val call: Call<SaveAnsModel>? =
            apiService.saveFileAnswers(
                saveAnswerModel,
                "YOUR_API_KEY"
            )
        call?.enqueue(object : Callback<SaveAnsModel> {
            override fun onResponse(
                call: Call<SaveAnsModel>,
                response: Response<SaveAnsModel>
            ) {
                LionUtilities.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        saveData = body
                        Toast.makeText(activity, saveData.message, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }

            override fun onFailure(call: Call<SaveAnsModel>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                try {
                    val alertDialog = AlertDialog.Builder(ctx)
                    alertDialog.setTitle("Please Try Again...")
                    alertDialog.setCancelable(false)
                    alertDialog.setPositiveButton(
                        "Try Again"
                    ) { dialogInterface, i ->
                        dialogInterface.dismiss()
                        finish()
                    }
                    val alert = alertDialog.create()
                    alert.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }


    /**
     * An inner class, so it reads and writes the activity's saveAnswerModel, checkboxValue,
     * singleSelectedItem, schoolId and crt_user and can open the image dialog. In mode "m" each
     * row is one answer option from getQusList; in mode "ms" each row is one sub-question from
     * getQusSubList. Its own ctx and data hide the activity fields of the same names.
     */
    inner class QuestionAdapter(
        var getQusList: List<GetRoutineSurveyQstSubOldModel.AnsVals>?, var getQusSubList: List<GetRoutineSurveyQstSubOldModel.SubQstns>?,
        var ctx: Context,
        var data: GetRoutineSurveyQstSubOldModel,
        var from: String
    ) : RecyclerView.Adapter<QuestionAdapter.MyViewHolder>() {
        /**
         * Reused as a scratch reference while the sub-answer list is built; every entry added is a
         * fresh object.
         */
        var subSaveAns: SaveAnswerModel.SubQstn = SaveAnswerModel.SubQstn()
        /**
         * Ids of the ticked options in the order they were ticked; joined with commas to form
         * checkboxValue.
         */
        var checkboxData: MutableList<String> = ArrayList<String>()

        inner class MyViewHolder(var binding: RowNewQusSubQusCheckboxListBinding) :
            RecyclerView.ViewHolder(binding.root)

        /**
         * Every row uses the same layout; the bind step hides and shows its parts for each input
         * type.
         */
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
         * Listeners are set on every bind and capture position. Because getItemViewType returns
         * the position, a holder is only ever rebound to the same position, so listeners added by
         * earlier binds still point at the right row.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Flag "ms" with the row position makes an upload store the image in
            // saveAnswerModel.ans at that index, which matches this row because the list is built
            // in sub-question order.
            holder.binding.imgCap.setOnClickListener {
                openSelectDialogImage(
                    "ms",
                    null,
                    position
                )
            }
            // Only image sub-questions with a saved answer open the viewer, in "Yms" mode, which
            // shows the stored Base64 image without an upload button.
            holder.binding.imgView.setOnClickListener {
                if (from == "ms") {
                    val qstns = getQusSubList?.get(position)
                    if (qstns?.inputType == "F" && qstns?.ANS != "") {
                        openSelectDialogImage("Yms", qstns?.ANS, position)
                    }
                }
            }


            // In "m" mode this listener records answer ids. In "ms" mode a checkbox row stores
            // "Y" or "N" on its sub-answer.
            holder.binding.allcheck.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (from == "ms") {
                    for (ansVals in saveAnswerModel.ans) {
                        if (ansVals.qstn_id == getQusSubList?.get(position)?.qstnId) {
                            ansVals.ans_val = if (isChecked) "Y" else "N"
                        }
                    }
                }
                if (from == "m") {
                    val userDetail = getQusList?.get(position)

                    if (isChecked) {
                        checkboxData.add(userDetail?.ansId.toString())
                    } else {
                        checkboxData.remove(userDetail?.ansId.toString())
                    }
                    // For example, ticking ids 3 then 7 gives "3,7", and unticking 3 then leaves
                    // "7"; the value is also written straight into ans_val.
                    checkboxValue = checkboxData.joinToString(",");
                    saveAnswerModel.ans_val = checkboxValue;

                }

            }
            if (from == "m") {
                if (data.inputType == "C") {

                    val userDetail = getQusList?.get(position)
                    val ans = data.ANS
                    // Pre-ticking compares each comma-separated id in the saved answer string. With
                    // ANS "3,7", the rows whose ansId is 3 or 7 are ticked and their ids are added
                    // to checkboxData.
                    if (ans != null && ans.split(",").contains(userDetail?.ansId.toString())) {
                        // setChecked fires the listener set above when the box was unticked, which
                        // already adds the id and rewrites checkboxValue; the contains check then
                        // stops a second copy of the id.
                        holder.binding.allcheck.setChecked(true)
                        if (!checkboxData.contains(userDetail?.ansId.toString())) {
                            checkboxData.add(userDetail?.ansId.toString())
                        }

                    }
                }
            }

            // Puts the saved sub-answer into the matching widget before the type switch below, so
            // the "T", "I" and "C" branches can copy it into the row's entry.
            if (from == "ms") {
                val qstns = getQusSubList?.get(position)
                if (qstns?.inputType == "I" && qstns?.ANS != null) {
                    holder.binding.etText.setText(qstns?.ANS)
                } else if (qstns?.inputType == "T" && qstns?.ANS != null) {
                    holder.binding.etTextArea.setText(qstns?.ANS)
                } else if (qstns?.inputType == "C" && qstns?.ANS != null) {
                    // A checkbox sub-answer is ticked only when its saved value is exactly "Y";
                    // changing the state fires the checkbox listener, which writes "Y" or "N" into
                    // the row's entry.
                    holder.binding.allcheck.isChecked = qstns?.ANS == "Y"
                }

            }
            // Each bind adds another watcher to the same field; they all point at the same row, so
            // each writes the same text into that row's entry.
            holder.binding.etText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // keep the typed value on the matching sub-answer
                    if (from == "ms") {
                        val subQstn = getQusSubList?.get(position)
                        for (ansVals in saveAnswerModel.ans) {
                            if (ansVals.qstn_id == subQstn?.qstnId) {
                                ansVals.ans_val = holder.binding.etText.text.toString()
                            }
                        }
                    }
                }
            })

            holder.binding.etTextArea.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // keep the typed value on the matching sub-answer
                    if (from == "ms") {
                        val subQstn = getQusSubList?.get(position)
                        for (ansVals in saveAnswerModel.ans) {
                            if (ansVals.qstn_id == subQstn?.qstnId) {
                                ansVals.ans_val = holder.binding.etTextArea.text.toString()
                            }
                        }
                    }
                }
            })


            // In "ms" mode the sub-answer list is built by binding itself. The first bind builds
            // one entry per sub-question in list order, so an entry's index matches its row, and
            // later binds reuse those entries.
            if (from == "ms") {
                val qstns = getQusSubList?.get(position)
                // The list is rebuilt only when its size differs from the row count. With four
                // sub-questions and the empty list set by the fetch, the first bind creates four
                // entries; later binds see four and keep them, along with any values and files
                // already stored.
                if (saveAnswerModel.ans.size != getItemCount()) {
                    saveAnswerModel.ans = ArrayList()
                    for (subQstn in getQusSubList.orEmpty()) {
                        subSaveAns = SaveAnswerModel.SubQstn();
                        subSaveAns.school_id = schoolId;
                        subSaveAns.input_type = subQstn.inputType
                        subSaveAns.qstn_id = subQstn.qstnId;
                        subSaveAns.ans_val = ""
                        subSaveAns.aca_year = data.aca_year;
                        subSaveAns.crt_user = crt_user;
                        saveAnswerModel.ans.add(subSaveAns);
                    }
                }
                // A missing number or title shows as empty text rather than "null".
                holder.binding.txtQusNo.text = qstns?.qstnNo ?: ""
                holder.binding.txtQus.text = qstns?.qstnEnName ?: ""

                when (qstns?.inputType) {
                    "S" -> {
                        holder.binding.etl.visibility = View.GONE;
                        holder.binding.etText.visibility = View.GONE;
                        holder.binding.spnQus.visibility = View.VISIBLE;
                        holder.binding.imgCap.visibility = View.GONE
                        holder.binding.allcheck.visibility = View.GONE
                        holder.binding.rvQuesList.visibility = View.GONE;
                        // Both branches build the options from this sub-question's ansValss, which
                        // must be non-null or the !! throws; only the sub-question's own hasAnsVal
                        // chooses between them.
                        if (qstns!!.hasAnsVal == "Y") {
                            val single: MutableList<String> = java.util.ArrayList<String>()
                            single.add("select....");
                            for (userDetail in qstns!!.ansValss!!) {
                                single.add(userDetail.ansName.toString())
                            }
                            // Creating adapter for spinner
                            val dataAdapter = ArrayAdapter(
                                ctx,
                                android.R.layout.simple_spinner_item,
                                single
                            )
                            // Drop down layout style - list view with radio button
                            dataAdapter.setDropDownViewResource(
                                android.R.layout.simple_spinner_dropdown_item
                            )
                            // attaching data adapter to spinner
                            holder.binding.spnQus.setAdapter(dataAdapter);
                            if (qstns!!.ANS != null && qstns!!.ANS != "") {
                                // Preselects the saved value by name; an unmatched value gives -1
                                // and leaves the placeholder selected.
                                val spinnerPosition = single.indexOf(qstns!!.ANS);
                                if (spinnerPosition >= 0) {
                                    holder.binding.spnQus.setSelection(spinnerPosition);
                                }
                            }
                            holder.binding.spnQus.onItemSelectedListener =
                                object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        parent: AdapterView<*>?,
                                        view: View?,
                                        itemPosition: Int,
                                        id: Long
                                    ) {
                                        // Writes the chosen name, or "" for the placeholder, into
                                        // the entry with this sub-question's id; an empty value
                                        // makes the "TAB" submit check refuse to send.
                                        for (ansVals in saveAnswerModel.ans) {
                                            if (ansVals.qstn_id == qstns!!.qstnId) {
                                                ansVals.ans_val =
                                                    if (itemPosition > 0) parent?.getItemAtPosition(itemPosition).toString() else ""
                                            }
                                        }
                                    }

                                    override fun onNothingSelected(parent: AdapterView<*>?) {
                                    }
                                }
                        } else {
                            val single: MutableList<String> = java.util.ArrayList<String>()
                            single.add("select....");
                            for (userDetail in qstns!!.ansValss!!) {
                                single.add(userDetail.ansName.toString())
                            }
                            // Creating adapter for spinner
                            val dataAdapter = ArrayAdapter(
                                ctx,
                                android.R.layout.simple_spinner_item,
                                single
                            )
                            // Drop down layout style - list view with radio button
                            dataAdapter.setDropDownViewResource(
                                android.R.layout.simple_spinner_dropdown_item
                            )
                            // attaching data adapter to spinner
                            holder.binding.spnQus.setAdapter(dataAdapter);
                            if (qstns!!.ANS != null && qstns!!.ANS != "") {
                                val spinnerPosition = single.indexOf(qstns!!.ANS);
                                if (spinnerPosition >= 0) {
                                    holder.binding.spnQus.setSelection(spinnerPosition);
                                }
                            }
                            holder.binding.spnQus.onItemSelectedListener =
                                object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        parent: AdapterView<*>?,
                                        view: View?,
                                        itemPosition: Int,
                                        id: Long
                                    ) {
                                        for (ansVals in saveAnswerModel.ans) {
                                            if (ansVals.qstn_id == qstns!!.qstnId) {
                                                ansVals.ans_val =
                                                    if (itemPosition > 0) parent?.getItemAtPosition(itemPosition).toString() else ""
                                            }
                                        }
                                    }

                                    override fun onNothingSelected(parent: AdapterView<*>?) {
                                    }
                                }
                        }
                    }

                    "T" -> {
                        holder.binding.etl.visibility = View.GONE;
                        holder.binding.et2.visibility = View.VISIBLE;
                        holder.binding.spnQus.visibility = View.GONE;
                        holder.binding.imgCap.visibility = View.GONE
                        holder.binding.allcheck.visibility = View.GONE
                        holder.binding.rvQuesList.visibility = View.GONE;
                        // The saved answer was placed in etTextArea earlier in this bind, and the
                        // entry was created when the list was first bound. This copies the prefilled text into
                        // the entry; without it, an untouched prefilled field would submit empty.
                        for (ansVals in saveAnswerModel.ans) {
                            if (ansVals.qstn_id == qstns!!.qstnId) {
                                ansVals.ans_val = holder.binding.etTextArea.text.toString()
                            }
                        }
                    }


                    "I" -> {
                        holder.binding.etl.visibility = View.VISIBLE;
                        holder.binding.et2.visibility = View.GONE;
                        holder.binding.spnQus.visibility = View.GONE;
                        holder.binding.imgCap.visibility = View.GONE
                        holder.binding.allcheck.visibility = View.GONE
                        holder.binding.rvQuesList.visibility = View.GONE;
                        // As for "T", this copies the prefilled etText value into this row's
                        // entry.
                        for (ansVals in saveAnswerModel.ans) {
                            if (ansVals.qstn_id == qstns!!.qstnId) {
                                ansVals.ans_val = holder.binding.etText.text.toString()
                            }
                        }
                    }


                    "F" -> {
                        holder.binding.etl.visibility = View.GONE;
                        holder.binding.et2.visibility = View.GONE;
                        holder.binding.allcheck.visibility = View.GONE
                        holder.binding.spnQus.visibility = View.GONE;
                        holder.binding.imgCap.visibility = View.VISIBLE
                        holder.binding.rvQuesList.visibility = View.GONE;

                        // As at the top level, a non-empty saved answer shows the viewer and hides
                        // the capture button; a null ANS also counts as non-empty here.
                        if (qstns!!.ANS != "") {
                            holder.binding.imgView.visibility = View.VISIBLE;
                            holder.binding.imgCap.visibility = View.GONE;
                        } else {
                            holder.binding.imgView.visibility = View.GONE;
                            holder.binding.imgCap.visibility = View.VISIBLE;

                        }

                    }

                    "C" -> {
                        holder.binding.etl.visibility = View.GONE;
                        holder.binding.et2.visibility = View.GONE;
                        holder.binding.spnQus.visibility = View.GONE;
                        holder.binding.imgCap.visibility = View.GONE
                        holder.binding.allcheck.visibility = View.VISIBLE
                        holder.binding.rvQuesList.visibility = View.GONE;
                        // Checkbox sub-questions hide the number and title rows and show the title
                        // as the checkbox label instead.
                        holder.binding.txtQusNo.visibility = View.GONE
                        holder.binding.txtQus.visibility = View.GONE
                        holder.binding.allcheck.setText(qstns!!.qstnEnName ?: "")
                        // As for "T" and "I", the box's state is copied into this row's entry, so
                        // an untouched box submits "N".
                        for (ansVals in saveAnswerModel.ans) {
                            if (ansVals.qstn_id == qstns!!.qstnId) {
                                ansVals.ans_val = if (holder.binding.allcheck.isChecked) "Y" else "N"
                            }
                        }

                    }
                }
            } else {
                // The fetch handler builds an "m" adapter only for top-level "C" questions, so for
                // that path the "C" arm below is the one that lays out each option row.
                if (from == "m") {
                    val userDetail = getQusList?.get(position)
                    when (data.inputType) {

                        "S" -> {
                            holder.binding.etl.visibility = View.GONE;
                            holder.binding.etText.visibility = View.GONE;
                            holder.binding.spnQus.visibility = View.VISIBLE;
                            holder.binding.rvQuesList.visibility = View.GONE;
                            holder.binding.imgCap.visibility = View.GONE


                            // Unlike the "ms" branch, this writes the choice into the activity's
                            // singleSelectedItem rather than into a sub-answer entry.
                            if (data.hasAnsVal == "Y") {
                                val single: MutableList<String> = java.util.ArrayList<String>()
                                single.add("select....");
                                for (ansVal in data.ansVals!!) {
                                    single.add(ansVal.ansName.toString())
                                }
                                // Creating adapter for spinner
                                val dataAdapter = ArrayAdapter(
                                    ctx,
                                    android.R.layout.simple_spinner_item,
                                    single
                                )
                                // Drop down layout style - list view with radio button
                                dataAdapter.setDropDownViewResource(
                                    android.R.layout.simple_spinner_dropdown_item
                                )
                                // attaching data adapter to spinner
                                holder.binding.spnQus.setAdapter(dataAdapter);
                                if (data.ANS != null && data.ANS != "") {
                                    val spinnerPosition = single.indexOf(data.ANS);
                                    if (spinnerPosition >= 0) {
                                        holder.binding.spnQus.setSelection(spinnerPosition);
                                    }
                                }
                                holder.binding.spnQus.onItemSelectedListener =
                                    object : AdapterView.OnItemSelectedListener {
                                        override fun onItemSelected(
                                            parent: AdapterView<*>?,
                                            view: View?,
                                            itemPosition: Int,
                                            id: Long
                                        ) {
                                            singleSelectedItem =
                                                if (itemPosition > 0) parent?.getItemAtPosition(itemPosition).toString() else ""
                                        }

                                        override fun onNothingSelected(parent: AdapterView<*>?) {
                                        }
                                    }
                            } else {
                                //set qus spinner with sub-qus
                                val single: MutableList<String> = java.util.ArrayList<String>()
                                single.add("select....");
                                for (qstns in data.subQstns!!) {
                                    single.add(qstns.qstnEnName.toString())
                                }
                                // Creating adapter for spinner
                                val dataAdapter = ArrayAdapter(
                                    ctx,
                                    android.R.layout.simple_spinner_item,
                                    single
                                )
                                // Drop down layout style - list view with radio button
                                dataAdapter.setDropDownViewResource(
                                    android.R.layout.simple_spinner_dropdown_item
                                )
                                // attaching data adapter to spinner
                                holder.binding.spnQus.setAdapter(dataAdapter);
                                if (data.ANS != null && data.ANS != "") {
                                    val spinnerPosition = single.indexOf(data.ANS);
                                    if (spinnerPosition >= 0) {
                                        holder.binding.spnQus.setSelection(spinnerPosition);
                                    }
                                }
                                holder.binding.spnQus.onItemSelectedListener =
                                    object : AdapterView.OnItemSelectedListener {
                                        override fun onItemSelected(
                                            parent: AdapterView<*>?,
                                            view: View?,
                                            itemPosition: Int,
                                            id: Long
                                        ) {
                                            singleSelectedItem =
                                                if (itemPosition > 0) parent?.getItemAtPosition(itemPosition).toString() else ""
                                        }

                                        override fun onNothingSelected(parent: AdapterView<*>?) {
                                        }
                                    }
                            }
                        }

                        "T" -> {
                            holder.binding.etl.visibility = View.GONE;
                            holder.binding.et2.visibility = View.VISIBLE;
                            holder.binding.imgCap.visibility = View.GONE
                            holder.binding.spnQus.visibility = View.GONE;
                            holder.binding.rvQuesList.visibility = View.GONE;

                        }

                        "I" -> {
                            holder.binding.etl.visibility = View.VISIBLE;
                            holder.binding.et2.visibility = View.GONE;
                            holder.binding.spnQus.visibility = View.GONE;
                            holder.binding.imgCap.visibility = View.GONE
                            holder.binding.rvQuesList.visibility = View.GONE;
                        }

                        "F" -> {
                            holder.binding.etl.visibility = View.GONE;
                            holder.binding.et2.visibility = View.GONE;
                            holder.binding.imgCap.visibility = View.VISIBLE
                            holder.binding.spnQus.visibility = View.GONE;
                            holder.binding.rvQuesList.visibility = View.GONE;

                            if (data.ANS != "") {
                                holder.binding.imgView.visibility = View.VISIBLE;
                                holder.binding.imgCap.visibility = View.GONE;
                            } else {
                                holder.binding.imgView.visibility = View.GONE;
                                holder.binding.imgCap.visibility = View.VISIBLE;

                            }

                        }

                        "C" -> {
                            holder.binding.etl.visibility = View.GONE;
                            holder.binding.et2.visibility = View.GONE;
                            holder.binding.spnQus.visibility = View.GONE;
                            holder.binding.imgCap.visibility = View.GONE
                            holder.binding.rvQuesList.visibility = View.GONE;
                            holder.binding.txtQusNo.visibility = View.GONE
                            holder.binding.txtQus.visibility = View.GONE
                            holder.binding.allcheck.visibility = View.VISIBLE
                            // Each row is labelled with the option's name; its id is what the
                            // checkbox listener records.
                            holder.binding.allcheck.setText(userDetail?.ansName ?: "")

                        }
                    }


                }
            }

        }

        /**
         * Row count follows the mode: sub-questions for "ms", answer options for "m", and 0 for
         * any other mode or a null list.
         */
        override fun getItemCount(): Int {
            if (from == "ms") {
                return getQusSubList?.size ?: 0
            } else if (from == "m") {
                return getQusList?.size ?: 0
            }

            return 0

        }

        /**
         * A distinct view type per position stops RecyclerView from handing a row's holder to
         * another position, which keeps the position captured by each bind's listeners valid.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }


    /**
     * Opens the photo dialog. Flag "" captures for the top-level question, "ms" captures for the
     * sub-answer at position, and "Y" or "Yms" shows the image in base64String. Each call replaces
     * dialogBinding, so the camera result always updates the most recently opened dialog.
     */
    private fun openSelectDialogImage(flag: String, base64String: String?, position: Int) {
        val dialog = Dialog(activity)
        // With a null parent the attach flag has no effect; the view is attached when it is set as
        // the dialog's content below.
        dialogBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.dialog_capture_image_new, null, true
        )
        // Stretches the dialog to full width with height fitted to its content.
        if (dialog.window != null) {
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        dialog.setContentView(dialogBinding.root)
        // The dialog cannot be dismissed by back or an outside tap; it closes only through the
        // close button or a successful upload.
        dialog.setCancelable(false)
        dialogBinding.textRe.visibility = View.VISIBLE
        dialogBinding.txtQuestion.visibility = View.GONE
        // Filled with the question id and compact timestamp, though the view itself is hidden on
        // the line above.
        dialogBinding.txtQuestion.text =
            data.qstnId + "_" + dateTimeFormat3.format(Date())
        // Records fname and launches the camera through resultLauncher; any exception, for example
        // when no camera app can handle the intent, is caught and reported with a toast.
        dialogBinding.textRe.setOnClickListener(View.OnClickListener {
            fname = (data.qstnId + "_" + dateTimeFormat3.format(Date())
                    + "                   ")
            try {
                val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                resultLauncher.launch(i)
            } catch (ex: Exception) {
                ex.printStackTrace()
                Toast.makeText(activity, "Unable to open the camera", Toast.LENGTH_SHORT).show()
            }
        })
        // View mode needs a non-null string. It hides the capture prompt, the upload button and
        // the metadata line, so the dialog only displays the stored picture.
        if (flag.equals("Y", ignoreCase = true) || flag.equals("Yms", ignoreCase = true)) if (base64String != null) {
            dialogBinding.viewImage.visibility = View.VISIBLE
            dialogBinding.textRe.visibility = View.GONE
            dialogBinding.layoutImage.visibility = View.VISIBLE
            dialogBinding.uploadImages.visibility = View.GONE
            dialogBinding.txtMetadata.visibility = View.GONE
            try {
                // Decode Base64 image string into byte array
                val decodedString = Base64.decode(base64String, Base64.DEFAULT)

                // Convert byte array into Bitmap
                val decodedByte =
                    BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                dialogBinding.viewImage.setImageBitmap(decodedByte)
                dialogBinding.layoutImage.visibility = View.VISIBLE
                dialogBinding.viewImage.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(ctx, "Invalid image data", Toast.LENGTH_SHORT).show()
            }
        }
        dialogBinding.uploadImages.setOnClickListener(View.OnClickListener {
            try {
                // An empty pathImage means no capture happened since the dialog last closed, so
                // the user is asked to take a photo first.
                if (pathImage.length == 0) {
                    Toast.makeText(activity, "Please Capture Image", Toast.LENGTH_SHORT).show()
                } else if (fileImage.exists() && fileImage.length() < 0) {
                    Toast.makeText(activity, "Please Capture Image", Toast.LENGTH_SHORT).show()
                } else {
                    // Renders the image frame as it appears on screen, photo plus metadata line,
                    // so the stored image carries the question id and timestamp drawn over it.
                    val view: View = dialogBinding.layoutImage
                    val b: Bitmap =
                        loadBitmapFromView(
                            view,
                            view.width,
                            view.height
                        )
                    val stream = ByteArrayOutputStream()
                    try {
                        // PNG is lossless, so the quality argument has no effect; the bytes are
                        // then Base64 encoded for the JSON body.
                        b.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        val bytes: ByteArray = stream.toByteArray()
                        //base64 of filterbitmap
                        val filterbitmapstring = Base64.encodeToString(bytes, Base64.DEFAULT)
                        // The flag picks where the image goes: the top-level file field for "", or
                        // the sub-answer at position for "ms". View-mode flags never reach here
                        // because their upload button is hidden.
                        if (flag == "") {
                            saveAnswerModel.file = filterbitmapstring
                            saveAnswerModel.fileExtension = "jpeg"
                        } else if (flag == "ms") {
                            // Indexes the list built on the adapter's first bind; an out-of-range
                            // position is caught by the outer handler and the dialog stays open.
                            saveAnswerModel.ans[position].file = filterbitmapstring;
                            saveAnswerModel.ans[position].fileExtension = "jpeg";
                        }
                        dialog.dismiss()
                        dialog.hide()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(activity, "Error processing image", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        })
        // Closing clears the captured path and fname and also empties any image previously stored
        // for the same target, so a later submit sees that image as missing.
        dialogBinding.imgClose.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            pathImage = "";
            fname = ""
            if (flag == "") {
                saveAnswerModel.file = ""
                saveAnswerModel.fileExtension = ""
            } else if (flag == "ms") {
                saveAnswerModel.ans[position].file = "";
                saveAnswerModel.ans[position].fileExtension = "";
            }
        })
        dialog.show()
    }

    /**
     * Draws the view's current state into a new ARGB_8888 bitmap of the given size. Both sizes
     * must be above zero, so the view must already be laid out.
     */
    fun loadBitmapFromView(v: View, width: Int, height: Int): Bitmap {
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b
    }

    /**
     * Request code 101 starts the camera through the older startActivityForResult using
     * PrimarySchoolUploadPhotoActivity's request code, so that result goes to onActivityResult
     * rather than to resultLauncher.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            if (grantResults.size > 0) {
                // 0 is PackageManager.PERMISSION_GRANTED, so the camera starts only when the first
                // requested permission was granted.
                if (grantResults[0] == 0) {
                    getExternalFilesDir("")
                    try {
                        startActivityForResult(
                            Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                            PrimarySchoolUploadPhotoActivity.REQUEST_IMAGE_CAPTURE
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
        // For the location request, the first denied permission logs a failure and returns; only
        // when all were granted is success logged.
        if (requestCode == PrimarySchoolUploadPhotoActivity.LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.size > 0) {
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Log.d(
                            PrimarySchoolUploadPhotoActivity.TAG,
                            "onRequestPermissionsResult:permission failed"
                        )
                        return
                    }
                }
                Log.d(PrimarySchoolUploadPhotoActivity.TAG, "onRequestPermissionsResult: permission granted")
            }
        }
    }

    /**
     * The toolbar's up arrow and the home menu item both go through onBackPressed, which finishes
     * this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Finishes the activity before the default back handling runs.
     */
    override fun onBackPressed() {
        finish();
        super.onBackPressed()
    }
}
