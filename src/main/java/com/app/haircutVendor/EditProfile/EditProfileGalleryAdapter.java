/*
 * Shows the vendor's gallery images as rows in a RecyclerView for the edit-profile screen. Rows
 * are read from the activity's galleryModel list, not from the constructor argument, so the item
 * count and the bound images follow whatever list the activity holds at that moment. A tap on an
 * image hands its relative path to the full-image screen.
 */
package com.app.haircutVendor.EditProfile;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.Profile.GalleryModel;
import com.app.haircutVendor.Profile.LoadGalleryImageActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EditProfileGalleryAdapter extends RecyclerView.Adapter<EditProfileGalleryAdapter.MyViewHolder> {
    EditProfileActivity activity;
    String url, imageURL;

    /**
     * Only the activity is kept; the list passed in is not stored, and binding goes through
     * activity.galleryModel.
     */
    public EditProfileGalleryAdapter(ArrayList<GalleryModel> gallerylist, EditProfileActivity activity) {
        this.activity = activity;
    }


    @NonNull
    @Override
    public EditProfileGalleryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.gallery_items, parent, false);
        return new EditProfileGalleryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EditProfileGalleryAdapter.MyViewHolder holder, final int position) {

        // The full URL is the gallery base URL, which the presenter sets from the profile reply,
        // plus the item's relative path. For example, a base ending in "/gallery/" plus "a.jpg"
        // loads "/gallery/a.jpg".
        url = AppData.URL;
        final String imagePath = activity.galleryModel.get(position).getImage();
        Glide.with(activity).load(url + imagePath).into(holder.iv_gallery_image);
        imageURL = url + imagePath;

        holder.iv_gallery_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                     // The relative path, not the full URL, is passed as "imageID". This screen
                     // then finishes, so going back from the image viewer does not return here.
                     Intent intent = new Intent(activity, LoadGalleryImageActivity.class);
                     intent.putExtra("imageID",imagePath);
                     activity.startActivity(intent);
                     activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The presenter fills activity.galleryModel before it calls setAdapter, so this list is
        // non-null whenever the adapter is attached from that path.
        return activity.galleryModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_gallery_image, iv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_gallery_image = itemView.findViewById(R.id.iv_gallery_image);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            // The delete icon is hidden in every row, so gallery images cannot be removed from
            // this screen.
            iv_delete.setVisibility(View.GONE);
        }
    }
}
