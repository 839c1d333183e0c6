package com.pelsator.tapovanvidhyalaya.models;

/**
 * One gallery image for ImageAdepter: the bare file name in the gallery folder.
 */
public class ImageItem {
    String image;

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
