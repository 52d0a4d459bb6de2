/*
 * Shows the list of observation groups for a college inspection and opens the question screen for
 * the group the user taps. onCreate reads the user id and language from shared preferences, builds
 * the API client, and takes the school id, academic year, college code, coordinates and inspection
 * id from the launching intent. Each onResume posts the college code and academic year to
 * getClgGroupList. A successful reply with a payload is bound to QuestionAdapter, and one without
 * a payload shows a dialog that closes the screen. A failed call offers a retry. A row tap
 * forwards the intent values, the group id and the group as JSON to PUNewQusActivity.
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
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId
import com.briromex.sts.APIModels.SatsProfile.SchoolProfileModel
import com.briromex.sts.DomainModels.SessionDCM
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.Utility.NetworkUtil
import com.briromex.sts.databinding.ActivityPugroupBinding

import java.sql.SQLException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PUGroupActivity : AppCompatActivity() {

    private lateinit var activity: Activity
    private lateinit var ctx: Context
    lateinit var binding: ActivityPugroupBinding
    lateinit var apiService: APIInterface
    /**
     * Built when the activity object is constructed, from the application's database helper, so it
     * exists before onCreate runs.
     */
    var sessionDAO: SessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    /**
     * Holds the last response that carried a payload and is replaced on each such reload.
     */
    var data: SchoolProfileModel = SchoolProfileModel()
    var userId: String = ""
    var schoolId: String = ""
    var latitude: String = ""
    var aca_year:String=""
    var college_code:String=""
    var longitude: String = ""
    var inspId: String = ""
    /**
     * Starts as "en" and is replaced in onCreate by the saved "lang" preference; onBindViewHolder
     * compares against it.
     */
    var currentLang: String = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pugroup)
        ctx = this
        activity = this
        // Login data saved by the college inspection flow; a missing userId becomes an empty
        // string through the default.
        val sp = getSharedPreferences("COLLEGE_INSPECTION_LOGIN_DATA", MODE_PRIVATE)
        userId = sp.getString("userId", "").toString()
        currentLang = getSharedPreferences("prefs", MODE_PRIVATE).getString("lang", "en").toString()
        apiService = APIClient.getClientPU(ctx).create(APIInterface::class.java)
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        try {
            // Takes the school id from the first stored session row when one exists; otherwise
            // schoolId stays empty.
            val session: List<SessionDCM> = sessionDAO.all
            if (session.isNotEmpty()) {
                schoolId = sessionDAO.all[0].schoolId
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        // Intent extras override the session value just read. A missing extra yields the text
        // "null", because toString on a null String? returns that word.
        schoolId = intent.getStringExtra("schoolId").toString()
        aca_year = intent.getStringExtra("aca_year").toString()
        college_code = intent.getStringExtra("college_code").toString()
        latitude = intent.getStringExtra("latitude").toString()
        longitude = intent.getStringExtra("longitude").toString()
        inspId = intent.getStringExtra("inspId").toString()
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        supportActionBar!!.setTitle("Group Observation")
        // Only the layout manager is set here; the adapter is attached later, when the network
        // reply arrives.
        binding.rvQuesList.layoutManager = LinearLayoutManager(ctx)

    }

    override fun onResume() {
        // Runs on every resume, so coming back from the question screen fetches and rebinds the
        // group list again.
        getNewQusList()
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    @Deprecated("This method has been deprecated in favor of using the\n      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n      The OnBackPressedDispatcher controls how back button events are dispatched\n      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        // Finishing here closes the screen before the default back handling runs.
        this.finish()
        super.onBackPressed()
    }
    private fun getNewQusList() {
        // Without a connection only a message is shown and the list stays empty.
        if (NetworkUtil.isNetworkAvailable(ctx)) {
            // The progress dialog is dismissed in both onResponse and onFailure.
            LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Facilities Data...", false)

            // The request carries only the college code and academic year taken from the intent.
            val body = GetSchoolId()
            body.college_code = college_code
            body.aca_year =aca_year
              //    retrofit API call......
            val call = apiService.getClgGroupList(body)
            Log.d("BODY","BODY---"+body)
            // The safe call skips enqueueing when the interface returns null. Retrofit delivers
            // these callbacks on the main thread, so views are touched directly.
            call?.enqueue(object : Callback<SchoolProfileModel> {
                override fun onResponse(call: Call<SchoolProfileModel>, response: Response<SchoolProfileModel>) {
                    LionUtilities.dismissProgressDialog(activity)
                    if (response.isSuccessful) {
                        val result = response.body()
                        // A null body and a body with a null payload are handled the same way,
                        // through the "No Data Found" dialog.
                        if (result != null && result.payload != null) {
                            data = result
                            // A fresh adapter is created for each reply, replacing any list shown
                            // before.
                            val adapter = QuestionAdapter(data.payload, ctx)
                            binding.rvQuesList.adapter = adapter
                            adapter.notifyDataSetChanged()
                        } else {
                            binding.rvQuesList.visibility = View.GONE
                            val builder = AlertDialog.Builder(ctx)
                            builder.setTitle("No Data Found!!")
                            builder.setCancelable(false)
                            builder.setPositiveButton("OK"){
                                dialog, which -> dialog.dismiss()
                                // Closing the dialog also finishes the activity, because the
                                // screen has nothing to show.
                                this@PUGroupActivity.finish()
                            }
                            builder.create().show()
                        }
                    }
                }

                override fun onFailure(call: Call<SchoolProfileModel>, t: Throwable) {
                    LionUtilities.dismissProgressDialog(activity)
                    try {
                        val builder = AlertDialog.Builder(ctx)
                        builder.setTitle("Please Try Again...")
                        builder.setCancelable(false)
                        builder.setPositiveButton("Try Again"){
                                dialog, which -> dialog.dismiss()
                            // The retry re-runs the whole method, including the connectivity check
                            // and a new progress dialog.
                            this@PUGroupActivity.getNewQusList()
                        }
                        builder.create().show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } else {
            LionUtilities.showDialogMessage(ctx, "Please Check your Internet Connection")
        }
    }
    /**
     * Inner class, so row clicks read the activity's current latitude, longitude, schoolId, inspId
     * and aca_year directly.
     */
    inner class QuestionAdapter(var getQusList: List<SchoolProfileModel.Payload>, var context: Context) :
        RecyclerView.Adapter<QuestionAdapter.MyViewHolder?>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            // Inflated with no parent, so the row's root layout parameters from XML are not
            // applied against the RecyclerView.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_question_list, null)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Builds a two-digit serial from the position: position 0 gives si_no 1, shown as
            // "01", and position 9 gives 10, shown as "10".
            val si_no = position + 1
            try {
                if (si_no < 10) {
                    holder.sl_no.text = "0$si_no"
                } else {
                    holder.sl_no.text = "$si_no"
                }
                if (currentLang == "en") {
                    holder.txt_ques.text = getQusList[position].groupName ?: ""
                } else {
                    holder.txt_ques.text = getQusList[position].groupName ?: ""
                }

                // The listener captures this row's position to pick the group sent to the next
                // screen.
                holder.itemView.setOnClickListener {
                    Log.e("currentLatvvv school", latitude)
                    Log.e("currentLngvvv school", longitude)
                    val intent = Intent(context, PUNewQusActivity::class.java)
                      intent.putExtra("aca_year", aca_year)
                    intent.putExtra("latitude", latitude)
                    intent.putExtra("longitude", longitude)
                    intent.putExtra("schoolId", schoolId)
                    intent.putExtra("inspId", inspId)
                    intent.putExtra("GroupId", getQusList[position].groupId)
                    // The whole group object is passed as a JSON string alongside its id.
                    intent.putExtra("QUS", Gson().toJson(getQusList[position]))
                    startActivity(intent)
                }
                    // The row layout has image and description controls; this screen shows only
                    // the serial number and group name.
                    holder.txt_ques.visibility = View.VISIBLE
                    holder.txt_ques_desc.visibility = View.GONE
                    holder.img_view.visibility = View.GONE
                    holder.img_cap.visibility = View.GONE
                    holder.isSubmitted.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            return getQusList.size
        }

        /**
         * Returning the position gives every row its own view type, so a holder is never shared
         * between positions.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var sl_no: TextView
            var txt_ques: TextView
            var img_cap: ImageButton
            var img_view: ImageButton
            var txt_ques_desc: TextView
            var isSubmitted: ImageButton

            init {
                // Holders are not reused, so each bound row keeps its own views and click
                // listener.
                setIsRecyclable(false)
                sl_no = itemView.findViewById(R.id.schoolNo)
                txt_ques = itemView.findViewById(R.id.schoolName)
                img_cap = itemView.findViewById(R.id.img_cap)
                img_view = itemView.findViewById(R.id.img_view)
                isSubmitted = itemView.findViewById(R.id.isSubmitted)
                txt_ques_desc = itemView.findViewById(R.id.txt_ques_desc);

            }
        }
    }
}
