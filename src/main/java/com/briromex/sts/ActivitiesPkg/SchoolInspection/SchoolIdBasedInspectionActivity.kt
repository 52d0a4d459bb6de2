/*
 * Lists the schools the logged-in inspector has profiles for. It lets them start an inspection by
 * typing an 11-character school ID, and allows a final submit only when the device is inside the
 * school's allowed radius. Login ids read from shared preferences feed every request. Each resume
 * reloads the list and, with permission, reads the last known location into currentLat and
 * currentLng. Starting a school posts it and then opens NewQusActivity with the ids the server
 * returns; the row adapter opens the same screen for editing. A final submit sends the stored
 * coordinates, and a 200 status reloads the list.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId
import com.briromex.sts.APIModels.SatsProfile.SaveAnsModel
import com.briromex.sts.APIModels.SatsProfile.SchoolProfileModel
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.Utility.LanguageManager
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivitySchoolIdBasedInspectionBinding
import com.briromex.sts.databinding.DialogSchoolInputBinding
import com.briromex.sts.databinding.RowSchoolListBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the login ids, the last location and the latest responses, which the dialogs, the three
 * network calls and the row adapter all share.
 */
class SchoolIdBasedInspectionActivity : AppCompatActivity() {
    lateinit var binding: ActivitySchoolIdBasedInspectionBinding
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    /**
     * Both values at zero mean no location has been read yet. The Final Submit button treats 0.0,
     * 0.0 as that case and asks for a location instead of measuring a distance.
     */
    var currentLat: Double = 0.0
    var currentLng: Double = 0.0
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Latest list response. Each successful list call replaces it, and a null body replaces it
     * with an empty model.
     */
    var data = SchoolProfileModel()
    /**
     * Latest insert or final-submit response. Both calls write it, so it holds whichever answered
     * last.
     */
    var dataSave = SaveAnsModel()
    var userId: String = ""
    /**
     * Built once, when the activity instance is constructed; all three requests go through it.
     */
    var apiService: APIInterface = APIClient.getClient().create(APIInterface::class.java)
    private val LOCATION_PERMISSION_REQUEST = 1001
    /**
     * Set the first time onResume asks for location, so each instance asks from onResume at most
     * once.
     */
    private var locationPermissionRequested = false
    var currentLang =  "en"
    /**
     * Read once in onCreate and sent with each school insert; talukaId goes out under the BRC_ID
     * key.
     */
    var districtId: String = ""
    var talukaId: String = ""
    var crcId: String = ""

    /**
     * Reads the language and login ids, wires the back and add buttons, and prepares the list. No
     * request is made here, because onResume loads the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_school_id_based_inspection)
        ctx = this
        activity = this
        val pref = getSharedPreferences("prefs", MODE_PRIVATE)
        currentLang = pref.getString("lang", "en").toString()

        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars, then passes the insets on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }

        // Missing keys become empty strings, so requests go out with empty ids rather than failing
        // here.
        val pref2 = getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", MODE_PRIVATE)
        userId = pref2.getString("userId", "").toString()
        districtId = pref2.getString("districtId", "").toString()
        talukaId = pref2.getString("talukaId", "").toString()
        crcId = pref2.getString("crcId", "").toString()


        binding.llBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnAdd.setOnClickListener {
            showAddSchool()
        }

        binding.txtTitle.text = LanguageManager.getString("schoolInspection", "SchoolInspection")

        binding.rvQuesList.visibility= View.VISIBLE
        // Only the layout manager is set here; the adapter is attached once the list call returns
        // data.
        binding.rvQuesList.layoutManager = LinearLayoutManager(ctx)
    }

    /**
     * Shows the school ID input dialog. The add button and each row's New button both use it.
     */
    private fun showAddSchool() {

        val dialogBinding = DialogSchoolInputBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(ctx)
            .setView(dialogBinding.root)
            .setCancelable(true)
            .create()

        dialogBinding.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.submitSchoolBtn.setOnClickListener {
            // The check counts characters after trimming spaces at the ends. For example,
            // 12345678901 is accepted, while a 10-character entry keeps the dialog open with the
            // error shown.
            val id = dialogBinding.edtSchoolId.text.toString().trim()

            // Validate exactly 11 digits
            if (id.length != 11) {
                dialogBinding.edtSchoolId.error = "Please enter exactly 11 digits"
            } else {
                dialogBinding.edtSchoolId.error = null // remove previous error
                // The dialog closes before the request starts; the insert call shows its own
                // progress dialog.
                dialog.dismiss()
                SchoolProfileInsert(id, userId)
            }
        }

        dialog.show()
    }

    /**
     * Runs on first show and on each return, for example back from NewQusActivity, so the list and
     * the location are refreshed every time.
     */
    override fun onResume() {
        // Retrieve the language from SharedPreferences
        val pref = getSharedPreferences("prefs", MODE_PRIVATE)
        currentLang = pref.getString("lang", "en").toString()
        val pref2 = getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", MODE_PRIVATE)
        // Only userId is reread here; the district, taluka and CRC ids keep their onCreate values.
        userId = pref2.getString("userId", "").toString()

        // The location client is first assigned here, so getCurrentLocation must not run before
        // the first onResume; every caller shown runs after it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Without fine location permission the location is not read on this pass, and only the
        // request is made, once per screen, so a denial does not bring it back in a loop. The
        // list is loaded either way.
        if (ActivityCompat.checkSelfPermission(
                ctx, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!locationPermissionRequested) {
                locationPermissionRequested = true
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_PERMISSION_REQUEST
                )
            }
        } else {
            // Fills currentLat and currentLng asynchronously; the list call below does not wait
            // for it.
            getCurrentLocation()
        }

        getSchoolProfileList()
        super.onResume()
    }


    /**
     * Posts the final-submit request for one inspection using the stored coordinates. A 200 status
     * reloads the list so the row shows its new status.
     */
    private fun callFinalSubmitApi(schoolId: String, acaYear: String,       inspId: String?
    ) {
        LionUtilities.showProgressDialog(
            activity, "Please Wait...", "Fetching School Facilities Data...", false
        )

        val body = GetSchoolId()
        body.setSCHOOL_ID(schoolId)
        body.setUSER_ID(userId)
        body.setIS_FINAL("Y")
        body.setACA_YEAR(acaYear)
        // These come from currentLat and currentLng as they were at tap time, which the row
        // already checked against the school radius before calling here.
        body.latitude = currentLat.toString()
        body.longitude = currentLng.toString()
        // A null inspId becomes the string "null", because Kotlin's toString on a nullable value
        // returns that.
        body.setINSP_ID(inspId.toString())

        val call = apiService.finalSubmitNIQstn(
            body,
            "YOUR_API_TOKEN"
        )

        // Execute the API request
        if (call != null) {
            call.enqueue(object : Callback<SaveAnsModel?> {
                override fun onResponse(call: Call<SaveAnsModel?>, response: Response<SaveAnsModel?>) {
                    // The progress dialog is dismissed first, on every response path.
                    LionUtilities.dismissProgressDialog(activity)

                    if (response.isSuccessful) {
                        // A null body is replaced by a fresh model, so the checks below read that
                        // model's fields instead.
                        dataSave = response.body() ?: SaveAnsModel()
                        if (dataSave != null && dataSave!!.status == "200") {

                            getSchoolProfileList()

                        } else {
                            binding.rvQuesList.visibility = View.VISIBLE
                            val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
                            // Any status other than 200 shows the server message as the dialog
                            // title.
                            builder.setTitle(dataSave!!.message)
                            builder.setCancelable(false)
                            builder.setPositiveButton("OK") { dialog, which -> // Dismiss the dialog
                                dialog.dismiss()
                            }
                            builder.create().show()
                        }
                    } else {
                        // A non-2xx HTTP status only shows a toast; nothing is retried.
                        Toast.makeText(activity, "Please Try Again...", Toast.LENGTH_SHORT).show()
                    }
                }

                // Network and response-conversion failures end here. The dialog only closes, so
                // the user must tap Final Submit again to retry.
                override fun onFailure(call: Call<SaveAnsModel?>, t: Throwable) {
                    LionUtilities.dismissProgressDialog(activity)

                    try {
                        val builder_test: AlertDialog.Builder = AlertDialog.Builder(ctx)
                        builder_test.setTitle("Please Try Again...")
                        builder_test.setCancelable(false)
                        builder_test.setPositiveButton(
                            "Try Again"
                        ) { dialog, which -> // Dismiss the dialog
                            dialog.dismiss()
                        }

                        builder_test.create().show()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Registers a school for inspection under the user's district, BRC and CRC, then opens the
     * question screen with the academic year, coordinates and inspection id that the server
     * returns. The userId parameter shadows the field, and the dialog passes the field in.
     */
    private fun SchoolProfileInsert(schoolId: String, userId: String) {
        LionUtilities.showProgressDialog(
            activity, "Please Wait...", "Fetching School Facilities Data...", false
        )

        val body = HashMap<String, String>()
        // user_id and crt_user both carry the same userId.
        body.set("school_id" ,schoolId )
        body.set("user_id" ,userId )
        body.set("DISTRICT_ID" ,districtId )
        body.set("BRC_ID" ,talukaId )
        body.set("CRC_ID" ,crcId )
        body.set("crt_user" ,userId )

        val call = apiService.schoolProfileInsert(
            body,
            "YOUR_API_TOKEN"
        )

        // Execute the API request
        if (call != null) {
            call.enqueue(object : Callback<SaveAnsModel?> {
                override fun onResponse(
                    call: Call<SaveAnsModel?>,
                    response: Response<SaveAnsModel?>
                ) {
                    LionUtilities.dismissProgressDialog(activity)

                    if (response.isSuccessful) {
                        dataSave = response.body() ?: SaveAnsModel()
                        // Only status 1000 or 200 counts as success. A 404 or any other code goes
                        // to the message dialog.
                        if (dataSave != null && dataSave!!.status != "404" && (dataSave!!.status == "1000" || dataSave!!.status == "200")) {
                            val intent =
                                Intent(ctx, NewQusActivity::class.java)
                            intent.putExtra("schoolId", schoolId)
                            intent.putExtra("aca_year", dataSave.aca_year)
                            intent.putExtra("latitude", dataSave.latitude)
                            intent.putExtra("longitude", dataSave.longitude)
                            intent.putExtra("inspId", dataSave.inspId)
                            startActivity(intent)
                            Log.e("2", "2")
                        } else {
                            // Any status outside the accepted set keeps the list shown and shows the
                            // server message.
                            binding.rvQuesList.visibility = View.VISIBLE
                            val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
                            builder.setTitle("No Data Found!!")
                            builder.setMessage(dataSave!!.message)
                            builder.setCancelable(false)
                            builder.setPositiveButton("OK") { dialog, which -> // Dismiss the dialog
                                dialog.dismiss()
                            }
                            builder.create().show()
                        }
                    } else {
                        // On a non-2xx status the school is not opened and only a toast appears.
                        Toast.makeText(activity, "Please Try Again...", Toast.LENGTH_SHORT).show()
                    }
                }

                // Failures close the progress dialog and offer a dismiss-only dialog; the user
                // reopens the add dialog to try again.
                override fun onFailure(call: Call<SaveAnsModel?>, t: Throwable) {
                    LionUtilities.dismissProgressDialog(activity)

                    try {
                        val builder_test: AlertDialog.Builder = AlertDialog.Builder(ctx)
                        builder_test.setTitle("Please Try Again...")
                        builder_test.setCancelable(false)
                        builder_test.setPositiveButton(
                            "Try Again"
                        ) { dialog, which -> // Dismiss the dialog
                            dialog.dismiss()
                        }

                        builder_test.create().show()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Fetches every school profile for userId and rebuilds the list from it. It runs on each
     * resume and after a successful final submission.
     */
    private fun getSchoolProfileList() {
        LionUtilities.showProgressDialog(
            activity, "Please Wait...", "Fetching School Facilities Data...", false
        )

        val call = apiService.getSchoolProfileList(
            userId,
            "YOUR_API_TOKEN"
        )
        if (call != null) {
            // Retrofit on Android delivers these callbacks on the main thread, so views are
            // updated directly.
            call.enqueue(object : Callback<SchoolProfileModel?> {
                override fun onResponse(
                    call: Call<SchoolProfileModel?>,
                    response: Response<SchoolProfileModel?>
                ) {
                    LionUtilities.dismissProgressDialog(activity)

                    if (response.isSuccessful) {
                        data = response.body() ?: SchoolProfileModel()
                        // A null or empty payload hides the list and shows a No Data Found dialog.
                        if (data.payload == null || data.payload.isEmpty()) {
                            binding.rvQuesList.visibility= View.GONE
                            val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
                            builder.setTitle("No Data Found!!")
                            builder.setCancelable(false)
                            builder.setPositiveButton("OK") { dialog, which -> // Dismiss the dialog
                                dialog.dismiss()
                            }
                            builder.create().show()
                        } else {

                            // A new adapter is built on each load instead of updating the old one,
                            // so the rows always come from the latest response.
                            val adapter = SchoolAdapter(data.payload,ctx)
                            binding.rvQuesList.visibility= View.VISIBLE
                            binding.rvQuesList.adapter = adapter
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        // A non-2xx status leaves the previous adapter, if any, in place and only
                        // shows a toast.
                        Toast.makeText(activity, "Please Try Again...", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<SchoolProfileModel?>, t: Throwable) {
                    LionUtilities.dismissProgressDialog(activity)

                    try {
                        val builder_test: AlertDialog.Builder = AlertDialog.Builder(ctx)
                        builder_test.setTitle("Please Try Again...")
                        builder_test.setCancelable(false)
                        builder_test.setPositiveButton(
                            "Try Again"
                        ) { dialog, which -> // Dismiss the dialog
                            dialog.dismiss()
                        }

                        builder_test.create().show()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Closes the activity, returning to whichever screen started it.
     */
    override fun onBackPressed() {
        finish()

        super.onBackPressed()
    }

    /**
     * Binds one card per school profile, each with buttons whose visibility depends on its
     * inspection status. It is an inner class so its clicks can reach the activity's dialogs,
     * location fields and requests.
     */
    inner class SchoolAdapter(
        var list: List<SchoolProfileModel.Payload>, var ctx: Context
    ) : RecyclerView.Adapter<SchoolAdapter.MyViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: RowSchoolListBinding = DataBindingUtil.inflate(
                inflater, R.layout.row_school_list, parent, false
            )
            return MyViewHolder(binding)
        }

        /**
         * Returning the position gives every row its own view type, so a holder is only ever
         * reused for the same position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Numbers rows from one and pads single digits. For example, position 0 shows as 01).
            // name  (id), and position 11 shows as 12.
            val schoolNo = position+1
            val schoolNoText = if (schoolNo < 10) "0$schoolNo" else schoolNo.toString()
            holder.binding.schoolName.text = schoolNoText+ ").  " + list[position].school_name + "  (" + list[position].school_id + ")"
            holder.binding.schoolMgmnt.text = list[position].school_management
            holder.binding.schoolEduLevel.text = list[position].education_level
            holder.binding.tvStartDate.text = list[position].startDate
            holder.binding.tvEndDate.text = list[position].endDate
            // The end-date title is hidden when there is no end date; the date text itself is set
            // either way.
            if (list[position].endDate==null || list[position].endDate.isEmpty()){
                holder.binding.tvEndDateTitle.visibility = View.GONE
            }

            holder.binding.schoolAddress.text =
                list[position].address_line_1 + " " + list[position].district + " " + list[position].brc_name
            // Tapping the card and tapping Edit both open NewQusActivity with the same five extras
            // from this row.
            holder.binding.cvQus.setOnClickListener {
                val intent =
                    Intent(ctx, NewQusActivity::class.java)
                intent.putExtra("schoolId", list[position].school_id)
                intent.putExtra("aca_year", list[position].acaYear)
                intent.putExtra("latitude", list[position].latitude)
                intent.putExtra("longitude", list[position].longitude)
                intent.putExtra("inspId", list[position].inspId)
                Log.e("2", "2")
                Log.e("2", list[position].inspId.toString())
                startActivity(intent)
            }

            holder.binding.btnEdit.text= LanguageManager.getString("schoolInspection", "Edit")
            holder.binding.btnNew.text= LanguageManager.getString("schoolInspection", "New")
            holder.binding.btnFinalSubmit.text= LanguageManager.getString("schoolInspection", "FinalSubmit")

            // New opens the same school ID dialog as the add button, whatever this row holds.
            holder.binding.btnNew.setOnClickListener {
                showAddSchool()
            }

            holder.binding.btnEdit.setOnClickListener {
                val intent =
                    Intent(ctx, NewQusActivity::class.java)
                intent.putExtra("schoolId", list[position].school_id)
                intent.putExtra("aca_year", list[position].acaYear)
                intent.putExtra("latitude", list[position].latitude)
                intent.putExtra("longitude", list[position].longitude)
                intent.putExtra("inspId", list[position].inspId)
                Log.e("2",  list[position].inspId.toString())
                Log.e("2", "2")

                startActivity(intent)            }
            holder.binding.btnFinalSubmit.setOnClickListener {
                // With no location yet, this tap only starts a location read; the user has to tap
                // again once the read has finished.
                if (currentLat == 0.0 && currentLng == 0.0) {
                    getCurrentLocation()
                } else {
                    val schoolLocation: MutableList<LatLng> = ArrayList()
                    schoolLocation.add(
                        LatLng(
                            list[position].latitude.toDouble(),
                            list[position].longitude.toDouble()
                        )
                    )

                    // Find nearest point
                    val userLocation = LatLng(currentLat, currentLng)
                    // The candidate list holds only this school's point, passed to
                    // findNearestPoint together with the user's position.
                    val nearestPoint =
                        LionUtilities.findNearestPoint(userLocation, schoolLocation)
                    // Calculate distance in meters
                    val dist =
                        SphericalUtil.computeDistanceBetween(LatLng(currentLat, currentLng), nearestPoint)

                    Log.e("currentLat school", list[position].latitude)
                    Log.e("currentLng school", list[position].longitude)
                    Log.e("dist school", dist.toString())
                    if (dist <=list[position].school_area.toDouble()) {

                        // Reuses the school input dialog layout, hiding the ID field and submit
                        // button and showing the Yes/No confirmation row.
                        val dialogBinding = DialogSchoolInputBinding.inflate(layoutInflater)
                        val dialog = AlertDialog.Builder(ctx)
                            .setView(dialogBinding.root)
                            .setCancelable(true)
                            .create()

                        dialogBinding.ivClose.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialogBinding.etl.visibility = View.GONE
                        dialogBinding.submitSchoolBtn.visibility = View.GONE
                        dialogBinding.llFinalSubmit.visibility = View.VISIBLE
                        dialogBinding.schoolNo.setText("Final Submission")
                        dialogBinding.tvSubTitle.setText("You can't able to edit after final submission do you want to submit \n Do you want to submit the Inspection Report")
                        dialogBinding.tvNo.visibility = View.VISIBLE
                        dialogBinding.tvYes.visibility = View.VISIBLE
                        dialogBinding.tvNo.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialogBinding.tvYes.setOnClickListener {
                            dialog.dismiss()
                            // The request goes out only after Yes; No and the close icon just
                            // dismiss the dialog.
                            callFinalSubmitApi(
                                list[position].school_id,
                                list[position].acaYear, list[position].inspId,
                            )
                        }

                        dialog.show()

                    } else {
                        Toast.makeText(
                            activity,
                            "Please Make sure you are in boundary.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }

            // New is shown on every row; Edit and Final Submit follow the status.
            holder.binding.btnNew.visibility = View.VISIBLE
            // N shows Edit only, Y shows Edit and Final Submit, and F hides both. Any other value
            // leaves the two buttons as the row layout inflates them.
            when (list[position].status) {
                "N" -> {
                    holder.binding.btnEdit.visibility = View.VISIBLE
                    holder.binding.btnFinalSubmit.visibility = View.GONE

                }

                "Y" -> {
                    holder.binding.btnEdit.visibility = View.VISIBLE
                    holder.binding.btnFinalSubmit.visibility = View.VISIBLE
                }

                "F" -> {
                    holder.binding.btnEdit.visibility = View.GONE
                    holder.binding.btnFinalSubmit.visibility = View.GONE
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class MyViewHolder(var binding: RowSchoolListBinding) :
            RecyclerView.ViewHolder(binding.root)

    }

    /**
     * Reads the last known fused location into currentLat and currentLng. If fine location is not
     * granted, it asks for the permission and returns without reading.
     */
    private fun getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(
                ctx, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Unlike in onResume, locationPermissionRequested does not limit this request, so each
            // tap without the permission asks again.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST
            )
            return
        }
        val task = fusedLocationClient.lastLocation
        // lastLocation can yield null when no fix is cached. The fields then keep their previous
        // values, which stay 0.0 until a first fix arrives.
        task.addOnSuccessListener { location ->
            if (location != null) {
                currentLat = location.latitude
                currentLng = location.longitude
                Log.e("currentLat", currentLat.toString())
                Log.e("currentLng", currentLng.toString())
            }
        }
    }

}
