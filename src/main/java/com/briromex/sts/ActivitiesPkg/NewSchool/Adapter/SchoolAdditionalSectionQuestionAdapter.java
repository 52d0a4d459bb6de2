/*
 * Binds additional class sections to row_new_school_class_room_question_list rows and forwards
 * taps to the context given at construction, which is cast to SchoolAdditionalImageClick.
 */
package com.briromex.sts.ActivitiesPkg.NewSchool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.SchoolAdditionalImageClick;
import com.briromex.sts.DomainModels.NewSchool.DtlAdditionalSectionDetails;
import com.briromex.sts.R;

import java.util.List;

/**
 * One row per additional class section: its section number, its name, its standard and a capture
 * button. A tap on the row or the button hands the section and its 1-based position to the
 * context, which must implement SchoolAdditionalImageClick (SchoolAdditionalSectionDocUploadActivity).
 */
public class SchoolAdditionalSectionQuestionAdapter extends RecyclerView.Adapter<SchoolAdditionalSectionQuestionAdapter.MyViewHolder> {
    private final List<DtlAdditionalSectionDetails> sectionList;
    private final SchoolAdditionalImageClick onImgClick;

    public SchoolAdditionalSectionQuestionAdapter(List<DtlAdditionalSectionDetails> sectionList, Context context) {
        this.sectionList = sectionList;
        // The cast happens once, here; a context without SchoolAdditionalImageClick throws
        // ClassCastException before any row is bound.
        this.onImgClick = (SchoolAdditionalImageClick) context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView sl_no, txt_ques, txt_ques_desc;
        ImageButton img_cap;

        public MyViewHolder(View view) {
            super(view);
            sl_no = view.findViewById(R.id.schoolNo);
            txt_ques = view.findViewById(R.id.schoolName);
            txt_ques_desc = view.findViewById(R.id.txt_ques_desc);
            img_cap = view.findViewById(R.id.img_cap);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_new_school_class_room_question_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtlAdditionalSectionDetails section = sectionList.get(position);
        // The number shown comes from the section data, not the list position, so it can differ
        // from the number sent on a tap.
        holder.sl_no.setText(section.getSection_no());
        holder.txt_ques.setText(section.getSection_name());
        // The standard is inserted as the argument of the rr_standard format string.
        holder.txt_ques_desc.setText(holder.itemView.getContext().getString(R.string.rr_standard, section.getStandard()));
        // The tap sends position plus one, not section_no; the second row sends "2" even if its
        // section number is something else.
        View.OnClickListener open = v -> onImgClick.onItemClickSchoolAdditionalPhoto(section, String.valueOf(position + 1));
        holder.itemView.setOnClickListener(open);
        holder.img_cap.setOnClickListener(open);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so onBindViewHolder is never called on it.
        return sectionList == null ? 0 : sectionList.size();
    }
}
