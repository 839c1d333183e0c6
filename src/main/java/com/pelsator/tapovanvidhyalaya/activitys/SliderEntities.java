/*
 * Holds a name and an image link as two strings, read and written through plain getters and
 * setters.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

class SliderEntities {
    String B_Name, imageLink;

    public String getB_Name() {
        return B_Name;
    }

    public void setB_Name(String b_Name) {
        B_Name = b_Name;
    }



    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
