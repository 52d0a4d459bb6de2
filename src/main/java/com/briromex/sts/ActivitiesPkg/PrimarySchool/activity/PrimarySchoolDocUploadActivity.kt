/*
 * Shows the classroom list for the logged-in primary school application and opens the photo upload
 * screen for a chosen classroom. onCreate restores the saved login from shared preferences into
 * primaryMstLogin, then sets up the toolbar and the list. onResume asks the server for the
 * classrooms of that application number. On success the list gets a new adapter. Tapping a row's
 * image starts PrimarySchoolUploadPhotoActivity with that row as JSON, its position and the
 * finalSubStatus extra this screen received.
 */
package com.briromex.sts.ActivitiesPkg.PrimarySchool.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.briromex.sts.R
import com.briromex.sts.APIModels.SatsProfile.GetImageType
import com.briromex.sts.ActivitiesPkg.PrimarySchool.Listener.OnImgClick
import com.briromex.sts.DomainModels.NewSchool.MstSsDocSubCategoryBo
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo
import com.briromex.sts.DomainModels.PrimarySchool.PrimaryClassRoomList
import com.briromex.sts.DomainModels.PrimarySchool.PrimaryMstLogin
import com.briromex.sts.DomainModels.PrimarySchool.PrimarySchoolLoginBo
import com.briromex.sts.RetrofitUrl.Api.RetrofitService
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityPrimarySchoolDocUploadBinding
import com.briromex.sts.databinding.RowPrimarySchoolClassRoomListBinding

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnImgClick itself, because the adapter casts ctx to that interface when it is built.
 */
class PrimarySchoolDocUploadActivity : AppCompatActivity(), OnImgClick {

    lateinit var binding: ActivityPrimarySchoolDocUploadBinding

    private lateinit var activity : Activity
    private lateinit var ctx: Context

    var primaryMstLogin: PrimaryMstLogin? = null
    lateinit var  sharedPreferences: SharedPreferences
    /**
     * Replaced as a whole on each successful fetch; the adapter keeps its own reference to the
     * list it was built with.
     */
    var primaryClassRoomList = listOf<PrimaryClassRoomList>()
    private var mstSsDocSubCategoryBosList: List<MstSsDocSubCategoryBo> = arrayListOf()

    var noOfClass = 0
    var noOfToilet = 0

    var toolbar: Toolbar? = null

    var gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this@PrimarySchoolDocUploadActivity, R.layout.activity_primary_school_doc_upload)

        ctx = this
        activity = this@PrimarySchoolDocUploadActivity

        // Pads the root coordinator layout by the system bar insets so content is not drawn under
        // the status or navigation bars. Returning the insets unconsumed lets child views see them
        // too.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.coordinatlayout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        window.statusBarColor = ContextCompat.getColor(ctx, R.color.colorPrimaryDark)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController?.isAppearanceLightStatusBars = true

        sharedPreferences = getSharedPreferences("PRIMARY_SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE)
        // A missing entry yields an empty string. JSONObject then throws JSONException, which is
        // caught, so primaryMstLogin stays null.
        val json = sharedPreferences.getString("PRIMARY_SCHOOL_LOGIN_DATA", "")
        try {
            val jsonobj: JSONObject = JSONObject(json)
            // The stored JSON holds the login as a string under "value", so it is parsed twice:
            // first as a JSONObject, then that string with Gson.
            primaryMstLogin = Gson().fromJson<PrimaryMstLogin>(jsonobj.getString("value") , PrimaryMstLogin::class.java)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        onInit()
    }

    /**
     * Runs the fetch on every resume, so the list is reloaded when returning from the upload
     * screen.
     */
    override fun onResume() {
        getPrimarySchoolClassRoomList()
        super.onResume()
    }

    private fun onInit(){
        binding.rvQuestion.layoutManager = LinearLayoutManager(activity)
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        onClick()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun onClick(){

    }

    private fun getPrimarySchoolClassRoomList() {
        // Dismissed in both onResponse and onFailure, but only while the activity is not
        // finishing.
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Data...", false)
        // The request carries only the application number. It is null when the login could not be
        // restored.
        val bo =  PrimarySchoolLoginBo().apply {
            this.applNo = primaryMstLogin?.appl_no
        }

        val apicall = RetrofitService.getInstance().getClassRoomListOfPPFromApplNo(bo)
        apicall?.enqueue(object : Callback<WebResponseBo> {
            override fun onResponse(call: Call<WebResponseBo>, response: Response<WebResponseBo>) {
                // The dialog is dismissed before the result is checked, so it closes whatever the
                // outcome.
                if (!activity.isFinishing) {
                    LionUtilities.dismissProgressDialog(activity)
                }
                if(response.isSuccessful){
                    val bo = response.body()
                    // The status is compared ignoring case. Any status other than "1000" or "999",
                    // a null body, or an unsuccessful HTTP response leaves the current adapter
                    // unchanged and shows nothing.
                    if(bo != null && bo.status != null && bo.status.equals("1000",true)){
                        primaryClassRoomList = bo.trnPPClassRoomListObj
                        val adapter = PrimarySchoolClassListAdapter(primaryClassRoomList)
                        binding.rvQuestion.adapter = adapter
                        adapter.notifyDataSetChanged()
                    }else if(bo != null && bo.status != null && bo.status.equals("999",true)){
                        Toast.makeText(ctx, bo.message, Toast.LENGTH_LONG).show()
                        val  builder = AlertDialog.Builder(activity)
                        builder.setMessage(bo.message)
                        builder.setPositiveButton("Ok", DialogInterface.OnClickListener { dialogInterface, i -> // Do nothing but close the dialog
                            dialogInterface.dismiss()
                        })
                        val alert: AlertDialog = builder.create()
                        if (!activity.isFinishing) {
                            alert.show()
                        }
                    }
                }
            }
            // A network failure is only logged, and the list keeps its previous contents.
            override fun onFailure(call: Call<WebResponseBo>, t: Throwable) {
                Log.d("Error","${t.message}")
                if (!activity.isFinishing) {
                    LionUtilities.dismissProgressDialog(activity)
                }
            }
        })

    }

    /**
     * Inner so that it can reach activity, ctx, gson and the activity's own intent.
     */
    inner class PrimarySchoolClassListAdapter(private val listModel: List<PrimaryClassRoomList>) : RecyclerView.Adapter<PrimarySchoolClassListAdapter.MyViewHolder>() {

        lateinit var onImgClick: OnImgClick

        init {
            // The cast succeeds because ctx is this activity.
            onImgClick = ctx as OnImgClick
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val binding: RowPrimarySchoolClassRoomListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_primary_school_class_room_list, parent, false)
            return MyViewHolder(binding)
        }

        /**
         * The click listener captures position at bind time. Rows are never recycled and positions
         * are stable, because each fetch builds a new adapter, so the captured value stays
         * correct.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            if (!listModel.isEmpty()) {
                holder.binding.slNo.text = listModel[position].classNo
                holder.binding.txtQues.text = listModel[position].className

                holder.binding.imgCap.setOnClickListener {
                    val intent = Intent(activity, PrimarySchoolUploadPhotoActivity::class.java)
                    // The row goes to the upload screen as JSON under "data", and its index goes
                    // under "pos".
                    intent.putExtra("data", gson.toJson(listModel[position]))
                    // Pass on the submission status this screen was started with
                    intent.putExtra("finalSubStatus", this@PrimarySchoolDocUploadActivity.intent.getStringExtra("finalSubStatus"))
                    intent.putExtra("pos", position)
                    this@PrimarySchoolDocUploadActivity.startActivity(intent)
                }

            }
        }

        override fun getItemId(position: Int): Long {
            return super.getItemId(position)
        }

        /**
         * Returning the position gives each row its own view type, so a holder is never shared
         * between positions. For example, rows 0 and 3 never reuse each other's views.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun getItemCount(): Int {
            return listModel.size
        }

        /**
         * setIsRecyclable(false) keeps each holder bound to the one row it was created for.
         */
        inner class MyViewHolder(var binding: RowPrimarySchoolClassRoomListBinding) :RecyclerView.ViewHolder(binding.root){
            init {
                setIsRecyclable(false)
            }
        }

    }

    /**
     * The OnImgClick callbacks from here down are empty in this activity, so calling them has no
     * effect.
     */
    override fun onItemClickPrimarySchoolPhoto(pos: PrimaryClassRoomList?, position: String?) {

    }

    override fun onitemclick(pos: GetImageType?) {

    }
    override fun captureImg(pos: Int) {

    }

    override fun viewImg(pos: Int, ftype: String?) {

    }


}
