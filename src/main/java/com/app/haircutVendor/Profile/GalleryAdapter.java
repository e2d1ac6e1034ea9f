/*
 * Shows the gallery images held in ProfileActivity.galleryModel in a RecyclerView, one row per
 * entry, loaded with Glide from AppData.URL plus each image path. Tapping an image opens
 * LoadGalleryImageActivity with that path and finishes the profile screen. Tapping the delete icon
 * passes the row's image id back to ProfileActivity.deleteImage, which asks for confirmation. The
 * list is read from the activity's field at bind and count time, so it reflects whatever the
 * activity holds at that moment.
 */
package com.app.haircutVendor.Profile;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    ProfileActivity activity;
    String url;
    String imageURL;


    public GalleryAdapter(ArrayList<GalleryModel> photos, ProfileActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.gallery_items,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        //SetID
        holder.tv_image_id.setText(activity.galleryModel.get(position).getImage_id());

        url = AppData.URL;
        // s is captured by the click listener, so each row opens its own image.
        String s = activity.galleryModel.get(position).getImage();

        // The full address is the base from AppData.URL, set by ProfilePresenter from the gallery
        // response, followed by the relative path.
        Glide.with(activity).load(url+s).into(holder.iv_gallery_image);
        imageURL = url+s;

        //Click
        holder.iv_gallery_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,LoadGalleryImageActivity.class);
                // Only the relative path travels in the extra; LoadGalleryImageActivity prepends
                // AppData.URL again.
                intent.putExtra("imageID",s);
                activity.startActivity(intent);
                activity.finish();
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the holder at click time, so it matches the row bound at
                // that moment even after the view is recycled.
                String image_id = holder.tv_image_id.getText().toString();
                activity.deleteImage(image_id);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the activity's list, which ProfilePresenter fills before it calls
        // setAdapter.
        return activity.galleryModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_gallery_image;
        ImageView iv_delete;
        TextView tv_image_id;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_gallery_image = itemView.findViewById(R.id.iv_gallery_image);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            tv_image_id = itemView.findViewById(R.id.tv_image_id);
            // The id view only carries data and is never shown.
            tv_image_id.setVisibility(View.GONE);

        }
    }
}
