/*
 * Runs the login screen, which offers two sign-in paths that two text links switch between: user
 * name and password, or a teacher's mobile number. The password path first resets the
 * download-progress preferences. It then posts the credentials as JSON through Retrofit, saves or
 * clears the remembered user name, stores the returned user as the only local session row and
 * opens one of two landing screens chosen by designation id. The teacher path looks up the mobile
 * number and, when a teacher id comes back, requests an OTP. Every network call is asynchronous,
 * and its callbacks share this activity's views, preferences and progress dialogs.
 */
package com.briromex.sts.ActivitiesPkg.LoginPkg.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.briromex.sts.ActivitiesPkg.activity_landing_other.activity_landing_other;
import com.briromex.sts.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.sts.DomainModels.Login.APIGetLoginResponse;
import com.briromex.sts.DomainModels.Login.GenerateOTPRequestModel;
import com.briromex.sts.DomainModels.Login.GenerateOTPResponseModel;
import com.briromex.sts.DomainModels.Login.GetLocationRequestModel;
import com.briromex.sts.DomainModels.Login.GetLocationResponceModel;
import com.briromex.sts.DomainModels.Login.LoginRequest;
import com.briromex.sts.DomainModels.Login.loginDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.LionUtilities;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class activity_login extends AppCompatActivity {
    private static final int CREDENTIAL_PICKER_REQUEST = 1;
    /**
     * Alias of this, set in onCreate before initializeComponents runs, because
     * initializeComponents reads it to reach the package manager; it is null before that point.
     */
    private activity_login activity;
    public APIInterface apiService;
    private CheckBox cbRememberMe;
    public FirebaseCrashlytics crashlytics;
    /**
     * Holds the request built by the latest doSubmit call, but only its login_user_details part is
     * serialized and sent.
     */
    public LoginRequest dcm;
    private SharedPreferences.Editor editor;
    private EditText etPassword;
    private EditText etUsername;
    private EditText et_usernameTeacher;
    /**
     * Holds the request built by the latest doSubmitTeacher call; only the mobile number is filled
     * in.
     */
    GetLocationRequestModel getLocationRequestModel;
    private PackageInfo info;
    private LinearLayout ly_hmLogin;
    private LinearLayout ly_teachLogin;
    public FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferences sharedPreferences;
    private TextView txt_hmLogin;
    private TextView txt_teacherLogin;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value of -1 is SCREEN_ORIENTATION_UNSPECIFIED, so the system picks the orientation.
        setRequestedOrientation(-1);
        this.activity = this;
        initializeComponents();
    }

    public void initializeComponents() {
        setContentView(R.layout.activity_initial);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseAnalytics.getInstance(this);
        this.crashlytics = FirebaseCrashlytics.getInstance();
        // Pads the root view by the system bar insets so the content is not drawn under the status
        // or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // A light status bar appearance makes the system draw dark icons over the primary-dark bar
        // color set above.
        windowInsetsController.setAppearanceLightStatusBars(true);
        TextView appVersion = (TextView) findViewById(R.id.txtVersion);
        PackageManager manager = this.activity.getPackageManager();
        // If the package lookup fails, the stack trace is printed and the version label keeps its
        // layout text.
        try {
            PackageInfo packageInfo = manager.getPackageInfo(this.activity.getPackageName(), 0);
            this.info = packageInfo;
            appVersion.setText("Version " + this.info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.ly_teachLogin = (LinearLayout) findViewById(R.id.ly_teachLogin);
        this.ly_hmLogin = (LinearLayout) findViewById(R.id.ly_hmLogin);
        this.txt_teacherLogin = (TextView) findViewById(R.id.txt_teacherLogin);
        this.txt_hmLogin = (TextView) findViewById(R.id.txt_hmLogin);
        this.cbRememberMe = (CheckBox) findViewById(R.id.cb_rememberMe);
        this.etUsername = (EditText) findViewById(R.id.et_username);
        this.et_usernameTeacher = (EditText) findViewById(R.id.et_usernameTeacher);
        this.etPassword = (EditText) findViewById(R.id.et_password);
        // Remember-me starts checked on every launch, so a login leaves the name stored unless the
        // user unticks the box first.
        this.cbRememberMe.setChecked(true);
        this.sharedPreferences = getSharedPreferences("RememberMe", MODE_PRIVATE);
        String loginStatus1 = this.sharedPreferences.getString("uname", null);
        String loginStatus2 = this.sharedPreferences.getString("upass", null);
        // Both keys must be present to prefill the fields. After a remembered login, upass holds
        // an empty string, so the name is restored and the password field is set empty. After a
        // login with the box unticked, both keys are removed and nothing is prefilled.
        if (loginStatus1 != null && loginStatus2 != null) {
            this.etUsername.setText("" + this.sharedPreferences.getString("uname", null));
            this.etPassword.setText("" + this.sharedPreferences.getString("upass", null));
        }
        Button btnLoginTeacher = (Button) findViewById(R.id.btn_loginTeacher);
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(v -> {
            hideKeyboard(this);
            // Only emptiness is checked here; the server decides whether the name and password are
            // valid.
            if (this.etUsername.getText().toString().isEmpty()) {
                Toast.makeText(this.activity, "Please Enter User Name", Toast.LENGTH_SHORT).show();
            } else if (this.etPassword.getText().toString().isEmpty()) {
                Toast.makeText(this.activity, "Please Enter Valid Password", Toast.LENGTH_SHORT).show();
            } else {
                doSubmit();
            }
        });
        btnLoginTeacher.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                activity_login.hideKeyboard(activity_login.this);
                if (activity_login.this.et_usernameTeacher.getText().toString().isEmpty()) {
                    Toast.makeText(activity_login.this.activity, "Please Enter Teacher Mobile Number", Toast.LENGTH_SHORT).show();
                } else if (!activity_login.this.et_usernameTeacher.getText().toString().isEmpty() && activity_login.this.et_usernameTeacher.getText().toString().length() != 10) {
                    Toast.makeText(activity_login.this.activity, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                } else {
                    activity_login.this.doSubmitTeacher();
                }
            }
        });
        // The two links switch which form is visible, so only one login layout is shown at a time.
        this.txt_hmLogin.setOnClickListener(v -> {
            this.ly_teachLogin.setVisibility(View.GONE);
            this.ly_hmLogin.setVisibility(View.VISIBLE);
        });
        this.txt_teacherLogin.setOnClickListener(v -> {
            this.ly_hmLogin.setVisibility(View.GONE);
            this.ly_teachLogin.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Hides the soft keyboard for the focused view. If nothing has focus, a new unattached View is
     * created so the call still has a view to take a window token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override // androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code CREDENTIAL_PICKER_REQUEST is handled. RESULT_OK fills the teacher
        // number, a result code of 1002 shows a toast, and any other result is ignored.
        if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == RESULT_OK) {
            Credential credential = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            // Drops the first three characters of the credential id. For example, a 13-character
            // id leaves 10 characters, the length the teacher login check requires.
            this.et_usernameTeacher.setText(credential.getId().substring(3));
        } else if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == 1002) {
            Toast.makeText(this.activity, "No phone numbers found", Toast.LENGTH_LONG).show();
        }
    }

    public void doSubmit() {
        // Clears every download marker and its done flag before logging in, so data synced for an
        // earlier user is not treated as already downloaded.
        SharedPreferences.Editor editorSync = this.activity.getSharedPreferences("DownloadManager", MODE_PRIVATE).edit();
        editorSync.putString("allMaster", "");
        editorSync.putBoolean("allMasterDownload", false);
        editorSync.putString("allStudent", "");
        editorSync.putBoolean("allStudentDownload", false);
        editorSync.putString("allStudentAtt", "");
        editorSync.putBoolean("allStudentAttDownload", false);
        editorSync.putString("allTeacher", "");
        editorSync.putBoolean("allTeacherDownload", false);
        editorSync.putString("allTeacherAtt", "");
        editorSync.putBoolean("allTeacherAttDownload", false);
        editorSync.apply();
        // isMDMSchool is blanked here and written again only when a login returns status "200", so
        // a failed login leaves it empty.
        editorSync.putString("isMDMSchool", "");
        editorSync.apply();
        this.apiService = APIClient.getClient().create(APIInterface.class);
        // The progress dialog is not cancelable. Each callback below dismisses it first.
        LionUtilities.showProgressDialog(this.activity, "", "Try to login.....", false);
        this.dcm = new LoginRequest();
        this.dcm.login_user_details = new loginDCM();
        this.dcm.login_user_details.userName = this.etUsername.getText().toString();
        this.dcm.login_user_details.userPassord = this.etPassword.getText().toString();
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        // The server receives a single form field, "user_details", holding the JSON of the name
        // and password object.
        map.put("user_details", gson.toJson(this.dcm.login_user_details));
        this.apiService.loginLive(map).enqueue(new Callback<APIGetLoginResponse>() {
            @Override
            public void onResponse(Call<APIGetLoginResponse> call, Response<APIGetLoginResponse> response) {
                LionUtilities.dismissProgressDialog(activity_login.this.activity);
                activity_login.this.crashlytics.setCustomKey("Login STS - ", "Login Done ");
                APIGetLoginResponse apiResponse = response.body();
                // A missing body (for example, when response.body() returns null on an error
                // status) or a missing status falls through to the generic toast. Any other reply
                // is logged as a "login" analytics event with the user name as item_id.
                if (!(apiResponse == null || apiResponse.status == null)) {
                    Bundle params = new Bundle();
                    params.putString("item_id", activity_login.this.etUsername.getText().toString());
                    activity_login.this.mFirebaseAnalytics.logEvent("login", params);
                    if (apiResponse.status.equals("200")) {
                        // dsgnId is read before the remember-me and designation checks, and it
                        // decides which landing screen opens.
                        String designationId = apiResponse.userDetails.dsgnId;
                        // Both branches run before the eligibility check below, so a user who is
                        // then refused still has the name remembered or cleared.
                        if (activity_login.this.cbRememberMe.isChecked()) {
                            activity_login.this.sharedPreferences = activity_login.this.getSharedPreferences("RememberMe", MODE_PRIVATE);
                            activity_login.this.editor = activity_login.this.sharedPreferences.edit();
                            activity_login.this.editor.putString("uname", activity_login.this.etUsername.getText().toString());
                            // The password itself is not kept; an empty "upass" marks the remembered name.
                            activity_login.this.editor.putString("upass", "");
                            activity_login.this.editor.apply();
                        } else {
                            activity_login.this.sharedPreferences = activity_login.this.getSharedPreferences("RememberMe", MODE_PRIVATE);
                            activity_login.this.editor = activity_login.this.sharedPreferences.edit();
                            // Passing null to putString removes the key, which is what stops
                            // initializeComponents from prefilling the fields next time.
                            activity_login.this.editor.putString("uname", null);
                            activity_login.this.editor.putString("upass", null);
                            activity_login.this.editor.apply();
                        }
                        // The school's mdm_flag is stored for the other screens to read from the
                        // "DownloadManager" preferences.
                        SharedPreferences.Editor editorIsMDM = activity_login.this.getSharedPreferences("DownloadManager", MODE_PRIVATE).edit();
                        editorIsMDM.putString("isMDMSchool", apiResponse.userDetails.mdm_flag);
                        editorIsMDM.apply();
                        Log.e("isMDMSchool", activity_login.this.getSharedPreferences("DownloadManager", MODE_PRIVATE).getString("isMDMSchool", ""));
                        // Routing is by substring match. An id containing "P101" opens
                        // activity_landing, and one containing "A111" opens
                        // activity_landing_other. Any other id, such as "X200", gets the
                        // not-eligible toast and stays on this screen.
                        if (designationId.contains("P101")) {
                            SessionDAO sessionDao = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
                            // deleteAll comes before create, so the table keeps exactly one
                            // session row, the current user. The same object is also set as the
                            // in-memory session on the app instance.
                            sessionDao.deleteAll();
                            sessionDao.create(apiResponse.userDetails);
                            STSApp.getAppInstance().setSessionDCM(apiResponse.userDetails);
                            Intent intent = new Intent(activity_login.this.activity, activity_landing.class);
                            activity_login.this.startActivity(intent);
                            // The login screen is finished so that Back from the landing screen
                            // leaves the app instead of returning here.
                            activity_login.this.finish();
                        } else if (designationId.contains("A111") || designationId.contains("A111_1")) {
                            SessionDAO sessionDao = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
                            sessionDao.deleteAll();
                            sessionDao.create(apiResponse.userDetails);
                            STSApp.getAppInstance().setSessionDCM(apiResponse.userDetails);
                            Intent intent = new Intent(activity_login.this.activity, activity_landing_other.class);
                            activity_login.this.startActivity(intent);
                            activity_login.this.finish();
                        } else {
                            Toast.makeText(activity_login.this, "This User Not Eligible.", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!apiResponse.status.equals("1000") || apiResponse.return_message == null) {
                        Toast.makeText(activity_login.this.activity, "Something went wrong !! ", Toast.LENGTH_LONG).show();
                    } else {
                        final Dialog dialog = new Dialog(activity_login.this);
                        View dialogView = LayoutInflater.from(activity_login.this).inflate(R.layout.invalid_credential_dialog, null);
                        dialog.setContentView(dialogView);
                        dialog.setCancelable(true);
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the
                        // screen width and fits its content's height. ColorDrawable(0) makes the
                        // window background transparent so the layout's own shape shows.
                        dialog.getWindow().setLayout(-1, -2);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        Button yesButton = (Button) dialogView.findViewById(R.id.yes);
                        ((TextView) dialogView.findViewById(R.id.txtMsg)).setText(apiResponse.return_message);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        yesButton.setOnClickListener(v -> dialog.dismiss());
                        // The reply can arrive after the activity has started closing. Showing a
                        // dialog on a finishing or destroyed activity's window throws, so in that
                        // case the message is dropped.
                        if (!(activity_login.this.isFinishing() || activity_login.this.isDestroyed())) {
                            dialog.show();
                        }
                    }
                } else {
                    Toast.makeText(activity_login.this.activity, "Something went wrong !! ", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<APIGetLoginResponse> call, Throwable t) {
                // On a network or parsing failure, the throwable's message is shown as is. It is
                // also sent both as an analytics "login" event value and as a Crashlytics custom
                // key, and the exception is recorded.
                LionUtilities.dismissProgressDialog(activity_login.this.activity);
                Toast.makeText(activity_login.this.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                Bundle params = new Bundle();
                params.putString("item_id", activity_login.this.etUsername.getText().toString());
                params.putString("value", t.getMessage());
                activity_login.this.mFirebaseAnalytics.logEvent("login", params);
                FirebaseCrashlytics.getInstance().recordException(t);
                activity_login.this.crashlytics.setCustomKey("Login On Failure Login STS - ", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Looks up the teacher by mobile number. A non-empty sts_teacher_id in the reply moves on to
     * otpVerification, and anything else ends with a toast. Unlike doSubmit, this path neither
     * resets the download preferences nor stores a session.
     */
    public void doSubmitTeacher() {
        LionUtilities.showProgressDialog(this.activity, "", "Try to login.....", false);
        this.getLocationRequestModel = new GetLocationRequestModel();
        this.getLocationRequestModel.mobile_no = this.et_usernameTeacher.getText().toString();
        STSApp.getAppInstance().getApiRef().dailyAttendanceDataToSave("application/json", this.getLocationRequestModel).enqueue(new Callback<GetLocationResponceModel>() {
            @Override
            public void onResponse(Call<GetLocationResponceModel> call, Response<GetLocationResponceModel> response) {
                // The shared progress dialog is dismissed only while the activity is still alive,
                // and it is closed before otpVerification opens its own dialog.
                if (!activity_login.this.activity.isFinishing()) {
                    LionUtilities.dismissProgressDialog(activity_login.this.activity);
                }
                GetLocationResponceModel responseModel = response.body();
                // A null body, a null teacher id or an empty teacher id all give the same generic
                // toast, with no separate message for an unknown number.
                if (responseModel != null && responseModel.sts_teacher_id != null && !responseModel.sts_teacher_id.isEmpty()) {
                    activity_login.this.otpVerification(responseModel);
                } else {
                    Toast.makeText(activity_login.this.activity, "Something went wrong !! ", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetLocationResponceModel> call, Throwable t) {
                activity_login.this.crashlytics.setCustomKey("Login On Failure Teacher - ", String.valueOf(t.getMessage()));
                FirebaseCrashlytics.getInstance().recordException(t);
                Toast.makeText(activity_login.this.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                if (!activity_login.this.activity.isFinishing()) {
                    LionUtilities.dismissProgressDialog(activity_login.this.activity);
                }
            }
        });
    }

    /**
     * Uses its own non-cancelable ProgressDialog rather than the shared LionUtilities one, and
     * dismisses it in both callbacks. The request carries the fixed sts_teacher_id "TEACH_APP"
     * instead of the id returned by the lookup.
     */
    private void otpVerification(GetLocationResponceModel data) {
        final ProgressDialog progDailog = new ProgressDialog(this.activity);
        progDailog.setMessage("Sending OTP...");
        progDailog.setCancelable(false);
        progDailog.show();
        GenerateOTPRequestModel generateOTPRequestModel = new GenerateOTPRequestModel();
        generateOTPRequestModel.sts_teacher_id = "TEACH_APP";
        // Prefixes "91" to the entered number, so a 10-digit entry such as "9876543210" is sent as
        // the 12-character "919876543210".
        generateOTPRequestModel.mobile_no = "91" + this.et_usernameTeacher.getText().toString();
        STSApp.getAppInstance().getApiRef().sendSMSusingApi("application/json", generateOTPRequestModel).enqueue(new Callback<GenerateOTPResponseModel>() {
            @Override
            public void onResponse(Call<GenerateOTPResponseModel> call, Response<GenerateOTPResponseModel> response) {
                GenerateOTPResponseModel pCommonOTPModel = response.body();
                // A null body, or a missing or empty otp, shows the retry toast. The dialog is
                // dismissed after the check on every response.
                if (pCommonOTPModel != null && pCommonOTPModel.otp != null && !pCommonOTPModel.otp.isEmpty()) {
                    String otp = pCommonOTPModel.otp;
                } else {
                    Toast.makeText(activity_login.this.activity, "Please Try Again..", Toast.LENGTH_SHORT).show();
                }
                progDailog.dismiss();
            }

            @Override
            public void onFailure(Call<GenerateOTPResponseModel> call, Throwable t) {
                Toast.makeText(activity_login.this.activity, "Please Try Again..", Toast.LENGTH_SHORT).show();
                progDailog.dismiss();
            }
        });
    }

    /**
     * Runs the default Back handling, then finishes this activity explicitly so the login screen
     * is closed rather than kept.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
