/*
 * Shows a school-inspection dashboard filled from saved login details, and lets the user log out,
 * change the app language, or open the school-ID based inspection screen. onCreate reads the
 * "SCHOOL_INSPECTION_LOGIN_DATA" preferences once to fill the header texts, then wires three click
 * handlers. Logout asks for confirmation twice, writes empty strings to the login keys in two
 * preference files, and returns to the landing page. The language dialog stores "lang" in the
 * "prefs" file and calls the app's setLocale only when the choice differs from the saved value.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import com.briromex.sts.ActivitiesPkg.landing_pkg.LandingPageOptionActivity
import com.briromex.sts.R
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LanguageManager
import com.briromex.sts.databinding.ActivitySchoolInspectionDashboardBinding
import com.briromex.sts.databinding.DialogLanguageSelectionBinding

import java.util.Objects

class SchoolInspectionDashboardActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so any access before setContentView runs throws because the property
     * is still uninitialised.
     */
    lateinit var binding: ActivitySchoolInspectionDashboardBinding
        /**
         * Both ctx and activity refer to this activity; the click handlers use them, and both are
         * passed to setLocale.
         */
        private lateinit var ctx: Context
    private lateinit var activity: Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_school_inspection_dashboard)
        ctx = this
        activity = this

        // Pads the root view by the system bar insets so the content is not drawn under the status
        // or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Each read defaults to "", so a missing key shows just the label, for example "Taluka: "
        // with nothing after it.
        val sharedPref = getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", Context.MODE_PRIVATE)
        var data = sharedPref.getString("SCHOOL_INSPECTION_LOGIN", "")
        val dsgnName = sharedPref.getString("dsgnName", "")
        val userMobileNo = sharedPref.getString("userMobileNo", "")
        sharedPref.getString("userId", "")
        val firstName = sharedPref.getString("firstName", "")
        val workTaluka = sharedPref.getString("workTaluka", "")
        val workDistrict = sharedPref.getString("workDistrict", "")
        val workDivisionName = sharedPref.getString("workDivisionName", "")

        binding.txtUserName.text = "Name: " + firstName
        binding.txtUserDesc.text = "Designation: " + dsgnName
        binding.txtUserMobile.text = "Mobile: " + userMobileNo
        binding.txtWorkTaluka.text = "Taluka: " + workTaluka
        binding.txtWorkDistrict.text = "District: " + workDistrict
        binding.txtWorkDivisionName.text = "Division Name: " + workDivisionName


        Log.e("datasssss", data.toString())
        binding.txtTitle.setText(LanguageManager.getString("schoolInspection", "Dashboard"))

        // Logout takes two steps: this custom dialog first, then a non-cancelable AlertDialog that
        // does the actual reset.
        binding.lgout.setOnClickListener {
            val customAlertDialog = LayoutInflater.from(ctx)
                .inflate(R.layout.logout_dialog, null)
            val dailog = Dialog(ctx)
            dailog.setContentView(customAlertDialog)
            dailog.setCancelable(true)
            val buttonIN: Button = customAlertDialog.findViewById(R.id.logout)
            val buttonUP: Button = customAlertDialog.findViewById(R.id.cancel)
            // The window must exist; a transparent background hides the default dialog frame, so
            // only the inflated layout is drawn.
            Objects.requireNonNull(dailog.window)!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            buttonIN.setOnClickListener {
                dailog.dismiss()
                // Because setIcon is called again further down, the power icon replaces the
                // warning icon on this dialog.
                AlertDialog.Builder(ctx).setTitle("WARNING!!.....").setCancelable(false)
                    .setMessage("Erase all the data of your APP..")
                    .setIcon(R.drawable.ic_warning_black_24dp)
                    .setPositiveButton(
                        "Done"
                    ) { _, which ->
                        var editor =
                            getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", Context.MODE_PRIVATE).edit()
                        // Keys are overwritten with "" rather than removed, so a later read
                        // returns the same value as the onCreate default.
                        editor.putString("SCHOOL_INSPECTION_LOGIN", "")
                        editor.apply()
                        editor.apply()

                        // This targets a different preference file, "SCHOOL_INSPECTION_LOGIN", and
                        // not the file read in onCreate, so blanking it leaves the dashboard's own
                        // source untouched.
                        var editor11 =
                            getSharedPreferences("SCHOOL_INSPECTION_LOGIN", Context.MODE_PRIVATE).edit()
                        editor11.putString("SCHOOL_INSPECTION_LOGIN", "")
                        editor11.putString("dsgnName", "")
                        editor11.putString("userMobileNo", "")
                        editor11.putString("userId", "")
                        editor11.putString("firstName", "")
                        editor11.putString("workTaluka", "")
                        editor11.putString("workDistrict", "")
                        editor11.putString("workDivisionName", "")
                        editor11.apply()

                        // This editor blanks every key that onCreate reads from the same file, so
                        // reopening the dashboard shows empty labels.
                        val editor1 =
                            getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", Context.MODE_PRIVATE).edit()
                        editor1.putString("SCHOOL_INSPECTION_LOGIN", "")
                        editor1.putString("dsgnName", "")
                        editor1.putString("userMobileNo", "")
                        editor1.putString("userId", "")
                        editor1.putString("firstName", "")
                        editor1.putString("workTaluka", "")
                        editor1.putString("workDistrict", "")
                        editor1.putString("workDivisionName", "")
                        editor1.apply()
                        val i = Intent(
                            ctx,
                            LandingPageOptionActivity::class.java
                        )
                        // The landing page is started before finish(), so Back from there does not
                        // return to this dashboard.
                        startActivity(i)
                        finish()
                    }.setNegativeButton(
                        "cancel"
                    ) { dialog, which -> dialog.dismiss() }
                    .setIcon(R.drawable.ic_power_settings_new_black_24dp).show()
            }
            buttonUP.setOnClickListener { dailog.dismiss() }
            dailog.show()
        }

        binding.btnChangeLang.setOnClickListener {
            showLanguageDialog()
        }
        // The dashboard stays on the back stack beneath the inspection screen.
        binding.llSchoolInspection.setOnClickListener {
            val intent  = Intent(ctx, SchoolIdBasedInspectionActivity::class.java)
            ctx.startActivity(intent)
        }

    }
    /**
     * finish() is called before the superclass handler, which also closes the activity.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    private fun showLanguageDialog() {
        // This local binding shadows the activity's binding field, so it refers only to the
        // dialog's views.
        val binding = DialogLanguageSelectionBinding.inflate(layoutInflater)

        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val savedLang = prefs.getString("lang", "en")

        val alertDialog = AlertDialog.Builder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        // The list order fixes the spinner indices: index 0 is English and index 1 is Kannada, and
        // the preselection below depends on that.
        val languages = listOf("English", "ಕನ್ನಡ")
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, languages)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerLanguage.adapter = adapter
        binding.btnCancel.setOnClickListener {

            alertDialog.dismiss()
        }


        // Preselect saved language
        binding.spinnerLanguage.setSelection(if (savedLang == "en") 0 else 1)

        binding.btnSave.setOnClickListener {
            val selected = binding.spinnerLanguage.selectedItem.toString()
            // Only the Kannada label maps to "kn", and every other selection maps to "en". For
            // example, if the saved value is "en" and the user picks "ಕನ್ನಡ", newLang is "kn", so
            // it is stored and the locale is applied.
            val newLang = if (selected != "English" && selected == "ಕನ್ನಡ") "kn" else "en"

            // APPLY ONLY IF CHANGED
            if (savedLang != newLang) {
                prefs.edit().putString("lang", newLang).apply()
                STSApp.getAppInstance().setLocale(newLang, activity, ctx)
            }
            // The dialog closes whether or not the language changed.
            alertDialog.dismiss()
        }
        alertDialog.show()
    }
}
