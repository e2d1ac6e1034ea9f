/*
 * Holds one gallery picture's image string and its image_id, both strings, through plain getters
 * and setters.
 */
package com.app.haircutVendor.Profile;

public class GalleryModel {
    private String image, image_id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }
}
