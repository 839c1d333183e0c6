/*
 * Maps one JSON record with the keys Id, StudentId, Title, Description and Date onto public fields
 * through Gson, and offers chainable with-methods that each set one field and return this.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetComplantBox {

    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("StudentId")
    @Expose
    public int studentId;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Description")
    @Expose
    public String description;
    /**
     * Date is kept as raw text, so any parsing or formatting of it happens in the caller.
     */
    @SerializedName("Date")
    @Expose
    public String date;

    public GetComplantBox withId(int id) {
        this.id = id;
        return this;
    }

    public GetComplantBox withStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public GetComplantBox withTitle(String title) {
        this.title = title;
        return this;
    }

    public GetComplantBox withDescription(String description) {
        this.description = description;
        return this;
    }

    public GetComplantBox withDate(String date) {
        this.date = date;
        return this;
    }

}
