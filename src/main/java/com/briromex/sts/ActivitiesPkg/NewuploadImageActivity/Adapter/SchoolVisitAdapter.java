/*
 * Lists school visits with a serial number, from and to dates and academic year. Each row's
 * capture button opens NewImageUploadActivity for that visit, passing its id and a "from - to"
 * date label. Both dates go through LionUtilities.convertDateFormate with the pattern
 * "yyyy-MM-dd".
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.APIModels.SatsProfile.GetSchoolVisit;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.NewImageUploadActivity;
import com.briromex.sts.R;
import com.briromex.sts.Utility.LionUtilities;

import java.util.List;

public class SchoolVisitAdapter extends RecyclerView.Adapter<SchoolVisitAdapter.MyViewHolder> {
    List<GetSchoolVisit> getSchoolVisitList;
    Context context;


    public SchoolVisitAdapter(List<GetSchoolVisit> getSchoolVisitList, Context context) {
        this.getSchoolVisitList = getSchoolVisitList;
        this.context = context;
    }

    @Override
    public SchoolVisitAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_list, null);
        return new SchoolVisitAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {

            // Position 0 shows "1". Concatenating with "" makes a String, because setText(int)
            // would treat the number as a resource id.
            holder.sl_no.setText("" + (position + 1));
            holder.txt_visit_from.setText(LionUtilities.convertDateFormate(getSchoolVisitList.get(position).getVisitFromDate(), "yyyy-MM-dd"));
            holder.txt_visit_to.setText(LionUtilities.convertDateFormate(getSchoolVisitList.get(position).getVisitToDate(), "yyyy-MM-dd"));
            holder.txt_visit_aca.setText(getSchoolVisitList.get(position).getACA_YEAR());
            // The lambda reads the list when clicked, not when bound, so list changes made after
            // binding affect what is sent.
            holder.img_cap.setOnClickListener(view -> {
                Intent intent = new Intent(context, NewImageUploadActivity.class);
                intent.putExtra("visit_id", getSchoolVisitList.get(position).getVisitId());
                // Joins the two formatted dates with " - ", e.g. from A and to B give "A - B", so
                // the upload screen gets one display string and not two dates.
                intent.putExtra("visit_date", LionUtilities.convertDateFormate(getSchoolVisitList.get(position).getVisitFromDate(), "yyyy-MM-dd") + " - " + LionUtilities.convertDateFormate(getSchoolVisitList.get(position).getVisitToDate(), "yyyy-MM-dd"));
                context.startActivity(intent);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {

        return getSchoolVisitList.size();

    }


    /**
     * Each position has its own view type, so RecyclerView never reuses a row's holder for another
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView sl_no;
        TextView txt_visit_from;
        TextView txt_visit_to;
        TextView txt_visit_aca;
        ImageButton img_cap;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Combined with the per-position view type, each row keeps its own holder for the life
            // of the list.
            setIsRecyclable(false);
            sl_no = (TextView) itemView.findViewById(R.id.schoolNo);
            txt_visit_from = itemView.findViewById(R.id.txt_visit_from);
            img_cap = itemView.findViewById(R.id.img_cap);
            txt_visit_to = itemView.findViewById(R.id.txt_visit_to);
            txt_visit_aca = itemView.findViewById(R.id.txt_visit_aca);
        }
    }
}
