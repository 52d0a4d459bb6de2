/*
 * Loads a school's additional-section document list from the server, shows it as questions in a
 * RecyclerView, and opens an upload screen for the section the user picks. onCreate first sets up
 * the toolbar and list, then applies inset padding and status bar styling. It next reads the first
 * stored session to get the school id and only then calls the server. If no session is stored, the
 * request carries the school id of a freshly constructed SessionDCM. A response with status "1000"
 * builds a SchoolAdditionalSectionQuestionAdapter with this activity as its listener. A photo
 * click forwards the chosen section as JSON, plus two extras copied from this activity's own
 * intent.
 */
package com.briromex.sts.ActivitiesPkg.school_additional_sections;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.ActivitiesPkg.NewSchool.Adapter.SchoolAdditionalSectionQuestionAdapter;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.SchoolAdditionalImageClick;
import com.briromex.sts.DomainModels.NewSchool.DtlAdditionalSectionDetails;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolLoginBo;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.LionUtilities;

import java.sql.SQLException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolAdditionalSectionDocUploadActivity extends AppCompatActivity implements SchoolAdditionalImageClick {

    private SchoolAdditionalSectionDocUploadActivity instance;
    private RecyclerView rv_question;
    public APIInterface apiInterface;
    /**
     * The DAO and an empty SessionDCM are created when the activity is constructed. sessionDCM is
     * replaced in onCreate by the first stored session, if one exists.
     */
    public SessionDAO sessionDAO=new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    public SessionDCM sessionDCM=new SessionDCM();
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schoolas_class_room_doc_upload);
        instance = this;
        onInit();

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        // getAll returns every stored session, and only the first is used. A SQLException is
        // printed and leaves the default sessionDCM in place, so the fetch still runs.
        try {
            List<SessionDCM> sessionDCMList = sessionDAO.getAll();
            if (sessionDCMList.size() > 0) {
                sessionDCM=sessionDCMList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // This call must come after the session load, because the request reads
        // sessionDCM.schoolId.
        getDocumentAdditionalSectionListBySchoolId();


    }
    private void onInit() {
        rv_question = findViewById(R.id.rv_question);
        rv_question.setLayoutManager(new LinearLayoutManager(instance));
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        onClick();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed(); // This will handle the back navigation
        return true;
    }
    private void onClick() {


    }


    //Get Data Function
    private void getDocumentAdditionalSectionListBySchoolId() {

        // The dialog is not cancelable, since its last argument is false. Both callbacks dismiss
        // it.
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Location...", false);
        NewSchoolLoginBo newSchoolLoginBo=new NewSchoolLoginBo();
        newSchoolLoginBo.setSchool_id(sessionDCM.schoolId);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        apiInterface.getDocumentAdditionalSectionListBySchoolId(newSchoolLoginBo).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo body = response.body();
                    // The list is filled only by a successful HTTP response whose body status
                    // equals "1000", ignoring case. Any other response leaves the list and adapter
                    // as they were.
                    if (body != null && body.getStatus()!=null && body.getStatus().equalsIgnoreCase("1000")){
                        dtlAdditionalSectionDetailsList=body.getDtlAdditionalSectionDetails();
                        // Each successful fetch sets a new adapter on the list, with this activity
                        // passed in as its click listener.
                        SchoolAdditionalSectionQuestionAdapter schoolClassRoomQuestionAdapter = new SchoolAdditionalSectionQuestionAdapter(dtlAdditionalSectionDetailsList,instance);
                        rv_question.setAdapter(schoolClassRoomQuestionAdapter);
                        schoolClassRoomQuestionAdapter.notifyDataSetChanged();

                    }
                }
                // The dialog is dismissed whether or not the data was usable, but this step is
                // skipped once the activity is finishing.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });


    }
    /**
     * Holds the latest section list from the server, and stays null until a fetch succeeds.
     */
    private List<DtlAdditionalSectionDetails> dtlAdditionalSectionDetailsList=null;

    @Override
    public void captureImg(int pos) {

    }

    @Override
    public void viewImg(int pos, String ftype) {

    }

    @Override
    public void onitemclick(GetImageType pos) {

    }

    @Override
    public void onItemClickSchoolAdditionalPhoto(DtlAdditionalSectionDetails pos,String position) {
        Intent rcvImgUpload = new Intent(instance, SchoolAdditionalSectionUploadPhotoActivity.class);
        // The chosen section is serialized with Gson into the "data" extra. schoolID and
        // setResponseData are copied from the intent that started this activity, so they arrive as
        // null if that caller did not set them.
        rcvImgUpload.putExtra("data", new Gson().toJson(pos));
        rcvImgUpload.putExtra("schoolID", this.getIntent().getStringExtra("schoolID"));
        rcvImgUpload.putExtra("setResponseData", this.getIntent().getStringExtra("setResponseData"));
        startActivity(rcvImgUpload);
    }
}
