/*
 * Shows dashboard tiles, each with a label, a background image and a count whose rendering depends
 * on the tile's position. Binding goes through startCountAnimation, which first fills the label
 * and image and then formats the count. Position 2 splits a slash-separated count into three
 * coloured parts. Position 3 pairs the model's count with the number of attendance records found
 * for today's date. Every other position animates a number from zero up to the count. The
 * attendance lookup opens a StudentAttendanceMasterDAO on the app's database helper each time a
 * tile is bound.
 */
package com.briromex.sts.ActivitiesPkg.landing_pkg.Adapters;

import android.animation.ValueAnimator;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.DomainModels.landing_dashboard_model;
import com.briromex.sts.ORMLite.DataAccessObject.StudentAttendanceMasterDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class landing_dashboard_Adapter extends RecyclerView.Adapter<landing_dashboard_Adapter.MyviewHolder> {

    List<landing_dashboard_model> landing_dashboard_models;

    public landing_dashboard_Adapter(List<landing_dashboard_model> landing_dashboard_models) {
        this.landing_dashboard_models = landing_dashboard_models;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.landing_dashboard, null);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        startCountAnimation(holder, position);
    }

    @Override
    public int getItemCount() {
        return landing_dashboard_models.size();
    }

    public static class MyviewHolder extends RecyclerView.ViewHolder {

        TextView label,count;
        ImageView image;

        public MyviewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            count = itemView.findViewById(R.id.total_count);
            image = itemView.findViewById(R.id.img1);


        }
    }

    private void startCountAnimation(MyviewHolder holder, int position) {

        holder.label.setText(landing_dashboard_models.get(position).getLabel()+"");
        holder.image.setBackgroundResource(landing_dashboard_models.get(position).getImage());


        StudentAttendanceMasterDAO studentAttendanceMasterDAO =new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());

        List<?> studentAttendanceMasterDCMList=null;

        // Today's date, formatted day/month/year with slashes, is passed together with
        // "attendance" to the DAO lookup. Only the position 3 branch reads the result of that
        // lookup.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = Calendar.getInstance().getTime();
        String formattedDate = dateFormat.format(date);

        studentAttendanceMasterDCMList=studentAttendanceMasterDAO.getDevision_id("attendance",formattedDate);

        // For a count of "12/15/27", Tboys is 12, Tgirls is 15 and Ttotal is 27, and the tile
        // shows 12 / 27 / 15 with the total in the middle. The count needs at least three
        // slash-separated parts, or nextToken throws NoSuchElementException.
        if (position==2){

            String total = landing_dashboard_models.get(position).getCount()+"";

            StringTokenizer st2 = new StringTokenizer(total,"/");

            String Tboys = st2.nextToken();
            String Tgirls = st2.nextToken();
            String Ttotal = st2.nextToken();

            Log.d("STRINGTOKEN",""+Tboys);

            String coloredText="<font color=#c60000>"+Tboys+"</font> /  <font color=#33A338>"+Ttotal+"</font> /  <font color=#0000f9>"+Tgirls+"</font>";
            holder.count.setText(Html.fromHtml(coloredText));
        }else if (position==3){
            String total = landing_dashboard_models.get(position).getCount()+"";

            String coloredText="<font color=#f70606>"+total+"</font> /  <font color=#33A338>"+studentAttendanceMasterDCMList.size()+"</font>";
            holder.count.setText(Html.fromHtml(coloredText));
        }else {
            // The count must parse as an int, or a NumberFormatException is thrown. A count of
            // "40" animates from 0 to 40 over 5000 ms, and each update writes the current integer
            // into the count view.
            ValueAnimator animator = ValueAnimator.ofInt(0, Integer.parseInt(landing_dashboard_models.get(position).getCount()));
            animator.setDuration(5000);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    holder.count.setText(animation.getAnimatedValue().toString());
                }
            });

            animator.start();
        }

    }

}
