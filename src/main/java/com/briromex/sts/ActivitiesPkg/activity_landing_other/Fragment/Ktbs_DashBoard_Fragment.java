/*
 * Loads KTBS live dashboard counts for the employee in the first stored session row and shows them
 * in a two-column grid with a last-sync label. onStart and each swipe-to-refresh call GetRefresh,
 * which reads session rows from the local database and, when one exists, hands off to
 * getLiveDashBoard. That method queues the request, and its callback rebuilds the adapter or shows
 * a retry toast. Each way out of a swipe refresh turns the spinner off.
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
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same flow as the live dashboard, but it queries the KTBS count endpoint and fills a grid through
 * KtbsLiveDashBoardAdapter.
 */
public class Ktbs_DashBoard_Fragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * A new instance replaces this one on every successful response.
     */
    public KtbsLiveDashBoardAdapter liveDashBoardAdapter;
    /**
     * Holds the rows read by GetRefresh; getLiveDashBoard uses only the first row's empNo and
     * dsgnId.
     */
    private List<SessionDCM> sessionDCMs;
    private TextView time;
    /**
     * Constructed together with the fragment, so the STSApp instance and its database helper have
     * to be ready before this fragment is created.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Reset to an empty list for each request, then set to the response body that the new adapter
     * displays.
     */
    private List<SatsDashboard> data =  new ArrayList<>();
    SwipeRefreshLayout mSwipeRefreshLayout;
    public APIInterface apiService;
    private Dialog addVisit;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        // One service proxy per created view, reused by every request this fragment sends.
        apiService = APIClient.getClient().create(APIInterface.class);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        time = view.findViewById(R.id.time);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        recyclerView = (RecyclerView) view.findViewById(R.id.Ktbs_recy_livedashboard);
        // LinearLayoutManager.HORIZONTAL equals DividerItemDecoration.HORIZONTAL, so this and the
        // next line give dividers in both orientations.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Writes the label first, then reloads. The spinner the gesture started is cleared later,
        // by GetRefresh's early return or by a request callback.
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

    /**
     * Formats the current device time as dd-MM-yyyy hh:mm:ss a in the default locale. hh is
     * 12-hour, so 14:05:09 becomes 02:05:09 with the PM marker.
     */
    private void GetTime() {
        SimpleDateFormat CDT = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        Date date = Calendar.getInstance().getTime();
        String hva = CDT.format(date);
        hva = "Last Sync : " + hva;
        time.setText(""+ hva);
    }

    /**
     * Sends no request while no session row is loaded, and turns the spinner off here in that
     * case, since no callback will.
     */
    private void GetRefresh() {
        View vi= LayoutInflater.from(getActivity()).inflate(R.layout.progressdialog, null);
        addVisit =new Dialog(getActivity());
        addVisit.setContentView(vi);
        addVisit.setCancelable(false);
        addVisit.getWindow().setGravity(Gravity.CENTER);
        addVisit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            // The session rows are reassigned only when the table is non-empty. Otherwise, or
            // after a SQLException, the previous list stays (null on the first run), and the
            // request below goes out only when a session row is loaded.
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
     * The employee and designation ids come from session row 0; for empNo 1042 and dsgnId 7 the
     * query ends in emp_id=1042&dsgn_id=7. The call is enqueued, so results come back on a
     * callback.
     */
    private void getLiveDashBoard() {
        data = new ArrayList<>();
        String url = "/api-stsmobile//services/" + "GetLiveKTBSDashboardCountForMobileApp?refresh_type=ALL&emp_id=" + sessionDCMs.get(0).empNo + "&dsgn_id=" + sessionDCMs.get(0).dsgnId;
        Call<List<SatsDashboard>> call = apiService.getSatsDashboardLive(url);

        call.enqueue(new Callback<List<SatsDashboard>>() {
            @Override
            public void onResponse(Call<List<SatsDashboard>> call, Response<List<SatsDashboard>> response) {
                // The spinner is cleared for every response. Non-2xx replies leave the grid as it
                // was and ask the user to retry.
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    try {
                        data = response.body();


                        // No layout manager exists before the first success, so the list stays
                        // empty until then. Each success swaps in a fresh two-column manager.
                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());

                        // If building or attaching the adapter throws, the exception is only
                        // logged and the old grid remains.
                        liveDashBoardAdapter = new KtbsLiveDashBoardAdapter(getContext(), data);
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
                // Runs on connection or parsing failures; the toast appears only while the
                // fragment still has a context.
                Log.e("onFailure", "" + t.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Please Try Again!" + "\n" + "Please Check Your Internet Connection..", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        GetRefresh();
        GetTime();
    }

}
