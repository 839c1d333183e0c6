/*
 * Gson model for the "Notice_Detail" array, the same key ImageListActivity reads by hand. Each
 * entry holds a name, image and description, set by the chaining withX methods.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSetGetNotice {

    @SerializedName("Notice_Detail")
    @Expose
    public List<NoticeDetail> noticeDetail = null;

    public ModelSetGetNotice withNoticeDetail(List<NoticeDetail> noticeDetail) {
        this.noticeDetail = noticeDetail;
        return this;
    }

    public class NoticeDetail {

        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Image")
        @Expose
        public String image;
        @SerializedName("Description")
        @Expose
        public String description;

        public NoticeDetail withName(String name) {
            this.name = name;
            return this;
        }

        public NoticeDetail withDescription(String description) {
            this.description = description;
            return this;
        }

        public NoticeDetail withImage(String image) {
            this.image = image;
            return this;
        }

    }
}
