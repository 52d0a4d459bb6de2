/*
 * Shows live dashboard counts for the first stored session row in a two-column grid, with a
 * progress dialog as the load indicator in place of the swipe spinner. Loading starts when the
 * view is created. GetRefresh shows the dialog, reads session rows and calls getLiveDashBoard,
 * whose callback replaces the adapter and dismisses the dialog. A swipe repeats these steps. The
 * grid layout manager is set once, before any data arrives, and the request targets the
 * GetLiveDashboardCount path.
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

public class OneFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on each successful response.
     */
    public SatsLiveDashBoardAdapter liveDashBoardAdapter;
    /**
     * getLiveDashBoard takes empNo and dsgnId from element 0 only.
     */
    private List<SessionDCM> sessionDCMs;
    private TextView time;
    /**
     * Created during field initialisation, so the application instance and its database helper
     * must already exist.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    private List<SatsDashboard> data =  new ArrayList<>();
    SwipeRefreshLayout mSwipeRefreshLayout;
    public APIInterface apiService;
    /**
     * Replaced on every GetRefresh. The callbacks read this field when they run, so they dismiss
     * whichever dialog the latest GetRefresh stored.
     */
    private Dialog addVisit;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        apiService = APIClient.getClient().create(APIInterface.class);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
       time = view.findViewById(R.id.time);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        recyclerView = (RecyclerView) view.findViewById(R.id.recy_livedashboard);

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Set once, before data arrives, so later responses only have to swap the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Loads as soon as the view is created. With no onStart override, the load repeats only on
        // a swipe or when the view is recreated.
        GetRefresh();
        GetTime();

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        GetTime();
                        GetRefresh();
                        // The dialog shows progress, so the swipe spinner is stopped at once even
                        // though the request may still be pending.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        return view;
    }

    /**
     * Writes the current time in the default locale; hh is 12-hour, so 14:05:09 reads 02:05:09 PM.
     * It runs after GetRefresh has only queued the request.
     */
    private void GetTime() {
        SimpleDateFormat CDT = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        Date date = Calendar.getInstance().getTime();
        String hva = CDT.format(date);
        hva = "Last Sync : " + hva;
        time.setText(""+ hva);
    }

    /**
     * Shows a dialog the user can cancel with the back key, then loads session rows. With none
     * available, the dialog is dismissed and nothing is requested.
     */
    private void GetRefresh() {
       View vi= LayoutInflater.from(getActivity()).inflate(R.layout.progressdialog, null);
       addVisit =new Dialog(getActivity());
       addVisit.setContentView(vi);
       addVisit.setCancelable(true);
       addVisit.getWindow().setGravity(Gravity.CENTER);
       addVisit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
       addVisit.show();
       try {
           // The session list changes only when rows exist. The request follows only when a list is loaded.
           if(sessionDAO.getAll().size()>0) {
               sessionDCMs = sessionDAO.getAll();
           }
       } catch (SQLException e) {
           e.printStackTrace();
       }

       if (sessionDCMs == null || sessionDCMs.isEmpty()) {
           addVisit.dismiss();
           return;
       }

        getLiveDashBoard();

    }

    private void getLiveDashBoard() {
        data = new ArrayList<>();
        // For empNo 1042 and dsgnId 7 the query ends in emp_id=1042&dsgn_id=7.
        String url = "/api-stsmobile//services/" + "GetLiveDashboardCount?refresh_type=ALL&emp_id=" + sessionDCMs.get(0).empNo + "&dsgn_id=" + sessionDCMs.get(0).dsgnId;
        Call<List<SatsDashboard>> call = apiService.getSatsDashboardLive(url);

        call.enqueue(new Callback<List<SatsDashboard>>() {
            @Override
            public void onResponse(Call<List<SatsDashboard>> call, Response<List<SatsDashboard>> response) {
                // A 2xx response replaces the adapter and dismisses the dialog. The layout manager
                // set in onCreateView stays in place.
                if (response.isSuccessful()) {

                    data = response.body();
                    liveDashBoardAdapter = new SatsLiveDashBoardAdapter(getContext(), data);
                    recyclerView.setAdapter(liveDashBoardAdapter);
                    liveDashBoardAdapter.notifyDataSetChanged();
                    addVisit.dismiss();

                }
            }

            @Override
            public void onFailure(Call<List<SatsDashboard>> call, Throwable t) {
                Log.e("onFailure", "" + t.getMessage());
                // Dismisses the dialog first, then shows the retry toast only while the fragment
                // still has a context.
                addVisit.dismiss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Please Try Again!" + "\n" + "Please Check Your Internet Connection..", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


}
