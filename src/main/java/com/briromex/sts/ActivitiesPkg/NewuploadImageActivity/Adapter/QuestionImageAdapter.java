/*
 * Lists the images saved for one school. Each row shows the school name, an address looked up from
 * the image's coordinates, the raw coordinates and an optional question and answer line. Image
 * data is not in the list: for each position missing from the static bitmap map, an AsyncTask
 * sends a Retrofit request by school, image type and image id, decodes the Base64 reply, shows the
 * bitmap and stores it in the map. The delete and location buttons appear only once a bitmap is
 * shown, and their taps go to the context, which must implement OnDeleteImg.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId;
import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.OnDeleteImg;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.Utility.LionUtilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionImageAdapter extends RecyclerView.Adapter<QuestionImageAdapter.MyViewHolder>  {

    List<SatsSchoolProfileImage> getImageTypeList;
    OnDeleteImg onImgClick;
    Context context;
    /**
     * schoolName is the same on every row. hint labels an answer that has only OTHER_VALUE.
     */
    String schoolName,hint;
    // Downloaded bitmaps cached by list position
    private static Map<Integer,Bitmap> map=new HashMap<>();
    public QuestionImageAdapter(List<SatsSchoolProfileImage> getImageTypeList, Context context, String schoolName, String hint) {
        this.getImageTypeList = getImageTypeList;
        onImgClick=((OnDeleteImg)context);
        this.context=context;
        this.hint=hint;
        this.schoolName=schoolName;
        // Each new adapter replaces the shared static map, so bitmaps cached by an earlier adapter
        // are not reused for this list's positions.
        map=new HashMap<Integer,Bitmap>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_question_image_list, null);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            holder.txtSchoolName.setText(schoolName);
            // Coordinates arrive as strings and are parsed as floats. A non-numeric value throws,
            // and the catch below skips the rest of this row's binding.
            holder.txtSchoolAddress.setText(LionUtilities.getAddress(context, new LatLng(Float.parseFloat(getImageTypeList.get(position).getLATITUDE()),Float.parseFloat(getImageTypeList.get(position).getLONGITUDE()))));
            holder.txtSchoolLatlong.setText(getImageTypeList.get(position).getLATITUDE()+","+getImageTypeList.get(position).getLONGITUDE());

            // "#" in MASTER_CHILD_ID is shown as " : ", and OTHER_VALUE is added in brackets. For
            // example, "Roof#Tin" with "2" becomes "Roof : Tin ( 2 )".
            if(null!=getImageTypeList.get(position).getMASTER_CHILD_ID() && null!=getImageTypeList.get(position).getOTHER_VALUE()){
                holder.txtQusAns.setVisibility(View.VISIBLE);
                holder.txtQusAns.setText(getImageTypeList.get(position).getMASTER_CHILD_ID()
                        .replace("#"," : ")+" ( "+getImageTypeList.get(position).getOTHER_VALUE()+" )");}
            else if(null!=getImageTypeList.get(position).getMASTER_CHILD_ID()) {
                holder.txtQusAns.setVisibility(View.VISIBLE);
                holder.txtQusAns.setText(getImageTypeList.get(position).getMASTER_CHILD_ID().replace("#"," : "));
            }
            else if(null!=getImageTypeList.get(position).getOTHER_VALUE()){
                holder.txtQusAns.setVisibility(View.VISIBLE);
                holder.txtQusAns.setText(hint==null?"Entered Value : "+getImageTypeList.get(position).getOTHER_VALUE():hint+" : "+getImageTypeList.get(position).getOTHER_VALUE());}
            else {
                holder.txtQusAns.setVisibility(View.GONE);
            }
                // A cached bitmap is shown at once along with both buttons. Otherwise the task
                // fills in the image and reveals the buttons when its reply arrives.
                if(map.containsKey(position)){
                    holder.viewImage.setImageBitmap(map.get(position));
                    holder.deleteImage.setVisibility(View.VISIBLE);
                    holder.locationImage.setVisibility(View.VISIBLE);
                }else {
                    // The task keeps references to this holder's views, so its reply draws into
                    // this row. This relies on the holder not being reused for another position in
                    // the meantime.
                    new AsyncTaskExample(holder.viewImage, holder.deleteImage, holder.locationImage, position).execute(getImageTypeList.get(position));

                }
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onImgClick.deleteimg(getImageTypeList.get(position));// delete given below position in list
                    }
                });
                holder.locationImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onImgClick.locationimg(getImageTypeList.get(position));
                    }
                });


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
        // Item ids are simply positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtQusAns,txtSchoolName,txtSchoolAddress,txtSchoolLatlong;
        ImageView viewImage;
        ImageButton deleteImage, locationImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            txtQusAns = itemView.findViewById(R.id.txtQusAns);
            viewImage =itemView.findViewById(R.id.viewImage);
            deleteImage = itemView.findViewById(R.id.deleteImage);
            locationImage = itemView.findViewById(R.id.locationImage);
            txtSchoolName=itemView.findViewById(R.id.txtSchoolName);
            txtSchoolAddress=itemView.findViewById(R.id.txtSchoolAddress);
            txtSchoolLatlong=itemView.findViewById(R.id.txtSchoolLatlong);
        }
    }
    /**
     * The nested class is static, so it keeps no reference to the adapter. It reaches the cache
     * through the map that was current when the task was built.
     */
    private static class AsyncTaskExample extends AsyncTask<SatsSchoolProfileImage, String, String>
    {
        ImageView viewImage;
        ImageButton deleteImage,locationImage;
        int position;
        Map<Integer,Bitmap> cache=map;
        public AsyncTaskExample(ImageView viewImage, ImageButton deleteImage, ImageButton locationImage,int position) {
            this.viewImage=viewImage;
            this.deleteImage=deleteImage;
            this.locationImage=locationImage;
            this.position=position;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(SatsSchoolProfileImage... strings)
        {
            // A null item sends no request, and the task just returns "".
            if(null!=strings[0]){
                APIInterface apii= APIClient.getClient().create(APIInterface.class);
                GetSchoolId getSchoolId=new GetSchoolId();
                getSchoolId.setSchoolId(strings[0].getSCHOOL_ID());
                getSchoolId.setSchoolType(strings[0].getSCHOOL_IMAGE_TYPE());
                getSchoolId.setimageId(strings[0].getIMAGE_ID());
                // Every request here asks for file type "P".
                getSchoolId.setFile_type("P");
                Call<SatsSchoolProfileImage> satsimage=apii.stsImageShowForAppUsingPicId(getSchoolId,"YOUR_API_TOKEN");
                // enqueue returns at once, so doInBackground ends before the reply arrives.
                // Retrofit on Android runs onResponse on the main thread, where these views can be
                // updated.
                satsimage.enqueue(new Callback<SatsSchoolProfileImage>() {
                    @Override
                    public void onResponse(Call<SatsSchoolProfileImage> call, Response<SatsSchoolProfileImage> response) {
                        if(response.isSuccessful()&&null!=response.body()) {
                            SatsSchoolProfileImage image = response.body();
                            // A missing or empty image string leaves the row blank with its
                            // buttons hidden, and nothing is cached for that position.
                            if (null != image.getSCHOOL_IMAGE() && !image.getSCHOOL_IMAGE().isEmpty()) {
                                viewImage.setImageBitmap(StringToBitMap(image.getSCHOOL_IMAGE()));
                                // The cache is keyed by position, and a late reply goes to the
                                // cache of the list the fetch was started for, not a newer one.
                                cache.put(position,StringToBitMap(image.getSCHOOL_IMAGE()));
                                deleteImage.setVisibility(View.VISIBLE);
                                locationImage.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<SatsSchoolProfileImage> call, Throwable t) {
                    }
                });
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
        /**
         * Decodes Base64 text into a bitmap and returns null when the text is not valid Base64.
         * BitmapFactory also gives null for bytes that are not an image, so callers can receive
         * null.
         */
        public Bitmap StringToBitMap(String encodedString) {
            try {
                byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                return bitmap;
            } catch (Exception e) {
                e.getMessage();
                return null;
            }
        }
    }

}
