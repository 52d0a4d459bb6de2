/*
 * Runs the school login screen: it shows the app version, requires a non-empty user name and
 * password, then posts them to the login service. Before sending, doSubmit resets five download
 * entries in the DownloadManager preferences and shows a progress dialog. A response with status
 * 1000 stores the returned object as JSON in NEWSCHOOL_LOGIN_DATA and replaces the task with
 * TutorialActivity. Status 999 shows the server message, and anything else shows a generic
 * failure. Network failures are shown to the user, logged to Firebase Analytics under the same
 * login event, and recorded in Crashlytics.
 */
package com.briromex.sts.ActivitiesPkg.LoginPkg.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.briromex.sts.ActivitiesPkg.TutorialActivity.TutorialActivity;
import com.briromex.sts.DomainModels.Login.LoginRequest;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolLoginBo;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.Utility.LionUtilities;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginNewSchoolActivity extends AppCompatActivity {
    private EditText etUsername, etPassword;
    private CheckBox cbRememberMe;
    private SharedPreferences sharedPreferences;
    private LoginNewSchoolActivity activity;
    private PackageInfo info;
    private static final int CREDENTIAL_PICKER_REQUEST = 1;
    public LoginRequest dcm;
    public APIInterface apiService;

    public FirebaseAnalytics mFirebaseAnalytics;
    public FirebaseCrashlytics crashlytics;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new_school);
        // Kept as a field so that lambdas, the static hideKeyboard call and the Retrofit callbacks
        // can use this activity as their context.
        activity = LoginNewSchoolActivity .this;
        // Pads the root view by the system bar insets, so content drawn edge to edge stays clear
        // of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // A light status bar appearance makes the bar's icons dark, to contrast with the colour
        // set on the line above.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(true);
        // Must follow setContentView, because initializeComponents looks up views in that layout.
        initializeComponents();
    }

    public void initializeComponents() {

        // Both Firebase instances are set before the login button is wired, since the response and
        // failure callbacks use them.
        crashlytics= FirebaseCrashlytics.getInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(LoginNewSchoolActivity .this);

        TextView txtVersion =  findViewById(R.id.txtVersion);

        PackageManager packageManager = activity.getPackageManager();

        // If the package lookup fails, the stack trace is printed and the version label keeps
        // whatever text the layout gave it.
        try
        {
            // getting application information
            info = packageManager.
                    getPackageInfo(activity.getPackageName(), 0);

            txtVersion.setText("Version "+info.versionName);

        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        cbRememberMe =  findViewById(R.id.cb_rememberMe);
        etUsername =  findViewById(R.id.et_username);
        etPassword =  findViewById(R.id.et_password);

        // Remember me starts ticked each time the screen is created.
        cbRememberMe.setChecked(true);
        sharedPreferences = getSharedPreferences("RememberMe", MODE_PRIVATE);


        Button btnSubmit =  findViewById(R.id.btn_login);
        btnSubmit.setOnClickListener(v -> {
            hideKeyboard(activity);
            // The checks run in order and stop at the first empty field. isEmpty does not trim, so
            // a name made only of spaces passes and reaches doSubmit.
            if (etUsername.getText().toString().isEmpty()) {
                Toast.makeText(activity, "Please Enter User Name", Toast.LENGTH_SHORT).show();
            } else if (etPassword.getText().toString().isEmpty()) {
                Toast.makeText(activity, "Please Enter Valid Password", Toast.LENGTH_SHORT).show();
            } else{
                doSubmit();
            }

        });


    }



    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flag 0 asks for no special hide behaviour. The focused view, or the fresh view when
        // nothing has focus, only supplies the window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Beyond the superclass call, only this request code together with result code 1002 is
        // acted on.
        if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == 1002) {
            // *** No phone numbers available ***
            Toast.makeText(activity, "No phone numbers found", Toast.LENGTH_LONG).show();
        }
    }





    public void doSubmit() {

        // Each of the five download names is reset to an empty string with a false done flag
        // before the request is sent, so the reset happens even when the login later fails.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("allMaster", "");
        editor.putBoolean("allMasterDownload", false);

        editor.putString("allStudent", "");
        editor.putBoolean("allStudentDownload", false);

        editor.putString("allStudentAtt", "");
        editor.putBoolean("allStudentAttDownload", false);

        editor.putString("allTeacher", "");
        editor.putBoolean("allTeacherDownload", false);

        editor.putString("allTeacherAtt", "");
        editor.putBoolean("allTeacherAttDownload", false);

        // apply writes the changes asynchronously and reports no errors.
        editor.apply();

        // The dialog stays up until one of the callbacks dismisses it.
        LionUtilities.showProgressDialog(activity, "", "Try to login.....", false);

        NewSchoolLoginBo dcm = new NewSchoolLoginBo();

        dcm.setLogin_name(etUsername.getText().toString());
        dcm.setPassword(etPassword.getText().toString());

        // A service proxy is created from APIClient's client on each submit.
        apiService = APIClient.getClient().create(APIInterface.class);
        Call<WebResponseBo> call = apiService.checkUserLogin(dcm);

        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, so they may show toasts and start activities.
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                // A non-successful HTTP response shows a generic failure message, and the
                // progress dialog is dismissed.
                if (response.isSuccessful()) {
                    // The analytics login event is logged for every successful HTTP response,
                    // before the status is checked, with the typed user name as item_id.
                    Bundle params = new Bundle();
                    params.putString("item_id", etUsername.getText().toString());
                    mFirebaseAnalytics.logEvent("login", params);
                    WebResponseBo rslt = response.body();
                    // Status "1000" means success. "999" only shows the server message, and any
                    // other status shows a generic failure message.
                    if (rslt != null && rslt.getStatus() != null && rslt.getStatus().equalsIgnoreCase("1000")) {

                        Toast.makeText(activity, rslt.getMessage(), Toast.LENGTH_LONG).show();

                        SharedPreferences sharedPreferencesForOrgData = getSharedPreferences("NEWSCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sharedPreferencesForOrgData.edit();
                        // Only the response's object part is kept, serialised with Gson under a
                        // key named the same as the preferences file.
                        ed.putString("NEWSCHOOL_LOGIN_DATA", new Gson().toJson(rslt.getObject()));
                        ed.apply();

                        Intent intent = new Intent(LoginNewSchoolActivity.this, TutorialActivity.class);
                        // Together these flags clear the existing task and start TutorialActivity
                        // as its new root, so Back cannot return to this login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The dialog is dismissed before finish so that it does not outlive this
                        // activity.
                        LionUtilities.dismissProgressDialog(activity);
                        startActivity(intent);
                        finish();

                    } else if (rslt != null && rslt.getStatus() != null && rslt.getStatus().equalsIgnoreCase("999")) {
                        Toast.makeText(activity, rslt.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, "Login failed, please try again", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "Login failed, please try again", Toast.LENGTH_LONG).show();
                }

                // After a success, the dialog was dismissed before finish(), so it is not dismissed here.
                if (!activity.isFinishing()) {
                    LionUtilities.dismissProgressDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                // Objects.toString turns a null message into the text "null", so setCustomKey
                // always receives a string.
                crashlytics.setCustomKey("Login On Failure Login New School - ", Objects.toString(t.getMessage()));
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                Bundle params = new Bundle();
                params.putString("item_id", etUsername.getText().toString());
                params.putString("value", t.getMessage());
                // Failures reuse the login event name and add the error message under value, which
                // sets them apart from successful logins in analytics.
                mFirebaseAnalytics.logEvent("login", params);
                FirebaseCrashlytics.getInstance().recordException(t);
                LionUtilities.dismissProgressDialog(activity);

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }



}
