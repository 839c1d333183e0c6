package com.pelsator.tapovanvidhyalaya.models;

/**
 * One staff member: name and qualification (both HTML), position, and the photo's file name in Staff/.
 */
public class StaffMessageModel {

    String staffName, staffQualy, position, staffImg;

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffQualy() {
        return staffQualy;
    }

    public void setStaffQualy(String staffQualy) {
        this.staffQualy = staffQualy;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStaffImg() {
        return staffImg;
    }

    public void setStaffImg(String staffImg) {
        this.staffImg = staffImg;
    }
}
