/*
 * Activity that shows one of three live dashboards (activity, PU or textbook counts), chosen by
 * the "Dflag" string passed in the launching intent. onCreate sets the toolbar title from that
 * flag and wires up the grid, the blocking progress dialog and pull-to-refresh. onStart and each
 * refresh then load the stored sessions and dispatch on the same flag to one of three fetch
 * methods. Each fetch shows the progress dialog and sends an asynchronous Retrofit request with
 * the first session's employee and designation ids. Its callback dismisses the dialog, stops the
 * spinner and installs a new two-column grid adapter over the returned list.
 */
package com.briromex.sts.ActivitiesPkg.activity_landing_other.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briromex.sts.APIModels.SatsDashboard.SatsDashboard;
import com.briromex.sts.ActivitiesPkg.activity_landing_other.Adapter.SatsLiveDashBoardAdapter;
import com.briromex.sts.ActivitiesPkg.activity_landing_other.Adapter.PuLiveDashBoardAdapter;
import com.briromex.sts.ActivitiesPkg.activity_landing_other.Adapter.KtbsLiveDashBoardAdapter;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class activity_DashBoard extends AppCompatActivity {
    /**
     * Built at construction from the app-wide database helper; each refresh reads the session rows
     * from it.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Created once in onCreate and shared by all three fetch methods. Each shows it before its
     * request and dismisses it in both callbacks.
     */
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    /**
     * Replaced by the response body on each successful load; the new adapter receives this list.
     */
    private List<SatsDashboard> data = new ArrayList<>();
    /**
     * Only one of the three adapter fields is attached to the grid at a time, chosen by the flag.
     */
    public SatsLiveDashBoardAdapter liveDashBoardAdapter;
    public PuLiveDashBoardAdapter puLiveDashBoardAdapter;

    public KtbsLiveDashBoardAdapter ktbsLiveDashBoardAdapter;

    private List<SessionDCM> sessionDCMs;
    public APIInterface apiService;
    Toolbar toolbar;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView time;
    /**
     * Dashboard selector read from the intent in onCreate. GetRefresh compares it against
     * "activity", "pu" and "textbook".
     */
    private String Iflag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__dash_board);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars. The insets are returned unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Set status bar color programmatically
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // Dark status bar icons
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);


        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow shown here is handled by onSupportNavigateUp.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Null when the intent carries no "Dflag" extra.
        Iflag = getIntent().getStringExtra("Dflag");

        // A null flag sets no title here. Any value other than "pu" or "textbook", including
        // "activity", is given the activity title.
        if (Iflag != null) {
            switch (Iflag) {
                case "pu":
                    toolbar.setTitle("PU DASHBOARD");
                    break;
                case "textbook":
                    toolbar.setTitle("TEXTBOOK DASHBOARD");
                    break;
                default:
                    toolbar.setTitle("ACTIVITY DASHBOARD");
                    break;
            }
        }

        // Created once per activity and reused by every fetch.
        apiService = APIClient.getClient().create(APIInterface.class);
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        time = findViewById(R.id.time);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        recyclerView = findViewById(R.id.recy_livedashboard);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Not cancellable, so the user waits until a callback dismisses it.
        progressDialog = new ProgressDialog(activity_DashBoard.this);
        progressDialog.setMessage("Please Wait Fetching Data....");
        progressDialog.setCancelable(false);
        // Same steps as onStart, with the time label written before the request is sent.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetTime();
                GetRefresh();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, including after returning from another
        // screen, so the counts are fetched again.
        GetRefresh();
        GetTime();
    }

    /**
     * Records when the request was started. The 12-hour hour with an AM/PM marker turns 14:07:09
     * into 02:07:09 PM.
     */
    private void GetTime() {
        String date = "Last Sync : " + new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(Calendar.getInstance().getTime());
        time.setText(date);
    }

    private void GetRefresh() {
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View v = inflater1.inflate(R.layout.progressdialog, null);
        Dialog addVisit = new Dialog(this);
        addVisit.setContentView(v);
        addVisit.setCancelable(false);
        addVisit.getWindow().setGravity(Gravity.CENTER);
        addVisit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            // The requests need at least one stored session row; sessionDCMs is only assigned when
            // the table holds one, and without it no request is made.
            if (sessionDAO.getAll().size() > 0) {
                sessionDCMs = sessionDAO.getAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // No request can be built without an employee id. The spinner is stopped here so a pull
        // gesture does not keep spinning.
        if (sessionDCMs == null || sessionDCMs.isEmpty()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Null is mapped to "" because switching on a null String throws a NullPointerException.
        // Any flag other than the three known values shows a toast and sends no request.
        switch (Iflag == null ? "" : Iflag) {
            case "activity":
                getLiveDashBoard();
                break;
            case "pu":
                getPuLiveDashBoard();
                break;
            case "textbook":
                getKtbsLiveDashBoard();
                break;
            default:
                Toast.makeText(this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                break;
        }

    }


    private void getLiveDashBoard() {
        data = new ArrayList<>();
        progressDialog.show();
        // For empNo 101 and dsgnId 7, the query ends
        // "GetLiveDashboardCountForMobileApp?refresh_type=ALL&emp_id=101&dsgn_id=7".
        String pageurl = "/api-stsmobile//services/GetLiveDashboardCountForMobileApp?refresh_type=ALL&emp_id=" +
                sessionDCMs.get(0).empNo + "&dsgn_id=" + sessionDCMs.get(0).dsgnId;
        apiService.getSatsDashboardLive(pageurl).enqueue(new Callback<List<SatsDashboard>>() {
            @Override
            public void onResponse(Call<List<SatsDashboard>> call, Response<List<SatsDashboard>> response) {
                // Both indicators are cleared before the status is checked, so an error response
                // also ends the wait but leaves the grid as it was.
                mSwipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        data = response.body();
                        // A fresh two-column layout manager and adapter replace whatever a
                        // previous load or another dashboard had installed.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity_DashBoard.this, 2);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        liveDashBoardAdapter = new SatsLiveDashBoardAdapter(activity_DashBoard.this, data);
                        recyclerView.setAdapter(liveDashBoardAdapter);
                        liveDashBoardAdapter.notifyDataSetChanged();
                    } catch (Exception exception) {
                        Log.d("Exception", Objects.requireNonNull(exception.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SatsDashboard>> call, Throwable t) {
                // Reached on a network or conversion failure; clears both indicators, then asks
                // the user to check the connection.
                Log.e("onFailure", String.valueOf(t.getMessage()));
                mSwipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                Toast.makeText(activity_DashBoard.this,"Please Try Again!"
                        + "\nPlease Check Your Internet Connection..",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as getLiveDashBoard; only the PU endpoint and PuLiveDashBoardAdapter differ.
     */
    private void getPuLiveDashBoard() {
        data = new ArrayList<>();
        progressDialog.show();
        // Only the service name differs from getLiveDashBoard's URL; the response is still parsed
        // as a list of SatsDashboard.
        String pageurl = "/api-stsmobile//services/GetPULiveDashboardCountForMobileApp?refresh_type=ALL&emp_id=" +
                sessionDCMs.get(0).empNo + "&dsgn_id=" + sessionDCMs.get(0).dsgnId;
        apiService.getSatsDashboardLive(pageurl).enqueue(new Callback<List<SatsDashboard>>() {
            @Override
            public void onResponse(Call<List<SatsDashboard>> call, Response<List<SatsDashboard>> response) {
                mSwipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        data = response.body();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity_DashBoard.this, 2);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        puLiveDashBoardAdapter = new PuLiveDashBoardAdapter(activity_DashBoard.this, data);
                        recyclerView.setAdapter(puLiveDashBoardAdapter);
                        puLiveDashBoardAdapter.notifyDataSetChanged();
                    } catch (Exception exception) {
                        Log.d("Exception", Objects.requireNonNull(exception.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SatsDashboard>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                mSwipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                Toast.makeText(activity_DashBoard.this,"Please Try Again!"
                        + "\nPlease Check Your Internet Connection..",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as getLiveDashBoard, with the KTBS endpoint and KtbsLiveDashBoardAdapter.
     */
    private void getKtbsLiveDashBoard() {
        data = new ArrayList<>();
        progressDialog.show();
        // The KTBS service is called through the same getSatsDashboardLive method, so its body
        // must also parse as a list of SatsDashboard.
        String pageurl = "/api-stsmobile//services/GetLiveKTBSDashboardCountForMobileApp?refresh_type=ALL&emp_id=" +
                sessionDCMs.get(0).empNo + "&dsgn_id=" + sessionDCMs.get(0).dsgnId;
        apiService.getSatsDashboardLive(pageurl).enqueue(new Callback<List<SatsDashboard>>() {
            @Override
            public void onResponse(Call<List<SatsDashboard>> call, Response<List<SatsDashboard>> response) {
                mSwipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        data = response.body();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity_DashBoard.this, 2);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        ktbsLiveDashBoardAdapter = new KtbsLiveDashBoardAdapter(activity_DashBoard.this, data);
                        recyclerView.setAdapter(ktbsLiveDashBoardAdapter);
                        ktbsLiveDashBoardAdapter.notifyDataSetChanged();
                    } catch (Exception exception) {
                        Log.d("Exception", Objects.requireNonNull(exception.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SatsDashboard>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                mSwipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                Toast.makeText(activity_DashBoard.this,"Please Try Again!"
                        + "\nPlease Check Your Internet Connection..",Toast.LENGTH_LONG).show();
            }
        });
    }


    // For up button back press..
    @Override
    public boolean onSupportNavigateUp() {
        // Makes the up arrow behave like the back button; returning true reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
