/*
 * Binds a list of document sub-categories to row_question_list rows and forwards taps to the
 * context given at construction, which is cast to OnImgClick.
 */
package com.briromex.sts.ActivitiesPkg.NewSchool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.OnImgClick;
import com.briromex.sts.DomainModels.NewSchool.MstSsDocSubCategoryBo;
import com.briromex.sts.R;

import java.util.List;

/**
 * One row per document sub-category: its 1-based number, its name and a capture button. A tap on
 * the row or the button hands the item and its number to the context, which must implement
 * OnImgClick (NewSchoolDocUploadActivity, SchoolRRDocUploadActivity).
 */
public class NewSchoolQuestionAdapter extends RecyclerView.Adapter<NewSchoolQuestionAdapter.MyViewHolder> {
    private final List<MstSsDocSubCategoryBo> subCategoryList;
    private final OnImgClick onImgClick;

    public NewSchoolQuestionAdapter(List<MstSsDocSubCategoryBo> subCategoryList, Context context) {
        this.subCategoryList = subCategoryList;
        // The cast happens once, here; a context that does not implement OnImgClick throws
        // ClassCastException before any row is bound.
        this.onImgClick = (OnImgClick) context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView sl_no, txt_ques;
        ImageButton img_cap;

        public MyViewHolder(View view) {
            super(view);
            sl_no = view.findViewById(R.id.schoolNo);
            txt_ques = view.findViewById(R.id.schoolName);
            img_cap = view.findViewById(R.id.img_cap);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_question_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MstSsDocSubCategoryBo item = subCategoryList.get(position);
        // The row number is the list position plus one as text, so the third row shows and sends
        // "3".
        String number = String.valueOf(position + 1);
        holder.sl_no.setText(number);
        holder.txt_ques.setText(item.getSS_DOC_SUB_CATEGORY_ENG_NAME());
        // One listener serves both the row and its button. It captures this item and number at
        // bind time, and rebinding a recycled holder replaces it.
        View.OnClickListener open = v -> onImgClick.onItemClickNewSchoolPhoto(item, number);
        holder.itemView.setOnClickListener(open);
        holder.img_cap.setOnClickListener(open);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so onBindViewHolder is never called on it.
        return subCategoryList == null ? 0 : subCategoryList.size();
    }
}
