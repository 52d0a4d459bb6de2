/*
 * Shows a school's class sections for the furniture part of an inspection and opens a question
 * screen for the chosen section. onCreate reads the saved language, the academic-year extra and
 * the school id from the first stored session row, then attaches an adapter. Every onResume posts
 * a section-list request with that school id. The response goes into the shared data field, which
 * the inner adapter reads for its count and rows, so a new adapter is attached after each
 * successful load. A row's button passes that row's fields to FurnitureDetailQusAnsActivity, and a
 * separate dialog saves and applies a language choice.
 */
package com.briromex.sts.ActivitiesPkg.FurnitureDetails

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId
import com.briromex.sts.APIModels.SatsProfile.SchoolSectionModel
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LanguageManager
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityFurnitureDetailSectionBinding
import com.briromex.sts.databinding.DialogLanguageSelectionBinding
import com.briromex.sts.databinding.SectionListBinding
import java.sql.SQLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FurnitureDetailSectionActivity : AppCompatActivity() {


    /**
     * Assigned in onCreate through data binding; because it is lateinit, any access before that
     * throws.
     */
    lateinit var binding: ActivityFurnitureDetailSectionBinding


    /**
     * Built when the activity object is constructed, using the database helper from the app
     * instance.
     */
    var sessionDAO: SessionDAO = SessionDAO(STSApp.getAppInstance().getDatabaseHelper())


    private lateinit var ctx: Context
    private lateinit var activity: Activity
    /**
     * Holds the last successful response and starts as an empty model; the adapter reads payload
     * from it.
     */
    var data = SchoolSectionModel()
    /**
     * Created at construction; the !! throws if getClient returns null.
     */
    var apiService: APIInterface = APIClient.getClient()!!.create(APIInterface::class.java)
    /**
     * Stays empty unless a session row exists, and getSchoolSection sends whatever value it holds.
     */
    var schoolId: String = ""
    var aca_year: String = ""
    var currentLang: String = "en"

    var list = arrayOf("1", "2", "3", "4", "5")
    var list1 = arrayOf("A", "A", "A", "A", "A")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields point to this activity; the callbacks and adapter use them for dialogs,
        // intents and the progress dialog.
        ctx = this@FurnitureDetailSectionActivity
        activity = this@FurnitureDetailSectionActivity
        binding = DataBindingUtil.setContentView(
            activity,
            R.layout.activity_furniture_detail_section
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }


        // toString turns a null result into the text "null" instead of keeping null.
        currentLang = getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .getString("lang", "en").toString()


        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // A missing "aca_year" extra becomes the text "null" here, and that text is later passed
        // on as "acaYear".
        aca_year = intent.getStringExtra("aca_year").toString()

        // Only the first session row is used; a database error is printed and leaves schoolId
        // unchanged.
        try {
            if (sessionDAO.all.size > 0) {
                val week =
                    sessionDAO.all[0]
                schoolId = week.schoolId
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        binding.txtTitle.text = LanguageManager.getString("schoolInspection", "furniture")

        binding.btnBack.setOnClickListener {


            onBackPressed()
        }

        binding.btnChangeLang.setOnClickListener {
            showLanguageDialog()
        }

        // This adapter reads data as it is at creation, normally the empty model, so the list
        // stays empty until a response arrives.
        binding.rvList.setLayoutManager(LinearLayoutManager(ctx))
        val adapter = ClassListAdapter()
        binding.rvList.setAdapter(adapter)
        adapter.notifyDataSetChanged()


    }

    /**
     * Runs on first show and on each return to this screen, so the list is fetched again after the
     * question screen closes.
     */
    override fun onResume() {
        getSchoolSection()
        super.onResume()
    }

    /**
     * Shows a non-cancelable progress dialog, then posts the request asynchronously; both
     * callbacks dismiss the dialog.
     */
    private fun getSchoolSection() {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching School Data...", false);


        val request_id = GetSchoolId()
        request_id.school_id = schoolId


        // If this call is null, the safe call below sends nothing and the progress dialog stays
        // open.
        val Service = apiService.getClassSectionList(
            request_id,
            "YOUR_API_KEY"
        )

        Service?.enqueue(object : Callback<SchoolSectionModel> {
            override fun onResponse(
                call: Call<SchoolSectionModel>,
                response: Response<SchoolSectionModel>
            ) {
                LionUtilities.dismissProgressDialog(activity)
                // An unsuccessful HTTP status only dismisses the progress dialog and leaves data
                // and the list as they were.
                if (response.isSuccessful) {
                    // A successful response with no body is treated as no data.
                    data = response.body() ?: SchoolSectionModel()

                    // A null or empty payload hides the list, shows the no-data text and raises a
                    // modal alert that closes only on OK.
                    if (data.payload == null || data.payload.isEmpty()) {
                        binding.rvList.visibility=(View.GONE)
                        binding.txtNoData.visibility=(View.VISIBLE)
                        val builder = AlertDialog.Builder(ctx)
                        builder.setTitle("No Data Found!!")
                        builder.setCancelable(false)
                        builder.setPositiveButton(
                            "OK"
                        ) { dialog, which ->

                            dialog.dismiss()
                        }
                        builder.create().show()
                    } else {
                        // Attaching a new adapter makes the RecyclerView read the count and rows
                        // again from the data just stored.
                        val adapter = ClassListAdapter()
                        binding.rvList.setAdapter(adapter)
                        binding.rvList.visibility=(View.VISIBLE)
                        binding.txtNoData.visibility=(View.GONE)
                        adapter.notifyDataSetChanged()
                    }


                }
            }

            // Handles network and parsing failures. "Try Again" only closes the dialog and does
            // not resend the request, and the try block keeps a dialog error inside the callback.
            override fun onFailure(call: Call<SchoolSectionModel>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                try {


                    val builder = AlertDialog.Builder(ctx)
                    builder.setTitle("Please Try Again...")
                    builder.setCancelable(false)
                    builder.setPositiveButton(
                        "Try Again"
                    ) { dialog, which ->

                        dialog.dismiss()
                    }
                    builder.create().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Reads the saved code again instead of using the field, so a change saved earlier on this
     * screen is reflected.
     */
    private fun showLanguageDialog() {


        val dialogBinding = DialogLanguageSelectionBinding.inflate(layoutInflater)
        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val currentLang = prefs.getString("lang", "en")

        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()


        val options = listOf("English", "ಕನ್ನಡ")
        val adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, options)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        dialogBinding.spinnerLanguage.adapter = adapter
        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Any code other than "en" preselects the second entry.
        if (currentLang == "en") {
            dialogBinding.spinnerLanguage.setSelection(0)
        } else {
            dialogBinding.spinnerLanguage.setSelection(1)
        }

        dialogBinding.btnSave.setOnClickListener {
            val selectedLang = dialogBinding.spinnerLanguage.selectedItem.toString()

            // Maps the label back to a code; an unknown label falls back to "en".
            val langCode = when (selectedLang) {
                "English" -> "en"
                "ಕನ್ನಡ" -> "kn"
                else -> "en"
            }

            // Saves and applies the locale only when the choice changes. For example, a saved "en"
            // with "ಕನ್ನಡ" chosen gives "kn", which is stored and passed to setLocale. Choosing
            // the same language only closes the dialog.
            if (currentLang != langCode) {
                getSharedPreferences("prefs", MODE_PRIVATE)
                    .edit {
                        putString("lang", langCode)
                    }


                STSApp.getAppInstance().setLocale(langCode, activity, ctx)
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Reads rows straight from the activity's data field, so its count and rows follow whatever
     * data currently holds.
     */
    inner class ClassListAdapter : RecyclerView.Adapter<ClassListAdapter.MyViewHolder>() {
        inner class MyViewHolder(var binding: SectionListBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val binding: SectionListBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.section_list,
                parent,
                false
            )
            val Holder = MyViewHolder(binding)
            return Holder
        }

        /**
         * The position indexes data.payload directly, so it must stay below the size reported by
         * getItemCount.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val model = data.payload[position]
            holder.binding.SchoolClass.setText(model.standard)



            holder.binding.Section.setText(model.sectionName)
            holder.binding.tvStartDate.setText(model.startDate)
            holder.binding.tvEndDate.setText(model.endDate)
            // Flags "0" and "1" show the edit icon and "2" shows the eye icon. Any other value
            // leaves the icon from the layout or from an earlier bind.
            if (model.submitFlg.equals("0")) {
                holder.binding.btnUpdate.setImageResource(R.drawable.ic_edit)
            } else if (model.submitFlg.equals("1")) {
                holder.binding.btnUpdate.setImageResource(R.drawable.ic_edit)
            } else if (model.submitFlg.equals("2")) {
                holder.binding.btnUpdate.setImageResource(R.drawable.ic_baseline_remove_red_eye_24)
            }


            // An empty start date hides both date pairs. The end-date check below then sets that
            // pair again, so end-date visibility depends only on endDate.
            if (model.startDate.length == 0) {
                holder.binding.tvStartDateTitle.visibility = (View.GONE)
                holder.binding.tvStartDate.visibility = (View.GONE)
                holder.binding.tvEndDate.visibility = (View.GONE)
                holder.binding.tvEndDateTitle.visibility = (View.GONE)
            } else {
                holder.binding.tvStartDateTitle.visibility = (View.VISIBLE)
                holder.binding.tvStartDate.visibility = (View.VISIBLE)
            }

            if (model.endDate.length == 0) {
                holder.binding.tvEndDate.visibility = (View.GONE)
                holder.binding.tvEndDateTitle.visibility = (View.GONE)
            } else {
                holder.binding.tvEndDateTitle.visibility = (View.VISIBLE)
                holder.binding.tvEndDate.visibility = (View.VISIBLE)


            }
            // The listener captures this row's model, so each button opens the question screen
            // with its own section's values.
            holder.binding.btnUpdate.setOnClickListener {
                val intent =
                    Intent(
                        ctx,
                        FurnitureDetailQusAnsActivity::class.java
                    )
                intent.putExtra("acaYear", aca_year)
                intent.putExtra("standard", model.standard)
                intent.putExtra("sectionName", model.sectionName)
                intent.putExtra("sectionId", model.sectionId)
                intent.putExtra("submitFlg", model.submitFlg)
                intent.putExtra("startDate", model.startDate)
                startActivity(intent)


            }
        }


        /**
         * The count is the payload size of the last stored response.
         */
        override fun getItemCount(): Int {
            return data.payload.size
        }

        // Every row gets its own view type, so holders are never shared between positions
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }
}
