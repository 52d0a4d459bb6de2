/*
 * Fetches document sub-categories from the server and shows them with NewSchoolQuestionAdapter.
 * The adapter calls back into onItemClickNewSchoolPhoto, which opens the upload screen. onCreate
 * sets the layout manager and then starts getQuestionListOfNewSchool. The adapter is attached only
 * after a successful reply, so the list stays empty until then. A network failure offers a Retry
 * that repeats the whole fetch.
 */
package com.briromex.sts.ActivitiesPkg.NewSchool;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.ActivitiesPkg.NewSchool.Adapter.NewSchoolQuestionAdapter;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.OnImgClick;
import com.briromex.sts.DomainModels.NewSchool.MstSsDocSubCategoryBo;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.Utility.LionUtilities;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the document sub-categories of a new-school application ("applno" extra) and opens the
 * photo/video upload screen for the row tapped, with the row as JSON ("data"), its number ("pos")
 * and the application number.
 */
public class NewSchoolDocUploadActivity extends AppCompatActivity implements OnImgClick {
    /**
     * Set to this in onCreate and used inside the Retrofit callbacks to reach the activity.
     */
    private NewSchoolDocUploadActivity instance;
    private RecyclerView rv_question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_school_doc_upload);
        instance = this;

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        rv_question = findViewById(R.id.rv_question);
        rv_question.setLayoutManager(new LinearLayoutManager(instance));
        // The list has a layout manager but no adapter until this request succeeds.
        getQuestionListOfNewSchool();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void getQuestionListOfNewSchool() {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Question Data...", false);
        // A new service proxy is created on each call, including each retry.
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getQuestionListOfNewSchool().enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                // The dialog is only dismissed while the activity is not finishing, so a closing
                // screen is not touched.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
                WebResponseBo body = response.body();
                // The status is compared ignoring case. A non-2xx reply, an empty body or any
                // other status leaves the list empty and shows no message.
                if (response.isSuccessful() && body != null && "1000".equalsIgnoreCase(body.getStatus())) {
                    // A null sub-category list gives an adapter with zero rows rather than an
                    // error.
                    rv_question.setAdapter(new NewSchoolQuestionAdapter(body.getMstSsDocSubCategoryBosList(), instance));
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                // Appending "" turns a null exception message into the text "null" for the log.
                Log.d("Error", t.getMessage() + "");
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                    // Retry calls this method again with a new progress dialog and request; Cancel
                    // only closes the dialog and leaves the list empty.
                    new AlertDialog.Builder(instance)
                            .setMessage("Unable to fetch question data. Please check your connection.")
                            .setPositiveButton("Retry", (dialog, which) -> getQuestionListOfNewSchool())
                            .setNegativeButton("Cancel", null)
                            .show();
                }
            }
        });
    }

    @Override
    public void onItemClickNewSchoolPhoto(MstSsDocSubCategoryBo mstSsDocSubCategoryBo, String qPos) {
        Intent intent = new Intent(instance, NewSchoolUploadPhotoActivity.class);
        intent.putExtra("data", new Gson().toJson(mstSsDocSubCategoryBo));
        intent.putExtra("pos", qPos);
        // Only the application number is passed on; no "finalSubStatus" extra goes to the upload
        // screen.
        intent.putExtra("applno", getIntent().getStringExtra("applno"));
        startActivity(intent);
    }

    /**
     * These OnImgClick callbacks are not used by this screen and do nothing.
     */
    @Override
    public void captureImg(int pos) {
    }

    @Override
    public void viewImg(int pos, String ftype) {
    }

    @Override
    public void onitemclick(GetImageType pos) {
    }
}
