/*
 * Shows the notifications for the school of the first stored session. onCreate styles the window,
 * locks the screen to portrait except on API 26, builds an adapter over the activity's still-empty
 * list and reads the session table. getNoti_Date then sends that school id to the notification
 * endpoint while a progress dialog shows. A successful reply is appended to the shared list and
 * the adapter is attached; if the list is empty, a dialog appears instead and its OK button leaves
 * the screen. Tapping a row opens its full text in a dialog.
 */
package com.briromex.sts.ActivitiesPkg.Notificatio_Dashboard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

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

import com.briromex.sts.APIModels.Notification.NotificationBo;
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId;
import com.briromex.sts.ActivitiesPkg.Notificatio_Dashboard.Adapter.NotificationAdapter;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.Recyclerview_Onclick.RecyclerTouchListener;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.LionUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notificatio_Dashboard extends AppCompatActivity {

    /**
     * This list is shared with the adapter and with the tap handler, which index it by the same
     * position. Fetched records are appended to it and it is never cleared.
     */
    private final List<NotificationBo> notificationBos = new ArrayList<>();
    private RecyclerView reclerview_notification;
    public APIInterface apiService;
    /**
     * Equals this once onCreate starts. The callbacks use it as the context for opening and
     * dismissing the progress dialog.
     */
    private Notificatio_Dashboard instance;
    /**
     * Built during field initialisation, so the application's database helper must already exist
     * when the activity is created.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    public SessionDCM sessionDCM = new SessionDCM();
    private NotificationAdapter notificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = Notificatio_Dashboard.this;
        setContentView(R.layout.activity_notificatio__dashboard);


        // Pads the root view by the system bar insets so content stays inside the status and
        // navigation bars. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // Set the status bar text color to dark
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);

        // Only API level 26 leaves orientation unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Notification");
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        reclerview_notification = findViewById(R.id.reclerview_notification);
        // The adapter is created here but attached only after a non-empty reply arrives, so the
        // list stays blank until then.
        notificationAdapter = new NotificationAdapter(this, notificationBos);
        reclerview_notification.setLayoutManager(mLayoutManager);
        // This animation plays when the adapter is set and the first rows are laid out.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_up_to_down);
        reclerview_notification.setLayoutAnimation(controller);
        try {
            // getAll runs twice here, and only the first row's schoolId is used. With no session
            // row nothing is fetched, so the screen stays empty and no dialog appears. A database
            // error is only logged.
            if (sessionDAO != null && sessionDAO.getAll().size() > 0) {
                getNoti_Date(sessionDAO.getAll().get(0).schoolId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // position indexes notificationBos, the list the adapter shows. The dialog is cancelable
        // and has no buttons, so it closes by back or by tapping outside it.
        reclerview_notification.addOnItemTouchListener(new RecyclerTouchListener(this, reclerview_notification, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(Notificatio_Dashboard.this);
                builder1.setCancelable(true);
                builder1.setMessage(notificationBos.get(position).getNOTIFICATIONTEXT());
                AlertDialog alert11 = builder1.create();
                alert11.show();

            }

            // Long presses are ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }


    /**
     * Shows the progress dialog and builds a fresh service for each call. Both onResponse and
     * onFailure dismiss the dialog, so it closes whatever the outcome.
     */
    private void getNoti_Date(String schoolId) {
        LionUtilities.showProgressDialog(instance, "", "Please Wait Fetching Notification", false);
        apiService = APIClient.getClient().create(APIInterface.class);
        GetSchoolId mCalls = new GetSchoolId();
        mCalls.setSchoolId(schoolId);
        Call<List<NotificationBo>> mCall = apiService.getNotiFicationsUsingSchoolId(mCalls, "YOUR_API_KEY");
        // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, which is why they can touch views and the list directly.
        mCall.enqueue(new Callback<List<NotificationBo>>() {
            @Override
            public void onResponse(Call<List<NotificationBo>> call, Response<List<NotificationBo>> response) {
                LionUtilities.dismissProgressDialog(instance);
                // An unsuccessful HTTP status only closes the progress dialog; no message or list
                // is shown.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        notificationBos.addAll(response.body());
                    }

                    // The emptiness check counts every record the list holds, including any that
                    // were appended earlier.
                    if (notificationBos != null && notificationBos.size() > 0) {
                        reclerview_notification.setAdapter(notificationAdapter);
                        notificationAdapter.notifyDataSetChanged();
                    } else {
                        // Not cancelable, so the user must press OK. That dismisses the dialog and
                        // then goes back, closing this screen.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(Notificatio_Dashboard.this);
                        builder1.setCancelable(false);
                        builder1.setMessage("No Notification Found...");
                        builder1.setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        onBackPressed();
                                    }
                                });


                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<NotificationBo>> call, Throwable t) {
                // Reached on network or conversion errors. The list is left unchanged and the user
                // only sees a short toast.
                LionUtilities.dismissProgressDialog(instance);
                Toast.makeText(Notificatio_Dashboard.this, "Please Try Again!!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Makes the toolbar's up arrow act like back. Returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        //when back button clicked
        onBackPressed();
        return true;
    }
}
