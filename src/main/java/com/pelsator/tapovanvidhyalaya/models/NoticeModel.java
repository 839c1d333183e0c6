/*
 * Holds one notice as four plain string fields. Each getter returns whatever its setter last
 * stored, and a field stays null until it is set. Nothing here parses the date or checks that the
 * image path is a URL.
 */
package com.pelsator.tapovanvidhyalaya.models;

/**
 * One notice of GetNotice_Description: its name, date, full image URL and description.
 */
public class NoticeModel {

    /**
     * The capitalised field names are kept as they are. The getters and setters are the only way
     * in from outside the package.
     */
    String Name, Des_Date, ImagePath, Description;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDes_Date() {
        return Des_Date;
    }

    public void setDes_Date(String des_Date) {
        Des_Date = des_Date;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
