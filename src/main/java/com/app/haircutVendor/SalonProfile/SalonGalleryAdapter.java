/*
 * Lists the profile screen's gallery images in a RecyclerView. Both the item count and each row's
 * image path are read from activity.galleryModel on every call, so the adapter always shows
 * whatever that list holds at that moment. Each bind loads AppData.URL plus the relative path with
 * Glide. Tapping an image opens LoadGalleryImageActivity and closes the profile screen.
 */
package com.app.haircutVendor.SalonProfile;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.Profile.GalleryModel;
import com.app.haircutVendor.Profile.LoadGalleryImageActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SalonGalleryAdapter extends RecyclerView.Adapter<SalonGalleryAdapter.MyViewHolder> {

    /**
     * Serves as the inflation and Glide context and as the data source, since galleryModel is read
     * through it.
     */
    SalonProfileActivity activity;
    /**
     * These are overwritten on every bind, so they hold only the values of the most recently bound
     * row.
     */
    String url,imageURL;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_gallery_image,iv_delete;

        public MyViewHolder(View view) {
            super(view);
            iv_gallery_image=view.findViewById(R.id.iv_gallery_image);
            iv_delete=view.findViewById(R.id.iv_delete);

        }
    }




    public SalonGalleryAdapter(ArrayList<GalleryModel> photos, SalonProfileActivity activity) {
        this.activity=activity;
    }

    @Override
    public SalonGalleryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.gallery_items, parent, false);

        return new SalonGalleryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SalonGalleryAdapter.MyViewHolder holder, final int position) {
        url = AppData.URL;

        // Final, so the click listener below captures this row's path instead of looking up the
        // position later.
        final String imagePath=activity.galleryModel.get(position).getImage();
        Glide.with(activity).load(url + imagePath).into(holder.iv_gallery_image);
        imageURL=url + imagePath;
        holder.iv_gallery_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity, LoadGalleryImageActivity.class);
                // Passes the relative path, not the full URL built above.
                intent.putExtra("imageID",imagePath);
                activity.startActivity(intent);
                // Closing the profile screen keeps it off the back stack beneath the image viewer.
                activity.finish();
            }
        });


    }

    @Override
    public int getItemCount() {
        return activity.galleryModel.size();
    }

}
