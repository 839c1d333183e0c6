/*
 * A plain bean for one stored notification. The three-argument constructor fills the message, type
 * and time, and leaves id at 0 and viewno at null. Callers set those two through setId and
 * setviewno.
 */
package com.pelsator.tapovanvidhyalaya.models;

/** One stored push notification: its text, its type (the push's ValueType), when it came, and "0" while unread. */
public class NotificationModel {
    /**
     * Stays 0 until setId is called; neither constructor assigns it.
     */
    private int id;
    private String message;
    private String type;
    private String dateTime;
    /**
     * The read state is kept as text rather than a boolean. It changes only through setviewno, so
     * it is null after either constructor.
     */
    private String viewno;

    public NotificationModel() {
    }

    public NotificationModel(String message, String type, String dateTime) {
        this.message = message;
        this.type = type;
        this.dateTime = dateTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getviewno() {
        return viewno;
    }

    public void setviewno(String viewno) {
        this.viewno = viewno;
    }
}
