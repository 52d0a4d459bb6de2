/*
 * Lists a school's profile files: image entries are fetched one at a time from the server, decoded
 * from Base64 and cached by adapter position, while every other entry shows a document icon. On
 * bind, a cached bitmap is shown at once; otherwise an AsyncTaskExample sends the request, and its
 * Retrofit callback fills the row, stores the bitmap and only then attaches the click handler.
 * Clicks go to the hosting Context, which must implement ImageClick. The cache is a static map
 * that each new adapter replaces, and each task keeps the map that was current when the task was
 * created.
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.APIModels.SatsProfile.GetSchoolId;
import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.ImageClick;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionImageNewAdapter extends RecyclerView.Adapter<QuestionImageNewAdapter.MyViewHolder> {

    List<SatsSchoolProfileImage> getImageTypeList;
    ImageClick imageClick;
    String hint;
    Context context;
    /**
     * Bitmaps keyed by list position. Being static, the map is shared by every instance and task,
     * and each constructor swaps in an empty map.
     */
    private static Map<Integer, Bitmap> map = new HashMap<>();
    String schoolName;

    public QuestionImageNewAdapter(List<SatsSchoolProfileImage> getImageTypeList, Context context, String schoolName, String hint) {
        this.getImageTypeList = getImageTypeList;
        // Throws ClassCastException here if the context does not implement ImageClick, so the
        // adapter must be created from such a host.
        this.imageClick = (ImageClick) context;
        this.context = context;
        this.schoolName = schoolName;
        this.hint = hint;
        map = new HashMap<>();
    }

    @Override
    public QuestionImageNewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params of the row's root element are not applied by the
        // inflater.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_question_image_list_new, null);
        return new QuestionImageNewAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final QuestionImageNewAdapter.MyViewHolder holder, final int position) {
        try {
            // A null FILE_TYPE or out-of-range entry throws inside the try, and the row is left
            // unbound rather than crashing.
            if (getImageTypeList.get(position).getFILE_TYPE().equalsIgnoreCase("IMAGE")) {
                // Cache hit: the row is filled synchronously and needs no request.
                if (map.containsKey(position)) {
                    holder.progress.setVisibility(View.GONE);
                    holder.viewImage.setVisibility(View.VISIBLE);
                    holder.viewImage.setImageBitmap(map.get(position));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            imageClick.imageclick(getImageTypeList.get(position), map.get(position), hint, position);
                        }
                    });
                } else {
                    // Cache miss: the row keeps its inflated state, with the progress bar and no
                    // click listener, until the response arrives. Each miss sends its own request.
                    new AsyncTaskExample(holder.viewImage, holder.progress, position, holder, imageClick, hint).execute(getImageTypeList.get(position));
                }
            } else {
                // Non-image entries are never fetched and open through pdfclick instead.
                holder.progress.setVisibility(View.GONE);
                holder.viewImage.setImageResource(R.drawable.ic_baseline_text_snippet_24);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageClick.pdfclick(getImageTypeList.get(position));
                    }
                });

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
    public long getItemId(int position) {
        return position;
    }


    /**
     * Using the position as the view type gives every row its own holder pool, so a holder is
     * never rebound to another position. This works together with setIsRecyclable(false) to keep
     * late callbacks from writing into another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView viewImage;
        ProgressBar progress;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Keeps the holder out of recycling so the async callback's view references stay tied
            // to this row.
            setIsRecyclable(false);
            viewImage = (ImageView) itemView.findViewById(R.id.viewImage);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
        }

    }

    private static class AsyncTaskExample extends AsyncTask<SatsSchoolProfileImage, String, String> {

        ImageView viewImage;
        ProgressBar progressBar;
        int position;
        ImageClick imageClick;
        MyViewHolder holder;
        String hint;
        /**
         * Captured when the task is constructed. If a later adapter replaces the static map, this
         * task still writes into the map it captured.
         */
        Map<Integer, Bitmap> cache = map;

        public AsyncTaskExample(ImageView viewImage, ProgressBar progressBar, int position, MyViewHolder holder, ImageClick imageClick, String hint) {
            this.viewImage = viewImage;
            this.progressBar = progressBar;
            this.position = position;
            this.imageClick = imageClick;
            this.holder = holder;
            this.hint = hint;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(final SatsSchoolProfileImage... strings) {
            // A null entry sends no request and leaves the row as inflated.
            if (strings[0] != null) {
                APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
                GetSchoolId getSchoolId = new GetSchoolId();
                getSchoolId.setSchoolId(strings[0].getSCHOOL_ID());
                getSchoolId.setSchoolType(strings[0].getSCHOOL_IMAGE_TYPE());
                getSchoolId.setimageId(strings[0].getIMAGE_ID());
                // The file type sent is always "P", whatever the entry's own type.
                getSchoolId.setFile_type("P");
                Call<SatsSchoolProfileImage> getSchoolProfileCall = apiInterface.stsImageShowForAppUsingPicId(getSchoolId, "YOUR_API_KEY");
                // enqueue returns at once, so doInBackground does not wait. Retrofit on Android
                // delivers the callback on the main thread, which is why views can be touched
                // inside it.
                getSchoolProfileCall.enqueue(new Callback<SatsSchoolProfileImage>() {
                    @Override
                    public void onResponse(Call<SatsSchoolProfileImage> call, Response<SatsSchoolProfileImage> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            SatsSchoolProfileImage satsSchoolProfile = response.body();
                            // A null or empty image leaves the progress bar visible and sets no
                            // click listener.
                            if (satsSchoolProfile.getSCHOOL_IMAGE() != null && !satsSchoolProfile.getSCHOOL_IMAGE().isEmpty()) {
                                progressBar.setVisibility(View.GONE);
                                viewImage.setVisibility(View.VISIBLE);
                                viewImage.setImageBitmap(StringToBitMap(satsSchoolProfile.getSCHOOL_IMAGE()));
                                // Decodes the string a second time, so the cached bitmap is a
                                // separate object from the one displayed.
                                cache.put(position, StringToBitMap(satsSchoolProfile.getSCHOOL_IMAGE()));
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        imageClick.imageclick(strings[0], cache.get(position), hint, position);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SatsSchoolProfileImage> call, Throwable t) {
                    }


                });


            }
            // Returns before the response arrives. The value is always "" and is not used after.
            return "";
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

        /**
         * Returns null when decoding fails, whether from malformed Base64, a null string or bytes
         * that BitmapFactory cannot decode, since decodeByteArray yields null for unreadable image
         * data.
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
    }


}
