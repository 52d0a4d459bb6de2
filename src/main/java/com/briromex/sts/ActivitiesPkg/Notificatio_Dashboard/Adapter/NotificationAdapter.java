/*
 * Turns a list of notification records into rows that show a reformatted date and the notification
 * text. onCreateViewHolder inflates a row and caches its two text views in the holder.
 * onBindViewHolder reads the record at the given position, keeps the date part of its timestamp
 * and rewrites it from yyyy-MM-dd to dd MMM yyyy.
 */
package com.briromex.sts.ActivitiesPkg.Notificatio_Dashboard.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.APIModels.Notification.NotificationBo;
import com.briromex.sts.ActivitiesPkg.Notificatio_Dashboard.Notificatio_Dashboard;
import com.briromex.sts.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyviewHolder> {

    /**
     * Held by reference, not copied. The dashboard appends fetched records to this same list and
     * then calls notifyDataSetChanged, so the item count and the rows follow its contents.
     */
    private final List<NotificationBo> notificationBos;

    public NotificationAdapter(Notificatio_Dashboard notificatio_dashboard, List<NotificationBo> notificationBos) {
        this.notificationBos = notificationBos;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_notification, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        // Only the text before the first T is kept, so a value shaped yyyy-MM-ddTHH:mm:ss gives
        // yyyy-MM-dd. A value with no T is used whole.
        String str[] = notificationBos.get(position).getNOTIFICATIONDATE().split("T");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // MMM takes its month abbreviation from the device's default locale.
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        try {
            date = formatter.parse(str[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable dates are shown as received
        holder.noti_date.setText(date != null ? formatter1.format(date) : str[0]);
        holder.noti_text.setText(notificationBos.get(position).getNOTIFICATIONTEXT());
    }

    @Override
    public int getItemCount() {
        return notificationBos.size();
    }

    public static class MyviewHolder extends RecyclerView.ViewHolder {

        private final TextView noti_date;
        private final TextView noti_text;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            noti_date = itemView.findViewById(R.id.noti_date);
            noti_text = itemView.findViewById(R.id.noti_text);
        }
    }
}
