/*
 * Lists the questions of one school inspection and opens the answer screen for the one the user
 * taps. onCreate reads the user id and language from shared preferences, and the school, year,
 * place and inspection ids from the launching intent. onResume then calls getNewQusList, which
 * posts those ids to the server and binds the returned payload to QuestionAdapter. The adapter is
 * an inner class, so it reads the activity's language, year, place and ids directly when a row is
 * bound or tapped. A tap passes every value the next screen needs, plus the whole question as
 * JSON, to NewSubQusActivity.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstnsModel
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.Utility.LanguageManager
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.Utility.NetworkUtil
import com.briromex.sts.databinding.ActivityNewQusBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The questions of one school inspection (extras schoolId, aca_year, latitude, longitude, inspId
 * from SchoolIdBasedInspectionActivity), loaded with getNewInspectionQstns; answered ones are
 * ticked. A question opens NewSubQusActivity, and coming back reloads the list.
 */
class NewQusActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any other member touches the views. Reading a lateinit property
     * before it is set throws.
     */
    lateinit var binding: ActivityNewQusBinding
    private lateinit var ctx: Context
    private lateinit var activity: Activity
    var apiService: APIInterface = APIClient.getClient().create(APIInterface::class.java)
    /**
     * Holds the last successful, non-empty response. A failed or empty load leaves the previous
     * value in place.
     */
    var data = GetRoutineSurveyQstnsModel()
    var userId = ""
    var schoolId = ""
    var aca_year = ""
    var latitude = ""
    var longitude = ""
    var inspId = ""
    /**
     * Only the exact text "en" selects English names. Any other stored language selects the
     * other-language name.
     */
    var currentLang = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_qus)
        ctx = this
        activity = this
        // A missing user id becomes empty text, and that empty text is still sent with the
        // request.
        userId = getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", MODE_PRIVATE).getString("userId", "").toString()
        currentLang = getSharedPreferences("prefs", MODE_PRIVATE).getString("lang", "en").toString()
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // getStringExtra returns null for a missing extra, and Kotlin's toString on null yields
        // the text "null". So a missing id is sent to the server as that text rather than as empty
        // text.
        schoolId = intent.getStringExtra("schoolId").toString()
        aca_year = intent.getStringExtra("aca_year").toString()
        latitude = intent.getStringExtra("latitude").toString()
        longitude = intent.getStringExtra("longitude").toString()
        inspId = intent.getStringExtra("inspId").toString()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = LanguageManager.getString("schoolInspection", "Observations")
        // The layout manager is set once here, and each load puts a fresh adapter on it.
        binding.rvQuesList.layoutManager = LinearLayoutManager(ctx)
    }

    override fun onResume() {
        // Reloaded on every resume, so answers saved on the question screen show as ticked.
        getNewQusList()
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Checks the network first and returns with a dialog when there is none, so no progress dialog
     * is left open. Otherwise the request runs asynchronously, and each outcome dismisses the
     * progress dialog before it shows rows or a dialog.
     */
    private fun getNewQusList() {
        if (!NetworkUtil.isNetworkAvailable(ctx)) {
            LionUtilities.showDialogMessage(ctx, "Please Check your Internet Connection")
            return
        }
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Data...", false)
        // The request body is built fresh on each call from the fields filled in onCreate.
        val body = GetSchoolId()
        body.school_id = schoolId
        body.user_id = userId
        body.aca_year = aca_year
        body.insp_id = inspId
        apiService.getNewInspectionQstns(body, "YOUR_API_TOKEN").enqueue(object : Callback<GetRoutineSurveyQstnsModel> {
            override fun onResponse(call: Call<GetRoutineSurveyQstnsModel>, response: Response<GetRoutineSurveyQstnsModel>) {
                LionUtilities.dismissProgressDialog(activity)
                val body = response.body()
                // All three conditions must hold. An unsuccessful status, a missing body or an
                // empty payload each lead to the "No Data Found" branch, and its message is null
                // when there is no body.
                if (response.isSuccessful && body != null && body.payload.isNotEmpty()) {
                    data = body
                    binding.rvQuesList.visibility = View.VISIBLE
                    // A new adapter replaces the old one on every load, so the rows show the
                    // latest answered flags.
                    binding.rvQuesList.adapter = QuestionAdapter(data.payload, ctx)
                } else {
                    binding.rvQuesList.visibility = View.GONE
                    // The dialog cannot be cancelled, and its only button closes this screen
                    // because there is nothing to show.
                    AlertDialog.Builder(ctx)
                        .setTitle("No Data Found!!")
                        .setMessage(body?.message)
                        .setCancelable(false)
                        .setPositiveButton("OK") { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        }
                        .show()
                }
            }

            // Network and parse failures land here. The retry button calls getNewQusList again,
            // which checks the network first.
            override fun onFailure(call: Call<GetRoutineSurveyQstnsModel>, t: Throwable) {
                LionUtilities.dismissProgressDialog(activity)
                AlertDialog.Builder(ctx)
                    .setTitle("Please Try Again...")
                    .setCancelable(false)
                    .setPositiveButton("Try Again") { dialog, _ ->
                        dialog.dismiss()
                        getNewQusList()
                    }
                    .show()
            }
        })
    }

    /**
     * Declared inner so that rows can read currentLang, aca_year, latitude, longitude, schoolId
     * and inspId from the activity.
     */
    inner class QuestionAdapter(
        var getQusList: List<GetRoutineSurveyQstnsModel.Payload>,
        var context: Context
    ) : RecyclerView.Adapter<QuestionAdapter.MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_question_list, parent, false))
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val qus = getQusList[position]
            holder.sl_no.text = qus.qstnNo
            // A missing name in the chosen language shows as empty text; there is no fallback to
            // the other language.
            holder.txt_ques.text = (if (currentLang == "en") qus.qstnEnName else qus.qstnKnName) ?: ""
            // The listener is set on every bind and captures the bound question, so a recycled row
            // always opens the question it currently shows.
            holder.itemView.setOnClickListener {
                startActivity(
                    Intent(context, NewSubQusActivity::class.java)
                        .putExtra("qstnId", qus.qstnId)
                        .putExtra("qstnNo", qus.qstnNo)
                        .putExtra("hasAnsVal", qus.hasAnsVal)
                        .putExtra("isParent", qus.isParent)
                        .putExtra("acaYear", qus.acaYear ?: aca_year)
                        .putExtra("distance", qus.distance)
                        .putExtra("latitude", latitude)
                        .putExtra("longitude", longitude)
                        .putExtra("schoolId", schoolId)
                        .putExtra("inspId", inspId)
                        .putExtra("QUS", Gson().toJson(qus))
                )
            }
            // These parts of the shared row layout are not used for questions on this screen.
            holder.txt_ques_desc.visibility = View.GONE
            holder.img_view.visibility = View.GONE
            holder.img_cap.visibility = View.GONE
            // Only an ansData of exactly "Y" shows the submitted mark.
            holder.isSubmitted.visibility = if (qus.ansData == "Y") View.VISIBLE else View.GONE
        }

        override fun getItemCount(): Int {
            return getQusList.size
        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The row layout's ids are reused: schoolNo holds the question number and schoolName
             * holds the question text.
             */
            var sl_no: TextView = itemView.findViewById(R.id.schoolNo)
            var txt_ques: TextView = itemView.findViewById(R.id.schoolName)
            var img_view: ImageButton = itemView.findViewById(R.id.img_view)
            var img_cap: ImageButton = itemView.findViewById(R.id.img_cap)
            var isSubmitted: ImageButton = itemView.findViewById(R.id.isSubmitted)
            var txt_ques_desc: TextView = itemView.findViewById(R.id.txt_ques_desc)
        }
    }
}
