/*
 * Shows a username and password form for primary-school login, checks that both fields are
 * non-empty, then sends them to the server through Retrofit. Before each request it resets the
 * download entries kept in the DownloadManager preferences. A response with status 1000 stores the
 * returned object as JSON and opens TutorialActivity, while status 999 only shows the server's
 * message. Network failures are reported to Crashlytics and Analytics. The binding must be set in
 * onCreate before initializeComponents runs, because the click handler and the submit path both
 * read their fields through it.
 */
package com.briromex.sts.ActivitiesPkg.LoginPkg.Activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.briromex.sts.R
import com.briromex.sts.ActivitiesPkg.TutorialActivity.TutorialActivity
import com.briromex.sts.DomainModels.Login.LoginRequest
import com.briromex.sts.DomainModels.Login.PrimarySchoolLoginModel
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo
import com.briromex.sts.RetrofitUrl.Api.RetrofitService
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityPrimarySchoolLoginBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginPrimarySchoolActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any other call, and every view read below goes through it.
     */
    private lateinit var binding: ActivityPrimarySchoolLoginBinding
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    var dcm: LoginRequest? = null
    var mFirebaseAnalytics : FirebaseAnalytics?= null
    private var info: PackageInfo? = null
    private var cbRememberMe: String? = null
    /**
     * Stays null until initializeComponents opens the RememberMe file.
     */
    private var sharedPreferences: SharedPreferences? = null
    var crashlytics: FirebaseCrashlytics? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_primary_school_login)
        ctx = this
        activity = this

        // Pads the root view by the system bar insets so the form is not drawn under the bars, and
        // returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        window.statusBarColor = ContextCompat.getColor(ctx, R.color.colorPrimaryDark)

        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        initializeComponents()
    }

    fun initializeComponents()
    {
        crashlytics = FirebaseCrashlytics.getInstance()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        binding.cbRememberMe.isChecked = true
        sharedPreferences = getSharedPreferences("RememberMe", Context.MODE_PRIVATE)
        val manager: PackageManager = ctx.getPackageManager()
        try {
            // If the package lookup throws, the version label keeps whatever text the layout gave
            // it.
            info = manager.getPackageInfo(ctx.packageName, 0)
            binding.txtVersion.text = "Version " + info!!.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The username is checked first, and the password is checked only once a username is
        // present. doSubmit runs only when both fields are non-empty, and whitespace-only input
        // counts as non-empty.
        findViewById<Button>(R.id.btn_login).setOnClickListener {
            LoginNewSchoolActivity.hideKeyboard(activity)
            if(binding.etUsername.text.toString()!!.length==0)
            {
                Toast.makeText(activity,"Please Enter User Name",Toast.LENGTH_SHORT).show()
            }
            else
            {
                if(binding.etPassword.text.toString()!!.length==0)
                {
                    Toast.makeText(activity,"Please Enter Valid Password",Toast.LENGTH_SHORT).show()
                }
                else
                {
                    doSubmit()
                }
            }

        }
    }



    /**
     * Uses the focused view's window token, and when no view has focus it builds a new View so the
     * call still has a view to take a token from.
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Only CREDENTIAL_PICKER_REQUEST is handled here. Result code 1002 shows a toast, and
     * RESULT_OK does nothing beyond the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == RESULT_OK) {
        } else if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == 1002) {
            Toast.makeText(activity, "No phone numbers found", Toast.LENGTH_LONG).show()
        }
    }

    fun doSubmit() {

        // Resets the cached download strings to empty and their done flags to false for masters,
        // students, teachers and both attendance sets, before every attempt, whether or not the
        // login succeeds.
        val preferences = activity.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE)
        val editor = preferences.edit()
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

        // The dialog cannot be cancelled by the user, so the callback branches below are what
        // close it.
        LionUtilities.showProgressDialog(activity, "", "Try to login.....", false)
        val loginModel = PrimarySchoolLoginModel()
        loginModel.login_name =binding.etUsername.text.toString()
        loginModel.password = binding.etPassword.text.toString()
        val call = RetrofitService.getInstance().checkPrimaryLogin(loginModel)

        call?.enqueue(object : Callback<WebResponseBo?> {

            override fun onResponse(
                call: Call<WebResponseBo?>,
                response: Response<WebResponseBo?>
            ) {

                if (response.isSuccessful) {
                    val bundle = Bundle()
                    // The typed username is logged for every HTTP-success response, before the
                    // status is checked.
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, binding.etUsername.getText().toString())
                    mFirebaseAnalytics!!.logEvent("login", bundle)
                    val responseBo = response.body()
                    // Status is compared ignoring case. "1000" logs in, and "999" only shows the
                    // server message. Any other status, or a non-2xx response, stays on this
                    // screen with a generic failure message.
                    if(responseBo?.status != null && responseBo.status.equals("1000",true))
                    {
                        Toast.makeText(activity, responseBo.message, Toast.LENGTH_LONG).show()
                        val logindata = activity.getSharedPreferences("PRIMARY_SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE).edit()
                        // The key has the same name as the preferences file it is written into.
                        logindata.putString("PRIMARY_SCHOOL_LOGIN_DATA", Gson().toJson(responseBo.`object`))
                        logindata.apply()

                        // CLEAR_TOP and NEW_TASK are set on the launch, and finish() below closes
                        // this screen, so back navigation does not return to the login form.
                        val intent = Intent(activity, TutorialActivity::class.java)
                        intent.putExtra("SCHOOLPP", "Y")
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(0x00008000)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Dismissed here because once finish() has run, the isFinishing check at
                        // the end of onResponse skips its own dismissal.
                        LionUtilities.dismissProgressDialog(activity)
                        startActivity(intent)
                        finish()

                    }
                    else if(responseBo?.status != null && responseBo.status.equals("999",true))
                    {
                        Toast.makeText(activity, responseBo.message, Toast.LENGTH_LONG).show()
                    }
                    else
                        Toast.makeText(activity, "Login failed, please try again", Toast.LENGTH_LONG).show()

                }
                else
                    Toast.makeText(activity, "Login failed, please try again", Toast.LENGTH_LONG).show()

                // On the success path the activity is already finishing, so this dismissal only
                // runs for the outcomes that show a toast and stay on this screen.
                if (!activity.isFinishing)
                    LionUtilities.dismissProgressDialog(activity)
            }

            override fun onFailure(call: Call<WebResponseBo?>, t: Throwable) {

                // The error text is attached as a custom key, and the throwable is recorded
                // further down, so both reach Crashlytics together.
                crashlytics!!.setCustomKey("Login On Failure Login New School - ", t.message.toString())
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, binding.etUsername.getText().toString())
                bundle.putString(FirebaseAnalytics.Param.VALUE, t.message)
                // Uses the same "login" event name as a successful response. Failures are told
                // apart by the VALUE param, which carries the error text.
                mFirebaseAnalytics!!.logEvent("login", bundle)
                FirebaseCrashlytics.getInstance().recordException(t)
                LionUtilities.dismissProgressDialog(activity)
            }

        })
    }
    override fun onBackPressed(){
        // The default back handling runs first, and finish() then closes the screen explicitly.
        super.onBackPressed()
        finish()
    }

    companion object {
        /**
         * Request code that onActivityResult compares against.
         */
        const val CREDENTIAL_PICKER_REQUEST = 1
    }

}
