/*
 * Presents five cards, each opening a different login screen, and styles the window for this
 * option screen. onCreate pads the root view by the system bar insets and sets the status bar
 * colour with light-status-bar appearance. It then looks up the cards and wires each click to
 * start its login activity, using the stored instance as context. callAPi asks the server for the
 * new inspection module setting and hides or shows the school inspection card to match. The back
 * button finishes this activity along with those below it that share its affinity.
 */
package com.briromex.sts.ActivitiesPkg.landing_pkg;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.LoginCollegeInspectionActivity;
import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.LoginNewSchoolActivity;
import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.LoginPrimarySchoolActivity;
import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.LoginSchoolInspectionActivity;
import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.activity_login;
import com.briromex.sts.DomainModels.Login.APIGetLoginResponse;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.Utility.LionUtilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandingPageOptionActivity extends AppCompatActivity {

    /**
     * Both instance and activity hold this activity once onCreate runs. instance is the context
     * for the card intents, and activity is used by the API failure path.
     */
    private LandingPageOptionActivity instance;
    private CardView cardSats,cardNewSchool;
    private CardView cardPrimarySchool,cardSchoolInspection,cardPUSchoolInspection;
    private Activity activity;
    public APIInterface apiService;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page_option);
        instance = this;
        activity = this;

        // The listener returns the insets unchanged after padding, so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        cardSats=(CardView)findViewById(R.id.cardSats);
        cardNewSchool=(CardView)findViewById(R.id.cardNewSchool);
        cardPrimarySchool=(CardView)findViewById(R.id.cardPrimarySchool);
        cardSchoolInspection=(CardView)findViewById(R.id.cardSchoolInspection);
        cardPUSchoolInspection=(CardView)findViewById(R.id.cardPUSchoolInspection);
        // UNSPECIFIED leaves the screen orientation to the system.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        cardSats.setOnClickListener(view -> startActivity(new Intent(instance,activity_login.class)));
        cardNewSchool.setOnClickListener(view -> startActivity(new Intent(instance,LoginNewSchoolActivity.class)));
        cardPrimarySchool.setOnClickListener(view -> startActivity(new Intent(instance,LoginPrimarySchoolActivity.class)));
        cardSchoolInspection.setOnClickListener(view -> startActivity(new Intent(instance,LoginSchoolInspectionActivity.class)));
        cardPUSchoolInspection.setOnClickListener(view -> startActivity(new Intent(instance,LoginCollegeInspectionActivity.class)));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    private void callAPi() {

        apiService = APIClient.getClient().create(APIInterface.class);
        Call<APIGetLoginResponse> callPostBo = apiService.NewInspectionModule();

        callPostBo.enqueue(new Callback<APIGetLoginResponse>() {
            @Override
            public void onResponse(Call<APIGetLoginResponse> call, Response<APIGetLoginResponse> response) {

                APIGetLoginResponse postList = response.body();

                // The body is used only when it is present and its status string equals "200". Any
                // other response leaves the card's visibility as it was.
                if (postList != null && postList.status!=null && postList.status.equals("200")) {
                    // Only the string "false", in any letter case, hides the card. INVISIBLE keeps
                    // the card's space in the layout.
                    if(postList.newInspection.equalsIgnoreCase("false")){
                        cardSchoolInspection.setVisibility(View.INVISIBLE);
                    }else {
                        cardSchoolInspection.setVisibility(View.VISIBLE);

                    }

                }
            }

            @Override
            public void onFailure(Call<APIGetLoginResponse> call, Throwable t) {
                // On failure, the progress dialog is dismissed and the throwable's message is
                // shown as a short toast.
                LionUtilities.dismissProgressDialog(activity);
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so back does not return to an earlier screen of the app.
        finishAffinity();
        super.onBackPressed();

    }
}
