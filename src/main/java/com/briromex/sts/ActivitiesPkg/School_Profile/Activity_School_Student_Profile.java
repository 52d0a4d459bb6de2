/*
 * Shows one student's stored profile, read from the local ORMLite database, as labelled text
 * fields and a gender picture. onCreate sets up the window, orientation and toolbar, and builds
 * the DAOs on the app's database helper. It then calls init to bind the views before
 * getStudentData fills them, an order that is required because getStudentData writes to those
 * views. The student is looked up by the "Enrollment" and "Standard" intent extras, and each field
 * is shown only when its stored value passes its check.
 */
package com.briromex.sts.ActivitiesPkg.School_Profile;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.briromex.sts.DomainModels.Registration.StudentDCM;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Activity_School_Student_Profile extends AppCompatActivity {


    private TextView tv_StuName, tv_StuGender, tv_Studob, tv_StuEnrollment, tv_StuStandard, tv_StuAdmissionDate, tv_StuFName, tv_StuMName, tv_StuAddress, tv_StuPContact;
    private ImageView ivMemberphoto;
    private StudentDetailsDAO StudentDetailsDao;
    private SyncAllMasterDAO syncAllMasterDAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__school__student__profile);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        boolean isLightStatusBar = true;
        windowInsetsControllerCompat.setAppearanceLightStatusBars(isLightStatusBar);

        // Only API level 26 leaves the orientation unspecified; every other version is locked to
        // portrait.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Both DAOs are built on the database helper held by the application object.
        StudentDetailsDao = new StudentDetailsDAO(STSApp.getAppInstance().getDatabaseHelper());
        syncAllMasterDAO = new SyncAllMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
        init();
        getStudentData();
    }

    private void init() {
        tv_StuName = findViewById(R.id.tv_StuName);
        tv_StuGender = findViewById(R.id.tv_StuGender);
        tv_Studob = findViewById(R.id.tv_Studob);
        tv_StuEnrollment = findViewById(R.id.tv_StuEnrollment);
        tv_StuStandard = findViewById(R.id.tv_StuStandard);
        tv_StuAdmissionDate = findViewById(R.id.tv_StuAdmissionDate);
        tv_StuFName = findViewById(R.id.tv_StuFName);
        tv_StuMName = findViewById(R.id.tv_StuMName);
        tv_StuAddress = findViewById(R.id.tv_StuAddress);
        tv_StuPContact = findViewById(R.id.tv_StuPContact);
        ivMemberphoto = findViewById(R.id.ivMemberphoto);

    }

    private void getStudentData() {
        // If either extra is missing or empty, the lookup is skipped, studlst stays null, and
        // every view keeps its layout default.
        String Enrollment = getIntent().getStringExtra("Enrollment");
        String Standard = getIntent().getStringExtra("Standard");
        StudentDCM studlst = null;


        if (Enrollment != null && Standard != null && !Enrollment.isEmpty() && !Standard.isEmpty() ) {
            // Matches the student by enrollment id and standard together.
            studlst = StudentDetailsDao.getStudentDetailByChildEnrollId(Enrollment, Standard);
        }
        if(studlst != null) {
            // Each string starts empty, so a field that fails its check adds nothing to later
            // concatenations.
            String stuName = "", stuLastName = "", stuGender = "", stuEnrollment = "", stuStandard = "", stuAdmissionDate = "", stuFname = "", stuMname = "", stuAddLine1 = "", stuPContact = "";

            // The literal text "null", in any letter case, is treated the same as a missing value.
            if (studlst.stuFname != null && !studlst.stuFname.equalsIgnoreCase("null")) {
                stuName += studlst.stuFname;
            }
            if (studlst.stuLname != null && !studlst.stuLname.equalsIgnoreCase("null")) {
                // The leading space separates the surname from whatever comes before it. With
                // first name A and last name B the header becomes " B A"; with no last name it is
                // " A".
                stuLastName = " " + studlst.stuLname;
            }

            Log.e("studlst.stuGender", String.valueOf(studlst.stuGender));
            // The name line is set only when a first name exists, so a surname alone is not shown.
            if (!stuName.isEmpty()) {
                // surname is shown before the first name
                tv_StuName.setText(stuLastName + " " + stuName);
            }
            // Gender code "1" picks the boy picture and "2" the girl picture; any other value,
            // including null, leaves the image unset and the gender text empty.
            if ("1".equalsIgnoreCase(studlst.stuGender)) {
                ivMemberphoto.setBackground(getResources().getDrawable(R.drawable.boy));
                stuGender = "Male";
            }
            if ("2".equalsIgnoreCase(studlst.stuGender)) {
                ivMemberphoto.setBackground(getResources().getDrawable(R.drawable.girl));
                stuGender = "Female";
            }
            tv_StuGender.setText(stuGender);

            if (studlst.stuDob != null) {
                // Only the part before "T" is parsed, so a time suffix is ignored. It is read as
                // yyyy-MM-dd and shown as a two-digit day, an abbreviated month name and a
                // four-digit year, with month names from the default locale.
                String[] stuDobDateSplitArray = studlst.stuDob.split("T");
                DateFormat dfom = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat dto = new SimpleDateFormat("dd-MMM-yyyy");
                try {
                    Date newDate = dfom.parse(stuDobDateSplitArray[0]);
                    tv_Studob.setText(dto.format(newDate));
                } catch (ParseException e) {
                    // A value that does not parse leaves the date view unchanged.
                    e.printStackTrace();
                }
            }
            if (studlst.serverEnrollmentId != null) {
                stuEnrollment = "<b>Enrollment :</b> " + studlst.serverEnrollmentId;
                // Html.fromHtml renders the bold label; the value is inserted as-is, so any markup
                // characters inside it are interpreted too.
                tv_StuEnrollment.setText(Html.fromHtml(stuEnrollment));
            }
            if (studlst.standard != null) {
                stuStandard = "<b>Standard :</b> " + studlst.standard;
                tv_StuStandard.setText(Html.fromHtml(stuStandard));
            }
            if (studlst.admissionDate != null) {
                // Uses the same conversion as the date of birth, with the bold label added after
                // formatting.
                String[] stuAdmissionDateSplitArray = studlst.admissionDate.split("T");
                DateFormat dfom = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat dto = new SimpleDateFormat("dd-MMM-yyyy");
                try {
                    Date newDate = dfom.parse(stuAdmissionDateSplitArray[0]);
                    stuAdmissionDate = "<b>Admission Date :</b> " + dto.format(newDate);
                    tv_StuAdmissionDate.setText(Html.fromHtml(stuAdmissionDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (studlst.stuFfname != null && !studlst.stuFfname.equalsIgnoreCase("null")) {
                // The student's own surname from stuLastName is placed before the father's first
                // name; HTML rendering collapses the double space this builds.
                stuFname = "<b>Father Name :</b> " + stuLastName + " " + studlst.stuFfname;
                tv_StuFName.setText(Html.fromHtml(stuFname));
            }

            if (studlst.stuMfname != null && !studlst.stuMfname.equalsIgnoreCase("null")) {
                // The mother's line is built the same way, also prefixed with the student's
                // surname.
                stuMname = "<b>Mother Name :</b> " + stuLastName + " " + studlst.stuMfname;
                tv_StuMName.setText(Html.fromHtml(stuMname));
            }
            // Unlike the name fields, only null is skipped for the address and contact, so the
            // text "null" would be shown as stored.
            if (studlst.stuAddLine1!= null) {
                stuAddLine1 = "<b>Address :</b> " + studlst.stuAddLine1;
                tv_StuAddress.setText(Html.fromHtml(stuAddLine1));
            }
            if (studlst.stuPmobile!= null) {
                stuPContact = "<b>Parent Contact No :</b> " + studlst.stuPmobile;
                tv_StuPContact.setText(Html.fromHtml(stuPContact));
            }
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts as the back key, as on the other screen.
        onBackPressed();
        return true;
    }
}
