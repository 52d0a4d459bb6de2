/*
 * Shows a two-column grid of label and count tiles that a server sends for the signed-in user.
 * onCreate reads the first stored session row for school, employee, designation and city, shows
 * the school id and sets up the toolbar with a back arrow. Each onResume calls getMdmStock, which
 * sends designation, city and the stored "isMDMSchool" flag and rebuilds the tiles from the
 * '#'-separated payload of the reply. The activity and each adapter it builds share the same
 * landing_dashboard_models list, so clearing or filling that list changes what the grid shows.
 */
package com.briromex.sts.ActivitiesPkg.Student_attendance_dashboard

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briromex.sts.APIModels.SatsProfile.GetSchoolId
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIDailyAttendanceDataToSaveResponseModel
import com.briromex.sts.DomainModels.SessionDCM
import com.briromex.sts.DomainModels.landing_dashboard_model
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityDashboardBinding

import retrofit2.Call
import retrofit2.Response

class DashboardActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDashboardBinding
    private lateinit var activity: Activity
    private lateinit var ctx:Context
    /**
     * Stays null unless onCreate finds at least one stored session row.
     */
    var sessionDCMs: List<SessionDCM>? =null
    lateinit var apiService: APIInterface
    /**
     * These four are copied from the first session row and stay null when there is none.
     */
    var dsgnId: String? = null
    var postCity: String? = null
    var userId: String? = null
    var schoolId: String? = null
    /**
     * Passed by reference to each adapter built in getMdmStock and cleared and refilled on every
     * call.
     */
    var landing_dashboard_models: MutableList<landing_dashboard_model>  = ArrayList()


    /**
     * Built when the activity object is created, using the application's database helper.
     */
    var sessionDAO = SessionDAO(STSApp.getAppInstance().getDatabaseHelper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        ctx = this;
        activity = this;
        apiService = APIClient.getClient().create(APIInterface::class.java)

        // getString returns the empty default when the flag was never stored, so the !! below
        // cannot fail here.
        val sp: SharedPreferences = getSharedPreferences("DownloadManager", MODE_PRIVATE)
        var isMDMSchoolFrmPref = sp.getString("isMDMSchool", "")
        Log.e("isMDMSchoolKT", isMDMSchoolFrmPref!!)

        // Only an empty flag triggers the availability check; any stored value skips it.
        if (isMDMSchoolFrmPref.length == 0) {
            LionUtilities.checkMdMAvailability(ctx)
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // sessionDAO.all is queried twice; any exception is printed and leaves sessionDCMs null.
        try {
            if (sessionDAO.all.size > 0) sessionDCMs = sessionDAO.all

        } catch (e: Exception) {
           e.printStackTrace()
        }
        if (sessionDCMs!=null) {
            if(sessionDCMs!!.size>0){
                // Only the first row is used, even if more sessions are stored.
                val currentSessionDCM = sessionDCMs!![0]
                schoolId = currentSessionDCM?.schoolId
                userId = currentSessionDCM?.empNo
                dsgnId = currentSessionDCM?.dsgnId
                postCity = currentSessionDCM?.postCity
            }
        }

        // With no session, string concatenation of null shows "(null)".
        binding.schoolId.setText("(" + schoolId + ")")

        schoolId?.let { Log.e("SchoolID", it) }
        dsgnId?.let { Log.e("dsgnId", it) }
        postCity?.let { Log.e("postCity", it) }
        userId?.let { Log.e("userId", it) }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)        // Show back arrow
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(
                resources.getDrawable(
                    R.drawable.pdf_viewer_ic_arrow_back,
                    null
                )
            )
        }
    }
    // Make back arrow work
    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar arrow through the same exit path as the system back button.
        onBackPressed()
        return true
    }

    /**
     * finish() runs before the default back handling.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        // Fetches again each time the activity returns to the foreground; toString() turns a null
        // field into the text "null".
        getMdmStock(dsgnId.toString(), postCity.toString())
        super.onResume()
    }

    /**
     * Draws one tile per entry of the list it was given, reading that list at bind time.
     */
    class landingDashboardAdapter : RecyclerView.Adapter<landingDashboardAdapter.MyviewHolder> {
        var landing_dashboard_models : List<landing_dashboard_model>

        constructor (landing_dashboard_models:List<landing_dashboard_model>){
            this.landing_dashboard_models = landing_dashboard_models
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): landingDashboardAdapter.MyviewHolder {
            // Inflating with a null parent means the layout_ attributes on the row's root are not
            // applied.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.landing_dashboard_row, null)

            return landingDashboardAdapter.MyviewHolder(view);
        }

        override fun onBindViewHolder(holder: landingDashboardAdapter.MyviewHolder, position: Int) {

            // The trim predicate removes leading and trailing spaces and control characters.
            holder.label.text = landing_dashboard_models[position].getLabel().trim { it <= ' ' };
            // The count is parsed as HTML, so markup in it shows as styled text.
            holder.count.text = Html.fromHtml(landing_dashboard_models[position].getCount().trim { it <= ' ' });
        }

        class MyviewHolder : RecyclerView.ViewHolder {
            var label: TextView
            var count: TextView

            constructor(itemView: View) : super(itemView) {
                label = itemView.findViewById<TextView>(R.id.label)
                count = itemView.findViewById<TextView>(R.id.total_count)

            }
        }

        override fun getItemCount(): Int {
            return landing_dashboard_models.size
        }

    }

    private fun getMdmStock(dsgn_Id:String,postCity:String)
    {
        // Empties the grid at once so tiles from an earlier fetch are not shown while waiting.
        landing_dashboard_models.clear();
        binding.recyclerGridView2.adapter?.notifyDataSetChanged()
        val gv = binding.recyclerGridView2
        gv.setLayoutManager(GridLayoutManager(ctx, 2));
        // the RecyclerView's own size does not depend on the adapter contents
        gv.setHasFixedSize(true);
        // The new adapter holds the shared list and is attached only after a reply yields rows.
        val adpt = DashboardActivity.landingDashboardAdapter(landing_dashboard_models);

        val sp: SharedPreferences = getSharedPreferences("DownloadManager", MODE_PRIVATE)
        var isMDMSchoolFrmPref = sp.getString("isMDMSchool", "")
        Log.e("isMDMSchoolKT", isMDMSchoolFrmPref!!)

        val um = GetSchoolId()
        um.dsgn_id = dsgn_Id
        um.post_city = postCity
        // Sends the stored flag as is, the empty string when it was never set.
        um.mdm_flag = isMDMSchoolFrmPref
        // Runs asynchronously; Retrofit on Android calls the callbacks on the main thread, so the
        // views can be touched in them.
        apiService.updateActivityDashboardCnt(um)
            .enqueue(object : retrofit2.Callback<APIDailyAttendanceDataToSaveResponseModel?> {
                override fun onResponse(
                    call: Call<APIDailyAttendanceDataToSaveResponseModel?>,
                    response: Response<APIDailyAttendanceDataToSaveResponseModel?>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val data = response.body()!!
                        // Holds one drawable, so every tile gets the same image.
                        val imgs = arrayOf(
                            R.drawable.rice
                        )

                        val payload = data.payload
                        // A null or empty payload leaves the list empty and the views as they
                        // were.
                        if (payload != null && payload.length > 0) {
                            // To split the payload value when it encounter # with respect label and count value store into an array
                            val rows2 =
                                payload.split("#".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            // Cleared again just before filling so only this reply's rows are
                            // listed.
                            landing_dashboard_models.clear()
                            binding.recyclerGridView2.adapter?.notifyDataSetChanged()
                            // loop to get each array and store into label, count and image
                            for (i in rows2.indices) {


                                // Each row holds a label and a count split by a comma; a missing
                                // field is read as empty, and any fields after the second are
                                // ignored.
                                val cols = rows2[i].split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()

                                // For payload "Rice,10#Dal" the rows are "Rice,10" and "Dal",
                                // giving tiles ("Rice","10") and ("Dal",""); a trailing '#' adds
                                // no row.
                                val rb = landing_dashboard_model(imgs[0], cols.getOrElse(0) { "" }, cols.getOrElse(1) { "" })
                                landing_dashboard_models.add(rb)
                            }
                            // A payload made only of separators, such as "##", splits to no rows
                            // and reaches the else branch.
                            if (landing_dashboard_models.size > 0) {
                                binding.recyclerGridView2.setVisibility(View.VISIBLE);
                                binding.progressStock.setVisibility(View.GONE);
                                binding.recyclerGridView2.setAdapter(adpt);
                                adpt.notifyDataSetChanged();
                            } else {
                                binding.recyclerGridView2.setVisibility(View.GONE);
                                binding.progressStock.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // On a network or conversion failure only the progress view is shown; the list is
                // left as cleared at the start.
                override fun onFailure(
                    call: Call<APIDailyAttendanceDataToSaveResponseModel?>,
                    t: Throwable
                ) {
                    binding.progressStock.setVisibility(View.VISIBLE);
                }
            });
    }
}
