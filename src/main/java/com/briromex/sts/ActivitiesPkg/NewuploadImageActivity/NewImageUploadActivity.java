/*
 * Lists a school's facility image types as questions and opens either a land questionnaire or a
 * gallery screen for the chosen one. Online, it fetches the question list for the session's
 * school, shows it and saves it as JSON in shared preferences, then fetches the geo master and
 * saves that too. Offline, it rebuilds the list from those saved entries and shows it only when
 * both the questions and the master are present; otherwise it asks the user to go online first. It
 * implements OnImgClick, which QuestionAdapter requires of its context, but only the row click
 * does anything.
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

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
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Adapter.QuestionAdapter;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.OnImgClick;
import com.briromex.sts.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.sts.DomainModels.GetAllMasterPkg.GetStsGeoFuncMaster;
import com.briromex.sts.DomainModels.NewSchool.MstSsDocSubCategoryBo;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.StartUp.FixLabels;
import com.briromex.sts.Utility.LionUtilities;
import com.briromex.sts.Utility.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewImageUploadActivity extends AppCompatActivity implements OnImgClick {

    private RecyclerView rv_ques_list;
    /**
     * This default stays in place if STSApp.getSessionDCM throws. Its schoolId is sent with the
     * question request.
     */
    public SessionDCM sessionDCM = new SessionDCM();
    private NewImageUploadActivity context;
    /**
     * On a successful fetch this is replaced by the response body, so it can become null.
     */
    private List<GetImageType> data = new ArrayList<>();
    APIInterface apiService = APIClient.getClient().create(APIInterface.class);
    /**
     * Editor over the offline GEO preferences. Both the question fetch and the master fetch save
     * through it.
     */
    private SharedPreferences.Editor editorQue;
    /**
     * Holds the saved master JSON. It stays null if parsing fails, and the offline path treats
     * null as no saved master.
     */
    private JSONArray geoMasterjson;
    private TextView txt_visit_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_image_upload2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        context = this;


        // Pads the root view by the system bar insets so content does not sit under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // A light status bar appearance means dark status bar icons over the primary dark color.
        windowInsetsController.setAppearanceLightStatusBars(true);

        SharedPreferences pref = getSharedPreferences(FixLabels.OfflineGEO, Context.MODE_PRIVATE);
        editorQue = pref.edit();
        try {
            // If the saved master cannot be parsed, the JSONException is caught and geoMasterjson
            // stays null.
            geoMasterjson = new JSONArray(pref.getString(FixLabels.OfflineGEOMaster, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitle("SCHOOL FACILITY-GEO");
        getSupportActionBar().setTitle("SCHOOL FACILITY-GEO");


        try {
            sessionDCM = STSApp.getSessionDCM();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // init must run before either path below, because both the online callback and the offline
        // branch set an adapter on rv_ques_list.
        init();
        onclick();


        if (NetworkUtil.isNetworkAvailable(context)) {
            getImageType();
        } else {
            // Offline: use the questions and master cached by the last online fetch
            try {
                // The question list saved by getImageType is rebuilt as GetImageType objects
                // through a Gson TypeToken.
                data = new Gson().fromJson(pref.getString(FixLabels.OfflineGEOQue, ""),
                        new TypeToken<List<GetImageType>>() {
                        }.getType());

                // The list is shown only when both the saved questions and the saved master are
                // non-empty. Otherwise the user is told to connect once first.
                if (data != null && data.size() > 0 && geoMasterjson != null && geoMasterjson.length() != 0) {
                    QuestionAdapter adapter = new QuestionAdapter(data, context);
                    rv_ques_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    LionUtilities.showDialogMessage(context, "Please First Time On Internet On For Fetch Question");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void onclick() {

    }

    private void init() {
        rv_ques_list = findViewById(R.id.rv_ques_list);
        txt_visit_date = findViewById(R.id.txt_visit_date);
        rv_ques_list.setLayoutManager(new LinearLayoutManager(context));

    }

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Shows a progress dialog and requests the image types for the session's school. On success it
     * replaces data, attaches a new QuestionAdapter and saves the list for offline use, then
     * chains to getGeoMaster.
     */
    private void getImageType() {
        LionUtilities.showProgressDialog(context, "Please Wait...", "Fetching School Facilities Data...", false);
        GetSchoolId getSchoolId = new GetSchoolId();
        getSchoolId.setSchoolId(sessionDCM.schoolId);
        Call<List<GetImageType>> imagetypecall = apiService.stsImageTypeForApp(getSchoolId, "YOUR_API_TOKEN");
        imagetypecall.enqueue(new Callback<List<GetImageType>>() {
            @Override
            public void onResponse(Call<List<GetImageType>> call, Response<List<GetImageType>> response) {
                LionUtilities.dismissProgressDialog(context);
                if (response.isSuccessful()) {
                    // The old list is emptied before the reference is replaced, so an adapter
                    // still holding it would see no rows.
                    data.clear();
                    data = response.body();
                    if (data != null && data.size() > 0) {
                        QuestionAdapter adapter = new QuestionAdapter(data, context);
                        rv_ques_list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        editorQue.putString(FixLabels.OfflineGEOQue, new Gson().toJson(data));
                        editorQue.apply();
                    } else {
                        // An empty or null body hides the list. The only way out is OK, which
                        // returns to the landing screen with CLEAR_TOP and finishes this one.
                        rv_ques_list.setVisibility(View.GONE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("No Data Found!!");

                        builder.setCancelable(false);
                        builder.setPositiveButton(
                                "OK",
                                (dialog, id) -> {
                                    dialog.dismiss();
                                    Intent i = new Intent(context, activity_landing.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    finish();
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    // The master is fetched after every successful question response, even an
                    // empty one, so both offline entries are refreshed whenever the server
                    // answers.
                    getGeoMaster();

                } else {
                    // A non-2xx response reuses the failure path with the status code in the
                    // message, for example "HTTP 500".
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<GetImageType>> call, Throwable t) {
                LionUtilities.dismissProgressDialog(context);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Please Try Again...");

                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "Try Again",
                            (dialog, id) -> {
                                dialog.dismiss();
                                // The button returns to the landing screen, clearing activities
                                // above it, and finishes this screen.
                                Intent i = new Intent(context, activity_landing.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the geo master and saves it only when the reply is non-empty. An empty or failed
     * reply keeps whatever master was saved before. The in-memory geoMasterjson is not updated
     * here.
     */
    private void getGeoMaster() {
        LionUtilities.showProgressDialog(context, "Please Wait...", "Fetching School Facilities Master...", false);
        Call<List<GetStsGeoFuncMaster>> stsgeomasterCall = apiService.getStsGeoMaster("YOUR_API_TOKEN");
        stsgeomasterCall.enqueue(new Callback<List<GetStsGeoFuncMaster>>() {
            @Override
            public void onResponse(Call<List<GetStsGeoFuncMaster>> call, Response<List<GetStsGeoFuncMaster>> response) {
                LionUtilities.dismissProgressDialog(context);
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    editorQue.putString(FixLabels.OfflineGEOMaster, new Gson().toJson(response.body()));
                    editorQue.apply();
                }
            }

            @Override
            public void onFailure(Call<List<GetStsGeoFuncMaster>> call, Throwable t) {
                LionUtilities.dismissProgressDialog(context);
            }
        });
    }


    @Override
    public void captureImg(int pos) {

    }

    @Override
    public void viewImg(int pos, String ftype) {

    }

    @Override
    public void onitemclick(GetImageType pos) {
        Intent intent;
        // Types 68 and 69 open the land questionnaire, all others the gallery
        if(pos.gettYPEID().equalsIgnoreCase("68")||pos.gettYPEID().equalsIgnoreCase("69")) {

             intent = new Intent(context, GeoLandQueActivity.class);
            intent.putExtra("data", new Gson().toJson(pos));
            intent.putExtra("visit_id",getIntent().getStringExtra("visit_id"));
            // The land questionnaire starts with CLEAR_TOP and NEW_TASK, while the gallery intent
            // below gets no flags.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e("1","1");
        }else {
             intent = new Intent(context, GeoGalleryActivity.class);
            intent.putExtra("data", new Gson().toJson(pos));
            intent.putExtra("visit_id",getIntent().getStringExtra("visit_id"));
            Log.e("2","2");
        }
        startActivity(intent);
    }

    @Override
    public void onItemClickNewSchoolPhoto(MstSsDocSubCategoryBo image, String note) {

    }


}
