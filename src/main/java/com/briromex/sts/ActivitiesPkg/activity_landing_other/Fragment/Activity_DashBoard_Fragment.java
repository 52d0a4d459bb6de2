/*
 * Shows a two-column grid of live dashboard counts for the employee in the first stored session
 * row, refreshed from a web service. On each onStart and each swipe-to-refresh, GetRefresh reads
 * the session rows and, if any exist, getLiveDashBoard queues a request with that row's employee
 * and designation ids. Its callback installs a fresh SatsLiveDashBoardAdapter or shows a retry
 * toast. GetTime writes a "Last Sync" label alongside, and each way out of a swipe refresh turns
 * the spinner off.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briromex.sts.APIModels.SatsDashboard.SatsDashboard;
import com.briromex.sts.ActivitiesPkg.activity_landing_other.Adapter.SatsLiveDashBoardAdapter;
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
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_DashBoard_Fragment extends Fragment {

    private RecyclerView recyclerView;
    public SatsLiveDashBoardAdapter liveDashBoardAdapter;
    /**
     * Filled by GetRefresh; getLiveDashBoard reads only element 0, for its empNo and dsgnId.
     */
    private List<SessionDCM> sessionDCMs;
    private TextView time;
    /**
     * Built when the field is initialised, so the application instance and its database helper
     * must already exist when this fragment is constructed.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    private List<SatsDashboard> data =  new ArrayList<>();
    SwipeRefreshLayout mSwipeRefreshLayout;
    public APIInterface apiService;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        apiService = APIClient.getClient().create(APIInterface.class);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
       time = view.findViewById(R.id.time);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);




        recyclerView = (RecyclerView) view.findViewById(R.id.recy_livedashboard);
        // LinearLayoutManager.HORIZONTAL has the same value as DividerItemDecoration.HORIZONTAL,
        // so with the next line this adds dividers in both orientations.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        GetTime();
                        GetRefresh();
                    }
                }
        );

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        GetRefresh();
        GetTime();
    }

    /**
     * Formats the current device time in the default locale. hh is a 12-hour field and a adds the
     * AM/PM marker, so 14:05:09 shows as 02:05:09 PM.
     */
    private void GetTime() {
        SimpleDateFormat CDT = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        Date date = Calendar.getInstance().getTime();
        String hva = CDT.format(date);
        hva = "Last Sync : " + hva;
        time.setText(""+ hva);
    }

    /**
     * Starts the request only when a session row is available. Otherwise it stops the swipe
     * spinner itself, because no callback will run.
     */
    private void GetRefresh() {
       View vi= LayoutInflater.from(getActivity()).inflate(R.layout.progressdialog, null);
       Dialog addVisit =new Dialog(getActivity());
       addVisit.setContentView(vi);
       addVisit.setCancelable(false);
       addVisit.getWindow().setGravity(Gravity.CENTER);
       addVisit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

       try {
           // The session list is replaced only when the table has rows. With no rows, or after a
           // SQLException, the earlier list is kept (null before the first load), and the request
           // is skipped while no session is loaded.
           if(sessionDAO.getAll().size()>0) {
               sessionDCMs = sessionDAO.getAll();
           }
       } catch (SQLException e) {
           e.printStackTrace();
       }

       if (sessionDCMs == null || sessionDCMs.isEmpty()) {
           mSwipeRefreshLayout.setRefreshing(false);
           return;
       }

        getLiveDashBoard();

    }

    /**
     * Builds the query from session row 0: empNo 1042 and dsgnId 7 give a path ending in
     * emp_id=1042&dsgn_id=7. The call is enqueued, so the result arrives on a callback instead of
     * being returned.
     */
    private void getLiveDashBoard() {
        data = new ArrayList<>();
        String url = "/api-stsmobile//services/" + "GetLiveDashboardCountForMobileApp?refresh_type=ALL&emp_id=" + sessionDCMs.get(0).empNo + "&dsgn_id=" + sessionDCMs.get(0).dsgnId;
        Call<List<SatsDashboard>> call = apiService.getSatsDashboardLive(url);

        call.enqueue(new Callback<List<SatsDashboard>>() {
            @Override
            public void onResponse(Call<List<SatsDashboard>> call, Response<List<SatsDashboard>> response) {
                // Every response stops the spinner; only a 2xx response rebuilds the grid. Other
                // status codes show a retry toast.
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    try {
                        data = response.body();


                        // No layout manager is set before the first success, so the list shows no
                        // items until then. Each success installs a new two-column manager.
                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());

                        // If building or attaching the adapter throws, the catch below only logs
                        // it and the previous grid stays.
                        liveDashBoardAdapter = new SatsLiveDashBoardAdapter(getContext(), data);
                        recyclerView.setAdapter(liveDashBoardAdapter);
                        liveDashBoardAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        Log.d("Exception", "" + e.getMessage());
                    }
                } else if (getContext() != null) {
                    Toast.makeText(getContext(), "Please Try Again!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<SatsDashboard>> call, Throwable t) {
                // Connection and parsing failures land here. The toast is skipped once the
                // fragment no longer has a context.
                Log.e("onFailure", "" + t.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Please Try Again!" + "\n" + "Please Check Your Internet Connection..", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


}
