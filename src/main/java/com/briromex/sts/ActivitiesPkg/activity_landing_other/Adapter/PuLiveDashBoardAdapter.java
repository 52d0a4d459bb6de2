/*
 * Fills one live_dashboard_layout card per SatsDashboard entry, taking the count and label name
 * from the list given to the constructor and stamping each card with the device time at bind. The
 * list's size is the row count. Each row is filled at most once, because the progress bar is
 * hidden on the first bind and holders are never recycled.
 */
package com.briromex.sts.ActivitiesPkg.activity_landing_other.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briromex.sts.APIModels.SatsDashboard.SatsDashboard;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Shows counts already present in the list passed in; binding makes no request per row.
 */
public class PuLiveDashBoardAdapter extends RecyclerView.Adapter<PuLiveDashBoardAdapter.ViewHolder> {
    public APIInterface apiService = APIClient.getClient().create(APIInterface.class);
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    private final List<SatsDashboard> satsDashboardLives;

    public PuLiveDashBoardAdapter(Context context, List<SatsDashboard> satsDashboardLives) {
        // Only the list reference is stored, so the rows shown are whatever that same list object
        // holds when RecyclerView asks for them.
        this.satsDashboardLives = satsDashboardLives;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to itself; the parent is passed
        // only so the card's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_dashboard_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Rows are filled only while the progress bar is still visible, so each holder is filled
        // once.
        if (holder.progressBar.getVisibility() == View.VISIBLE) {
            holder.progressBar.setVisibility(View.GONE);
            holder.count.setVisibility(View.VISIBLE);

            //SET COUNT
            holder.count.setText(satsDashboardLives.get(position).getLabelCount());

            //SET TIME
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
            // The stamp is the device clock at the moment of binding, not a time carried by the
            // data. In the pattern, "hh" with "a" gives a 12-hour clock with an AM/PM marker,
            // written with the symbols of the default locale.
            String formattedDate = dateFormat.format(Calendar.getInstance().getTime());
            holder.time.setText("As on " + formattedDate);

            //SET TITLES
            holder.total_titles.setText("" + satsDashboardLives.get(position).getLabelName());
        }
    }

    @Override
    public int getItemCount() {
        return satsDashboardLives.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView total_titles,count,time;
        FloatingActionButton refresh1;
        ProgressBar progressBar;
        TextView sub_item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // With recycling off, each holder stays tied to the one position it first bound. The
            // one-shot fill above therefore never leaves another row's data showing.
            setIsRecyclable(false);
            // The views are looked up once, when the holder is built, and every later bind reuses
            // these references.
            total_titles = itemView.findViewById(R.id.total_titles);
            count = itemView.findViewById(R.id.count);
            time = itemView.findViewById(R.id.time);
            refresh1 = itemView.findViewById(R.id.refresh);
            progressBar = itemView.findViewById(R.id.progressBar);
            sub_item = itemView.findViewById(R.id.sub_item);
        }
    }
}
