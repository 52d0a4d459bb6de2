/*
 * Shows a dashboard for a college inspection user. On creation it reads the saved profile from the
 * "COLLEGE_INSPECTION_LOGIN_DATA" preferences and fills the header text views, then wires the
 * screen's actions. Logout opens a custom dialog and then a confirmation alert; confirming blanks
 * the stored profile keys, starts LandingPageOptionActivity and finishes this screen. The language
 * button opens a spinner dialog that saves the chosen code under "lang" in the "prefs" preferences
 * and hands it to the application object's setLocale. Tapping the inspection tile starts
 * PUBasedInspectionActivity.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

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
import android.view.Window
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

class PUInspectionDashboardActivity : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; as a lateinit, any access before that throws.
     */
    lateinit var binding: ActivitySchoolInspectionDashboardBinding
    /**
     * ctx and activity both refer to this same activity instance and are used by the dialogs, the
     * intents and setLocale.
     */
    private lateinit var ctx: Context
    private lateinit var activity: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DataBindingUtil inflates the layout, attaches it as the content view and returns the
        // binding, so every binding access below depends on this line running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_school_inspection_dashboard)
        ctx = this
        activity = this
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bar; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Each profile read defaults to an empty string, so a missing key leaves only the label,
        // for example "Taluka: " with nothing after it.
        val ps = ctx.getSharedPreferences(
            "COLLEGE_INSPECTION_LOGIN_DATA",
            MODE_PRIVATE
        )
        val loginData = ps.getString("COLLEGE_INSPECTION_LOGIN", "")

        val officeName = ps.getString("officeName", "")
        val userMobileNo = ps.getString("userMobileNo", "")
        val userId = ps.getString("userId", "")
        val firstName = ps.getString("firstName", "")
        val workTaluka = ps.getString("workTaluka", "")
        val workDistrict = ps.getString("workDistrict", "")
        val workDivisionName = ps.getString("workDivisionName", "")


        binding.txtUserName.setText("Name: "+firstName)
        binding.txtUserDesc.setText("Designation Name: "+officeName)
        binding.txtUserMobile.setText("Mobile: "+userMobileNo)
        binding.txtWorkTaluka.setText("Taluka: "+workTaluka)
        binding.txtWorkDistrict.setText("District: "+workDistrict)
        binding.txtWorkDivisionName.setText("Division Name: "+workDivisionName)


        Log.e("datasssss", loginData.toString())

    // The title text comes from LanguageManager.getString with the section and key shown, not from
    // a string resource.
    binding.txtTitle.setText(LanguageManager.getString("schoolInspection", "Dashboard"))


        // Logout is a two-stage confirmation: a custom dialog first, then an AlertDialog that can
        // only be closed by its two buttons.
        binding.lgout.setOnClickListener({
            val pl = LayoutInflater.from(ctx)
                .inflate(R.layout.logout_dialog, null)
            val b = Dialog(ctx)
            b.setContentView(pl)
            b.setCancelable(true)
            val logout = pl.findViewById<Button>(R.id.logout)
            val cancel = pl.findViewById<Button>(R.id.cancel)
            // requireNonNull throws if the dialog has no window; the transparent background lets
            // the inflated layout's own background show instead of the default dialog frame.
            Objects.requireNonNull<Window>(b.window)
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            logout.setOnClickListener({
                // The first dialog is dismissed before the alert is built, so only one dialog is
                // on screen at a time.
                b.dismiss()
                AlertDialog.Builder(ctx)
                    .setTitle("WARNING!!.....")
                    .setCancelable(false)
                    .setMessage("Erase all the data of your APP..")
                    .setIcon(R.drawable.ic_warning_black_24dp)
                    .setPositiveButton(
                        "Done",
                        { dialogInterface, i ->

                            ctx.getSharedPreferences(
                                "COLLEGE_INSPECTION_LOGIN",
                                MODE_PRIVATE
                            )
                                ?.edit()
                                ?.apply {
                                    // While the editor for the "COLLEGE_INSPECTION_LOGIN" file is
                                    // open, a separate editor on the data file blanks its login
                                    // key and applies on its own.
                                    ctx.getSharedPreferences(
                                        "COLLEGE_INSPECTION_LOGIN_DATA",
                                        MODE_PRIVATE
                                    )
                                        ?.edit()
                                        ?.apply {
                                            putString("COLLEGE_INSPECTION_LOGIN", "")
                                            apply()
                                        }?.apply()


                                    // Keys are overwritten with empty strings rather than removed,
                                    // so later reads that default to "" see the same value as for
                                    // a key never set.
                                    putString("COLLEGE_INSPECTION_LOGIN", "")
                                    putString("dsgnName", "")
                                    putString("userMobileNo", "")
                                    putString("userId", "")
                                    putString("firstName", "")
                                    putString("workTaluka", "")
                                    putString("workDistrict", "")
                                    putString("workDivisionName", "")
                                    apply()
                                }
                            // This is the file onCreate reads the profile from, so blanking these
                            // keys empties the header on the next visit to this screen.
                            ctx.getSharedPreferences(
                                "COLLEGE_INSPECTION_LOGIN_DATA",
                                MODE_PRIVATE
                            )
                                ?.edit()
                                ?.apply {
                                    putString("COLLEGE_INSPECTION_LOGIN", "")
                                    putString("dsgnName", "")
                                    putString("officeName", "")
                                    putString("userMobileNo", "")
                                    putString("userId", "")
                                    putString("firstName", "")
                                    putString("workTaluka", "")
                                    putString("workDistrict", "")
                                    putString("workDivisionName", "")
                                    apply()
                                }

                            // The landing screen is started before finish(), so this dashboard
                            // does not stay under it on the back stack.
                            startActivity(
                                Intent(
                                    ctx,
                                    LandingPageOptionActivity::class.java
                                )
                            )
                            finish()


                        })
                    .setNegativeButton(
                        "cancel",
                        { dialog, which ->
                            dialog.dismiss()

                        })
                    .setIcon(R.drawable.ic_power_settings_new_black_24dp)
                    .show()
            })
            // Cancel closes only the first dialog; nothing is cleared.
            cancel.setOnClickListener({
                b.dismiss()
            })
            b.show()

        })


        binding.btnChangeLang.setOnClickListener { showLanguageDialog() }

        // The heading text comes from the college_inspection string resource.
        binding.countryName.setText(getString(R.string.college_inspection))

        binding.llSchoolInspection.setOnClickListener {
            val intent = Intent(ctx, PUBasedInspectionActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    /**
     * finish() closes this screen before the default back handling runs.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    private fun showLanguageDialog() {
        val dialogBinding = DialogLanguageSelectionBinding.inflate(layoutInflater)
        // With no saved value the current language is taken as "en".
        val currentLang = getSharedPreferences("prefs", MODE_PRIVATE).getString("lang", "en")

        // Not cancelable, so only the Cancel or Save button closes the dialog.
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        // List order matters: index 0 is English and index 1 is Kannada, matching the setSelection
        // calls below and the label check on save.
        val languages = listOf("English", "ಕನ್ನಡ")
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            languages
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        dialogBinding.spinnerLanguage.setAdapter(adapter)
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }


        //  Auto select based on saved lang
        if (currentLang == "en") {
            // Any saved code other than "en", such as "kn", falls to the else branch and selects
            // index 1.
            dialogBinding.spinnerLanguage.setSelection(0) // English
        } else {
            dialogBinding.spinnerLanguage.setSelection(1) // Kannada
        }

        //  Save clicked
        dialogBinding.btnSave.setOnClickListener {
            val selectedLang = dialogBinding.spinnerLanguage.selectedItem.toString()

            // Only the Kannada label maps to "kn"; every other selection maps to "en".
            val newLang = if (selectedLang == "ಕನ್ನಡ") "kn" else "en"

            // If the choice equals the saved language, nothing is written and setLocale is not
            // called; the dialog is still dismissed below.
            if (currentLang != newLang) {
                // Save to prefs
                getSharedPreferences("prefs", MODE_PRIVATE)
                    .edit()
                    .putString("lang", newLang)
                    .apply()
                // The activity and the context passed here are the same object.
                STSApp.getAppInstance().setLocale(newLang, activity, ctx)

            }
            dialog.dismiss()
        }

        dialog.show()
    }
}
