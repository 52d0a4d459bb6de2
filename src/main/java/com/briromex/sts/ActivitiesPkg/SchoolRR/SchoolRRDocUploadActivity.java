/*
 * Loads a list of document sub-categories from the server, shows them as rows in a RecyclerView,
 * and opens a photo upload screen for a chosen row. onCreate sets up window insets and the status
 * bar. onInit then wires the list and toolbar before getQuestionListOfNewSchool starts the
 * asynchronous request, so the adapter is attached only once the callback runs. A row choice
 * arrives through the OnImgClick callback, which serializes the chosen item to JSON and forwards
 * the school extras this screen was started with.
 */
package com.briromex.sts.ActivitiesPkg.SchoolRR;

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
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.ActivitiesPkg.NewSchool.Adapter.NewSchoolQuestionAdapter;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.OnImgClick;
import com.briromex.sts.DomainModels.NewSchool.MstSsDocSubCategoryBo;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.Utility.LionUtilities;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolRRDocUploadActivity extends AppCompatActivity  implements OnImgClick{
    /**
     * Holds this activity so the anonymous Retrofit callback can use it as a Context, and so it
     * can be handed to the adapter.
     */
    private SchoolRRDocUploadActivity instance;
    public Toolbar toolbar;
    private RecyclerView rv_question;
    public APIInterface apiInterface;
    /**
     * Stays null until a successful response with the expected status arrives, and is never reset
     * afterwards.
     */
    private List<MstSsDocSubCategoryBo> mstSsDocSubCategoryBosList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_rrdoc_upload);
        instance = this;

        // Pads the root view by the system bar insets so content is laid out clear of the status
        // and navigation bars; returning the insets lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        boolean isLightStatusBar = true;
        // A light status bar appearance makes the system draw dark icons over the colorPrimaryDark
        // background.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(isLightStatusBar);


        onInit();
        getQuestionListOfNewSchool();
    }

    private void onInit() {
        rv_question = findViewById(R.id.rv_question);
        // The layout manager is set here, before any adapter exists, so the list can render as
        // soon as the response callback attaches one.
        rv_question.setLayoutManager(new LinearLayoutManager(instance));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        onClick();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar's up arrow the same as the back key, returning to the previous
        // screen.
        onBackPressed();
        return true;
    }

    private void onClick() {

    }

    private void getQuestionListOfNewSchool() {
        // The dialog is opened before the request is enqueued and is closed in both callbacks, so
        // it stays up until the request ends either way.
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Location...", false);
        // retrofit call
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<WebResponseBo> call = apiInterface.getQuestionListOfSchoolRR();
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    // Only a non-null body whose status equals "1000", ignoring case, fills the
                    // list; any other outcome, including an HTTP error, leaves the RecyclerView
                    // without an adapter.
                    if (webResponseBo != null && webResponseBo.getStatus() != null && webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                        mstSsDocSubCategoryBosList = webResponseBo.getMstSsDocSubCategoryBosList();

                        NewSchoolQuestionAdapter newSchoolQuestionAdapter = new NewSchoolQuestionAdapter(mstSsDocSubCategoryBosList, instance);
                        rv_question.setAdapter(newSchoolQuestionAdapter);
                        // A fresh adapter is built for each response, so this call just asks it to
                        // draw the rows it was given.
                        newSchoolQuestionAdapter.notifyDataSetChanged();
                    }
                }
                // Skips dismissal once the activity is finishing, since the response can arrive
                // after the user has left.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                    // Dismiss Dialog
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                // Appending an empty string turns a null exception message into the text "null",
                // so Log.d always receives a string.
                Log.d("Error", t.getMessage() + "");
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                    // Dismiss Dialog
                }
            }
        });
    }

    @Override
    public void onItemClickNewSchoolPhoto(MstSsDocSubCategoryBo mstSsDocSubCategoryBo, String qPos) {
        Intent intent = new Intent(instance, SchoolRRUploadPhotoActivity.class);
        // The whole item is sent as a Gson JSON string under the "data" key.
        intent.putExtra("data", new Gson().toJson(mstSsDocSubCategoryBo));
        // Both extras are copied straight from the intent that opened this screen; if either was
        // missing, null is put and passed on.
        intent.putExtra("schoolID", getIntent().getStringExtra("schoolID"));
        intent.putExtra("setResponseData", getIntent().getStringExtra("setResponseData"));
        startActivity(intent);
    }

    @Override
    public void captureImg(int pos) {

    }

    @Override
    public void onitemclick(GetImageType pos) {

    }

    @Override
    public void viewImg(int pos, String ftype) {

    }
}
