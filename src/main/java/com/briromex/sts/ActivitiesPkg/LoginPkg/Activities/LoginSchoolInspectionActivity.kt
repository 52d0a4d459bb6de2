/*
 * Runs the school-inspection login screen: the user enters a username, the app asks the server to
 * send an OTP, and on success it opens OtpSchoolInspectionActivity. onCreate binds the layout,
 * applies system-bar insets, calls initializeComponents and restores the language radio buttons
 * from the "prefs" store. initializeComponents sets up Firebase, pre-fills the username from the
 * "RememberMe" store, shows the app version and wires the login button to doSubmit. doSubmit
 * clears the download flags, shows a progress dialog and sends the request asynchronously. Its
 * callback always dismisses the dialog, then branches on the returned status string.
 */
package com.briromex.sts.ActivitiesPkg.LoginPkg.Activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.briromex.sts.APIModels.SatsProfile.InspectorUserProfileModel
import com.briromex.sts.DomainModels.Login.LoginRequest
import com.briromex.sts.DomainModels.Login.loginDCM
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LanguageManager
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityLoginSchoolInspectionBinding

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginSchoolInspectionActivity : AppCompatActivity() {

    var mFirebaseAnalytics: FirebaseAnalytics? = null

    var sharedPreferences: SharedPreferences? = null

    var crashlytics: FirebaseCrashlytics? = null

    lateinit var apiServicePU: APIInterface
    /**
     * Created when the activity instance is constructed, before onCreate, so doSubmit can use it
     * without any set-up step.
     */
    var apiService: APIInterface = APIClient.getClient().create(APIInterface::class.java)

    private var info: PackageInfo? = null
    private var editor: SharedPreferences.Editor? = null
    var dcm: LoginRequest? = null

    private lateinit var ctx: Context
    private lateinit var activity: Activity
    private lateinit var binding: ActivityLoginSchoolInspectionBinding
    private var cbRememberMe: String? = null
    private var downloadId: Long = -1
    var pdfName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The binding must be assigned before initializeComponents runs, because that method reads
        // binding views right away.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_school_inspection)
        ctx = this
        // ctx and activity are lateinit, so they must be set before initializeComponents, which
        // calls ctx.packageManager and passes activity to the click handler.
        activity = this
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initializeComponents()
        // Restore the saved language selection
        val sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE)
        val selectedLanguage = sharedPreferences.getString("lang", "en")
        // Any stored value other than "en" or "kn" leaves both buttons unchecked. The buttons are
        // checked before the listener is attached, so this restore does not fire the listener and
        // does not write the preference again.
        if (selectedLanguage == "en") {
            binding.btnEnglish.isChecked = true
        } else if (selectedLanguage == "kn") {
            binding.btnKannada.isChecked = true
        }
        binding.btnRadio.setOnCheckedChangeListener { group, checkedId ->
            val languageCode: String = when (checkedId) {
                binding.btnEnglish.id -> "en"
                binding.btnKannada.id -> "kn"
                else -> "en"
            }
            val currentLanguage =
                getSharedPreferences("prefs", MODE_PRIVATE).getString("lang", "en")
            // The stored language is compared with the new one, so the preference is written and
            // setLocale is called only when the choice really changes.
            if (currentLanguage != languageCode) {
                val editor = getSharedPreferences("prefs", MODE_PRIVATE).edit()
                editor.putString("lang", languageCode)
                editor.apply()
                val stsApp = STSApp.getAppInstance()
                stsApp.setLocale(languageCode, activity, ctx)
            }
        }
    }

    fun initializeComponents() {
        crashlytics = FirebaseCrashlytics.getInstance()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Remember-me is checked again on every create, whatever its state was before.
        binding.cbRememberMe.isChecked = true

        sharedPreferences = getSharedPreferences("RememberMe", MODE_PRIVATE)
        val userName = sharedPreferences?.getString("uname", null)
        val userPassword = sharedPreferences?.getString("upass", null)

        // The username is pre-filled only when both "uname" and "upass" are stored. The
        // password is never put on screen.
        if (userName != null && userPassword != null) {
            // Both stored values are known to be non-null here, so the concatenation never
            // produces the text "null".
            binding.etUsername.setText("" + sharedPreferences?.getString("uname", null))
        }
        val manager = ctx.packageManager
        try {
            info = manager.getPackageInfo(ctx.packageName, 0)
            // If versionName is null, string concatenation shows "Version null". A missing package
            // only prints the stack trace and leaves the label as it was.
            binding.txtVersion.text = "Version " + info!!.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        binding.btnLogin.setOnClickListener {
            LoginNewSchoolActivity.hideKeyboard(activity)
            // Only an empty field is rejected. A username made of spaces passes and is sent as
            // typed.
            if (binding.etUsername.text.toString().isEmpty()) {
                Toast.makeText(activity, "Please Enter User Name", Toast.LENGTH_SHORT).show()
            } else {
                doSubmit()
            }
        }
        binding.btnLogin.text = LanguageManager.getString("schoolInspection", "SendOTP")
    }

    fun doSubmit() {
        // Before each attempt, the five download entries in "DownloadManager" are reset to an
        // empty string with the done flag set to false, so a new login starts with nothing marked
        // as downloaded. apply writes the changes asynchronously.
        val preferences1 = activity.getSharedPreferences("DownloadManager", MODE_PRIVATE)
        var editor1 = preferences1.edit()
        editor1.putString("allMaster", "")
        editor1.putBoolean("allMasterDownload", false)
        editor1.putString("allStudent", "")
        editor1.putBoolean("allStudentDownload", false)
        editor1.putString("allStudentAtt", "")
        editor1.putBoolean("allStudentAttDownload", false)
        editor1.putString("allTeacher", "")
        editor1.putBoolean("allTeacherDownload", false)
        editor1.putString("allTeacherAtt", "")
        editor1.putBoolean("allTeacherAttDownload", false)
        editor1.apply()

        // This dialog stays open until one of the two callbacks below dismisses it.
        LionUtilities.showProgressDialog(activity, "", "Try to login.....", false)
        dcm = LoginRequest()
        dcm!!.login_user_details = loginDCM()
        dcm!!.login_user_details?.userName = binding.etUsername.text.toString()

        val gson = Gson()
        val map: MutableMap<String, String> = HashMap()
        val obj: String = gson.toJson(dcm!!.login_user_details)
        map["user_details"] = obj
        // The OTP request takes the username text straight from the field, together with a fixed
        // key string.
        val call: Call<InspectorUserProfileModel> =
            apiService.generateOTPforKgid(binding.etUsername.text
                    .toString(),
                "YOUR_API_KEY")
        // enqueue returns at once. On Android, Retrofit delivers both callbacks on the main
        // thread, so they can touch views directly.
        call.enqueue(object : Callback<InspectorUserProfileModel> {
            override fun onResponse(
                call: Call<InspectorUserProfileModel>,
                response: Response<InspectorUserProfileModel>,
            ) {
                LionUtilities.dismissProgressDialog(activity)
                crashlytics!!.setCustomKey("Login STS - ", "Login Done ")

                // Retrofit also calls onResponse for non-2xx HTTP replies, and body() is then
                // null, so those replies reach the generic toast below.
                var loginResponse = response.body()
                // Status is compared as a string. When the body or its status is null, the progress
                // dialog is dismissed and the generic toast is shown; no analytics event follows.
                if (loginResponse?.status != null) {
                    val bundle = Bundle()
                    bundle.putString("item_id", binding.etUsername.text.toString())
                    // The "login" event is logged for every reply that carries a status, before
                    // the branch, so rejected logins are counted too.
                    mFirebaseAnalytics!!.logEvent("login", bundle)

                    // For example, "200" opens the OTP screen, "1000" with a message opens the
                    // dialog, and "1000" with a null message or any other status such as "500"
                    // shows the toast.
                    if (loginResponse.status == "200") {
                        val intent = Intent(activity, OtpSchoolInspectionActivity::class.java)
                        intent.putExtra("SCHOOLIN", "Y")
                        intent.putExtra("uname", binding.etUsername.text.toString())
                        intent.putExtra("msg", loginResponse.message.toString())
                        intent.putExtra("auth_token", loginResponse.message.toString())


                        intent.putExtra("token",
                            loginResponse?.payload?.accessToken.toString())
                        // Using CLEAR_TASK together with NEW_TASK clears the current task, so
                        // going back from the OTP screen does not return to this login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)

                    } else if (loginResponse.status == "1000" && loginResponse.message != null) {
                        //invalid credentials handler
                        val layoutInflater = LayoutInflater.from(ctx)
                        val promptView: View = layoutInflater.inflate(R.layout.invalid_credential_dialog, null)
                        val alertDialog = Dialog(ctx)
                        alertDialog.setContentView(promptView)
                        alertDialog.setCancelable(true)
                        checkNotNull(alertDialog.window).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                        // The transparent window background lets the rounded shape of the inflated
                        // layout show through.
                        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val okBtn = promptView.findViewById<Button>(R.id.yes)
                        val txtMsg = promptView.findViewById<TextView>(R.id.txtMsg)
                        txtMsg.text = loginResponse.message
                        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        okBtn.setOnClickListener { alertDialog.dismiss() }

                        // The reply can arrive after the user has left the screen. Showing a
                        // dialog for a finished activity would throw, so it is shown only while
                        // the activity is alive.
                        if (!isFinishing && !isDestroyed) {
                            alertDialog.show()
                        }

                    } else {
                        Toast.makeText(activity, "Something went wrong !! ", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(activity, "Something went wrong !! ", Toast.LENGTH_LONG).show()
                }

            }

            override fun onFailure(call: Call<InspectorUserProfileModel>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                // t.message can be null for some failures. The crash key below turns a null
                // message into the text "null".
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
                val bundle = Bundle()
                bundle.putString("item_id", binding.etUsername.text.toString())
                bundle.putString("value", t.message)
                mFirebaseAnalytics!!.logEvent("login", bundle)
                // The exception is recorded with the shared Crashlytics instance, and the custom
                // key is set on the field instance, which is the same singleton.
                FirebaseCrashlytics.getInstance().recordException(t)
                crashlytics!!.setCustomKey("Login On Failure Login STS - ",
                    t.message.toString())

            }
        })
    }


    /**
     * Builds the same dialog as the invalid-credentials branch, but for any message. If building
     * or showing it throws, the message is shown as a long toast instead.
     */
    private fun showErrorDialog(message: String) {
        try {
            val layoutInflater = LayoutInflater.from(ctx)
            val promptView: View = layoutInflater.inflate(R.layout.invalid_credential_dialog, null)
            val alertDialog = Dialog(ctx)
            alertDialog.setContentView(promptView)
            alertDialog.setCancelable(true)
            checkNotNull(alertDialog.window).setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val okBtn = promptView.findViewById<Button>(R.id.yes)
            val txtMsg = promptView.findViewById<TextView>(R.id.txtMsg)
            txtMsg.text = message
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            okBtn.setOnClickListener { alertDialog.dismiss() }

            if (!isFinishing && !isDestroyed) {
                alertDialog.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }


    private fun callAPi() {
    }


    private fun downloadPdf(downloadUrl: String) {
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        // A View created in the line above is not attached to a window, so in that case the token
        // passed here is null.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow is treated the same as the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @Deprecated("This method has been deprecated in favor of using the\n" +
            "      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n" +
            "      The OnBackPressedDispatcher controls how back button events are dispatched\n" +
            "      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        // Closes this screen before the default back handling runs.
        finish()
        super.onBackPressed()
    }

    companion object {
        const val CREDENTIAL_PICKER_REQUEST = 1

    }

}
