package com.pelsator.tapovanvidhyalaya.models;

/**
 * An event or holiday (date "dd-MM-yyyy", title, description); the login reply also carries its OTP here.
 */
public class Schoolmodelmessage {

    String date, eventtitle, eventdesc, otp;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEventtitle() {
        return eventtitle;
    }

    public void setEventtitle(String eventtitle) {
        this.eventtitle = eventtitle;
    }

    public String getEventdesc() {
        return eventdesc;
    }

    public void setEventdesc(String eventdesc) {
        this.eventdesc = eventdesc;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
