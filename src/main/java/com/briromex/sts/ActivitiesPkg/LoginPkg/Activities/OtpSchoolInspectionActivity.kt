/*
 * Verifies the one-time code typed into six single-character boxes, then loads the officer's
 * profile and opens the school-inspection dashboard. onCreate reads the "uname" and "msg" extras
 * and wires the boxes, and the verify button starts verifyOtp. A status of "1000" with a payload
 * chains into getOfficerDsgnById with the same uname. That call saves the profile to shared
 * preferences, starts the dashboard and finishes this screen. Every failed response, network error
 * or missing payload ends in the same retry dialog, and the screen stays open.
 */
package com.briromex.sts.ActivitiesPkg.LoginPkg.Activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.EditText

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import com.briromex.sts.R
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId
import com.briromex.sts.APIModels.SatsProfile.InspectorUserProfileModel
import com.briromex.sts.ActivitiesPkg.SchoolInspection.SchoolInspectionDashboardActivity
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityOtpSchoolInspectionBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Second step of the school-inspection login, the school twin of OtpCollegeInspectionActivity:
 * verifies the OTP sent by LoginSchoolInspectionActivity, loads the officer's profile into
 * SCHOOL_INSPECTION_LOGIN_DATA and opens the school-inspection dashboard.
 */
class OtpSchoolInspectionActivity : AppCompatActivity() {
    lateinit var binding: ActivityOtpSchoolInspectionBinding
    lateinit var apiService: APIInterface
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    private lateinit var otpFields: List<EditText>

    /**
     * Login id from the extras; sent as kgid_no for OTP checking and then reused as the profile
     * lookup id and the remembered user name.
     */
    var uname: String = ""
    var msg: String = ""
    /**
     * Replaced by the body of each response, so after the second call it holds the profile rather
     * than the OTP result.
     */
    var data: InspectorUserProfileModel = InspectorUserProfileModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp_school_inspection)
        ctx = this
        activity = this
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        apiService = APIClient.getClient().create(APIInterface::class.java)

        val bundle = intent.extras
        // A missing extra makes getString return null, and toString turns that into the
        // four-letter text "null", not an empty string.
        uname = bundle?.getString("uname").toString()
        msg = bundle?.getString("msg").toString()

        // List order is the digit order of the code and the focus chain used by setupOtpInputs.
        otpFields = listOf(binding.otp1, binding.otp2, binding.otp3, binding.otp4, binding.otp5, binding.otp6)
        setupOtpInputs()
        binding.txtMsg.text = msg
        // If the package lookup fails, the error is only logged and the version label keeps its
        // layout text.
        try {
            val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            binding.txtVersion.text = "Version " + info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        binding.btnVerifyOtp.setOnClickListener {
            verifyOtp()
        }
    }

    private fun verifyOtp() {
        // Each callback branch below dismisses this dialog before deciding what to do next.
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching School Facilities Data...", false)

        val getSchoolId = GetSchoolId()
        getSchoolId.kgid_no = uname
        // Boxes are joined in order, and empty boxes add nothing, so digits 1,2,(empty),4,5,6 send
        // "12456".
        getSchoolId.otp = otpFields.joinToString("") { it.text.toString() }

        // Runs asynchronously; the Retrofit callbacks come back on the Android main thread, so
        // they can touch views directly.
        apiService.verifyOtp(getSchoolId, "YOUR_API_KEY").enqueue(object : Callback<InspectorUserProfileModel> {
            override fun onResponse(call: Call<InspectorUserProfileModel>, response: Response<InspectorUserProfileModel>) {
                LionUtilities.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    // A null body becomes a fresh model, so the checks below run on it instead of
                    // failing.
                    data = response.body() ?: InspectorUserProfileModel()
                    // As for the PU login, "1000" with a payload means the OTP was right.
                    if (data.payload != null && data.status == "1000") {
                        getOfficerDsgnById(uname)
                    } else {
                        showTryAgain()
                    }
                } else {
                    // A non-2xx HTTP reply is handled like a wrong code.
                    showTryAgain()
                }
            }

            override fun onFailure(call: Call<InspectorUserProfileModel>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                showTryAgain()
            }
        })
    }

    /**
     * Loads the officer's profile and stores it under the keys the school-inspection screens read,
     * then opens the dashboard.
     */
    private fun getOfficerDsgnById(loginId: String) {
        // A second progress dialog; the first was already dismissed before this call.
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching School Facilities Data...", false)
        apiService.getOfficerDsgnById(loginId, "YOUR_API_KEY").enqueue(object : Callback<InspectorUserProfileModel> {
            override fun onResponse(call: Call<InspectorUserProfileModel>, response: Response<InspectorUserProfileModel>) {
                LionUtilities.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    data = response.body() ?: InspectorUserProfileModel()
                    val payload = data.payload
                    if (payload != null) {
                        // apply writes the edits in the background, so startActivity below does
                        // not wait for the disk write.
                        ctx.getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", Context.MODE_PRIVATE).edit()
                            .putString("SCHOOL_INSPECTION_LOGIN", loginId)
                            .putString("dsgnName", payload.dsgnName)
                            .putString("userMobileNo", payload.mobileNo)
                            .putString("userId", payload.kgidNo)
                            .putString("firstName", payload.officerName)
                            .putString("workTaluka", payload.workTaluka)
                            .putString("workDistrict", payload.workDistrictName)
                            .putString("workDivisionName", payload.workDivisionName)
                            .putString("districtId", payload.districtId)
                            .putString("talukaId", payload.talukaId)
                            .putString("crcId", payload.crcId)
                            .apply()
                        // Keeps the login id under "uname" in a separate preference file.
                        ctx.getSharedPreferences("RememberMe", Context.MODE_PRIVATE).edit()
                            .putString("uname", loginId).apply()

                        startActivity(Intent(ctx, SchoolInspectionDashboardActivity::class.java))
                        // Finishing removes this screen, so Back from the dashboard does not
                        // return to code entry.
                        finish()
                    } else {
                        showTryAgain()
                    }
                } else {
                    showTryAgain()
                }
            }

            override fun onFailure(call: Call<InspectorUserProfileModel>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                showTryAgain()
            }
        })
    }

    /**
     * The dialog only closes itself; the user fixes the boxes and taps verify again. Any exception
     * while building or showing it is logged and no dialog appears.
     */
    private fun showTryAgain() {
        try {
            AlertDialog.Builder(ctx)
                .setTitle("Please Try Again...")
                .setCancelable(false)
                .setPositiveButton("Try Again") { dialog, _ -> dialog.dismiss() }
                .create().show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun setupOtpInputs() {
        otpFields.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Only a box holding exactly one character moves focus on; an emptied box or
                    // one holding several characters stays put.
                    if (s?.length == 1 && index < otpFields.size - 1) {
                        otpFields[index + 1].requestFocus()
                    }
                    // Filling the last box verifies at once.
                    if (s?.length == 1 && index == otpFields.size - 1) {
                        // Editing the last box again, such as deleting and retyping its digit,
                        // sends the code again.
                        binding.btnVerifyOtp.performClick()
                    }
                }
            })
            // Delete in a box that still has text clears it in place; only Delete in an already
            // empty box steps back, and the first box never steps back.
            editText.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText.text.isNullOrEmpty() && index > 0) {
                        otpFields[index - 1].requestFocus()
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                false
            }
        }
        // Typing starts in the first box.
        otpFields[0].requestFocus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves like the Back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }
}
