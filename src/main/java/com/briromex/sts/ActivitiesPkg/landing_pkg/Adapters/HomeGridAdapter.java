/*
 * Binds a list of GridItem entries into RecyclerView cells, and forwards taps on a cell to the
 * landing activity. Each cell shows a name, an image resource and a Lottie icon. The icon is
 * visible only when the item's net status is "Y". A tap passes the item's id and net status to the
 * ItemOnClick callback.
 */
package com.briromex.sts.ActivitiesPkg.landing_pkg.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.briromex.sts.ActivitiesPkg.landing_pkg.ItemOnClick;
import com.briromex.sts.ActivitiesPkg.landing_pkg.Models.GridItem;
import com.briromex.sts.ActivitiesPkg.landing_pkg.activity_landing;
import com.briromex.sts.R;

import java.util.List;

public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.GridItemVH> {
    private final List<GridItem> itemList;
    private final ItemOnClick itemOnClick;

    /**
     * The landing activity is stored as the click callback, so it must implement ItemOnClick. The
     * list is held by reference, so later edits by the caller change what binding and getItemCount
     * see.
     */
    public HomeGridAdapter(List<GridItem> itemList, activity_landing activity_landing) {
        this.itemList = itemList;
        itemOnClick = activity_landing;
    }

    public static class GridItemVH extends RecyclerView.ViewHolder{
        public TextView countryName;
        public ImageView countryPhoto;
        private LottieAnimationView ineticon;
        public GridItemVH(View itemView) {
            super(itemView);
            countryName = (TextView) itemView.findViewById(R.id.country_name);
            countryPhoto = (ImageView) itemView.findViewById(R.id.country_photo);
            ineticon = (LottieAnimationView) itemView.findViewById(R.id.ineticon);
        }
    }

    @Override
    public GridItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_list, null);
        return new GridItemVH(v);
    }

    @Override
    public void onBindViewHolder(GridItemVH holder, final int position) {
        holder.countryName.setText(itemList.get(position).getName());
        holder.countryPhoto.setImageResource(itemList.get(position).getImage());

        // The comparison is case-sensitive, so any value other than exactly "Y" hides the icon.
        // GONE also removes the icon's space from the cell.
        if (itemList.get(position).getNet_status().equals("Y")) {
            holder.ineticon.setVisibility(View.VISIBLE);
        } else {
            holder.ineticon.setVisibility(View.GONE);
        }

        // The listener reads the list at the position captured when the cell was bound. It reports
        // whatever item sits at that index at the moment of the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                itemOnClick.ItemOnClick(itemList.get(position).getId(),itemList.get(position).getNet_status());

            }

        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

}
