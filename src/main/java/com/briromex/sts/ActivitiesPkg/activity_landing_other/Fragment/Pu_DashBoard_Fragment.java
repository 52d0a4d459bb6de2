/*
 * Fragment that shows PU live dashboard counts in a two-column grid, fetched from a remote
 * endpoint for the logged-in employee. Each time it starts, and on every swipe-to-refresh, it
 * stamps the last-sync label and reloads the stored session rows. If a session exists, it sends an
 * asynchronous Retrofit request built from the first session's employee and designation ids. The
 * callback stops the refresh spinner and, on a successful response, replaces the grid's adapter
 * with one over the returned list. The views looked up in onCreateView must exist before onStart
 * runs these steps.
 */
package com.briromex.sts.ActivitiesPkg.activity_landing_other.Fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briromex.sts.APIModels.SatsDashboard.SatsDashboard;
import com.briromex.sts.ActivitiesPkg.activity_landing_other.Adapter.PuLiveDashBoardAdapter;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Pu_DashBoard_Fragment extends Fragment {
    /**
     * Opened from the application-wide database helper when the fragment is constructed. It
     * supplies the session rows that identify the user in each request.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    private Dialog addVisit;
    private RecyclerView recyclerView;
    private List<SatsDashboard> data = new ArrayList<>();
    public PuLiveDashBoardAdapter liveDashBoardAdapter;
    /**
     * Holds the stored sessions; only index 0 is read when a request is built.
     */
    private List<SessionDCM> sessionDCMs;
    public APIInterface apiService;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        // Built each time the view is created and reused by every refresh.
        apiService = APIClient.getClient().create(APIInterface.class);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        time = view.findViewById(R.id.time);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        recyclerView = view.findViewById(R.id.pu_recy_livedashboard);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Pull-to-refresh runs the same steps as onStart, but writes the time label first.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetTime();
                GetRefresh();
            }
        });
        return view;
    }

    /**
     * The label records when the request was started, not when data arrived. The pattern uses a
     * 12-hour hour with an AM/PM marker, so 14:07:09 shows as 02:07:09 PM after the day-month-year
     * date.
     */
    private void GetTime() {
        String date = "Last Sync : " + new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(Calendar.getInstance().getTime());
        time.setText(date);
    }


    private void GetRefresh() {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View v = inflater1.inflate(R.layout.progressdialog, null);
        addVisit = new Dialog(getActivity());
        addVisit.setContentView(v);
        addVisit.setCancelable(false);
        addVisit.getWindow().setGravity(Gravity.CENTER);
        addVisit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            // The field is assigned only when the table has rows, so an empty table leaves
            // sessions from an earlier load in place. A SQLException is printed, and the method
            // still goes on to the request step with whatever sessionDCMs already holds.
            if (sessionDAO.getAll().size() > 0) {
                sessionDCMs = sessionDAO.getAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        getLiveDashBoard();
    }


    private void getLiveDashBoard() {
        // Without a session there are no ids for the query, so the spinner is stopped and no
        // request is sent.
        if (sessionDCMs == null || sessionDCMs.isEmpty()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        data = new ArrayList<>();
        // For empNo 101 and dsgnId 7, the query ends "?refresh_type=ALL&emp_id=101&dsgn_id=7".
        String pageurl = "/api-stsmobile//services/GetPULiveDashboardCountForMobileApp?refresh_type=ALL&emp_id=" +
                sessionDCMs.get(0).empNo + "&dsgn_id=" + sessionDCMs.get(0).dsgnId;
        apiService.getSatsDashboardLive(pageurl).enqueue(new Callback<List<SatsDashboard>>() {
            @Override
            public void onResponse(Call<List<SatsDashboard>> call, Response<List<SatsDashboard>> response) {
                // The spinner stops for any HTTP result; a non-2xx response leaves the grid as it
                // was.
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    try {
                        data = response.body();
                        // A new layout manager and adapter are installed on every successful
                        // response, so the grid shows only the latest list.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        liveDashBoardAdapter = new PuLiveDashBoardAdapter(getContext(), data);
                        recyclerView.setAdapter(liveDashBoardAdapter);
                        liveDashBoardAdapter.notifyDataSetChanged();
                    } catch (Exception exception) {
                        Log.d("Exception", exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SatsDashboard>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                mSwipeRefreshLayout.setRefreshing(false);
                // The request may finish after the fragment is detached, when getContext() returns
                // null, so the toast is shown only while the fragment is attached.
                if (getContext() != null) {
                    Toast.makeText(getContext(),"Please Try Again!"
                            + "\nPlease Check Your Internet Connection..",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment fetches fresh counts.
        GetRefresh();
        GetTime();
    }
}
