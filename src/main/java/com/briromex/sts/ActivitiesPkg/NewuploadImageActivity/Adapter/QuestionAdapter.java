/*
 * Shows one row per image-type question, numbered from 1, with its name and its latest upload or
 * creation date, and passes taps back to the hosting screen. The context given to the constructor
 * must also implement OnImgClick, because every click listener set in onBindViewHolder calls into
 * it with the row position or the row's item.
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.OnImgClick;
import com.briromex.sts.R;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MyViewHolder> {

    /**
     * Backing list. It is read by position on every bind and its size is the item count, so it
     * must not be null while the adapter is attached.
     */
    List<GetImageType> getImageTypeList;
    OnImgClick onImgClick;
    Context context;
    public QuestionAdapter(List<GetImageType> getImageTypeList, Context context) {
        this.getImageTypeList = getImageTypeList;
        // Throws ClassCastException at construction if the context does not implement OnImgClick.
        onImgClick=((OnImgClick)context);
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_question_list, null);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            if (getImageTypeList != null && !getImageTypeList.isEmpty()) {

                // The serial number is 1-based, so position 0 shows "1".
                holder.sl_no.setText("" + (position + 1));
                holder.txt_ques.setText(getImageTypeList.get(position).gettYPENAME());
                // The view tap passes the row's file type along with its position, so the host can
                // decide how to open the file.
                holder.img_view.setOnClickListener(view -> onImgClick.viewImg(position,getImageTypeList.get(position).getFILE_TYPE()));
                holder.img_cap.setOnClickListener(view -> onImgClick.captureImg(position));
                holder.itemView.setOnClickListener(view -> onImgClick.onitemclick(getImageTypeList.get(position)));
                // UPD_DATE wins over CRT_DATE, and a null, empty or "-" value counts as absent.
                // For example, UPD_DATE "-" with a non-empty CRT_DATE shows the CRT_DATE text.
                if(null!=getImageTypeList.get(position).getUPD_DATE() &&!getImageTypeList.get(position).getUPD_DATE().isEmpty()&&!getImageTypeList.get(position).getUPD_DATE().equalsIgnoreCase("-"))
                {
                    holder.txt_ques_desc.setText(getImageTypeList.get(position).getUPD_DATE());
                }else if(null!=getImageTypeList.get(position).getCRT_DATE() &&!getImageTypeList.get(position).getCRT_DATE().isEmpty()&&!getImageTypeList.get(position).getCRT_DATE().equalsIgnoreCase("-"))
                {
                    holder.txt_ques_desc.setText(getImageTypeList.get(position).getCRT_DATE());
                }else {
                    // With neither date, the description and the view button are hidden.
                    holder.txt_ques_desc.setVisibility(View.INVISIBLE);
                    holder.img_view.setVisibility(View.INVISIBLE);
                }
               // File types "D" and "PD" swap in their own button icons. Any other type keeps the
               // icons from the layout.
               if(getImageTypeList.get(position).getFILE_TYPE().equalsIgnoreCase("D")){
                   holder.img_cap.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_text_snippet_24));
                   holder.img_view.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_vertical_align_bottom_24));

               }else  if(getImageTypeList.get(position).getFILE_TYPE().equalsIgnoreCase("PD")){
                   holder.img_cap.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_cloud_upload_24));
               }
                holder.txt_ques_desc.setVisibility(View.GONE);
                holder.img_view.setVisibility(View.GONE);
                holder.img_cap.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return getImageTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder built for one row is never handed to
        // another position.
        return position;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView sl_no, txt_ques,txt_ques_desc;
        ImageButton img_view, img_cap;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The holder is also kept out of recycling, so the listeners and visibility set for a
            // row stay with that row.
            setIsRecyclable(false);
            sl_no = itemView.findViewById(R.id.schoolNo);
            txt_ques =itemView.findViewById(R.id.schoolName);
            img_cap = itemView.findViewById(R.id.img_cap);
            img_view = itemView.findViewById(R.id.img_view);
            txt_ques_desc=itemView.findViewById(R.id.txt_ques_desc);
        }
    }
}
