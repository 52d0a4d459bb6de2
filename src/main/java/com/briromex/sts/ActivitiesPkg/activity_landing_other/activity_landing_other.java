/*
 * Landing screen that shows the signed-in user's first name, employee number and login name from
 * the first stored session row, and offers three dashboard choices plus a logout menu item.
 * onCreate sets up inset padding, status bar colour, orientation and the toolbar, then wires each
 * choice to open activity_DashBoard with a different "Dflag" extra. The options menu supplies the
 * logout action, which asks for confirmation in a dialog, clears the session table and returns to
 * the login screen.
 */
package com.briromex.sts.ActivitiesPkg.activity_landing_other;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.activity_login;
import com.briromex.sts.ActivitiesPkg.activity_landing_other.Fragment.activity_DashBoard;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;

import java.sql.SQLException;
import java.util.List;

public class activity_landing_other extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Created with the activity; read in onCreate for the user details and cleared on logout.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_other);

        // Handle window insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            // The root view is padded by the system bar sizes so content sits inside the status
            // and navigation bars; the insets are returned unconsumed so child views still receive
            // them.
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Configure status bar
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(true); // Set to false for dark status bar text

        // Only API level 26 (O) leaves the orientation free; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // Set the toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Toolbar toolbar1 = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar1);
        // Title and logo go on the toolbar that now serves as the action bar.
        toolbar1.setTitle("SATS LIVE DASHBOARD");
        toolbar1.setLogo(R.mipmap.ic_launcher);

        final TextView activity_dashboard = findViewById(R.id.activity_dashboard);
        final TextView pu_dashboard = findViewById(R.id.pu_dashboard);
        final TextView textbook_dashboard = findViewById(R.id.textbook_dashboard);
        TextView f_name = findViewById(R.id.f_name);
        TextView e_no = findViewById(R.id.e_no);
        TextView u_name = findViewById(R.id.u_name);

        try {
            // With no session row the fields keep their layout text; with rows only the first is
            // shown, and the "" + prefix turns numbers into text and a null field into "null".
            if (sessionDAO.getAll().toArray().length > 0) {
                List<SessionDCM> sessionDCMList =  sessionDAO.getAll();
                f_name.setText(""+sessionDCMList.get(0).firstName);
                e_no.setText(""+sessionDCMList.get(0).empNo);
                u_name.setText(""+sessionDCMList.get(0).loginName);


            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The three choices open the same activity and differ only in the "Dflag" extra:
        // "activity", "pu" or "textbook".
        activity_dashboard.setOnClickListener(view -> {
            Intent intent = new Intent(activity_landing_other.this, activity_DashBoard.class);
            intent.putExtra("Dflag", "activity");
            startActivity(intent);
        });

        pu_dashboard.setOnClickListener(view -> {
            Intent intent = new Intent(activity_landing_other.this, activity_DashBoard.class);
            intent.putExtra("Dflag", "pu");
            startActivity(intent);
        });

        textbook_dashboard.setOnClickListener(view -> {
            Intent intent = new Intent(activity_landing_other.this, activity_DashBoard.class);
            intent.putExtra("Dflag", "textbook");
            startActivity(intent);
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_other_login, menu);
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Logout asks for confirmation in a custom dialog; any other item goes to the default
        // handling below.
        if (id == R.id.action_logout_other) {

            View view = LayoutInflater.from(activity_landing_other.this).inflate(R.layout.logout_dialog, null);
            final Dialog addVisit = new Dialog(activity_landing_other.this);
            addVisit.setContentView(view);
            // Cancelable, so the back key closes the dialog without logging out.
            addVisit.setCancelable(true);
            Button logoutButton = view.findViewById(R.id.logout);
            Button cancel = view.findViewById(R.id.cancel);
            // A transparent window background lets only the dialog layout's own shape show.
            addVisit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the activity finishes so its window is not
                    // left attached; then all session rows are deleted, the login screen starts,
                    // and finish removes this screen so Back does not return to it.
                    addVisit.dismiss();
                    sessionDAO.deleteAll();
                    Intent intent = new Intent(activity_landing_other.this, activity_login.class);
                    startActivity(intent);
                    finish();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addVisit.dismiss();
                }
            });
            addVisit.show();
            // Returning true marks the logout item as handled.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
