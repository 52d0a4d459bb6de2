/*
 * Collects a one-time code in six single-digit boxes, checks it against the server for the login
 * name passed in the intent, then fetches the officer's profile, saves it to shared preferences
 * and opens the college inspection dashboard. onCreate reads the extras and wires the boxes, and
 * filling the last box clicks the verify button, so verification can start without a tap.
 * verifyOtp calls getOfficerDsgnById only when the check passes, and that second call is the one
 * that stores the profile and finishes this screen. On every failure path of both calls, the
 * progress dialog is dismissed and the retry dialog is shown.
 */
package com.briromex.sts.ActivitiesPkg.LoginPkg.Activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import com.briromex.sts.R
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId
import com.briromex.sts.APIModels.SatsProfile.InspectorUserProfileModel
import com.briromex.sts.APIModels.SatsProfile.puLoginOtpModel
import com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection.PUInspectionDashboardActivity
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityOtpCollegeInspectionBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpCollegeInspectionActivity : AppCompatActivity() {
    lateinit var binding: ActivityOtpCollegeInspectionBinding
    lateinit var apiService: APIInterface
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    private var authToken: String = ""
    private var info: PackageInfo? = null
    /**
     * The list order sets the focus chain: the index moves focus forward or back, and the last
     * index starts verification.
     */
    private lateinit var otpFields: List<EditText>

    /**
     * uname is sent as both the OTP check's kgid_no and the profile lookup's login id, and it is
     * the value saved as the remembered user.
     */
    var uname: String = ""
    var token: String = ""
    var msg: String = ""
    /**
     * Holds the most recent response, first from the OTP check and then from the profile lookup.
     */
    var data: InspectorUserProfileModel = InspectorUserProfileModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp_college_inspection)
        ctx = this
        activity = this
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        apiService = APIClient.getClientPU(ctx).create(APIInterface::class.java)

        val bundle = intent.extras
        // Calling toString on a missing extra gives the text "null" rather than an empty string,
        // so that text would be sent to the server as the login name.
        uname = bundle?.getString("uname").toString()
        msg = bundle?.getString("msg").toString()
        token = bundle?.getString("token").toString()


        otpFields = listOf(
            binding.otp1,
            binding.otp2,
            binding.otp3,
            binding.otp4,
            binding.otp5,
            binding.otp6
        )
        // Must run after otpFields is assigned, because it indexes the list and focuses its first
        // box.
        setupOtpInputs()
        binding.txtMsg.setText(msg)
        val pm = ctx.packageManager
        // If the package lookup fails, the version label keeps its layout text and the screen
        // carries on.
        try {
            info = pm.getPackageInfo(ctx.packageName, 0)
            binding.txtVersion.setText("Version " + info!!.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        binding.btnVerifyOtp.setOnClickListener {
            // The code is read from the boxes at click time, so a manual tap and the auto-click
            // after the last box behave the same.
            verifyOtp()
        }
    }

    /**
     * Posts the login name under login_name and, on status "200", keeps the accessToken of the
     * first payload entry in authToken. Other replies are only logged.
     */
    private fun generateOtpOrLogin() {

        LionUtilities.showProgressDialog(activity, "Please Wait...", "Generating OTP...",false)

        val loginPostData: HashMap<String, String> = HashMap()
        loginPostData.put("login_name", uname)

        val call = apiService.PuLogin(loginPostData)
        call.enqueue(object : Callback<puLoginOtpModel> {
            override fun onResponse(call: Call<puLoginOtpModel>, response: Response<puLoginOtpModel>) {
                LionUtilities.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    val body = response.body()
                    // A null body fails this test and falls through to the logging branch.
                    if (body?.status == "200") {
                        val token = (body.payload[0] as puLoginOtpModel.Payload).accessToken
                        authToken = token
                        Log.e("Roshan", "Login successful, token received")
                        Toast.makeText(ctx, "OTP sent successfully", Toast.LENGTH_SHORT).show()
                    } else {

                        Log.e("Roshan", "Login failed: ${body?.message}")
                    }
                } else {

                    Log.e("Roshan", "Login response not successful: ${response.errorBody()?.string()}")
                }
            }

            override fun onFailure(call: Call<puLoginOtpModel>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                Log.e("Roshan", "Login API call failed: ${t.message}")
            }
        })
    }
    private fun verifyOtp() {

        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching School Facilities Data...",false)

        // Empty boxes add nothing, so the string can be shorter than six digits; boxes
        // "1","2","","4","5","6" send "12456".
        var enteredOtp = "" + binding.otp1.text + binding.otp2.text + binding.otp3.text + binding.otp4.text + binding.otp5.text + binding.otp6.text

        val getSchoolId = GetSchoolId()
        getSchoolId.kgid_no = uname
        getSchoolId.otp = enteredOtp

        val call = apiService?.puVerifyOtp(getSchoolId)
        call?.enqueue(object : Callback<InspectorUserProfileModel> {
            override fun onResponse(call: Call<InspectorUserProfileModel>, response: Response<InspectorUserProfileModel>) {

                LionUtilities.dismissProgressDialog(activity)

                // A non-2xx reply shows the same retry dialog as a failed attempt.
                if (response.isSuccessful) {
                    // A successful response with no body counts as a failed attempt.
                    data = response.body() ?: InspectorUserProfileModel()

                    // Both a payload and status "1000" are required. A successful reply with any
                    // other status also shows the retry dialog.
                    if (data.payload != null && data.status == "1000") {

                        // The profile is fetched with the same login name that passed the OTP
                        // check.
                        getOfficerDsgnById(uname)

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

    private fun getOfficerDsgnById(loginId: String) {

        // verifyOtp has already dismissed its progress dialog, so a new one covers this second
        // request.
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching School Facilities Data...",false)
        val call = apiService?.puGetOfficerDsgnById(loginId)

        call?.enqueue(object : Callback<InspectorUserProfileModel> {
            override fun onResponse(
                call: Call<InspectorUserProfileModel?>,
                response: Response<InspectorUserProfileModel?>
            ) {

                LionUtilities.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    data = response.body() ?: InspectorUserProfileModel()
                    // Only the presence of a payload is checked here; the status field is not
                    // read.
                    if (data.payload != null) {
                        // Every value below comes from the payload and is saved under a fixed key.
                        // The login id goes under COLLEGE_INSPECTION_LOGIN.
                        var sharedPreferences = ctx.getSharedPreferences(
                            "COLLEGE_INSPECTION_LOGIN_DATA",
                            Context.MODE_PRIVATE
                        )
                        var editor = sharedPreferences.edit()
                        editor.putString(
                            "COLLEGE_INSPECTION_LOGIN",
                            loginId
                        )
                        // The designation name is saved under the key officeName.
                        var firstName = data.payload!!.dsgnName
                        editor.putString("officeName", firstName)
                        editor.putString(
                            "userMobileNo",
                            data.payload!!.mobileNo
                        )
                        editor.putString("userId", data.payload!!.kgidNo)
                        editor.putString(
                            "firstName", data.payload!!.officerName
                        )
                        editor.putString(
                            "workTaluka", data.payload!!.workTaluka)

                        editor.putString(
                            "workDistrict", data.payload!!.workDistrictName)

                        editor.putString(
                            "workDivisionName", data.payload!!.workDivisionName)

                        editor.putString(
                            "districtId", data.payload!!.districtId)

                        editor.putString(
                            "talukaId", data.payload!!.talukaId)

                        editor.putString(
                            "crcId", data.payload!!.crcId)

                        // apply queues the write, and commit then writes the same edits at once
                        // before the read-back below.
                        editor.apply()
                        editor.commit()

                        // get shared preference
                        var sharedPreferences1: SharedPreferences = ctx.getSharedPreferences(
                            "COLLEGE_INSPECTION_LOGIN_DATA", Context.MODE_PRIVATE)
                        var isData = sharedPreferences1.getString("COLLEGE_INSPECTION_LOGIN", "")
                        var firstName1 = sharedPreferences1.getString("officeName", "")
                        // officeLevel is not written by this method, so this logs whatever an
                        // earlier write left or an empty string.
                        var officeLevel1= sharedPreferences1.getString("officeLevel", "")
                        var userMobileNo1 =sharedPreferences1.getString("userMobileNo", "")
                        var userId1 = sharedPreferences1.getString("userId", "")
                        var firstName2 = sharedPreferences1.getString("firstName", "")
                        Log.e("datasssss", isData.toString())
                        Log.e("datasssss", firstName1.toString())
                        Log.e("datasssss", officeLevel1.toString())
                        Log.e("datasssss", userMobileNo1.toString())
                        Log.e("datasssss", userId1.toString())
                        Log.e("datasssss", firstName2.toString())

                        val rememberSharedPref: SharedPreferences? =ctx.getSharedPreferences("RememberMe",Context.MODE_PRIVATE)
                        val rememberEditor: SharedPreferences.Editor? = rememberSharedPref?.edit()
                        // The login id is stored separately under RememberMe as uname.
                        rememberEditor?.putString("uname", loginId)
                        rememberEditor?.apply()

                        val intent = Intent(ctx, PUInspectionDashboardActivity::class.java)
                        startActivity(intent)
                        // Finishing removes the OTP screen, so Back from the dashboard does not
                        // return to it.
                        finish()

                    } else {
                        showTryAgain()
                    }
                } else {
                    showTryAgain()
                }
            }

            override fun onFailure(call: Call<InspectorUserProfileModel?>, t: Throwable) {

                LionUtilities.dismissProgressDialog(activity)
                showTryAgain()
            }
        })
    }

    /**
     * The retry dialog; its button only closes it. Showing a dialog after the activity has gone
     * can throw, and the catch keeps a late reply from crashing the app.
     */
    private fun showTryAgain() {
        // Builds a non-cancelable dialog, so the user must press Try Again to close it; the boxes
        // keep their contents.
        try {
            val builder = AlertDialog.Builder(ctx)
            builder.setTitle("Please Try Again...")
            builder.setCancelable(false)
            builder.setPositiveButton(
                "Try Again"
            ) { dialog, id -> dialog.dismiss() }

            val alert11 = builder.create()
            alert11.show()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun setupOtpInputs() {
        otpFields.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Typing one character into any box but the last moves focus on; after a digit
                    // is entered in box index 2, focus goes to index 3.
                    if (s?.length == 1 && index < otpFields.size - 1) {
                        otpFields[index + 1].requestFocus()
                    }
                    // Retyping the last digit after deleting it sends the verify request again.
                    if (s?.length == 1 && index == otpFields.size - 1) {
                        // Last box filled, auto-verify OTP
                        binding.btnVerifyOtp.performClick()
                    }
                }
            })

            // Backspace in an empty box moves focus to the previous box. Returning false lets the
            // key event continue as normal.
            editText.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    // In a box that still holds a digit, focus stays where it is and the digit is
                    // deleted.
                    if (editText.text.isNullOrEmpty() && index > 0) {
                        otpFields[index - 1].requestFocus()
                    }
                }
                false
            }
        }
        // The first box gets focus when the screen opens.
        otpFields[0].requestFocus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up arrow works the same as the Back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // finish closes this screen before the default back handling runs.
        finish()
        super.onBackPressed()
    }
}
