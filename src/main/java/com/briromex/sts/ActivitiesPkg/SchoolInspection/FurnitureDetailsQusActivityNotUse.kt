/*
 * Loads the furniture-details question list for one school and academic year from the server and
 * shows it in a RecyclerView, with each row opening FurnitureDetailsSubQuActivityNotUsed for its
 * question. onCreate reads the language preference, the aca_year extra and the school id from the
 * first stored session row. onResume then calls getNewQusList, so the list is fetched again each
 * time the screen returns to the foreground. The Retrofit callback builds a fresh QuestionAdapter
 * from the payload on status "200"; any other status, and a network failure, shows a dialog that
 * finishes the screen. The inner adapter reads schoolId and currentLang straight from the
 * activity.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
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
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.Utility.NetworkUtil
import com.briromex.sts.databinding.ActivityFurnitureDetailsQusBinding
import java.sql.SQLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FurnitureDetailsQusActivityNotUse : AppCompatActivity() {

    /**
     * Set once in onCreate; main is the root that takes the system-bar padding, and rvQuesList
     * receives a new adapter on each successful response.
     */
    lateinit var  binding: ActivityFurnitureDetailsQusBinding
    private lateinit var  ctx: Context
    private lateinit var activity: Activity
    /**
     * Built when the activity is constructed, from the app-wide database helper; it is read only
     * once, in onCreate, to get the school id.
     */
    var sessionDAO: SessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    /**
     * Holds the most recent response body and is replaced by each response; a null body becomes a
     * blank model rather than null.
     */
    var data: GetRoutineSurveyQstnsModel = GetRoutineSurveyQstnsModel()
    var apiService: APIInterface = APIClient.getClient().create(APIInterface::class.java)
    /**
     * Stays empty when the session table has no rows, and is then sent to the server as it is.
     */
    var schoolId: String = ""
    var aca_year: String = ""
    var currentLang:String = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_furniture_details_qus)
        ctx = this
        activity = this
        val sharedPref: SharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // The default "en" means a missing preference still yields "en", so toString never sees
        // null here.
        currentLang = sharedPref.getString("lang", "en").toString()
        // Pads the root view by the system-bar insets so that the toolbar and list are not drawn
        // under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // getStringExtra returns null when the extra is absent, and toString then turns it into
        // the text "null", which is what gets sent as the academic year.
        aca_year = getIntent().getStringExtra("aca_year").toString()

        try {
            // Queries the session table and takes only the first row's schoolId; an SQLException
            // is only logged and leaves schoolId empty.
            if (sessionDAO.all.size > 0) {
                schoolId = sessionDAO.all[0].schoolId!!
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        setSupportActionBar(binding.toolbar)
        if (getSupportActionBar() != null) {
            //Back Button
            getSupportActionBar()?.setDisplayHomeAsUpEnabled(true);
            //Home Button
            getSupportActionBar()?.setDisplayShowHomeEnabled(true);

        }
        // The !! depends on setSupportActionBar having just installed the toolbar as the action
        // bar.
        supportActionBar!!.setTitle("Furniture Details")
        // Only the layout manager is set here; no adapter is attached until the first successful
        // response.
        binding.rvQuesList.layoutManager = LinearLayoutManager(ctx)
    }

    override fun onResume() {

        // Runs before super.onResume, and on every resume, so returning from the sub-question
        // screen starts a new request and a new progress dialog.
        getNewQusList()
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar up arrow takes the same path as the hardware back key.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    @Deprecated("This method has been deprecated in favor of using the\n      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n      The OnBackPressedDispatcher controls how back button events are dispatched\n      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {

        finish()
        super.onBackPressed()
    }


    /**
     * Binds one row per payload item. It is rebuilt on every successful fetch, so it never needs
     * to handle updates to its list.
     */
    inner class QuestionAdapter(
        var getQusList: List<GetRoutineSurveyQstnsModel.Payload>,
        var context: Context
    ) : RecyclerView.Adapter<QuestionAdapter.MyViewHolder>()  {
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            lateinit var sl_no: TextView
            lateinit var txt_ques: TextView
            lateinit var img_cap: ImageButton
            lateinit var img_view: ImageButton
            lateinit var isSubmitted: ImageButton
            lateinit var txt_ques_desc: TextView

            init {
                // With recycling turned off, together with the per-position view type below, each
                // row keeps its own holder and no row's views are reused for another position.
                setIsRecyclable(false)
                sl_no = itemView.findViewById(R.id.schoolNo)
                txt_ques = itemView.findViewById(R.id.schoolName)
                img_cap=itemView.findViewById(R.id.img_cap)
                img_view=itemView.findViewById(R.id.img_view)
                isSubmitted=itemView.findViewById(R.id.isSubmitted)
                txt_ques_desc=itemView.findViewById(R.id.txt_ques_desc)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.row_question_list, null)
            return MyViewHolder(view)
        }

        override fun getItemViewType(position: Int): Int {

            // Returning the position gives every row a distinct view type, so for example rows 0
            // and 1 are never placed in the same recycle pool.
            return position
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

            try {
                // qstnNo is shown as given; any exception while binding is caught below and leaves
                // that row partly filled.
                holder.sl_no.setText(getQusList.get(position).qstnNo)
                if (currentLang == "en" ) {
                    val qstnHeader = getQusList.get(position).qstnHeader

                    holder.txt_ques.setText(qstnHeader?:"" )
                } else {
                    val qstnHeader = getQusList.get(position).qstnHeader
                    holder.txt_ques.setText(qstnHeader?:"")
                }

                // The listener captures this row's position and forwards the identifying fields as
                // separate extras, plus schoolId taken from the activity.
                holder.itemView.setOnClickListener { v ->
                    val i = Intent(context, FurnitureDetailsSubQuActivityNotUsed::class.java)

                    i.putExtra("qstnId", getQusList.get(position).qstnId)
                    i.putExtra("qstnNo", getQusList.get(position).qstnNo)
                    i.putExtra("hasAnsVal", getQusList.get(position).hasAnsVal)
                    i.putExtra("isParent", getQusList.get(position).isParent)
                    i.putExtra("acaYear", getQusList.get(position).acaYear)
                    i.putExtra("distance", getQusList.get(position).distance)
                    i.putExtra("schoolId", schoolId)
                    // The whole payload item is also passed as Gson JSON under "QUS", so the next
                    // screen can rebuild the full question.
                    i.putExtra("QUS", Gson().toJson( getQusList.get(position)))
                    context.startActivity(i)
                }
                holder.txt_ques.visibility = View.VISIBLE
                holder.txt_ques_desc.visibility = View.GONE
                holder.img_view.visibility = View.GONE
                holder.img_cap.visibility = View.GONE
                // Only an ansData of exactly "Y" shows the submitted icon; null or any other value
                // hides it.
                if (getQusList.get(position).ansData.equals("Y")) {
                    holder.isSubmitted.visibility = View.VISIBLE
                } else {
                    holder.isSubmitted.visibility = View.GONE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            return getQusList.size
        }


    }
    private fun getNewQusList() {

        // When offline, only a message is shown and no request is made, so an earlier list, if
        // any, stays on screen.
        if (NetworkUtil.isNetworkAvailable(ctx!!)) {
            LionUtilities.showProgressDialog(
                activity!!, "Please Wait...",
                "Processing Data...", false
            )
            // The request body carries the session school id and the academic year read from the
            // intent.
            val new_schooList: GetSchoolId? = GetSchoolId()
            new_schooList?.setSchool_id(schoolId)

            new_schooList?.setAca_year(aca_year);

            val call = apiService
                .getFurnitureDetailsQus(
                    new_schooList!!, "YOUR_SECURITY_TOKEN"
                )
            if (call != null) {
                call.enqueue(object : Callback<GetRoutineSurveyQstnsModel> {
                    override fun onResponse(
                        call: Call<GetRoutineSurveyQstnsModel>,
                        response: Response<GetRoutineSurveyQstnsModel>
                    ) {
                        // The progress dialog is dismissed in both onResponse and onFailure, so
                        // every enqueued call closes the one it opened.
                        LionUtilities.dismissProgressDialog(activity!!)
                        // A non-2xx HTTP response only dismisses the progress dialog: no dialog or
                        // list change follows.
                        if (response.isSuccessful) {
                            data = response.body() ?: GetRoutineSurveyQstnsModel()
                            // The status is compared as a string taken from the response body,
                            // separate from the HTTP code.
                            if (data.status=="200"){
                                if (data != null) {
                                    val getQusList: List<GetRoutineSurveyQstnsModel.Payload> = data.payload
                                    // Attach the adapter to the recyclerview to populate items
                                    val qusAdapter= QuestionAdapter(getQusList, ctx!!)
                                    // Attaching a new adapter replaces the previous one, which is
                                    // how a refetch on resume refreshes the submitted marks.
                                    binding!!.rvQuesList.setAdapter(qusAdapter)
                                    qusAdapter.notifyDataSetChanged()
                                }
                            }else if(data.status=="500" || data.status=="404"){
                                // For status "500" or "404" the server's message is shown; the
                                // button labelled "Try Again" closes the screen rather than
                                // repeating the request.
                                val builder = AlertDialog.Builder(
                                    ctx!!
                                )
                                builder.setTitle("Please Try Again...")
                                builder.setMessage(data.message)
                                builder.setCancelable(false)
                                builder.setPositiveButton(
                                    "Try Again"
                                ) { dialogInterface, i ->
                                    dialogInterface.dismiss()
                                    finish()
                                }
                                val dialog = builder.create()
                                dialog.show()
                            }else{
                                // Any other status, for example "204", hides the list and shows
                                // "No Data Found!!", and its OK button also finishes the screen.
                                binding!!.rvQuesList.visibility = View.GONE
                                val builder = AlertDialog.Builder(
                                    ctx!!
                                )
                                builder.setTitle("No Data Found!!")
                                builder.setCancelable(false)
                                builder.setPositiveButton(
                                    "OK"
                                ) { dialogInterface, i ->
                                    dialogInterface.dismiss()
                                    finish()
                                }
                                val dialog = builder.create()
                                dialog.show()
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<GetRoutineSurveyQstnsModel>,
                        t: Throwable
                    ) {
                        // On a transport failure such as a timeout, the dialog has no message and
                        // finishes the screen; errors while building it are only logged.
                        LionUtilities.dismissProgressDialog(activity!!)
                        try {
                            val builder = AlertDialog.Builder(
                                ctx!!
                            )
                            builder.setTitle("Please Try Again...")
                            builder.setCancelable(false)
                            builder.setPositiveButton(
                                "Try Again"
                            ) { dialogInterface, i ->
                                dialogInterface.dismiss()
                                finish()
                            }
                            val dialog = builder.create()
                            dialog.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        } else {
            // This path opens no progress dialog, so none has to be dismissed.
            LionUtilities.showDialogMessage(ctx, "Please Check your Internet Connection")
        }
    }
}
