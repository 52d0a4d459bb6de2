/*
 * Shows one dashboard card per label in a RecyclerView, filling each card's count from a live web
 * service call or, for the "supplycount" label, from the value already held in the list.
 * onBindViewHolder reads the first stored session row for the employee and designation ids, builds
 * a query from the row's label id, stores the enqueued Retrofit call as the card view's tag and
 * decodes the JSON array reply with Gson. Both callbacks compare their call with that tag before
 * writing, so only the latest request bound to a card may change it. showCountError is the shared
 * path for unsuccessful replies and failed requests.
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
import androidx.cardview.widget.CardView;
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

public class KtbsLiveDashBoardAdapter extends RecyclerView.Adapter<KtbsLiveDashBoardAdapter.ViewHolder> {
    /**
     * Source of every row; the reply callbacks read it again by the bound position when the answer
     * arrives, so they see the list as it is at that moment.
     */
    public List<SatsDashboard> satsDashboardLives;
    /**
     * Overwritten by each bind that goes to the network; the callbacks use their own call argument
     * and the view tag, not this field.
     */
    Call<JsonArray> satsDashboardCall;
    public APIInterface apiService = APIClient.getClient().create(APIInterface.class);
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Reloaded from the session table on every bind; when the table is empty the assignment is
     * skipped and the field keeps whatever it held before.
     */
    private List<SessionDCM> sessionDCMs;

    public KtbsLiveDashBoardAdapter(Context context, List<SatsDashboard> satsDashboardLives) {
        this.satsDashboardLives = satsDashboardLives;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_dashboard_layout, parent, false);
        return new KtbsLiveDashBoardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // getAll runs twice here: once for the emptiness test and once for the list that is
            // kept.
            if (sessionDAO.getAll().toArray().length > 0) {
                sessionDCMs = sessionDAO.getAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // A recycled holder drops answers to its earlier row and that row's sub-items.
        holder.itemView.setTag(null);
        holder.sub_item.setVisibility(View.GONE);
        // "supplycount" rows send no request: the count comes straight from the bound item, and
        // the tag stays null, so no later reply can match this card.
        if (satsDashboardLives.get(position).getLabelId().equals("supplycount")) {
            Log.d("supplycount", "No");
            holder.progressBar.setVisibility(View.GONE);
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText("" + satsDashboardLives.get(position).getLabelCount());
            holder.total_titles.setText("" + satsDashboardLives.get(position).getLabelName());
        } else {
        // Example: label id "X", emp no 5 and dsgn id 2 end the query with
        // refresh_type=X&emp_id=5&dsgn_id=2.
        String url = "/api-stsmobile//services/GetLiveKTBSDashboardCountForMobileApp?refresh_type="
                + (satsDashboardLives.get(position).getLabelId()) + "&emp_id=" + sessionDCMs.get(0).empNo
                + "&dsgn_id=" + sessionDCMs.get(0).dsgnId;
        satsDashboardCall = apiService.getSatsDashboardCountLive(url);
        // The tag marks this call as the card's current one; a later bind replaces it, and replies
        // whose call no longer matches are dropped.
        holder.itemView.setTag(satsDashboardCall);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.count.setVisibility(View.GONE);
        satsDashboardCall.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                if (holder.itemView.getTag() != call) {
                    return;
                }
                if (response.isSuccessful()) {
                    JsonArray bcm = response.body();
                    try {
                        if (bcm != null) {

                            // The array is turned back into JSON text and read by Gson into
                            // SatsDashboard objects; the TypeToken keeps the List element type at
                            // run time.
                            String bcm1 = bcm.toString();
                            Type listType2 = new TypeToken<List<SatsDashboard>>() {
                            }.getType();
                            List<SatsDashboard> satsDashboard;
                            satsDashboard = new Gson().fromJson(bcm1, listType2);
                            // With several entries every entry becomes a sub-item line and the
                            // entry named like this row's label sets the main count. Example:
                            // reply [X:10, Y:3] on row X shows count 10 and the lines "X :  10"
                            // and "Y :  3".
                            if (satsDashboard.size() > 1) {
                                StringBuilder subItemTxt = new StringBuilder();
                                for (int i = 0; i < satsDashboard.size(); i++) {
                                    try {
                                        if (satsDashboardLives.get(position).getLabelName().equals(satsDashboard.get(i).getLabelName())) {
                                            // Only the first matching entry sets the count, since
                                            // the spinner is hidden right after; the sub-item view
                                            // is revealed in the same step, so it stays hidden
                                            // when no entry matches.
                                            if (holder.progressBar.getVisibility() == View.VISIBLE) {
                                                holder.progressBar.setVisibility(View.GONE);
                                                holder.count.setVisibility(View.VISIBLE);
                                                holder.sub_item.setVisibility(View.VISIBLE);
                                                holder.count.setText("" + satsDashboard.get(i).getLabelCount());
                                            }
                                        }

                                        // One HTML line per entry: name in black, count in red,
                                        // ended by <br> so Html.fromHtml breaks the lines.
                                        subItemTxt.append("<font color=#000000>").append(satsDashboard.get(i).getLabelName()).append("</font>")
                                                .append(" :  ")
                                                .append("<font color=#af0006>").append(satsDashboard.get(i).getLabelCount()).append("</font>")
                                                .append("<br>");
                                        // hh is the 12-hour clock and a adds the AM/PM marker;
                                        // time, sub-item text and title are rewritten on each
                                        // pass, so the last pass leaves the full list.
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
                                        String formattedDate = dateFormat.format(Calendar.getInstance().getTime());
                                        holder.time.setText("As on " + formattedDate);
                                        holder.sub_item.setText(Html.fromHtml(subItemTxt.toString()));
                                        holder.total_titles.setText("" + satsDashboardLives.get(position).getLabelName());
                                    } catch (IndexOutOfBoundsException e) {
                                        // An index failure on one entry is logged and the loop
                                        // goes on to the next entry.
                                        Log.d("XCEPTION", "" + e.getMessage());
                                    }
                                }
                            } else {
                                // The spinner is hidden before get(0) is read. An empty list
                                // shows "NOT SET" as the count.
                                holder.progressBar.setVisibility(View.GONE);
                                holder.count.setVisibility(View.VISIBLE);
                                holder.count.setText("" + (satsDashboard.isEmpty() ? "NOT SET" : satsDashboard.get(0).getLabelCount()));
                                holder.total_titles.setText("" + satsDashboardLives.get(position).getLabelName());
                            }

                        } else {
                            // A null body is shown like an empty reply, as NOT SET.
                            holder.progressBar.setVisibility(View.GONE);
                            holder.count.setVisibility(View.VISIBLE);
                            holder.count.setText("NOT SET");
                            holder.total_titles.setText("" + satsDashboardLives.get(position).getLabelName());
                        }

                    } catch (Exception e) {
                        // Any other exception while decoding or filling the card is only logged;
                        // the card keeps whatever was set before it.
                        Log.d("Exception", "" + e.getMessage());
                    }
                } else {
                    // A status outside the 2xx range ends the spinner with "Error".
                    showCountError(holder, position);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                // A failed request is logged and the row shows an error instead of the spinner.
                Log.e("onFailure", "" + t.getMessage());
                if (holder.itemView.getTag() == call) {
                    showCountError(holder, position);
                }
            }
        });
        }
    }

    /**
     * Swaps the spinner for the text "Error" and restores the row title; callers check the view
     * tag first, so it only touches the card that sent the request.
     */
    private void showCountError(ViewHolder holder, int position) {
        holder.progressBar.setVisibility(View.GONE);
        holder.count.setVisibility(View.VISIBLE);
        holder.count.setText("Error");
        holder.total_titles.setText("" + satsDashboardLives.get(position).getLabelName());
    }

    @Override
    public int getItemCount() {
        return satsDashboardLives.size();
    }

    /**
     * Holds the card's views, looked up once by id when the holder is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView total_titles, count, time;
        FloatingActionButton refresh1;
        ProgressBar progressBar;
        TextView sub_item;
        CardView sats_cardview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The holder is marked not recyclable, so RecyclerView does not return it to its
            // shared pool when it leaves the screen.
            setIsRecyclable(false);
            total_titles = itemView.findViewById(R.id.total_titles);
            count = itemView.findViewById(R.id.count);
            time = itemView.findViewById(R.id.time);
            refresh1 = itemView.findViewById(R.id.refresh);
            progressBar = itemView.findViewById(R.id.progressBar);
            sub_item = itemView.findViewById(R.id.sub_item);
            sats_cardview = itemView.findViewById(R.id.sats_cardview);
        }
    }
}
