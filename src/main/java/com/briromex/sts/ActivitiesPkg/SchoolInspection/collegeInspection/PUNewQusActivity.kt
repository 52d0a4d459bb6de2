/*
 * Shows a college inspection's question list, fetched from the server, and opens a sub-question
 * screen for the tapped question. onCreate reads the user id and language from shared preferences
 * and the school, year, location, inspection and group ids from the intent. onResume then calls
 * getNewQusList, which posts those ids and hands the non-null questions of the response to
 * QuestionAdapter. Because QuestionAdapter is an inner class, it reads the activity's currentLang,
 * latitude, longitude, schoolId and inspId at bind and click time. Those fields must therefore be
 * set in onCreate before the first fetch.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import com.briromex.sts.APIModels.SatsProfile.CollegeInspectionQuestionsResponse
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LanguageManager
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.Utility.NetworkUtil
import com.briromex.sts.databinding.ActivityNewQusBinding

import java.sql.SQLException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PUNewQusActivity : AppCompatActivity() {
    lateinit var binding : ActivityNewQusBinding
    private lateinit var ctx : Context
    lateinit var apiService : APIInterface
    /**
     * Built when the field is initialised, from the app's database helper; it is only used to read
     * the first session row's schoolId.
     */
    var sessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    /**
     * Holds the last response whose payload was non-null; each such fetch replaces it.
     */
    var data = CollegeInspectionQuestionsResponse()
    var userId = ""
    var schoolId : String =""
    var latitude = ""
    var aca_year :String=""
    var longitude = ""
    private lateinit var activity: Activity
    var inspId = ""
    var currentLang = "en"
    var groupId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_qus)
        ctx = this
        activity = this
        // Must exist before onResume, because getNewQusList uses it; Android always runs onCreate
        // before the first onResume.
        apiService = APIClient.getClientPU(ctx).create(APIInterface::class.java)
        val sPreferences = getSharedPreferences("COLLEGE_INSPECTION_LOGIN_DATA", MODE_PRIVATE)
        // With the default "", a missing key gives an empty user id; toString only turns the
        // nullable result into a String.
        userId = sPreferences.getString("userId","").toString()
        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        // Only the exact value "en" selects the English question text; any other stored value
        // makes the adapter show the Kannada field.
        currentLang = prefs.getString("lang","en").toString()
        // Pads the root view by the system bar insets so the toolbar and list are not drawn under
        // the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The session lookup is guarded so a database error is logged and onCreate carries on.
        try {
            if (sessionDAO.all.size > 0) {
                schoolId = sessionDAO.all[0].schoolId
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        // The intent extras are read after the session lookup, so schoolId always ends up holding
        // the extra's value, sent as college_code.
        schoolId = intent.getStringExtra("schoolId").toString()
        aca_year = intent.getStringExtra("aca_year").toString()
        latitude = intent.getStringExtra("latitude").toString()
        longitude = intent.getStringExtra("longitude").toString()
        inspId = intent.getStringExtra("inspId").toString()
        // This key is spelled "GroupId", unlike the other keys; the launching screen must use the
        // same spelling.
        groupId = intent.getStringExtra("GroupId").toString()
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        supportActionBar!!.title = LanguageManager.getString("schoolInspection","Observations")
        // The layout manager is set once here, while a new adapter is attached on every successful
        // fetch.
        binding.rvQuesList.layoutManager = LinearLayoutManager(ctx)
    }

    /**
     * The list is fetched on every resume, so coming back from the sub-question screen reloads it,
     * including each row's submitted marker.
     */
    override fun onResume() {
        getNewQusList()
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {

        finish()
        super.onBackPressed()
    }

    /**
     * With no network, it only shows a message and sends nothing; otherwise it builds a
     * GetSchoolId request from the activity fields and sends it asynchronously.
     */
    private fun getNewQusList() {
        if (NetworkUtil.isNetworkAvailable(ctx)) {
            // The progress dialog is shown before enqueueing and is dismissed first thing in both
            // onResponse and onFailure.
            LionUtilities.showProgressDialog(activity,"Please Wait...","Fetching Data...",false)
            val getSchoolId = GetSchoolId()
            getSchoolId.college_code = schoolId
            getSchoolId.user_id = userId
            getSchoolId.aca_year = aca_year
            getSchoolId.insp_id = inspId
            getSchoolId.group_id = groupId
            // Because of the safe call below, a null call means no request is sent.
            val call = apiService.puGetNewInspectionQstns(getSchoolId)
            call?.enqueue(object : Callback<CollegeInspectionQuestionsResponse?> {
                override fun onResponse(
                    call: Call<CollegeInspectionQuestionsResponse?>,
                    response: Response<CollegeInspectionQuestionsResponse?>
                ) {
                    LionUtilities.dismissProgressDialog(activity)
                    // A response that is not successful only dismisses the dialog and leaves the
                    // current list as it was.
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null && body.payload != null) {
                            data = body
                            // Null entries are dropped, so a payload of [q1, null, q2] gives two
                            // rows.
                            val qstnListDistrict = data.payload!!.filterNotNull()
                            val staffAdapter = QuestionAdapter(qstnListDistrict, ctx)
                            binding.rvQuesList.adapter = staffAdapter
                            staffAdapter.notifyDataSetChanged()
                        } else {
                            // A missing body or payload hides the list, and the non-cancelable
                            // dialog's OK button closes the whole screen.
                            binding.rvQuesList.visibility = View.GONE
                            val alertDialogBuilder = AlertDialog.Builder(ctx)
                            alertDialogBuilder.setTitle("No Data Found!!")
                            alertDialogBuilder.setCancelable(false)
                            alertDialogBuilder.setPositiveButton("OK")
                            { dialog, which ->
                                dialog.dismiss()
                                finish()
                            }
                            alertDialogBuilder.create().show()
                        }
                    }
                }

                // Called for transport or conversion errors; Try Again reruns getNewQusList, which
                // checks the network again before retrying.
                override fun onFailure(call: Call<CollegeInspectionQuestionsResponse?>, t: Throwable) {
                    LionUtilities.dismissProgressDialog(activity)
                    try {
                        val alertDialogBuilder = AlertDialog.Builder(ctx)
                        alertDialogBuilder.setTitle("Please Try Again...")
                        alertDialogBuilder.setCancelable(false)
                        alertDialogBuilder.setPositiveButton("Try Again") { dialog, which ->
                            dialog.dismiss()
                            getNewQusList()
                        }
                        alertDialogBuilder.create().show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } else {
            LionUtilities.showDialogMessage(ctx,"Please Check your Internet Connection")
        }
    }

    /**
     * Binds each question's number, its text in the current language and a submitted marker, and
     * launches the sub-question screen when a row is tapped.
     */
    inner class QuestionAdapter(
        var getQusList: List<CollegeInspectionQuestionsResponse.QuestionModel>,
        var context: Context
    ) : RecyclerView.Adapter<QuestionAdapter.MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_question_list, null)
            return MyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            try {
                // The question's qstnNo is shown as the row's serial number.
                holder.sl_no.text = (getQusList[position].qstnNo)

                if(currentLang=="en"){
                    holder.txt_ques.text = (getQusList[position].qstnNameEn ?: "")
                }else{
                    holder.txt_ques.text = (getQusList[position].qstnNameKn ?: "")
                }
                // The listener captures position when the row is bound and sends the question's
                // fields plus the activity's location, school and inspection ids as extras. The
                // whole question is also serialised to JSON under "QUS" so the next screen can
                // rebuild it.
                holder.itemView.setOnClickListener {
                    Log.e("currentLatvvv school", latitude)
                    Log.e("currentLngvvv school", longitude)
                    startActivity(Intent(context, PUNewSubQusActivity::class.java).putExtra(
                        "qstnId",
                        getQusList[position].qstnId
                    ).putExtra("qstnNo", getQusList[position].qstnNo
                    ).putExtra("hasAnsVal", getQusList[position].hasAnsVal
                    ).putExtra("isParent", getQusList[position].isParent
                    ).putExtra("acaYear", getQusList[position].acaYear
                    ).putExtra("distance", getQusList[position].ansDistMts
                    ).putExtra("latitude", latitude
                    ).putExtra("longitude", longitude
                    ).putExtra("schoolId", schoolId
                    ).putExtra("inspId", inspId
                    ).putExtra("QUS", (Gson().toJson(getQusList[position]))
                    )
                    )
                }
                // Visibility is set on every bind: the question text is shown, while the
                // description and both image buttons are always hidden in this list.
                holder.txt_ques.visibility = View.VISIBLE
                holder.txt_ques_desc.visibility = View.GONE
                holder.img_view.visibility = View.GONE
                holder.img_cap.visibility = View.GONE
                // Only the exact string "Y" shows the submitted icon; any other value, including
                // null, hides it.
                if (getQusList[position].ansData == "Y") {
                    holder.isSubmitted.visibility = View.VISIBLE
                }else{
                    holder.isSubmitted.visibility = View.GONE

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returning the position gives every row its own view type. Together with
         * setIsRecyclable(false), this means a holder is never reused for another row.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun getItemCount(): Int {
            return getQusList.size
        }

        inner class MyViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var sl_no: TextView
            var txt_ques: TextView
            var img_view: ImageButton
            var img_cap: ImageButton
            var isSubmitted: ImageButton
            var txt_ques_desc: TextView

            init {
                // Disabling recycling means each holder keeps the views and click listener bound
                // for its own position.
                this.setIsRecyclable(false)
                sl_no = itemView.findViewById(R.id.schoolNo)
                txt_ques = itemView.findViewById(R.id.schoolName)
                img_cap = itemView.findViewById(R.id.img_cap)
                img_view = itemView.findViewById(R.id.img_view)
                isSubmitted = itemView.findViewById(R.id.isSubmitted)
                txt_ques_desc = itemView.findViewById(R.id.txt_ques_desc)
            }
        }
    }
}
