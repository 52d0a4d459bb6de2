/*
 * Runs the college inspection login screen: it restores a remembered user name, keeps a language
 * choice in preferences, and asks the server for an OTP before opening the OTP screen. onCreate
 * sets up the layout and language buttons, then calls initializeComponents, which wires the
 * buttons and starts callAPi to fetch the user manual link into pdfName. The login button runs
 * doPUSubmit, which clears stored download flags and posts the entered user name. A "200" reply
 * saves the access token and starts OtpCollegeInspectionActivity in a new task. A "1000" reply
 * shows the server message in a dialog.
 */
package com.briromex.sts.ActivitiesPkg.LoginPkg.Activities

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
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
import com.briromex.sts.APIModels.SatsProfile.puLoginOtpModel
import com.briromex.sts.DomainModels.Login.APIGetLoginResponse
import com.briromex.sts.DomainModels.Login.LoginRequest
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LanguageManager
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityLoginSchoolInspectionBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stays on screen until a "200" login reply starts the OTP screen in a new, cleared task, or until
 * the user goes back.
 */
class LoginCollegeInspectionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginSchoolInspectionBinding
    var sharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var info: PackageInfo? = null
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    /**
     * Built when the activity is constructed, and built again on each callAPi call before use.
     */
    var apiService: APIInterface = APIClient.getClient().create(
        APIInterface::class.java
    )
    var dcm: LoginRequest? = null
    /**
     * Assigned in doPUSubmit just before its only use, so reading it before a login attempt would
     * throw.
     */
    lateinit var apiServicePU: APIInterface
    private var cbRememberMe: String? = null
    var crashlytics: FirebaseCrashlytics? = null
    /**
     * Holds the id that DownloadManager returned for the latest manual download, and -1 before any
     * download.
     */
    private var downloadId: Long = -1
    /**
     * Stays empty until a callAPi reply with status "200" carries a non-empty PDF link; the
     * download link checks it for empty before downloading.
     */
    var pdfName : String = ""



    var mFirebaseAnalytics: FirebaseAnalytics? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_login_school_inspection
        )
        ctx = this
        activity = this
        // Pads the root view by the system bar insets, because edge-to-edge drawing would
        // otherwise put content under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.tvTitle.setText(getString(R.string.college_inspection))

        initializeComponents()

        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        // Defaults to "en" when no language was saved; any value other than "en" or "kn" leaves
        // both radio buttons unchecked.
        val lang = prefs.getString("lang", "en")

        if (lang == "en") {
            binding.btnEnglish.isChecked = true
        } else if (lang == "kn") {
            binding.btnKannada.isChecked = true
        }
        // Registered after the saved choice is checked above, so restoring the stored language
        // does not fire this listener or call setLocale again.
        binding.btnRadio.setOnCheckedChangeListener { group, checkedId ->
            val langCode =
                if (checkedId == binding.btnEnglish.id) "en" else if (checkedId == binding.btnKannada.id
                ) "kn" else "en"


            val prefs: SharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE)
            val currentLang: String? = prefs.getString("lang", "en")

            // A selection equal to the stored language changes nothing, so the preference is not
            // rewritten and setLocale is not called.
            if (currentLang == langCode) return@setOnCheckedChangeListener


            val editor: SharedPreferences.Editor = getSharedPreferences("prefs", MODE_PRIVATE).edit()
            editor.putString("lang", langCode)
            editor.apply()

            val app = STSApp.getAppInstance()
            // Called only after the new code is saved, so anything that reads "lang" from "prefs"
            // afterwards sees the new value.
            app.setLocale(langCode, activity, ctx)
        }
    }
    fun hideKeyboard(activity: Activity) {
        val imm =
            activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Reads binding and ctx, so it must run after onCreate has set both.
     */
    fun initializeComponents() {
        crashlytics = FirebaseCrashlytics.getInstance()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        
        // The remember-me box is ticked on every start, whatever was chosen before.
        binding.cbRememberMe.isChecked = true
        // Get Remember me
        sharedPreferences = getSharedPreferences("RememberMe", MODE_PRIVATE)
        var iuname = sharedPreferences?.getString("uname", null)
        var iupass = sharedPreferences?.getString("upass", null)
        // The user name is filled in only when both a name and a password are stored under
        // "RememberMe"; the stored password is never put into a field.
        if (iuname != null && iupass != null) {
            binding.etUsername.setText("" + sharedPreferences?.getString("uname", null))
        }
        val manager = ctx.packageManager
        try {
            info = manager.getPackageInfo(ctx.packageName, 0)
            // If the package is not found, the exception is printed and the version text keeps its
            // layout value.
            binding.txtVersion?.text = ("Version " + info!!.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        binding.btnLogin.setOnClickListener(View.OnClickListener { v: View? ->
            LoginNewSchoolActivity.hideKeyboard(activity)
            // Only an empty field is rejected; a name made of spaces is still sent to the server.
            if (binding.etUsername.text.toString().length == 0) {
                Toast.makeText(activity, "Please Enter User Name", Toast.LENGTH_SHORT).show()
            } else {
                doPUSubmit()
            }
        })

        binding.tvDownloadUserManual.setOnClickListener { v: View? ->
            if (pdfName.isEmpty()) {
                Toast.makeText(activity, "User manual is not available yet, please try again", Toast.LENGTH_SHORT).show()
                callAPi()
            } else {
                downloadPdf(pdfName)
            }
        }

        binding.btnLogin.setText(LanguageManager.getString("schoolInspection", "SendOTP"))

        // Fetches the manual link as soon as the screen is set up, so it is usually ready before
        // the user taps download.
        callAPi()
    }

    private fun callAPi() {

        apiService = APIClient.getClient().create(
            APIInterface::class.java
        )

        apiService.NewInspectionModule().enqueue(object : Callback<APIGetLoginResponse?> {
            override fun onResponse(
                call: Call<APIGetLoginResponse?>,
                response: Response<APIGetLoginResponse?>
            ) {
                val resource: APIGetLoginResponse? = response.body()
                // Status is compared as the string "200"; a null body, a null status or any other
                // value leaves pdfName unchanged.
                if (resource?.status != null && resource.status == "200") {
                    if(resource.newInspectionPdf != null) {
                        // An empty link is ignored, so a link stored by an earlier reply is kept.
                        if (resource.newInspectionPdf.length > 0) {
                            pdfName = (resource.newInspectionPdf).toString()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<APIGetLoginResponse?>, t: Throwable) {
                // A failed fetch only shows the error message; pdfName keeps its value and the
                // next download tap tries again.
                LionUtilities.dismissProgressDialog(activity)
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun doPUSubmit() {
        // Before every login attempt, whatever its result, the five download entries are reset to
        // an empty string and false.
        val preferenceManagerTest: SharedPreferences = activity.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE)
        val editor = preferenceManagerTest.edit()
        editor.putString("allMaster", "")
        editor.putBoolean("allMasterDownload", false)
        editor.putString("allStudent", "")
        editor.putBoolean("allStudentDownload", false)
        editor.putString("allStudentAtt", "")
        editor.putBoolean("allStudentAttDownload", false)
        editor.putString("allTeacher", "")
        editor.putBoolean("allTeacherDownload", false)
        editor.putString("allTeacherAtt", "")
        editor.putBoolean("allTeacherAttDownload", false)
        editor.apply()


        val param: HashMap<String, String> = HashMap()
        // Only the entered user name is sent, under the "kgid_no" key.
        param["kgid_no"] = binding.etUsername.text.toString()
        LionUtilities.showProgressDialog(activity, "", "Try to login.....", false)
        // Uses the client from getClientPU(ctx), a separate client from the apiService used for
        // the manual link.
        apiServicePU =
            APIClient.getClientPU(ctx).create(
                APIInterface::class.java
            )
        val call: Call<puLoginOtpModel?>? = apiServicePU.PuLogin(param)
        // The non-null assertion throws if PuLogin gives back no call object.
        call!!.enqueue(object : Callback<puLoginOtpModel?> {
            override fun onResponse(
                call: Call<puLoginOtpModel?>,
                response: Response<puLoginOtpModel?>
            ) {
                // The progress dialog is dismissed first on every server reply, before the body is
                // checked.
                LionUtilities.dismissProgressDialog(activity)
                crashlytics!!.setCustomKey("Login STS - ", "Login Done ")
                val resource: puLoginOtpModel? = response.body()
                // A null body or a null status dismisses the progress dialog and shows the generic
                // toast. No analytics event is logged.
                if (resource?.status != null) {
                    // A "login" analytics event with the user name is logged for any reply that
                    // has a status, whether or not it is "200".
                    val bundle = Bundle()
                    bundle.putString(
                        FirebaseAnalytics.Param.ITEM_ID, binding.etUsername
                            .getText().toString()
                    )
                    mFirebaseAnalytics!!.logEvent("login", bundle)
                    // Success needs a non-empty payload, because the token and message are read
                    // from its first element and an empty list would throw here.
                    if (resource.status == "200") {
                        val preferenceManager = getSharedPreferences(
                            "COLLEGE_INSPECTION_LOGIN",
                            MODE_PRIVATE
                        )
                        val editor = preferenceManager.edit()
                        editor.putString(
                            "accessToken",
                            resource.payload.get(0).accessToken
                        )
                        editor.apply()
                        // Both apply and commit write the same edit, so the token is stored on
                        // disk by the time the OTP screen starts.
                        editor.commit()
                        val intent =
                            Intent(activity, OtpCollegeInspectionActivity::class.java)

                        // The OTP screen receives the flag "Y", the user name, the access token
                        // and the server's return message as extras.
                        intent.putExtra("SCHOOLIN", "Y")
                        intent.putExtra("uname", binding.etUsername.text.toString())
                        intent.putExtra(
                            "token",
                            resource.payload.get(0).accessToken
                        )
                        intent.putExtra(
                            "msg",
                            resource.payload.get(0).returnMsg
                        )
                        // Together with NEW_TASK, CLEAR_TASK starts the OTP screen in a fresh
                        // task, so Back from it does not return to this login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } else if (resource.status == "1000") {
                        if (resource.message != null) {
                            val li =
                                LayoutInflater.from(ctx)
                            val promptsView: View = li.inflate(R.layout.invalid_credential_dialog, null)
                            val alertDialogBuilder = Dialog(ctx)
                            alertDialogBuilder.setContentView(promptsView)
                            alertDialogBuilder.setCancelable(true)
                            // checkNotNull throws IllegalStateException if the dialog has no
                            // window; otherwise the dialog fills the screen width and wraps its
                            // height.
                            checkNotNull(alertDialogBuilder.window)
                                .setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            alertDialogBuilder
                                .window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            val btnYes: Button = promptsView.findViewById(R.id.yes)
                            val txtMsg: TextView = promptsView.findViewById(R.id.txtMsg)
                            txtMsg.text = resource.message
                            alertDialogBuilder
                                .window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            btnYes.setOnClickListener { v: View? ->
                                alertDialogBuilder.dismiss()
                            }
                            // The reply can arrive after the user has left, and showing a dialog
                            // on a finishing or destroyed activity's window can fail with a bad
                            // token error.
                            if (!isFinishing &&  //check if the activity isn't finishing already
                                !isDestroyed
                            ) {
                                alertDialogBuilder.show()
                            }
                        }
                    } else {
                        // Any status other than "200" or "1000" gets this generic message.
                        Toast.makeText(activity, "Something went wrong !! ", Toast.LENGTH_LONG)
                            .show()
                    }
                } else {
                    Toast.makeText(activity, "Something went wrong !! ", Toast.LENGTH_LONG)
                        .show()
                }
            }

            // A network or parsing failure is logged as a "login" event, like a reply, but with
            // the error message in VALUE. It is also recorded in Crashlytics as a non-fatal
            // exception.
            override fun onFailure(call: Call<puLoginOtpModel?>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
                val bundle = Bundle()
                bundle.putString(
                    FirebaseAnalytics.Param.ITEM_ID, binding.etUsername
                        .getText().toString()
                )
                bundle.putString(FirebaseAnalytics.Param.VALUE, t.message)
                mFirebaseAnalytics!!.logEvent("login", bundle)
                FirebaseCrashlytics.getInstance().recordException(t)
                crashlytics!!.setCustomKey("Login On Failure Login STS - ", t.message.toString())
            }
        })
    }

    /**
     * The toolbar's up arrow is handled like the system Back button; other items go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }

        else -> {
            // If we got here, the user's action was not recognized.
            // Invoke the superclass to handle it.
            super.onOptionsItemSelected(item)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // finish is called before the superclass handler, so the screen closes even when the
        // default back handling would not close it.
        finish()
        super.onBackPressed()
    }

    /**
     * The link comes from pdfName. The file is saved in the public Downloads folder under a fixed
     * name, with a notification that stays after completion. DownloadManager.Request throws
     * IllegalArgumentException for a link that is not http or https; that and any other error is
     * only printed, with no toast.
     */
    private fun downloadPdf(url: String) {
        try {
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle("School Inspection App user Manual.pdf")
                .setDescription("Please wait...")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "School Inspection App user Manual.pdf")
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
            val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadId = dm.enqueue(request)
            Toast.makeText(this, "Download started...", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        const val CREDENTIAL_PICKER_REQUEST = 1
    }
}
