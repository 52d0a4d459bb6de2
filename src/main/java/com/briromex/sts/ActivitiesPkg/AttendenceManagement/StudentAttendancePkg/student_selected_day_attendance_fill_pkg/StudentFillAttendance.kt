/*
 * Shows one class's students for a single day and saves their attendance as one record, with each
 * student's presence, meal, milk and SNF choice (egg, banana, or refused with a reason) stored as
 * JSON on that record. In "insert" mode the rows come from the class's students in the local
 * database; in other modes they are decoded from the stored record whose id arrives in the intent.
 * studentMasterList holds every student, and studentList is the filtered, sorted subset that the
 * inner adapter draws; updateListBasedOnSearch rebuilds it from the master objects, so edits made
 * on a row reach both lists. Every row or header change updates the booleans on the students, then
 * calls callAllCount to refresh the totals and redraw. Submitting checks the date, looks for an
 * existing record and checks refusal reasons, asks for confirmation, then creates or updates the
 * record and finishes with RESULT_OK and the mode as an extra.
 */
package com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briromex.sts.ActivitiesPkg.AttendenceManagement.StudentAttendancePkg.student_selected_day_attendance_fill_pkg.ClickEvent.ProfileClickEvent
import com.briromex.sts.ActivitiesPkg.School_Profile.Activity_School_Student_Profile
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendaceDCM
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM
import com.briromex.sts.DomainModels.Registration.StudentDCM
import com.briromex.sts.DomainModels.SessionDCM
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO
import com.briromex.sts.R
import com.briromex.sts.STSApp
import com.briromex.sts.StartUp.FixLabels
import com.briromex.sts.Utility.LionUtilities
import com.briromex.sts.databinding.ActivityStudentFillAttendanceBinding
import com.briromex.sts.databinding.StudentAttendanceFillLayoutBinding

import java.sql.SQLException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * The activity implements ProfileClickEvent itself because the adapter casts act to that interface
 * and sends row profile taps back to ProfilePosition here.
 */
class StudentFillAttendance : AppCompatActivity(), ProfileClickEvent {
    lateinit var binding: ActivityStudentFillAttendanceBinding
    /**
     * Built in onCreate before the first updateListBasedOnSearch call, which dereferences it with
     * !!; callAllCount uses a safe call on it instead.
     */
    var listAdapter: studentAttendanceListAdapter? = null
    lateinit var ctx: Context
    lateinit var act: Activity
    var standard: String? = null
    var standardId: String? = null
    /**
     * Taken from the "sectionId" extra. Together with standardId it selects the students in insert
     * mode and the existing records in the duplicate-date lookup on submit.
     */
    var division_sectionId: String? = null
    var tableType: String? = null
    var attendanceOf: String? = null
    var attendanceBy: String? = null
    var shiftId: String? = null
    /**
     * Compared ignoring case. "insert" builds a fresh list and "update" shows the extra menu item.
     * Any other value, including null, loads the stored record the same way update does.
     */
    var TRANSACTIONMODE: String? = null
    /**
     * Holds every student of the record whatever the search. updateListBasedOnSearch filters from
     * it, and both save methods clear the search so that every one of these objects is serialised.
     */
    var studentMasterList = ArrayList<StudentAttendaceDCM>()
    /**
     * This is what the adapter shows and what every header action, counter and row listener reads
     * and changes. It holds only the rows matching searchText, sorted by enrollment id.
     */
    var studentList = ArrayList<StudentAttendaceDCM>()
    var attendaceDAO: StudentAttendanceMasterDAO? = null
    /**
     * The attendance record being edited. It is an empty new record unless an id was passed, in
     * which case it is the stored one. saveAttendance replaces it with a fresh record before
     * creating.
     */
    var dcm: StudentAttendanceMasterDCM? = null
    /**
     * The first row of the session table, which supplies the school id and employee number when
     * saving. It stays null if the query throws SQLException.
     */
    var sessionDCM: SessionDCM? = null

    var attendanceDatePicker: DatePickerDialog? = null
    var toDateString: String? = null
    /**
     * The current search query. When it is empty, updateListBasedOnSearch shows every student.
     */
    var searchText: String = ""
    var StudentDetailsDao: StudentDetailsDAO? = null

    /**
     * Holds the records already stored for the chosen date, standard and division. It is refilled
     * on each submit and decides whether a record for that day already exists.
     */
    var attendaceListWithdate: ArrayList<StudentAttendanceMasterDCM> = ArrayList<StudentAttendanceMasterDCM>()

    /**
     * A value of "No", in any case, hides the meal, milk and SNF controls in the header and in
     * every row. Any other value, including the empty default, leaves them shown.
     */
    var isMDMSchool: String = ""

    /**
     * The steps run in a fixed order. First the intent is read and the adapter built, then the two
     * lists are built or decoded. Next come the search filter, the totals, the header sync and the
     * counters, and only then are the header click listeners attached. The lists must be filled
     * before updateListBasedOnSearch runs, because it rebuilds studentList from studentMasterList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_student_fill_attendance)
        // Pads the root view by the system bar insets so the toolbar and list are not drawn under
        // the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        act = this
        ctx = this
        // Read from the "DownloadManager" preferences with an empty default, so a missing key
        // behaves like a school whose meal controls are shown.
        isMDMSchool = ctx!!.getSharedPreferences("DownloadManager", MODE_PRIVATE)
            .getString("isMDMSchool", "")!!
        Log.e("isMDMSchoolKT", isMDMSchool)
        if (isMDMSchool.equals("No", ignoreCase = true)) {
            binding!!.llMeal.setVisibility(View.GONE)
            binding!!.llMilk.setVisibility(View.GONE)
            binding!!.llSNF.setVisibility(View.GONE)
        }

        //Making status bar icons color black
        window.statusBarColor = ContextCompat.getColor(ctx!!, R.color.colorPrimaryDark)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true

        studentList  = ArrayList<StudentAttendaceDCM>()
        studentMasterList = ArrayList<StudentAttendaceDCM>()

        // autoAttendaceId selects a stored record to edit. standardId, shiftId, sectionId,
        // attendanceBy and attendanceOf are copied onto a new record by saveAttendance.
        val i = getIntent()
        TRANSACTIONMODE = i.getStringExtra("TRANSACTIONMODE")
        val autoAttendaceId = i.getStringExtra("autoAttendaceId")
        standardId = i.getStringExtra("standardId")
        shiftId = i.getStringExtra("shiftId")
        division_sectionId = i.getStringExtra("sectionId")
        tableType = i.getStringExtra("tableType")
        attendanceBy = i.getStringExtra("attendanceBy")
        attendanceOf = i.getStringExtra("attendanceOf")

        setSupportActionBar(binding!!.toolbar)
        if (supportActionBar != null) {
            //to set back default back arrow
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        // toolbar title

        binding!!.toolbar.title = "Student List"

        getSupportActionBar()!!.title = "Student List"

        // The inner adapter reads the activity's studentList field on every call, so replacing
        // that field with a new list, as the JSON load below does, is seen by the adapter without
        // re-creating it.
        listAdapter = studentAttendanceListAdapter()
        val mLayoutManager = LinearLayoutManager(getApplicationContext())
        binding!!.recyclerStudent.setLayoutManager(mLayoutManager)
        binding!!.recyclerStudent.setItemAnimator(DefaultItemAnimator())
        binding!!.recyclerStudent.setAdapter(listAdapter)
        binding!!.bubbleIndexer.attachToRecyclerView(binding!!.recyclerStudent)
        // The bubble shows the first letter of the first name at that position, or null when the
        // list is empty or the entry has no first name.
        binding!!.bubbleIndexer.setBubbleTextProvider { position ->
            var bubbleTitle: String? = null
            if (!studentList.isEmpty() && !studentList.get(position).stuFname.isNullOrEmpty()) {
                bubbleTitle = studentList.get(position).stuFname.substring(0, 1)
            }
            bubbleTitle
        }
        attendaceDAO = StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper())
        StudentDetailsDao = StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper())
        var dao =
            SessionDAO(com.briromex.sts.STSApp.getAppInstance().getDatabaseHelper())
        try {
            // Only the first session row is used. If an SQLException is thrown, it is printed and
            // sessionDCM stays null, and both save methods then fail when they read it.
            sessionDCM = dao.getAll().get(0)
        } catch (e: SQLException) {
            e.printStackTrace()
        }

        // An empty record is the default, so submit and delete have a record to work on when no id
        // was passed.
        dcm = StudentAttendanceMasterDCM()
        if (autoAttendaceId != null && autoAttendaceId.length != 0) {
            // A non-empty id replaces the default with the stored record. The update branch below
            // checks the result for null before using it.
            dcm = attendaceDAO!!.getDetail(autoAttendaceId)
        }

        // In insert mode the date field starts at today in dd/MM/yyyy, and the rows are the
        // students of the given standard and section. No lookup is made when either id is missing.
        if (TRANSACTIONMODE.equals("insert", ignoreCase = true)) {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val strDate = sdf.format(Calendar.getInstance().getTime())

            binding!!.txtAttendanceDate.setText(strDate)

            var resultList: MutableList<StudentDCM?>? = null
            try {
                if (division_sectionId != null && standardId != null) {
                    resultList =
                        StudentDetailsDao!!.getAllStudent(standardId, division_sectionId)
                    if (resultList != null) {
                        // When the class has no students, a notice that cannot be cancelled is
                        // shown. Its OK button closes it and leaves the screen, so an empty list
                        // is never edited.
                        if (resultList.size == 0) {
                            val infalInflater = LayoutInflater.from(ctx)
                            val view = infalInflater.inflate(R.layout.dialog_toast, null)

                            val dialog = Dialog(ctx!!)
                            dialog.setCancelable(false)
                            dialog.setContentView(view)
                            // The dialog window spans the screen width and wraps its height, on a
                            // transparent background, so only the inflated layout is visible. The
                            // same setup is repeated for each notice below.
                            checkNotNull(dialog.getWindow()).setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT
                            )
                            dialog.getWindow()!!
                                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            val infoMessage = view.findViewById<TextView>(R.id.message)
                            infoMessage.text = "No Student Available !"
                            val ok = view.findViewById<TextView>(R.id.tvclose)
                            ok.text = "OK"
                            ok.setOnClickListener { v: View? ->
                                dialog.dismiss()
                                onBackPressed()
                            }

                            dialog.show()
                        }
                    }
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            // Both lists get their own objects here, but updateListBasedOnSearch later replaces
            // studentList's contents with the studentMasterList objects. resultList stays null
            // when either id extra is missing or the query throws, and the list then stays empty.
            for (obj in resultList ?: emptyList()) {
                studentList.add(
                    StudentAttendaceDCM(
                        0, "0", obj!!.serverEnrollmentId,
                        obj.stuFname,
                        obj.stuMname, obj.stuLname,
                        false, false, false
                    )
                )
                studentMasterList.add(
                    StudentAttendaceDCM(
                        0, "0", obj.serverEnrollmentId,
                        obj.stuFname,
                        obj.stuMname, obj.stuLname,
                        false, false, false
                    )
                )
            }
        } else {
            // In other modes a stored record without a date gets an empty one. The parse below
            // then throws ParseException, date stays null, and today's date is shown instead.
            if (dcm != null) {
                if (dcm!!.attendanceDate == null) {
                    dcm!!.attendanceDate = ""
                }
            }

            // Both formatters use the same pattern. A parsed stored date is formatted again before
            // it is shown, so the field always holds the dd/MM/yyyy form of that day.
            @SuppressLint("SimpleDateFormat") val formatter =
                SimpleDateFormat("dd/MM/yyyy")
            @SuppressLint("SimpleDateFormat") val formatter1 =
                SimpleDateFormat("dd/MM/yyyy")
            var date: Date? = null
            try {
                date = formatter.parse(checkNotNull(dcm).attendanceDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            if (date == null) {
                binding!!.txtAttendanceDate.setText(formatter.format(Date()))
            } else {
                binding!!.txtAttendanceDate.setText(formatter1.format(date))
            }

            if (dcm != null) {
                // A record whose tableType is "transfer" keeps its date: the field is disabled, so
                // taps no longer open the date picker.
                if (dcm!!.tableType == "transfer") {
                    binding!!.txtAttendanceDate.setEnabled(false)
                }
            }

            // to retrieve a student list in autoattendance_id based
            if (dcm != null) {
                // Two separate decodes of the same JSON give two independent sets of objects.
                // updateListBasedOnSearch then refills studentList from studentMasterList, so only
                // the second set stays in use.
                val gson = Gson()
                val type = object : TypeToken<ArrayList<StudentAttendaceDCM>>() {}.type
                studentList = gson.fromJson(dcm!!.studentListJson, type)
                val gson1 = Gson()
                val type1 = object : TypeToken<ArrayList<StudentAttendaceDCM>>() {}.type
                studentMasterList = gson1.fromJson(dcm!!.studentListJson, type1)
            }
        }
        // Each tap opens a picker that starts at today rather than at the field's current date.
        // setMaxDate caps it at today, so future days cannot be picked.
        binding!!.txtAttendanceDate.setOnClickListener { v: View? ->
            var fromDate = Calendar.getInstance()
            val mFromDatePicker: DatePickerDialog = DatePickerDialog(ctx!!,
                { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    fromDate = Calendar.getInstance()
                    fromDate.set(year, monthOfYear, dayOfMonth)
                    try {
                        // The picked day is written in FixLabels.dateRequestFormat. Submit stores
                        // the field text as is and compares it as text with stored dates, so this
                        // format decides how a picked date is saved and matched.
                        toDateString = LionUtilities.getStringFromDate(
                            fromDate.getTime(),
                            FixLabels.dateRequestFormat
                        )
                        binding!!.txtAttendanceDate.setText(toDateString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                fromDate[Calendar.YEAR], fromDate[Calendar.MONTH], fromDate[Calendar.DAY_OF_MONTH]
            )
            attendanceDatePicker = mFromDatePicker
            attendanceDatePicker!!.show()
            attendanceDatePicker!!.getDatePicker().setMaxDate(System.currentTimeMillis())
        }
        // Puts an error on the field whenever it becomes empty and clears the error otherwise.
        // Submit repeats the same check before saving.
        binding!!.txtAttendanceDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(binding!!.txtAttendanceDate.getText())) {
                    binding!!.txtAttendanceDate.setError("Date is required!")
                } else {
                    binding!!.txtAttendanceDate.setError(null)
                }
            }
        })

        // Fills and sorts studentList before the totals below are taken, so the counts and header
        // states reflect the rows that are actually shown.
        updateListBasedOnSearch()
        // The same class size goes into every category's total field. callAllCount writes the
        // present and absent figures separately.
        val studentCount = studentList!!.size.toString() + ""
        binding!!.tvTotalStudent.setText(studentCount)
        binding!!.tvTotalMdm.setText(studentCount)
        binding!!.tvTotalMilk.setText(studentCount)
        binding!!.snfEgg.setText(studentCount)
        binding!!.snfBanana.setText(studentCount)

        // The header boxes are set from the loaded rows here, before their click listeners exist.
        // Even later, setting isChecked from code never runs the bulk actions below, because those
        // actions are click listeners.
        updatePresentCheckStates()
        updateMealCheckStates()
        updateMilkCheckStates()
        updateSNFCheckStates()

        callAllCount()

        // Only user taps reach this. Ticking marks every shown student present. Unticking clears
        // presence, meal, milk and SNF for each shown student and unticks the meal and milk
        // headers. Only studentList is touched, so students hidden by a search keep their values.
        binding!!.allCheck.setOnClickListener { button: View? ->
            if (binding!!.allCheck.isChecked()) {
                for (att: StudentAttendaceDCM in studentList) {
                    att.isPresent = "Y"
                    att.isPresentBool = true
                }
            } else {
                for (att: StudentAttendaceDCM in studentList) {
                    att.isPresent = "N"
                    att.isPresentBool = false
                    att.isPresentMealBool = false
                    att.isPresentMeal = "N"
                    binding!!.chkAllMeal.isChecked = false
                    att.isPresentMilkBool = false
                    att.isPresentMilk = "N"
                    binding!!.chkAllMilk.isChecked = false
                    att.snfItem = ""
                    att.snfReason = ""
                }
            }
            // Uses the same comparator as updateListBasedOnSearch, so rows keep their order after
            // a bulk change.
            Collections.sort(studentList) { firstObj, secondObj ->
                val firstObjInt = firstObj.serverEnrollmentId.replace("[^\\d.]".toRegex(), "")
                val secondObjInt = secondObj.serverEnrollmentId.replace("[^\\d.]".toRegex(), "")
                val firstObjNum = firstObjInt.toBigDecimalOrNull()
                val secondObjNum = secondObjInt.toBigDecimalOrNull()
                if (firstObjNum != null && secondObjNum != null)
                    firstObjNum.compareTo(secondObjNum)
                else
                    (firstObj.stuFname ?: "").compareTo(secondObj.stuFname ?: "", true)
            }
            // Clearing the pool drops holders cached for old positions, since each position has
            // its own view type.
            binding!!.recyclerStudent.getRecycledViewPool().clear()
            callAllCount()
            listAdapter!!.notifyDataSetChanged()
        }
        // The bulk meal and milk toggles change only students marked present. Absent students keep
        // meal and milk off.
        binding!!.chkAllMeal.setOnClickListener { button: View? ->
            if (binding!!.chkAllMeal.isChecked()) {
                for (att: StudentAttendaceDCM in studentList) {
                    if (att.isPresentBool) {
                        att.isPresentMeal = "Y"
                        att.isPresentMealBool = true
                    }
                }
            } else {
                for (att: StudentAttendaceDCM in studentList) {
                    if (att.isPresentBool) {
                        att.isPresentMeal = "N"
                        att.isPresentMealBool = false
                    }
                }
            }
            callAllCount()
            listAdapter!!.notifyDataSetChanged()
        }
        binding!!.chkAllMilk.setOnClickListener { button: View? ->
            if (binding!!.chkAllMilk.isChecked()) {
                for (att: StudentAttendaceDCM in studentList) {
                    if (att.isPresentBool) {
                        att.isPresentMilk = "Y"
                        att.isPresentMilkBool = true
                    }
                }
            } else {
                for (att: StudentAttendaceDCM in studentList) {
                    if (att.isPresentBool) {
                        att.isPresentMilk = "N"
                        att.isPresentMilkBool = false
                    }
                }
            }
            callAllCount()
            listAdapter!!.notifyDataSetChanged()
        }
        // Banana and egg are exclusive header choices. Ticking one sets that item on every present
        // student, empties any refusal reason and unticks the other box. Unticking clears the
        // item, leaving present students with no SNF choice.
        binding!!.chkBanana.setOnClickListener { button: View? ->
            if (binding!!.chkBanana.isChecked()) {
                for (att: StudentAttendaceDCM in studentList) {
                    if (att.isPresentBool) {
                        att.snfItem = "B"
                        att.snfReason = ""
                    }
                }
                binding!!.chkEgg.isChecked = false
            } else {
                for (att: StudentAttendaceDCM in studentList) {
                    if (att.isPresentBool) {
                        att.snfItem = ""
                        att.snfReason = ""
                    }
                }
            }
            callAllCount()
            listAdapter!!.notifyDataSetChanged()
        }
        // This mirrors the banana box with item "E" and unticks the banana header when ticked.
        binding!!.chkEgg.setOnClickListener { button: View? ->
            if (binding!!.chkEgg.isChecked()) {
                for (att: StudentAttendaceDCM in studentList) {
                    if (att.isPresentBool) {
                        att.snfItem = "E"
                        att.snfReason = ""
                    }
                }
                binding!!.chkBanana.isChecked = false
            } else {
                for (att: StudentAttendaceDCM in studentList) {
                    if (att.isPresentBool) {
                        att.snfItem = ""
                        att.snfReason = ""
                    }
                }
            }
            callAllCount()
            listAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * A header SNF box is ticked only when at least one student is present and every present
     * student has that item; absent students are ignored. For example, three present students with
     * E, E and B leave both boxes unticked.
     */
    private fun updateSNFCheckStates() {
        val filteredList = studentList.filter {  it.isPresentBool  }
        val isEggChecked = filteredList.isNotEmpty() && filteredList.all { it.snfItem == "E" }
        val isBananaChecked = filteredList.isNotEmpty() && filteredList.all { it.snfItem == "B" }
        binding!!.chkEgg.isChecked = isEggChecked
        binding!!.chkBanana.isChecked = isBananaChecked
    }

    /**
     * Saving goes through this check. If any present student has refused SNF ("R") with an empty
     * reason, a notice is shown and nothing is saved. Otherwise flag "1" asks to submit and calls
     * saveAttendance on OK, and "2" asks to update and calls updateAttendance; any other flag does
     * nothing.
     */
    private fun checkSNFReasonBeforeSubmit(insertFlag: String) {
        val filteredList = studentList.filter { it.isPresentBool }
        val isSNFRejectWithoutReason = filteredList.filter { it.snfItem == "R" && it.snfReason == "" }
        if(isSNFRejectWithoutReason.isNotEmpty()) {
            val infalInflater = LayoutInflater.from(ctx)
            val view = infalInflater.inflate(R.layout.dialog_toast, null)
            val dialog = Dialog(ctx!!)
            // These dialogs can be cancelled, so backing out returns to the list with nothing
            // saved.
            dialog.setCancelable(true)
            dialog.setContentView(view)
            checkNotNull(dialog.getWindow()).setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val infoMessage = view.findViewById<TextView>(R.id.message)
            infoMessage.text = "Please add reason for all refused SNF before submitting!"
            val ok = view.findViewById<TextView>(R.id.tvclose)
                ok.text = "OK"
            ok.setOnClickListener { v: View? ->
                dialog.dismiss()
            }
            dialog.show()
        } else  if(insertFlag == "1") {
            val infalInflater = LayoutInflater.from(ctx)
            val view = infalInflater.inflate(R.layout.dialog_toast, null)
            val dialog = Dialog(ctx!!)
            dialog.setCancelable(true)
            dialog.setContentView(view)
            checkNotNull(dialog.getWindow()).setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val infoMessage = view.findViewById<TextView>(R.id.message)
            infoMessage.text = "Are You Sure To Submit Attendance ?"
            val ok = view.findViewById<TextView>(R.id.tvclose)
            ok.text = "OK"
            ok.setOnClickListener { v: View? ->
                dialog.dismiss()
                saveAttendance()
            }
            dialog.show()
        } else  if(insertFlag == "2") {
            val infalInflater = LayoutInflater.from(ctx)
            val view = infalInflater.inflate(R.layout.dialog_toast, null)
            val dialog = Dialog(ctx!!)
            dialog.setCancelable(true)
            dialog.setContentView(view)
            checkNotNull(dialog.getWindow()).setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val infoMessage = view.findViewById<TextView>(R.id.message)
            infoMessage.text = "Are You Sure To Update Attendance ?"
            val ok = view.findViewById<TextView>(R.id.tvclose)
            ok.text = "OK"
            ok.setOnClickListener { v: View? ->
                dialog.dismiss()
                updateAttendance()
            }
            dialog.show()
        }
    }

    /**
     * The all-present box is ticked when every shown student is present. An empty list also ticks
     * it, since both sizes are then 0.
     */
    private fun updatePresentCheckStates() {
        val filteredList = studentList.filter { it.isPresentBool }
        val isAllChecked = studentList.size == filteredList.size
        binding!!.allCheck.isChecked = isAllChecked
    }


    /**
     * Ticked only when someone is present and every present student has meal. An empty or
     * all-absent list leaves it unticked.
     */
    private fun updateMealCheckStates() {
        val filteredList = studentList.filter { it.isPresentBool }
        val allMealPresent = filteredList.isNotEmpty() && filteredList.all { it.isPresentMealBool }
        binding!!.chkAllMeal.isChecked = allMealPresent
    }

    /**
     * Uses the same rule as meal, applied to the milk flag.
     */
    private fun updateMilkCheckStates() {
        val filteredList = studentList.filter { it.isPresentBool }
        val allMilkPresent = filteredList.isNotEmpty() && filteredList.all { it.isPresentMilkBool }
        binding!!.chkAllMilk.isChecked = allMilkPresent
    }

    //for back button
    override fun onSupportNavigateUp(): Boolean {
        // The up arrow acts like back. No result is set on this path, so the caller gets the
        // default cancelled result.
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = getMenuInflater()
        menuInflater.inflate(R.menu.menu_attendance_submit, menu)

        // Items are addressed by their position in the inflated menu_attendance_submit. Index 1 is
        // hidden unless the mode is "update", where it is shown and index 2 is retitled "UPDATE".
        menu.getItem(1).setVisible(false)
        if (TRANSACTIONMODE.equals("update", ignoreCase = true)) {
            menu.getItem(1).setVisible(true)
            menu.getItem(2).setTitle("UPDATE")
        }
        val searchview = menu.findItem(R.id.menu_search)
        val searchView = searchview.actionView as SearchView?
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchText = newText
                updateListBasedOnSearch()
                return false
            }
        })

        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                searchText = ""
                updateListBasedOnSearch()
                return false
            }
        })
        return true
    }

    /**
     * Rebuilds studentList from the master objects. With an empty query every row is kept;
     * otherwise a row stays when its enrollment id or first name contains the query, ignoring case
     * in the default locale. For example, query "12" keeps ids "EN120" and "12A". Edits on
     * filtered rows survive filter changes because the objects are shared.
     */
    fun updateListBasedOnSearch() {
        studentList.clear()
        if (searchText.length == 0) {

            studentList.addAll(studentMasterList)
        } else {
            val lowerCaseFilterText =
                searchText.lowercase(Locale.getDefault())
            for (attendanceDCM: StudentAttendaceDCM in studentMasterList) {
                if (attendanceDCM.serverEnrollmentId != null && attendanceDCM.serverEnrollmentId!!.lowercase(
                        Locale.getDefault()
                    )
                        .contains(lowerCaseFilterText) || ("" + attendanceDCM.serverEnrollmentId)
                        .contains(
                            lowerCaseFilterText
                        ) || attendanceDCM.stuFname != null && attendanceDCM.stuFname.lowercase(Locale.getDefault())
                        .contains(lowerCaseFilterText)
                ) {

                    studentList.add(attendanceDCM)
                }
            }

        }
        // Rows are ordered by the digits and dots left in serverEnrollmentId, compared as numbers. For
        // example, "EN012" becomes "012" and sorts as 12, ahead of "EN100" as 100. When either id
        // keeps nothing that reads as a number, that pair is ordered by first name, ignoring case.
        Collections.sort(studentList) { firstObj, secondObj ->
            val firstObjInt = firstObj.serverEnrollmentId.replace("[^\\d.]".toRegex(), "")
            val secondObjInt = secondObj.serverEnrollmentId.replace("[^\\d.]".toRegex(), "")
            val firstObjNum = firstObjInt.toBigDecimalOrNull()
            val secondObjNum = secondObjInt.toBigDecimalOrNull()
            if (firstObjNum != null && secondObjNum != null)
                firstObjNum.compareTo(secondObjNum)
            else
                (firstObj.stuFname ?: "").compareTo(secondObj.stuFname ?: "", true)
        }
        // Drops cached holders before the full redraw, since the rows may now sit at different
        // positions and each position is its own view type.
        binding!!.recyclerStudent.recycledViewPool.clear()
        listAdapter!!.notifyDataSetChanged()
    }

    //menu onclick
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The search item is consumed here; its behaviour comes from the search view listeners
            // set in onCreateOptionsMenu.
            R.id.menu_search -> return true

            // Submit checks, in order: a transfer record dated another day is refused; stored
            // records for the field's date, standard and division are fetched; an empty date or an
            // empty shown list is refused. Finally, insert refuses any existing record, and update
            // refuses only a changed date that already has one.
            R.id.action_submit -> {

                val sdf = SimpleDateFormat("dd/MM/yyyy")
                val strDate = sdf.format(Calendar.getInstance().getTime())

                if (dcm != null) {
                    if (dcm!!.tableType != null) {
                        if (dcm!!.tableType == "transfer") {
                            // Today's date in dd/MM/yyyy is compared as text with the stored date.
                            // For example, a transfer record can only be resubmitted on the day it
                            // carries.
                            if (dcm!!.attendanceDate != strDate) {
                                LionUtilities.showDialogMessage(
                                    ctx!!,
                                    "You Can't Submit Attendance..\nIt's Already Synced.."
                                )
                                return true
                            }
                        }
                    }
                }
                // The list is cleared and refilled on every submit, so records found for an
                // earlier date do not carry over.
                attendaceListWithdate.clear()
                attendaceListWithdate.addAll(
                    attendaceDAO!!.getAllStudentsWithDate(
                    binding!!.txtAttendanceDate.getText().toString(),
                    standardId,
                    division_sectionId
                ))
                if (TextUtils.isEmpty(binding!!.txtAttendanceDate.getText())) {
                    binding!!.txtAttendanceDate.setError("Date is required!")
                } else if (studentList.isEmpty()) {
                    LionUtilities.showDialogMessage(
                        ctx!!,
                        "You Can't Submit Attendance..\nNo Any Student.."
                    )
                } else {
                    binding!!.txtAttendanceDate.setError(null)

                    // Any stored record for this date, standard and division blocks insert, so
                    // this path never adds a second record for that day.
                    if (TRANSACTIONMODE.equals("insert", ignoreCase = true)) {
                        if (attendaceListWithdate.size > 0) {
                            LionUtilities.showDialogMessage(ctx!!, "Attendance Already Filled Up..")
                        } else {
                            checkSNFReasonBeforeSubmit("1")
                        }
                    } else if (binding!!.txtAttendanceDate.getText().toString() != dcm!!.attendanceDate && attendaceListWithdate.size > 0) {
                        // A newly chosen date that already has a record is refused, as in insert.
                        LionUtilities.showDialogMessage(ctx!!, "Attendance Already Filled Up..")
                    } else {
                        checkSNFReasonBeforeSubmit("2")
                    }

                }
                return true
            }

            // Deletes the loaded record, or the empty default one when no id was passed, and
            // returns "delete" to the caller. After finish() the method still reaches
            // super.onOptionsItemSelected.
            R.id.action_delete -> {
                checkNotNull(dcm)
                attendaceDAO!!.delete(dcm)
                //send ok event
                val resultIntent = Intent()
                //use bundle to pass data
                resultIntent.putExtra("TRANSACTIONMODE", "delete")
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * The boolean flags are turned into the "Y"/"N" fields, and the record and every row are
     * marked unsynced. Every student, including rows hidden by a search, is stored as JSON on the
     * loaded record before "update" is
     * returned to the caller.
     */
    fun updateAttendance() {
        // The search is cleared first, so studentList holds every student in the shown order.
        searchText = ""
        updateListBasedOnSearch()
        // The "Y"/"N" strings are rebuilt from the booleans, which the row and header listeners
        // keep as the live state during editing.
        for (obj: StudentAttendaceDCM in studentList) {
            obj.isSyncComplete = false
            if (obj.isPresentBool) {
                obj.isPresent = "Y"
            } else {
                obj.isPresent = "N"
            }


            if (obj.isPresentMealBool) {
                obj.isPresentMeal = "Y"
            } else {
                obj.isPresentMeal = "N"
            }
            if (obj.isPresentMilkBool) {
                obj.isPresentMilk = "Y"
            } else {
                obj.isPresentMilk = "N"
            }
        }


        // The field text becomes the stored date, so picking another day moves this record to that
        // day.
        dcm!!.attendanceDate = binding!!.txtAttendanceDate.getText().toString()
        // Update also overwrites crtUsr with the current session's employee number. sessionDCM
        // must have loaded for this line to succeed.
        dcm!!.crtUsr = sessionDCM!!.empNo
        dcm!!.isSyncComplete = false
        // This JSON is what onCreate decodes when the record is reopened, so it must hold every
        // student.
        dcm!!.studentListJson = Gson().toJson(studentList)
        dcm!!.list = studentList
        attendaceDAO!!.update(dcm)


        // send ok event
        val resultIntent = Intent()
        //use bundle to pass data
        resultIntent.putExtra("TRANSACTIONMODE", "update")
        // RESULT_OK carries the mode in the "TRANSACTIONMODE" extra. The three exits from this
        // screen send "insert", "update" and "delete".
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Always starts a fresh record, even when one was loaded. It fills the record from the intent
     * extras, the session and the date field, marks it unsynced with tableType "attendance",
     * stores every student as JSON, creates it through the DAO and returns "insert". sessionDCM
     * must be non-null.
     */
    fun saveAttendance() {
        dcm = StudentAttendanceMasterDCM()
        dcm!!.attendanceDate =
            binding!!.txtAttendanceDate.getText().toString()
        dcm!!.schoolId = sessionDCM!!.schoolId
        dcm!!.standard = standardId
        dcm!!.shiftId = shiftId
        dcm!!.acaYear = LionUtilities.getAca_Year().toString() + ""
        dcm!!.divisionId = division_sectionId
        dcm!!.attendanceBy = attendanceBy
        dcm!!.isSyncComplete = false
        dcm!!.crtUsr = sessionDCM!!.empNo
        dcm!!.crtIp = "192.168.1.1"

        // The search is cleared first, so studentList holds every student in the shown order.
        searchText = ""
        updateListBasedOnSearch()
        for (obj: StudentAttendaceDCM in studentList) {
            // Only the insert path writes attendanceOf onto each student. Update keeps whatever
            // the decoded JSON held.
            obj.attendanceOf = attendanceOf
            obj.isSyncComplete = false
            if (obj.isPresentBool) {
                obj.isPresent = "Y"
            } else {
                obj.isPresent = "N"
            }

            if (obj.isPresentMealBool) {
                obj.isPresentMeal = "Y"
            } else {
                obj.isPresentMeal = "N"
            }

            if (obj.isPresentMilkBool) {
                obj.isPresentMilk = "Y"
            } else {
                obj.isPresentMilk = "N"
            }
        }

        dcm!!.studentListJson = Gson().toJson(studentList)
        dcm!!.list = studentList
        // "attendance" is not "transfer", so the date rule in submit never locks a record created
        // here.
        dcm!!.tableType = "attendance"
        attendaceDAO!!.create(dcm)
        // Logs the saved fields under tag "ROWS1". trimIndent removes the common leading spaces
        // and the blank first and last lines.
        Log.d(
            "ROWS1", ("\n" +
                    "     " + dcm!!.attendanceId + "\n" +
                    "     " + dcm!!.schoolId + "\n" +
                    "     " + dcm!!.standard + "\n" +
                    "     " + dcm!!.divisionId + "\n" +
                    "     " + dcm!!.shiftId + "\n" +
                    "     " + dcm!!.acaYear + "\n" +
                    "     " + dcm!!.crtUsr + "\n" +
                    "     " + dcm!!.crtIp + "\n" +
                    "     " + dcm!!.attendanceDate + "\n" +
                    "     " + dcm!!.attendanceBy + "\n" +
                    "     " + dcm!!.list + "\n" +
                    "     ").trimIndent()
        )
        // send ok event
        val resultIntent = Intent()
        //use bundle to pass data
        resultIntent.putExtra("TRANSACTIONMODE", "insert")
        setResult(RESULT_OK, resultIntent)
        finish()
    }


    /**
     * Counts shown rows only, so with a search active the figures cover just the matches. Each
     * figure is written as "/" followed by the number; for example, 18 present out of 20 gives
     * "/18" and "/2". Html.fromHtml leaves such plain text unchanged.
     */
    fun getStudentAttenCount() {
        var presentCount: Int = 0
        var absentCount: Int = 0
        for (obj: StudentAttendaceDCM in studentList) {
            if (obj.isPresentBool) {
                presentCount++
            } else {
                absentCount++
            }
        }
        val presentCountString = "/" + presentCount
        val absentCountString = "/" + absentCount
        binding!!.tvTotalPresent.text = Html.fromHtml(presentCountString)
        binding!!.tvTotalAbsent.text = Html.fromHtml(absentCountString)
    }

     /**
      * The second figure counts every row without meal, absent students included. For example, 20
      * rows, 15 present and 12 with meal gives "/12" and "/8".
      */
     fun getStudentMealAttenCount() {
         var presentCount: Int = 0
         var absentCount: Int = 0
         for (obj: StudentAttendaceDCM in studentList) {
             if (obj.isPresentMealBool) {
                 presentCount++
             } else {
                 absentCount++
             }
         }
         val presentCountString = "/" + presentCount
         val absentCountString = "/" + absentCount
         binding!!.tvTotalPresentMdm.text = Html.fromHtml(presentCountString)
         binding!!.tvTotalAbsentMdm.text = Html.fromHtml(absentCountString)
     }

     /**
      * Uses the same counting as meal, applied to the milk flag.
      */
     fun getStudentMilkAttenCount() {
         var presentCount: Int = 0
         var absentCount: Int = 0
         for (obj: StudentAttendaceDCM in studentList) {
             if (obj.isPresentMilkBool) {
                 presentCount++
             } else {
                 absentCount++
             }
         }
         val presentCountString = "/" + presentCount
         val absentCountString = "/" + absentCount
         binding!!.tvTotalPresentMilk.text = Html.fromHtml(presentCountString)
         binding!!.tvTotalAbsentMilk.text = Html.fromHtml(absentCountString)
     }

    // SNF Logic
     fun getStudentSNFEggAttenCount() {
         var presentCount: Int = 0
         var absentCount: Int = 0
         for (obj: StudentAttendaceDCM in studentList) {
             if (obj.snfItem == "E") {
                 presentCount++
             } else {
                 absentCount++
             }
         }
         val presentCountString = "/" + presentCount
         val absentCountString = "/" + absentCount
         binding!!.tvTotalPresentEgg.text = Html.fromHtml(presentCountString)
         binding!!.tvTotalAbsentEgg.text = Html.fromHtml(absentCountString)
     }

     /**
      * Counts rows whose item is exactly "B". All other rows go into the second figure.
      */
     fun getStudentSNFBananaAttenCount() {
         var presentCount: Int = 0
         var absentCount: Int = 0
         for (obj: StudentAttendaceDCM in studentList) {
             if (obj.snfItem == "B") {
                 presentCount++
             } else {
                 absentCount++
             }
         }
         val presentCountString = "/" + presentCount
         val absentCountString = "/" + absentCount
         binding!!.tvTotalPresentBanana.text = Html.fromHtml(presentCountString)
         binding!!.tvTotalAbsentBanana.text = Html.fromHtml(absentCountString)
     }

    /**
     * Called from a row tap with that row's bound position. It opens the profile for that
     * student's enrollment id only when a standard id was passed, and indexes studentList as it
     * stands at tap time.
     */
    override fun ProfilePosition(pos: Int) {
        if (standardId != null && standardId!!.length != 0) {
            val intent: Intent = Intent(ctx, Activity_School_Student_Profile::class.java)
            intent.putExtra("Enrollment", studentList.get(pos).serverEnrollmentId)
            intent.putExtra("Standard", standardId)
            startActivity(intent)
        }
    }


    /**
     * The adapter is an inner class, so it reads and writes the activity's studentList, header
     * binding and update methods directly. Each bind fills a row and attaches listeners that
     * capture that row's position.
     */
    inner class studentAttendanceListAdapter() :
        RecyclerView.Adapter<studentAttendanceListAdapter.MyViewHolder>() {
        /**
         * True only while onBindViewHolder fills a row. Every row listener checks it and does
         * nothing while it is set, so changes made while filling are not treated as user edits.
         */
        var flag: Boolean = false
        /**
         * act is set in onCreate before the adapter is built, and the activity implements
         * ProfileClickEvent, so this cast succeeds.
         */
        private val profileClickEvent: ProfileClickEvent = act as ProfileClickEvent

        inner class MyViewHolder(var binding: StudentAttendanceFillLayoutBinding) :
            RecyclerView.ViewHolder(
            binding.getRoot()
        ) {
            /**
             * The watcher currently attached to this holder's reason field. It is kept so the next
             * bind can remove it before adding a new one.
             */
            var reasonWatcher: TextWatcher? = null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val binding: StudentAttendanceFillLayoutBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.student_attendance_fill_layout, parent, false
                )
            return MyViewHolder(binding)
        }

        /**
         * Item ids equal positions.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Each position is its own view type, so RecyclerView gives a holder only to the position
         * it was created for, and a rebind always sees the same student.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        /**
         * Filling a row can change data: binding a row for an absent student resets that student's
         * meal, milk and SNF fields. Any exception during binding is printed, and the row keeps
         * whatever was set before it.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Positions outside the current list are skipped.
            if (position >= 0 && position < studentList.size) {
                try {
                    val dcm: StudentAttendaceDCM = studentList.get(position)
                    // suppresses the listeners below while the row is being filled
                    flag = true
                    holder.binding!!.llEdit.setTag(studentList[position].autoAttendanceid)

                    // active text
                    holder.binding!!.tvEnrollmentID.text =
                        Html.fromHtml("<u>" + studentList.get(position).serverEnrollmentId + "</u>")

                    //set data to textview
                    holder.binding!!.tvSl.text = (position + 1).toString() + "."
                    // A stored full name takes priority. Otherwise first, middle and last names
                    // are joined with single spaces, skipping nulls; for example, first "A" and
                    // last "C" give "A C".
                    if (studentList.get(position).stuname != null) {
                        holder.binding!!.tvStudentName.text =
                            studentList.get(position).stuname
                    } else {
                        var stuName = ""
                        if (studentList.get(position).stuFname != null) {
                            stuName =
                                studentList.get(position).stuFname
                        }
                        if (studentList.get(position).stuMname != null) {
                            stuName += " " + studentList.get(
                                position
                            ).stuMname
                        }
                        if (studentList.get(position).stuLname != null) {
                            stuName += " " + studentList.get(
                                position
                            ).stuLname
                        }
                        holder.binding!!.tvStudentName.text = stuName
                    }

                    holder.binding!!.chkPresent.setChecked(studentList.get(position).isPresentBool)
                    // Rows only hide these controls. isMDMSchool is read once in onCreate and does
                    // not change while the screen is open.
                    if(isMDMSchool.equals("No", ignoreCase = true)) {
                        holder.binding!!.chkMeal.setVisibility(View.GONE)
                        holder.binding!!.chkMilk.setVisibility(View.GONE)
                        holder.binding!!.llRadio.setVisibility(View.GONE)
                    }
                    // For a present student, the boxes and radios are enabled and show the stored
                    // meal, milk and SNF choice.
                    if (studentList.get(position).isPresentBool) {
                        holder.binding!!.chkMeal.setChecked(
                            studentList.get(position).isPresentMealBool
                        )
                        holder.binding!!.chkMilk.setChecked(
                            studentList.get(position).isPresentMilkBool
                        )
                            holder.binding!!.chkMeal.setEnabled(true)
                            holder.binding!!.chkMilk.setEnabled(true)
                            holder.binding!!.foodRadioGroup.setEnabled(true)
                            holder.binding!!.eggRadio.setEnabled(true)
                            holder.binding!!.bananaRadio.setEnabled(true)
                            holder.binding!!.RejectRadio.setEnabled(true)

                            // The ticked radio follows snfItem: "E", "B" or "R" tick one button,
                            // and any other value ticks none. Egg or banana also empties the
                            // student's reason and hides the reason field.
                            if (studentList.get(position).snfItem == "E") {
                                holder.binding!!.eggRadio.isChecked = true
                                holder.binding!!.bananaRadio.isChecked = false
                                holder.binding!!.RejectRadio.isChecked = false
                                studentList.get(position).snfReason = ""
                                holder.binding!!.etReason.setVisibility(View.GONE)
                            } else if (studentList.get(position).snfItem == "B") {
                                holder.binding!!.eggRadio.isChecked = false
                                holder.binding!!.bananaRadio.isChecked = true
                                holder.binding!!.RejectRadio.isChecked = false
                                studentList.get(position).snfReason = ""
                                holder.binding!!.etReason.setVisibility(View.GONE)
                            } else if (studentList.get(position).snfItem == "R") {
                                holder.binding!!.eggRadio.isChecked = false
                                holder.binding!!.bananaRadio.isChecked = false
                                holder.binding!!.RejectRadio.isChecked = true
                                // A refusal shows the reason field. With no reason yet, the field
                                // gets an error and its text is emptied; otherwise the stored
                                // reason is put back. The previous watcher is still attached here,
                                // and since the holder always serves this position, it writes that
                                // same text back to the same student.
                                holder.binding!!.etReason.setVisibility(View.VISIBLE)
                                if (studentList.get(position).snfReason == "") {
                                    holder.binding!!.etReason.error = "Please Enter Reason"
                                    holder.binding!!.etReason.isFocusable = true
                                    holder.binding!!.tvReason.setText("")
                                } else {
                                    holder.binding!!.etReason.error = ""
                                    holder.binding!!.tvReason.setText(
                                        studentList.get(position).snfReason)
                                }
                            } else {
                                holder.binding!!.eggRadio.isChecked = false
                                holder.binding!!.bananaRadio.isChecked = false
                                holder.binding!!.RejectRadio.isChecked = false
                                holder.binding!!.etReason.setVisibility(View.GONE)
                            }

                    } else {

                        //When the student is not present, then destroy all values in food, milk and reasons
                        studentList.get(position).snfItem = ""
                        studentList.get(position).snfReason = ""
                        studentList.get(position).isPresentMealBool = false
                        studentList.get(position).isPresentMeal = "N"
                        studentList.get(position).isPresentMilkBool = false
                        studentList.get(position).isPresentMilk = "N"

                        // Each radio is disabled separately, because disabling foodRadioGroup does
                        // not disable its child buttons.
                        holder.binding!!.chkMeal.setEnabled(false)
                        holder.binding!!.chkMilk.setEnabled(false)
                        holder.binding!!.foodRadioGroup.setEnabled(false)
                        holder.binding!!.eggRadio.setEnabled(false)
                        holder.binding!!.bananaRadio.setEnabled(false)
                        holder.binding!!.RejectRadio.setEnabled(false)
                        holder.binding!!.etReason.setVisibility(View.GONE)
                    }

                    // Removes the watcher from the previous bind before adding one for this
                    // position, so the field never carries two watchers.
                    holder.reasonWatcher?.let { holder.binding!!.tvReason.removeTextChangedListener(it) }
                    holder.reasonWatcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        }

                        // keeps the typed refusal reason on the student
                        override fun afterTextChanged(s: Editable) {
                            studentList.get(position).snfReason = s.toString()
                        }
                    }
                    holder.binding!!.tvReason.addTextChangedListener(holder.reasonWatcher)

                    // When the user toggles the box, the student and the row's controls are
                    // updated, and the row is then rebound through notifyItemChanged and
                    // callAllCount.
                    holder.binding!!.chkPresent.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (!flag) {
                            if (isChecked) {
                                // Ticking only enables the controls. Meal, milk and SNF keep their
                                // current values, which are empty after any earlier untick.
                                studentList.get(position).isPresentBool = true
                                studentList.get(position).isPresent = "Y"
                                holder.binding!!.chkMeal.setEnabled(true)
                                holder.binding!!.chkMilk.setEnabled(true)
                                holder.binding!!.foodRadioGroup.setEnabled(true)
                                holder.binding!!.eggRadio.setEnabled(true)
                                holder.binding!!.bananaRadio.setEnabled(true)
                                holder.binding!!.RejectRadio.setEnabled(true)
                                notifyItemChanged(position)
                                callAllCount()
                            } else {

                                // Unticking wipes every dependent field on the student, just like
                                // the absent branch of binding, and then unticks all five header
                                // boxes.
                                studentList.get(position).isPresentBool = false
                                studentList.get(position).isPresent = "N"
                                studentList.get(position).isPresentMealBool = false
                                studentList.get(position).isPresentMeal = "N"
                                studentList.get(position).isPresentMilkBool = false
                                studentList.get(position).isPresentMilk = "N"
                                studentList.get(position).snfItem = ""
                                studentList.get(position).snfReason = ""

                                holder.binding!!.chkMeal.isChecked = false
                                holder.binding!!.chkMilk.isChecked = false
                                holder.binding!!.eggRadio.isChecked = false
                                holder.binding!!.bananaRadio.isChecked = false
                                holder.binding!!.RejectRadio.isChecked = false

                                holder.binding!!.chkMeal.setEnabled(false)
                                holder.binding!!.chkMilk.setEnabled(false)
                                holder.binding!!.foodRadioGroup.setEnabled(false)
                                holder.binding!!.eggRadio.setEnabled(false)
                                holder.binding!!.bananaRadio.setEnabled(false)
                                holder.binding!!.RejectRadio.setEnabled(false)
                                holder.binding!!.etReason.setVisibility(View.GONE)

                                binding!!.allCheck.isChecked = false
                                binding!!.chkAllMeal.isChecked = false
                                binding!!.chkAllMilk.isChecked = false
                                binding!!.chkBanana.isChecked = false
                                binding!!.chkEgg.isChecked = false

                                notifyItemChanged(position)
                                callAllCount()
                            }
                            // Recomputes the all-present box from the rows. After an untick it
                            // stays off; after a tick it turns on once every shown student is
                            // present.
                            updatePresentCheckStates()

                        }
                    }
                    // Meal changes apply only to present students; the box is disabled for absent
                    // ones. Unticking clears the header meal box, and updateMealCheckStates then
                    // recomputes it either way.
                    holder.binding!!.chkMeal.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (!flag) {
                            if (studentList.get(position).isPresentBool) {
                                if (isChecked) {
                                    studentList.get(position).isPresentMealBool = true
                                    studentList.get(position).isPresentMeal = "Y"
                                } else {
                                    studentList.get(position).isPresentMealBool = false
                                    studentList.get(position).isPresentMeal = "N"
                                    binding!!.chkAllMeal.setChecked(false)
                                }
                                updateMealCheckStates()
                                callAllCount()
                            }
                        }
                    }

                    // Uses the same rule as meal, applied to milk and the header milk box.
                    holder.binding!!.chkMilk.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (!flag) {
                            if (studentList.get(position).isPresentBool) {
                                if (isChecked) {
                                    studentList.get(position).isPresentMilkBool = true
                                    studentList.get(position).isPresentMilk = "Y"
                                } else {
                                    studentList.get(position).isPresentMilkBool = false
                                    studentList.get(position).isPresentMilk = "N"
                                    binding!!.chkAllMilk.setChecked(false)
                                }
                                updateMilkCheckStates()
                                callAllCount()
                            }
                        }
                    }

                    // Maps the checked radio to "E", "B" or "R" and stores it on the student, but
                    // only while that student is present.
                    holder.binding!!.foodRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                        if (!flag) {
                            if (studentList.get(position)
                                    .isPresentBool
                            ) {
                                val snfItemType: String? =
                                    if (checkedId == holder
                                            .binding!!.eggRadio
                                            .getId()
                                    ) {
                                        "E"
                                    } else if (checkedId == holder
                                            .binding!!.bananaRadio
                                            .getId()
                                    ) {
                                        "B"
                                    } else if (checkedId == holder
                                            .binding!!.RejectRadio
                                            .getId()
                                    ) {
                                        "R"
                                    } else {
                                        null
                                    }
                                studentList.get(position).snfItem = snfItemType.toString()
                                Log.e("snf_type", snfItemType.toString())
                                // A refusal shows the reason field and keeps any reason already
                                // typed. Egg or banana empties the reason and hides the field.
                                if (snfItemType == "R") {
                                    holder.binding!!.etReason.setVisibility(View.VISIBLE)
                                } else {
                                    studentList.get(position).snfReason = ""
                                    holder.binding!!.etReason.setVisibility(View.GONE)
                                }
                            }
                            // The header SNF boxes and the totals are refreshed after every radio
                            // change, even for an absent student.
                            updateSNFCheckStates()
                            callAllCount()
                        }
                    }

                    // Both the profile button and the underlined enrollment id open the profile
                    // for this row's bound position.
                    holder.binding!!.btnStuProfile.setOnClickListener { view: View? ->
                        profileClickEvent.ProfilePosition(
                            position
                        )
                    }
                    holder.binding!!.tvEnrollmentID.setOnClickListener { view: View? ->
                        profileClickEvent.ProfilePosition(
                            position
                        )
                    }
                    // Lowered only after every listener is in place. While it was raised,
                    // listeners left from this holder's previous bind ignored the setChecked and
                    // setText calls above.
                    flag = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun getItemCount(): Int {
            return studentList.size
        }
    }

    /**
     * Refreshes all five counter pairs from studentList and then redraws the whole list. It runs
     * after every row or header change, and the full redraw rebinds each row with flag raised,
     * which also reapplies the absent-student reset.
     */
    private fun callAllCount() {
        getStudentAttenCount()
        getStudentMealAttenCount()
        getStudentMilkAttenCount()
        getStudentSNFEggAttenCount()
        getStudentSNFBananaAttenCount()
        listAdapter?.notifyDataSetChanged()
    }
}
