/*
 * Lists the signed-in user's college inspections and lets the inspector start a new one, reopen
 * one, or final-submit one once the device is inside the college's radius. onCreate reads the user
 * and region ids from preferences and builds the API service. onResume re-reads the user id, asks
 * for location permission once or fetches the last known location, then reloads the list. A code
 * typed into the add dialog goes to the profile-insert call, and an accepted reply opens
 * PUGroupActivity. currentLat and currentLng are shared between the location callback and the
 * row's final-submit check, and they stay 0.0 until a location arrives.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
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
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.briromex.sts.APIModels.SatsProfile.CollegeInspectionPayload
import com.briromex.sts.APIModels.SatsProfile.CollegeInspectionResponse
import com.briromex.sts.APIModels.SatsProfile.SaveAns
import com.briromex.sts.APIModels.SatsProfile.SaveAnsModel
import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.CollegeSharedPref
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LanguageManager
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivitySchoolIdBasedInspectionBinding
import com.briromex.sts.databinding.DialogCollegeInspectionBinding
import com.briromex.sts.databinding.DialogSchoolInputBinding
import com.briromex.sts.databinding.RowSchoolListBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PUBasedInspectionActivity : AppCompatActivity() {

    private lateinit var ctx: Context
    lateinit var binding: ActivitySchoolIdBasedInspectionBinding
    lateinit var apiService: APIInterface
    /**
     * Holds the last list reply; each successful load replaces it, and a missing body becomes an
     * empty default model.
     */
    var data = CollegeInspectionResponse()
    /**
     * Holds the last insert reply, whose academic year, coordinates, inspection id and group id
     * are copied into the intent for the group screen.
     */
    var dataSave = SaveAnsModel()
    /**
     * Empty until onCreate reads the login preferences; every request sends it, and onResume reads
     * it again.
     */
    var userId = ""
    private lateinit var activity: Activity
    /**
     * Request code sent with the permission prompt in onResume.
     */
    private val LOCATION_PERMISSION_REQUEST = 1001
    /**
     * Lives only on this instance, so a recreated screen starts at false and may prompt again.
     */
    private var locationPermissionRequested = false
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    var currentLang: String = "en"

    /**
     * 0.0 for both means no fix yet: the final-submit button then fetches a location instead of
     * submitting, so the user must tap again after the fix lands.
     */
    var currentLat = 0.0
    var currentLng = 0.0

    /**
     * Read from the login preferences in onCreate, and an empty string when a key is absent.
     */
    var districtId = ""
    var talukaId = ""
    var crcId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist first, because every later view access in this class goes through
        // it.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_school_id_based_inspection
        )
        ctx = this
        activity = this


        currentLang = getSharedPreferences("prefs", MODE_PRIVATE)
            .getString("lang", "en").toString()

        // Pads the root by the system bar insets so the content is not drawn under the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // All three network calls (list, insert and final submit) go through this service, which
        // is built before onResume first loads the list.
        apiService = APIClient.getClientPU(ctx).create(APIInterface::class.java)

        val pref = getSharedPreferences("COLLEGE_INSPECTION_LOGIN_DATA", MODE_PRIVATE)
        userId = pref.getString("userId", "").toString()
        districtId = pref.getString("districtId", "").toString()
        talukaId = pref.getString("talukaId", "").toString()
        crcId = pref.getString("crcId", "").toString()
        Log.e("userIf", userId)


        binding.llBack.setOnClickListener {
            onBackPressed()
        }

        // Opens the code-entry dialog; each row's New button opens the same dialog.
        binding.btnAdd.setOnClickListener {
            showAddSchool()
        }

        binding.txtTitle.text =
            LanguageManager.getString("schoolInspection", "CollegeInspection")

        binding.rvQuesList.visibility = View.VISIBLE
        // The adapter is attached only after the list reply arrives in getSchoolProfileList.
        binding.rvQuesList.layoutManager = LinearLayoutManager(ctx)
    }

    /**
     * Builds a fresh dialog on each call. Input is trimmed first, so " 123456 " passes as
     * "123456", while "12345" stays open with an error on the field.
     */
    private fun showAddSchool() {
        val dialogBinding = DialogCollegeInspectionBinding.inflate(layoutInflater)

        val dialog = AlertDialog.Builder(ctx)
            .setView(dialogBinding.root)
            .setCancelable(true)
            .create()

        dialogBinding.ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.submitSchoolBtn.setOnClickListener {
            val inputValue = dialogBinding.edtSchoolId.text.toString().trim()

            // A 6-character code is expected; "AN011" is accepted as an exception
            if (inputValue.length != 6 &&
                inputValue != "AN011"
            ) {
                // Only the length is tested, so any six characters pass, letters included.
                dialogBinding.edtSchoolId.error = "Please enter exactly 6 digits"
            } else {
                dialogBinding.edtSchoolId.error = null
                // The dialog closes before the request starts, and the progress dialog takes its
                // place.
                dialog.dismiss()
                puProfileInsert(inputValue, userId)
            }
        }

        dialog.show()
    }

    /**
     * Runs on first show and on each return, for example after PUGroupActivity closes, so the list
     * is rebuilt from the server each time.
     */
    override fun onResume() {
        currentLang = getSharedPreferences("prefs", MODE_PRIVATE)
            .getString("lang", "en").toString()

        val pref = getSharedPreferences("COLLEGE_INSPECTION_LOGIN_DATA", MODE_PRIVATE)
        userId = pref.getString("userId", "").toString()

        // The client is created here before getCurrentLocation uses it; the row's final-submit
        // button relies on this having run first.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // The location is only fetched when permission is already granted. The permission prompt
        // pauses this screen, so the next onResume runs this check again; the prompt itself is
        // shown only once per screen, so a denial does not bring it back in a loop.
        if (ActivityCompat.checkSelfPermission(
                ctx,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!locationPermissionRequested) {
                locationPermissionRequested = true
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_PERMISSION_REQUEST
                )
            }
        } else {
            getCurrentLocation()
        }

        // The list loads without waiting for the location, which arrives later through its own
        // callback.
        getSchoolProfileList(ctx)

        super.onResume()
    }

    /**
     * Sends the row's code, year and inspection id with the current fix. Coordinates go as Double
     * strings, for example 12.9716 becomes "12.9716", and is_final is always "Y".
     */
    private fun callFinalSubmitApi(collegeCode: String, academicYear: String, inspectionId: String) {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Data...", false)

        val map = HashMap<String, String>()
        map["user_id"] = userId
        map["aca_year"] = academicYear
        map["is_final"] = "Y"
        map["latitude"] = currentLat.toString()
        map["longitude"] = currentLng.toString()
        map["college_code"] = collegeCode
        map["insp_id"] = inspectionId

        apiService.puFinalSubmitNIQstn(map)?.enqueue(object : Callback<SaveAns?> {
            override fun onResponse(call: Call<SaveAns?>, response: Response<SaveAns?>) {
                // The progress dialog is dismissed before the response is checked; an
                // unsuccessful HTTP response shows the same Try Again dialog as a failure.
                LionUtilities.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    // A successful response with no body is treated as a refusal.
                    val result = response.body() ?: SaveAns()
                    // On "1000" the payload text is shown as a toast and the list is reloaded, so
                    // the row is rebound with the status the server now returns.
                    if (result.status == "1000") {
                        Toast.makeText(activity,  result.payload, Toast.LENGTH_SHORT).show()
                        getSchoolProfileList(ctx)
                    } else {
                        // Any other status shows the reply's message as the title of a dialog that
                        // only closes.
                        binding.rvQuesList.visibility = View.VISIBLE
                        val alertDialog = AlertDialog.Builder(ctx)
                        alertDialog.setTitle(result.message)
                        alertDialog.setCancelable(false)
                        alertDialog.setPositiveButton("OK") { dialog, _ ->
                            dialog.dismiss()
                        }
                        alertDialog.create().show()
                    }
                } else {
                    showTryAgain()
                }
            }

            override fun onFailure(call: Call<SaveAns?>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                showTryAgain()
            }
        })
    }


    /**
     * The userId parameter shadows the field; the add dialog passes the field's value.
     */
    private fun puProfileInsert(collegeCode: String, userId: String) {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Data...", false)
        val map = HashMap<String, String>()
        map["college_code"] = collegeCode
        map["user_id"] = userId
        apiService.puProfileInsert(map)?.enqueue(object : Callback<SaveAnsModel?> {
            override fun onResponse(
                call: Call<SaveAnsModel?>,
                response: Response<SaveAnsModel?>
            ) {
                LionUtilities.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    dataSave = response.body() ?: SaveAnsModel()
                    // Only status "1000" or "200" opens the group screen. Any other value,
                    // including the empty default used when the body is missing, shows the "No
                    // Data Found" dialog with the server message.
                    if (dataSave.status != "404" &&
                        (dataSave.status == "1000" || dataSave.status == "200")
                    ) {
                        // schoolId and college_code both carry the typed code. GroupId is sent
                        // only on this path, not from the row buttons.
                        val intent = Intent(ctx, PUGroupActivity::class.java)
                        intent.putExtra("schoolId", collegeCode)
                        intent.putExtra("college_code", collegeCode)
                        intent.putExtra("aca_year", dataSave.aca_year)
                        intent.putExtra("latitude", dataSave.latitude)
                        intent.putExtra("longitude", dataSave.longitude)
                        intent.putExtra("inspId", dataSave.inspId)
                        intent.putExtra("GroupId", dataSave.groupId)
                        startActivity(intent)
                        Log.e("2", "2")
                    } else {
                        binding.rvQuesList.visibility = View.VISIBLE
                        val alertDialog = AlertDialog.Builder(ctx)
                        alertDialog.setTitle("No Data Found!!")
                        alertDialog.setMessage(dataSave.message)
                        alertDialog.setCancelable(false)
                        alertDialog.setPositiveButton(
                            "OK"
                        ) { dialog, _ -> dialog.dismiss() }
                        alertDialog.create().show()
                    }
                } else {
                    showTryAgain()
                }
            }

            override fun onFailure(call: Call<SaveAnsModel?>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                showTryAgain()
            }
        })
    }

    /**
     * The ctx parameter shadows the field, and callers pass the field itself. The progress dialog
     * is shown with this activity and dismissed in both callbacks.
     */
    private fun getSchoolProfileList(ctx: Context) {
        LionUtilities.showProgressDialog(this, "Please Wait...", "Fetching Data...", false)
        CollegeSharedPref.getToken(ctx)
        apiService.puGetSchoolProfileList(userId)?.enqueue(object : Callback<CollegeInspectionResponse?> {
            override fun onResponse(
                call: Call<CollegeInspectionResponse?>,
                response: Response<CollegeInspectionResponse?>
            ) {
                LionUtilities.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    data = response.body() ?: CollegeInspectionResponse()
                    val list = data.payload
                    // A null or empty payload hides the list and shows a dialog that only closes.
                    if (list == null || list.isEmpty()) {
                        binding.rvQuesList.visibility = View.GONE
                        val alertDialog = AlertDialog.Builder(ctx)
                        alertDialog.setTitle("No Data Found!!")
                        alertDialog.setCancelable(false)
                        alertDialog.setPositiveButton(
                            "OK"
                        ) { dialog, _ -> dialog.dismiss() }
                        alertDialog.create().show()
                    } else {
                        binding.rvQuesList.visibility = View.VISIBLE
                        // Null entries are dropped, and a new adapter replaces the old one on each
                        // load.
                        binding.rvQuesList.adapter = SchoolAdapter(list.filterNotNull(), ctx)
                        binding.rvQuesList.adapter!!.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(
                call: Call<CollegeInspectionResponse?>,
                t: Throwable
            ) {
                LionUtilities.dismissProgressDialog(activity)
                showTryAgain()
            }
        })
    }

    /**
     * The retry dialog; its button only closes it. A dialog shown after the screen has gone can
     * throw, and the catch keeps a late reply from crashing the app.
     */
    private fun showTryAgain() {
        try {
            val alertDialog = AlertDialog.Builder(ctx)
            alertDialog.setTitle("Please Try Again...")
            alertDialog.setCancelable(false)
            alertDialog.setPositiveButton("Try Again") { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An inner class, so its click handlers can reach showAddSchool, callFinalSubmitApi,
     * getCurrentLocation and the shared coordinates.
     */
    inner class SchoolAdapter(
        var list: List<CollegeInspectionPayload>,
        var ctx: Context
    ) : RecyclerView.Adapter<SchoolAdapter.MyViewHolder>() {
        inner class MyViewHolder(var binding: RowSchoolListBinding) :
            RecyclerView.ViewHolder(binding.getRoot())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val hb = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.row_school_list, parent, false
            ) as RowSchoolListBinding
            return MyViewHolder(hb)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Numbers are padded to two digits: position 0 shows "01", position 8 shows "09", and
            // position 9 shows "10".
            val j = position + 1
            val s = if (j < 10) "0$j" else j.toString()
            holder.binding.schoolName.text =
                s + "). " + list[position].collegeName + " " + "(" + list[position].collegeCode + ")"
            holder.binding.schoolMgmnt.text = list[position].collegeCode

            holder.binding.schoolEduLevel.text = list[position].educationLevel

            holder.binding.tvStartDate.text = STSApp.formatToDDMMYYYY(
                list[position].startDate
            )
            // With no end date, only the title view is hidden, and the date text keeps its
            // inflated content.
            if (list[position].endDate == null) {
                holder.binding.tvEndDateTitle.visibility = View.GONE
            } else {
                holder.binding.tvEndDate.text = STSApp.formatToDDMMYYYY(
                    list[position].endDate
                )
            }


            // A null taluka name falls back to an empty string at the end of the address.
            holder.binding.schoolAddress.text = list[position].addressLine1 + " " + list[position].district + " " + (list[position].talukaName ?: "")

            // Tapping the card opens the group screen with this row's code, year, coordinates as
            // strings, and inspection id.
            holder.binding.cvQus.setOnClickListener {
                val intent = Intent(ctx, PUGroupActivity::class.java)
                intent.putExtra("schoolId", list[position].collegeCode)
                intent.putExtra("aca_year", list[position].academicYear)
                intent.putExtra("latitude", list[position].latitude.toString())
                intent.putExtra("longitude", list[position].longitude.toString())
                intent.putExtra("inspId", list[position].inspectionId)
                intent.putExtra("college_code", list[position].collegeCode)
                Log.e("2", "2")
                Log.e("2", list[position].inspectionId.toString())
                startActivity(intent)
            }


            holder.binding.btnEdit.text = LanguageManager.getString("schoolInspection", "Edit")
            holder.binding.btnNew.text = LanguageManager.getString("schoolInspection", "New")
            holder.binding.btnFinalSubmit.text =
                LanguageManager.getString("schoolInspection", "FinalSubmit")

            holder.binding.btnNew.setOnClickListener {
                showAddSchool()
            }

            // Edit sends the same extras as tapping the card.
            holder.binding.btnEdit.setOnClickListener {
                val intent = Intent(ctx, PUGroupActivity::class.java)
                intent.putExtra("schoolId", list[position].collegeCode)
                intent.putExtra("aca_year", list[position].academicYear)
                intent.putExtra("latitude", list[position].latitude.toString())
                intent.putExtra("longitude", list[position].longitude.toString())
                intent.putExtra("inspId", list[position].inspectionId)
                intent.putExtra("college_code", list[position].collegeCode)
                startActivity(intent)
            }

            // Submission needs a fix, a distance within the college area, and a Yes in the
            // confirmation dialog, in that order.
            holder.binding.btnFinalSubmit.setOnClickListener {

                if (currentLat == 0.0 && currentLng == 0.0) {
                    getCurrentLocation()
                } else {

                    // The list holds only this row's coordinates, which must not be null at this
                    // point.
                    val organizerLatLongList = mutableListOf<LatLng>()

                    organizerLatLongList.add(
                        LatLng(
                            list[position].latitude!!,
                            list[position].longitude!!
                        )
                    )

                    val currentLatLng = LatLng(currentLat, currentLng)

                    val nearestPoint = LionUtilities.findNearestPoint(
                        currentLatLng,
                        organizerLatLongList
                    )
                    // SphericalUtil returns metres along the sphere. With collegeArea 200, a
                    // distance of 150 opens the confirmation, while 250 shows the boundary toast.
                    val distance =
                        SphericalUtil.computeDistanceBetween(
                            currentLatLng,
                            nearestPoint
                        )

                    Log.e("currentLat school", list[position].latitude.toString())
                    Log.e("currentLng school", list[position].longitude.toString())

                    Log.e("dist school", distance.toString())


                    // Final submission is only allowed within the college's area radius
                    if (distance <= (list[position].collegeArea?.toDouble() ?: 0.0)) {
                        val dialogBinding =
                            DialogSchoolInputBinding.inflate(layoutInflater)

                        val dialog = AlertDialog.Builder(ctx)
                            .setView(dialogBinding.root)
                            .setCancelable(true)
                            .create()

                        dialogBinding.ivClose.setOnClickListener {
                            dialog.dismiss()
                        }


                        // Reuses the school input layout as a yes/no prompt by hiding its text
                        // field and submit button and showing the final-submit bar.
                        dialogBinding.etl.visibility = View.GONE
                        dialogBinding.submitSchoolBtn.visibility = View.GONE
                        dialogBinding.llFinalSubmit.visibility = View.VISIBLE
                        dialogBinding.schoolNo.text = "Final Submission"
                        dialogBinding.tvSubTitle.text =
                            "You can't able to edit after final submission do you want to submit \n Do you want to submit the Inspection Report"
                        dialogBinding.tvNo.visibility = View.VISIBLE
                        dialogBinding.tvYes.visibility = View.VISIBLE
                        dialogBinding.tvNo.setOnClickListener {
                            dialog.dismiss()
                        }

                        // Yes closes the prompt, then submits with this row's code, year and
                        // inspection id, none of which may be null here.
                        dialogBinding.tvYes.setOnClickListener {
                            dialog.dismiss()
                            callFinalSubmitApi(
                                list[position].collegeCode!!,
                                list[position].academicYear!!,
                                list[position].inspectionId!!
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

            holder.binding.btnNew.visibility = View.VISIBLE

            // "N" allows Edit only, "Y" allows Edit and Final Submit, and "F" hides both. Any
            // other status leaves the visibility the layout was inflated with.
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

        /**
         * Giving each position its own view type means holders are never shared between rows.
         * Visibility set for one row's status cannot carry over to another.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // finish() is called before the superclass handler.
        finish()
        super.onBackPressed()
    }

    /**
     * lastLocation answers asynchronously with the cached fix, which may be null. In that case the
     * coordinates keep their previous values, 0.0 on a fresh screen.
     */
    private fun getCurrentLocation() {
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                currentLat = location.latitude
                currentLng = location.longitude
                Log.e("currentLat", currentLat.toString())
                Log.e("currentLng", currentLng.toString())
            }
        }
    }
}
