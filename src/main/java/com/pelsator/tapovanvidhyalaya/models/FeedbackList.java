/*
 * Gson maps a feedback response into this shape. The "DisplayList" array becomes entries that hold
 * a student's feedback text, and the reply fields sit in the same record. A field is filled only
 * when its annotated key matches the payload spelling exactly; an unmatched key leaves a String
 * null and an int 0. The with... methods each set one field and return this, so they can be
 * chained in any order.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackList {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public FeedbackList withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("StudentId")
        @Expose
        public int studentId;
        /**
         * This JSON key is lowercase "std" while the other keys are capitalised. Gson matches
         * names case-sensitively, so only a key spelled exactly "std" fills this field.
         */
        @SerializedName("std")
        @Expose
        public String std;
        @SerializedName("Div")
        @Expose
        public String div;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Mobileno")
        @Expose
        public String mobileno;
        @SerializedName("Feedback")
        @Expose
        public String feedback;
        @SerializedName("TodayDate")
        @Expose
        public String todayDate;
        @SerializedName("LanguageFont")
        @Expose
        public String languageFont;
        /**
         * Primitive int, so a missing "FontSize" key reads as 0.
         */
        @SerializedName("FontSize")
        @Expose
        public int fontSize;
        /**
         * The reply text, its date and the int replyby arrive in the same record as the feedback.
         * When their keys are absent, reply and replyDate stay null and replyby stays 0.
         */
        @SerializedName("Reply")
        @Expose
        public String reply;
        @SerializedName("ReplyDate")
        @Expose
        public String replyDate;
        @SerializedName("Replyby")
        @Expose
        public int replyby;

        public DisplayList withStudentId(int studentId) {
            this.studentId = studentId;
            return this;
        }

        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withName(String name) {
            this.name = name;
            return this;
        }

        public DisplayList withMobileno(String mobileno) {
            this.mobileno = mobileno;
            return this;
        }

        public DisplayList withFeedback(String feedback) {
            this.feedback = feedback;
            return this;
        }

        public DisplayList withTodayDate(String todayDate) {
            this.todayDate = todayDate;
            return this;
        }

        public DisplayList withDiv(String div) {
            this.div = div;
            return this;
        }

        public DisplayList withLanguageFont(String languageFont) {
            this.languageFont = languageFont;
            return this;
        }

        public DisplayList withFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public DisplayList withStd(String std) {
            this.std = std;
            return this;
        }

        public DisplayList withReply(String reply) {
            this.reply = reply;
            return this;
        }

        public DisplayList withReplyDate(String replyDate) {
            this.replyDate = replyDate;
            return this;
        }

        public DisplayList withReplyby(int replyby) {
            this.replyby = replyby;
            return this;
        }

    }
}
