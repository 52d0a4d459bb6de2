/*
 * Offline counterpart of the online list: entries come from a locally held JSONArray instead of
 * the server. Each element is parsed with Gson into UpdateSchoolProfile at bind time. Image
 * entries decode their Base64 image inline, show a status marker that turns green once synced, and
 * report clicks to the ImageClick host. Other entries show a document icon and take no click.
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.ImageClick;
import com.briromex.sts.R;

import org.json.JSONArray;

public class QuestionImageNewAdapterOffline extends RecyclerView.Adapter<QuestionImageNewAdapterOffline.MyViewHolder> {

    JSONArray jsonArray;
    ImageClick imageClick;
    String hint;
    Context context;
    String schoolName;

    public QuestionImageNewAdapterOffline(JSONArray jsonArray, Context context, String schoolName, String hint) {
        this.jsonArray = jsonArray;
        // The host Context must implement ImageClick, or construction fails with
        // ClassCastException.
        this.imageClick = (ImageClick) context;
        this.context = context;
        this.schoolName = schoolName;
        this.hint = hint;
    }

    @Override
    public QuestionImageNewAdapterOffline.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_question_image_list_new, null);
        return new QuestionImageNewAdapterOffline.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final QuestionImageNewAdapterOffline.MyViewHolder holder, final int position) {
        try {
            // Parsed again on every bind rather than held as objects. A JSONException or bad
            // element is caught below and leaves the row unbound.
            final UpdateSchoolProfile getImageTypeList = new Gson().fromJson(jsonArray.getJSONObject(position).toString(),
                    new TypeToken<UpdateSchoolProfile>() {
                    }.getType());
            if (getImageTypeList.getFILE_TYPE().equalsIgnoreCase("IMAGE")) {
                // A null from StringToBitMap leaves the ImageView empty.
                holder.viewImage.setImageBitmap(StringToBitMap(getImageTypeList.getImage()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Decodes again on each click, so the listener gets a fresh bitmap rather
                        // than the one shown.
                        imageClick.imageclickOffline(getImageTypeList, StringToBitMap(getImageTypeList.getImage()), hint, position);
                    }
                });
                holder.progress.setVisibility(View.GONE);
                // When not synced, the marker keeps the background defined in the layout. Because
                // holders are never shared between positions, a green background cannot carry over
                // from another row.
                if (getImageTypeList.isSYNC_FLAG()) {
                    holder.view.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_circle_green));
                }
                holder.view.setVisibility(View.VISIBLE);
            } else {
                holder.progress.setVisibility(View.GONE);
                // Non-image rows get neither a click listener nor the status marker.
                holder.viewImage.setImageResource(R.drawable.ic_baseline_text_snippet_24);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {

        return jsonArray.length();

    }


    /**
     * Returns null on malformed or null input, or when the bytes are not a decodable image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * One view type per position, paired with setIsRecyclable(false), so each row has its own
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView viewImage;
        ProgressBar progress;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            view = itemView.findViewById(R.id.view);
            viewImage = (ImageView) itemView.findViewById(R.id.viewImage);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
        }

    }


}
