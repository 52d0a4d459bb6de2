/*
 * Fills one dashboard card per label in a RecyclerView by sending a live count request for each
 * bound row. onBindViewHolder takes employee and designation ids from the first stored session
 * row, puts the row's label id into the query, tags the card view with the enqueued Retrofit call
 * and shows a spinner. When a reply arrives, the callback first checks that its call is still the
 * card's tag, then decodes the JSON array with Gson and sets the count, an optional sub-item list
 * and an "As on" timestamp. Unsuccessful replies and failed calls change nothing on the card.
 */
package com.briromex.sts.ActivitiesPkg.activity_landing_other.Adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.APIModels.SatsDashboard.SatsDashboard;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SatsLiveDashBoardAdapter extends RecyclerView.Adapter<SatsLiveDashBoardAdapter.ViewHolder> {

    /**
     * Row source; the reply callback reads it again by the bound position when the answer arrives.
     */
    private final List<SatsDashboard> satsDashboardLives;
    public APIInterface apiService = APIClient.getClient().create(APIInterface.class);
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Reloaded on every bind; when the session table is empty the assignment is skipped and the
     * earlier value stays.
     */
    private List<SessionDCM> sessionDCMs;
    /**
     * Overwritten by each bind; callbacks compare their own call argument with the view tag, not
     * this field.
     */
    Call<JsonArray> satsDashboardCall;

    public SatsLiveDashBoardAdapter(Context context, List<SatsDashboard> satsDashboardLives) {
        this.satsDashboardLives = satsDashboardLives;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_dashboard_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Retrieve session data
        try {
            // getAll runs twice: once for the emptiness test and once for the list kept.
            if (sessionDAO.getAll().toArray().length > 0) {
                sessionDCMs = sessionDAO.getAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Prepare the API call


        String url = "/api-stsmobile//services/GetLiveDashboardCountForMobileApp?refresh_type="
                + (satsDashboardLives.get(position).getLabelId()) + "&emp_id=" + sessionDCMs.get(0).empNo + "&dsgn_id=" + sessionDCMs.get(0).dsgnId;
        satsDashboardCall = apiService.getSatsDashboardCountLive(url);
        // The tag marks this call as the card's current one, so replies to calls from earlier
        // binds are dropped.
        holder.itemView.setTag(satsDashboardCall);
        // A recycled holder starts again as inflated: spinner shown, the earlier row's count and
        // sub-items hidden.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.count.setVisibility(View.GONE);
        holder.sub_item.setVisibility(View.GONE);

        // Make the API call
        satsDashboardCall.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                if (holder.itemView.getTag() != call) {
                    return;
                }
                // An unsuccessful status falls through with nothing changed, so the card keeps its
                // spinner.
                if (response.isSuccessful()) {
                    // The body is turned back into JSON text and read by Gson into SatsDashboard
                    // objects; the TypeToken keeps the List element type at run time.
                    String bcm = response.body().toString();
                    Type listType2 = new TypeToken<List<SatsDashboard>>() {
                    }.getType();
                    List<SatsDashboard> satsDashboard1 = new Gson().fromJson(bcm, listType2);

                    try {
                        // The title is set before the branches, so it shows even if reading the
                        // counts throws below.
                        holder.total_titles.setText("" + satsDashboardLives.get(position).getLabelName());

                        // Process and update UI based on response

                        if (satsDashboard1.size() > 1) {
                            StringBuilder subItemTxt = new StringBuilder();
                            for (int i = 0; i < satsDashboard1.size(); i++) {
                                if (satsDashboardLives.get(position).getLabelName().equals(satsDashboard1.get(i).getLabelName())) {
                                    // Only the first matching entry sets the count, since the
                                    // spinner is hidden right after; the sub-item view stays
                                    // hidden when no entry matches.
                                    if (holder.progressBar.getVisibility() == View.VISIBLE) {
                                        holder.progressBar.setVisibility(View.GONE);
                                        holder.count.setVisibility(View.VISIBLE);
                                        holder.sub_item.setVisibility(View.VISIBLE);
                                        holder.count.setText("" + satsDashboard1.get(i).getLabelCount());
                                    }
                                }

                                // One HTML line per entry: name in black, count in red, ended by
                                // <br> so Html.fromHtml breaks the lines.
                                subItemTxt.append("<font color=#000000>").append(satsDashboard1.get(i).getLabelName()).append("</font>")
                                        .append(" :  ")
                                        .append("<font color=#af0006>").append(satsDashboard1.get(i).getLabelCount()).append("</font>")
                                        .append("<br>");
                            }
                            holder.sub_item.setText(Html.fromHtml(subItemTxt.toString()));

                        } else {
                            // A single entry sets the count from get(0); an empty list makes
                            // get(0) throw, the catch below logs it and the spinner stays.
                            if (holder.progressBar.getVisibility() == View.VISIBLE) {
                                holder.progressBar.setVisibility(View.GONE);
                                holder.count.setVisibility(View.VISIBLE);
                                holder.count.setText("" + satsDashboard1.get(0).getLabelCount());
                            }
                        }

                        // Set the current time
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
                        // hh is the 12-hour clock and a adds the AM/PM marker; the stamp is
                        // written once, after either branch.
                        String formattedDate = dateFormat.format(Calendar.getInstance().getTime());
                        holder.time.setText("As on " + formattedDate);
                        // Logs the entry count and the decoded list written back out as JSON.
                        Log.d("DASHBOARDLIST342", satsDashboard1.size() + "\n" + new Gson().toJson(satsDashboard1));
                    } catch (Exception e) {
                        Log.d("Exception", "" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                // A failed request is only logged; the card keeps its spinner.
                Log.e("onFailure", "" + t.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return satsDashboardLives.size();
    }

    /**
     * Holds the card's views, looked up once by id; the bind resets their visibility each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView total_titles, count, time;
        FloatingActionButton refresh1;
        ProgressBar progressBar;
        TextView sub_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            total_titles = itemView.findViewById(R.id.total_titles);
            count = itemView.findViewById(R.id.count);
            time = itemView.findViewById(R.id.time);
            refresh1 = itemView.findViewById(R.id.refresh);
            progressBar = itemView.findViewById(R.id.progressBar);
            sub_item = itemView.findViewById(R.id.sub_item);
        }
    }
}
