/*
 * onCreate decodes the list row from "QUS" for the header, takes the user from the first session
 * row and fetches only when a network is present. getSubQus posts the intent extras and passes the
 * first payload entry to showQuestion. showQuestion fills saveAnswerModel, the one object
 * submitAnswer later sends, with one sub-answer per sub-question. It then shows either the parent
 * answer spinner or a QuestionAdapter over the answer values. Each row receives row listeners
 * (text watchers and spinner listeners) built with the activity, the adapter, the position and the
 * holder. submitAnswer checks the mandatory answers, posts the model and closes the screen when
 * the status is "200".
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubModel
import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstnsModel
import com.briromex.sts.APIModels.SatsProfile.SubmitAns
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO
import com.briromex.sts.R
import com.briromex.sts.RetrofitUrl.Api.APIClient
import com.briromex.sts.RetrofitUrl.Api.APIInterface
import com.briromex.sts.STSApp
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.Utility.NetworkUtil
import com.briromex.sts.databinding.ActivityFurnitureDetailsSubQuBinding
import com.briromex.sts.databinding.RowNewQusSubQusCheckboxListBinding
import com.google.gson.Gson
import java.sql.SQLException
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One question of the furniture question list (FurnitureDetailsQusActivityNotUse): loads the
 * question with its answer values and sub-questions (getFurnSubQstnsAns), shows the answer spinner
 * and a row per sub-question, and submits the answers (submitFURstn). Nothing starts the list, so
 * nothing reaches this screen either.
 */
class FurnitureDetailsSubQuActivityNotUsed : AppCompatActivity() {
    lateinit var binding: ActivityFurnitureDetailsSubQuBinding
    lateinit var ctx: Context
    private lateinit var activity: Activity
    lateinit var questionAdapter: QuestionAdapter
    /**
     * Built when the activity object is constructed, before onCreate, from the app's database
     * helper.
     */
    var sessionDAO = SessionDAO(STSApp.getAppInstance().databaseHelper)
    var apiService: APIInterface = APIClient.getClient().create(APIInterface::class.java)
    /**
     * Holds the whole payload list, but only its first entry is shown and answered.
     */
    var data: List<GetRoutineSurveyQstSubModel.Payload> = ArrayList()
    /**
     * Filled in showQuestion and sent by submitAnswer. Before a fetch succeeds it holds SubmitAns
     * defaults.
     */
    var saveAnswerModel: SubmitAns = SubmitAns()
    var qusData = GetRoutineSurveyQstnsModel.Payload()
    var schoolId: String = ""
    var crt_user: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_furniture_details_sub_qu)
        ctx = this
        activity = this
        // The list passes the whole question row as JSON under "QUS".
        qusData = Gson().fromJson(intent.getStringExtra("QUS").toString(), GetRoutineSurveyQstnsModel.Payload::class.java)
            ?: GetRoutineSurveyQstnsModel.Payload()
        // A missing extra becomes the string "null", because toString() on a null String? returns
        // "null".
        schoolId = intent.getStringExtra("schoolId").toString()
        try {
            // Only the first session row is read; a null empNo leaves crt_user as "".
            if (sessionDAO.all.size > 0) {
                crt_user = sessionDAO.all[0].empNo ?: ""
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle("Furniture Details")
        // A placeholder header from the list row; showQuestion replaces it with the server's
        // values.
        binding.txtQusNo.text = qusData.qstnNo ?: ""
        binding.txtQus.text = qusData.qstnEnName ?: qusData.qstnHeader ?: ""
        // The final submit button is always hidden on this screen; only btnSubmit sends answers.
        binding.btnFinalSubmit.visibility = View.GONE
        binding.rvQuesList.layoutManager = LinearLayoutManager(ctx)
        binding.btnSubmit.setOnClickListener { submitAnswer() }

        if (NetworkUtil.isNetworkAvailable(ctx)) {
            getSubQus()
        } else {
            LionUtilities.showDialogMessage(ctx, "Please Check your Internet Connection")
        }
    }

    private fun getSubQus() {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching Furniture Data...", false)
        val request = GetRoutineSurveyQstnsModel()
        request.school_id = schoolId
        // The extras are sent as they are, and a missing one is sent as null.
        request.QSTN_ID = intent.getStringExtra("qstnId")
        request.hasAnsVal = intent.getStringExtra("hasAnsVal")
        request.isParent = intent.getStringExtra("isParent")
        request.aca_year = intent.getStringExtra("acaYear")
        apiService.getNewFurnitureSubQstnsAns(request, "YOUR_API_KEY")
            .enqueue(object : Callback<GetRoutineSurveyQstSubModel> {
                override fun onResponse(
                    call: Call<GetRoutineSurveyQstSubModel>,
                    response: Response<GetRoutineSurveyQstSubModel>
                ) {
                    LionUtilities.dismissProgressDialog(activity)
                    val body = response.body()
                    // A null or empty payload shows "No Data Found!!" with the server message,
                    // which may be null.
                    if (response.isSuccessful && body != null && !body.payload.isNullOrEmpty()) {
                        data = body.payload
                        showQuestion(data[0])
                    } else {
                        showMessage("No Data Found!!", body?.message)
                    }
                }

                override fun onFailure(call: Call<GetRoutineSurveyQstSubModel>, t: Throwable) {
                    LionUtilities.dismissProgressDialog(activity)
                    showMessage("Please Try Again...", null)
                }
            })
    }

    /** Fills the answer to send from the loaded question, then shows its answer choices. */
    private fun showQuestion(question: GetRoutineSurveyQstSubModel.Payload) {
        binding.txtQusNo.text = question.qstnNo ?: ""
        binding.txtQus.text = question.qstnEnName ?: ""
        saveAnswerModel.QSTN_ID = question.qstnId
        saveAnswerModel.QSTN_NO = question.qstnNo
        saveAnswerModel.ANS = question.ansData
        saveAnswerModel.REMARK = question.ansRemark
        saveAnswerModel.CRT_USER = crt_user
        saveAnswerModel.USER_ID = crt_user
        saveAnswerModel.ACA_YEAR = question.aca_year
        saveAnswerModel.SCHOOL_ID = schoolId
        // Saves through this screen are always marked as not final.
        saveAnswerModel.IS_FINAL = "N"
        saveAnswerModel.isMandatory = question.isMandatory
        saveAnswerModel.qstnType = question.qstnType
        // One sub-answer per sub-question, in the list's order: the rows write to them by position.
        saveAnswerModel.subAns = (question.subQstns ?: ArrayList()).map { sub ->
            val subAns = SubmitAns.SubQstn()
            subAns.QSTN_ID = sub.qstnId
            subAns.QSTN_NO = sub.qstnNo
            subAns.ANS = sub.ansData ?: ""
            subAns.REMARK = sub.ansRemark ?: ""
            subAns.ACA_YEAR = question.aca_year
            subAns.isMandatory = sub.isMandatory
            subAns.SCHOOL_ID = schoolId
            subAns.USER_ID = crt_user
            subAns.INPUT_TYPE = sub.inputType
            subAns
        }.toMutableList()
        // When the server marks the question finally submitted, the save button is hidden, so
        // submitAnswer cannot run.
        if (question.finalSubmit == "Y") {
            binding.btnSubmit.visibility = View.GONE
        }

        if (question.isParent == "Y") {
            // The answer spinner decides whether the sub-questions are shown.
            binding.spnQus.visibility = View.VISIBLE
            val names = ArrayList<String>()
            // The placeholder at index 0 puts each answer value at its list index plus one. For
            // example, ansVals [Yes, No] give ["select....", "Yes", "No"], and a saved ansData
            // equal to No's ansId selects index 2.
            names.add("select....")
            question.ansVals?.forEach { names.add(it.ansName.toString()) }
            binding.spnQus.adapter = spinnerAdapter(names)
            val saved = question.ansVals?.find { it.ansId == question.ansData }
            if (saved != null) {
                // The lookup is by name, so when two answer values share a name the first is
                // selected.
                binding.spnQus.setSelection(names.indexOf(saved.ansName.toString()))
            }
            // The flag is null when isMandatory is null and true only for "Y". It is handed, with
            // this activity, to SubQuestionItemSelectedListener.
            val isMandatory = Ref.ObjectRef<Boolean?>()
            isMandatory.element = question.isMandatory?.let { it == "Y" }
            binding.spnQus.onItemSelectedListener = SubQuestionItemSelectedListener(isMandatory, this)
        } else {
            // A non-parent question lists its answer values directly, in "m" mode.
            binding.spnQus.visibility = View.GONE
            binding.rvQuesList.visibility = View.VISIBLE
            questionAdapter = QuestionAdapter(question.ansVals, question.subQstns, ctx, question, "m")
            binding.rvQuesList.adapter = questionAdapter
        }
    }

    private fun submitAnswer() {
        // The main answer must be non-empty when mandatory. Sub-answers are checked only when the
        // list is visible, the adapter exists and it is in "ms" mode, so in "m" mode only the main
        // answer counts. For example, isMandatory "Y" with ANS "" shows the error and sends
        // nothing.
        if ((saveAnswerModel.isMandatory == "Y" && saveAnswerModel.ANS.isNullOrEmpty()) ||
            (binding.rvQuesList.visibility == View.VISIBLE && ::questionAdapter.isInitialized && questionAdapter.from == "ms" &&
                saveAnswerModel.subAns?.any { it.isMandatory == "Y" && it.ANS.isNullOrEmpty() } == true)
        ) {
            binding.tvError.text = "Please fill all answers before submitting."
            return
        }
        binding.tvError.text = ""
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Saving Furniture Data...", false)
        // Success requires the status string "200" in the body; anything else, including a non-2xx
        // response, shows the retry dialog.
        apiService.submitFurnitureQstn(saveAnswerModel, "YOUR_API_KEY")
            .enqueue(object : Callback<GetRoutineSurveyQstSubModel> {
                override fun onResponse(
                    call: Call<GetRoutineSurveyQstSubModel>,
                    response: Response<GetRoutineSurveyQstSubModel>
                ) {
                    LionUtilities.dismissProgressDialog(activity)
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.status == "200") {
                        Toast.makeText(activity, body.message, Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        showMessage("Please Try Again...", body?.message)
                    }
                }

                override fun onFailure(call: Call<GetRoutineSurveyQstSubModel>, t: Throwable) {
                    LionUtilities.dismissProgressDialog(activity)
                    showMessage("Please Try Again...", null)
                }
            })
    }

    /**
     * The dialog cannot be dismissed without OK. A null message shows only the title.
     */
    private fun showMessage(title: String, message: String?) {
        val builder = AlertDialog.Builder(ctx)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { dialogInterface, _ -> dialogInterface.dismiss() }
        builder.create().show()
    }

    /**
     * Used by both the header spinner and the row spinners, so all show the same platform item
     * layouts.
     */
    private fun spinnerAdapter(names: List<String>): ArrayAdapter<String> {
        val adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_item, names)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        return adapter
    }

    /**
     * Rows of the sub-questions ("ms": a number, text or choice field and a remark each) or of the
     * question's answer values ("m": a choice that opens the sub-questions below it).
     */
    inner class QuestionAdapter(
        var getQusList: List<GetRoutineSurveyQstSubModel.Payload.AnsVals>?,
        var getQusSubList: List<GetRoutineSurveyQstSubModel.Payload.SubQstns>?,
        var ctx: Context,
        var data: GetRoutineSurveyQstSubModel.Payload,
        var from: String
    ) : RecyclerView.Adapter<QuestionAdapter.MyViewHolder>() {

        inner class MyViewHolder(var binding: RowNewQusSubQusCheckboxListBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val binding = DataBindingUtil.inflate<RowNewQusSubQusCheckboxListBinding>(
                LayoutInflater.from(parent.context),
                R.layout.row_new_qus_sub_qus_checkbox_list,
                parent,
                false
            )
            return MyViewHolder(binding)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Every optional view is hidden again on each bind, and then only the one the row's
            // mode and input type need is shown.
            val row = holder.binding
            row.allcheck.visibility = View.GONE
            row.imgCap.visibility = View.GONE
            row.imgView.visibility = View.GONE
            row.llDates.visibility = View.GONE
            row.etl.visibility = View.GONE
            row.et2.visibility = View.GONE
            row.spnQus.visibility = View.GONE
            row.etComment.visibility = View.VISIBLE
            row.rvQuesList.layoutManager = LinearLayoutManager(ctx)
            val activity = this@FurnitureDetailsSubQuActivityNotUsed
            if (from == "ms") {
                // "ms" mode requires a non-null sub-question list; the `!!` throws otherwise.
                val qstn = getQusSubList!![position]
                row.txtQusNo.text = qstn.qstnNo ?: ""
                row.txtQus.text = qstn.qstnEnName ?: ""
                row.etCommentArea.setText(qstn.ansRemark ?: "")
                // Only "I", "T" and "S" get an input field; any other input type shows just the
                // title and the remark.
                when (qstn.inputType) {
                    "I" -> {
                        row.etl.visibility = View.VISIBLE
                        row.etText.setText(qstn.ansData ?: "")
                        row.etText.addTextChangedListener(
                            FurnitureSubQuTextWatcher(this, position, holder, activity)
                        )
                    }

                    "T" -> {
                        row.et2.visibility = View.VISIBLE
                        row.etTextArea.setText(qstn.ansData ?: "")
                        row.etTextArea.addTextChangedListener(AnswerLengthWatcher(this, position, holder, activity))
                    }

                    "S" -> {
                        row.spnQus.visibility = View.VISIBLE
                        val names = ArrayList<String>()
                        names.add("select....")
                        qstn.ansValss?.forEach { names.add(it.ansName.toString()) }
                        row.spnQus.adapter = spinnerAdapter(names)
                        val saved = qstn.ansValss?.find { it.ansId == qstn.ansData }
                        if (saved != null) {
                            row.spnQus.setSelection(names.indexOf(saved.ansName.toString()))
                        }
                        // hasAnsVal "Y" picks the answer-value listener; any other value picks the
                        // sub-question listener.
                        row.spnQus.onItemSelectedListener = if (qstn.hasAnsVal == "Y") {
                            FurnitureSubQuAnsSpinnerListener(activity, qstn)
                        } else {
                            FurnitureSubQuSubSpinnerListener(activity, qstn)
                        }
                    }
                }
            } else if (from == "m") {
                // In "m" mode each row is one answer value and shows the parent's number, yet its
                // spinner lists all of the parent's answer values.
                val ansVal = getQusList!![position]
                row.txtQusNo.text = data.qstnNo ?: ""
                row.txtQus.text = ansVal.ansName ?: ""
                row.etCommentArea.setText(ansVal.ansRemark ?: "")
                row.spnQus.visibility = View.VISIBLE
                val names = ArrayList<String>()
                names.add("select....")
                data.ansVals?.forEach { names.add(it.ansName.toString()) }
                row.spnQus.adapter = spinnerAdapter(names)
                // The parent's hasAnsVal chooses the listener, with the same "Y" rule as the "S"
                // rows.
                row.spnQus.onItemSelectedListener = if (data.hasAnsVal == "Y") {
                    FurnitureSubQuAnsYesNoListener(activity, this, holder)
                } else {
                    FurnitureSubQuSubYesNoListener(activity, this, holder)
                }
            }
            // Every row, in either mode, gets a remark watcher for its position.
            row.etCommentArea.addTextChangedListener(
                FurnitureSubQuRemarkWatcher(this, position, activity, holder)
            )
        }

        override fun getItemCount(): Int {
            // An unknown mode shows no rows.
            return when (from) {
                "ms" -> getQusSubList?.size ?: 0
                "m" -> getQusList?.size ?: 0
                else -> 0
            }
        }

        // Each row keeps its own holder, so its listeners stay with that row.
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toolbar Up closes this screen and returns to the caller.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
