/*
 * Adapter that renders each TrnBuildupAreaData as a numbered row showing its build-up number and
 * area name. A tap on the row's capture button is forwarded to the OnImgClickRR listener with the
 * item and its one-based position as text. getItemViewType returns the position, so every row has
 * its own view type.
 */
package com.briromex.sts.ActivitiesPkg.SchoolRR;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.OnImgClickRR;
import com.briromex.sts.DomainModels.TrnBuildupAreaData;
import com.briromex.sts.R;

import java.util.List;

public class SchoolRRClassRoomQuestionAdapter extends RecyclerView.Adapter<SchoolRRClassRoomQuestionAdapter.MyViewHolder> {
  OnImgClickRR onImgClick;
  List<TrnBuildupAreaData> getImageTypeList;
  Context context;


  public static class MyViewHolder extends RecyclerView.ViewHolder {

    ImageButton img_cap, img_view;
    TextView txt_ques_desc, txt_ques, sl_no;

    public MyViewHolder(View view) {

      super(view);
      // Combined with one view type per position, a holder made for one row is never rebound to a
      // different row.
      setIsRecyclable(false);
      sl_no = (TextView) view.findViewById(R.id.schoolNo);
      txt_ques = (TextView) view.findViewById(R.id.schoolName);
      img_cap = (ImageButton) view.findViewById(R.id.img_cap);
      img_view = (ImageButton) view.findViewById(R.id.img_view);
      txt_ques_desc = (TextView) view.findViewById(R.id.txt_ques_desc);

    }
  }


  /**
   * The Context must implement OnImgClickRR, because it is cast to the listener here; any other
   * Context throws ClassCastException.
   */
  public SchoolRRClassRoomQuestionAdapter(List<TrnBuildupAreaData> GetImageTypeList, Context onImgClick) {
    this.getImageTypeList = GetImageTypeList;
    this.onImgClick = (OnImgClickRR) onImgClick;
    this.context = onImgClick;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_school_class_room_question_list, null);

    MyViewHolder myViewHolder = new MyViewHolder(itemView);

    return myViewHolder;
  }

  @Override
  public int getItemViewType(int position) {
    // Returning the position gives each row a distinct view type, so holders are never shared
    // across positions.
    return position;
  }

  @Override
  public void onBindViewHolder(final MyViewHolder holder, final int position) {
    try {
      if (getImageTypeList != null && !getImageTypeList.isEmpty()) {
        holder.sl_no.setText(String.valueOf(getImageTypeList.get(position).getBuildup_no()));
        holder.txt_ques.setText(getImageTypeList.get(position).getBuildup_area_name());
        holder.img_cap.setOnClickListener(v -> {
          // Converts the zero-based position to a one-based string, so position 0 is sent as "1".
          onImgClick.onItemClickNewSchoolPhoto(getImageTypeList.get(position), String.valueOf(position + 1));
        });
      }
    } catch (Exception e) {
      // Any failure while binding is printed and the row keeps its inflated defaults.
      e.printStackTrace();
    }
  }

  @Override
  public int getItemCount() {
    // The list must be non-null here, since its size is taken directly.
    return getImageTypeList.size();
  }

}
