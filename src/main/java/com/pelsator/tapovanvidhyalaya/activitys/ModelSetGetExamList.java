/*
 * Gson model for an "Exam" array. Each exam has a title, name, int code, date string and int
 * section-year id. Keys bind by SerializedName, and the withX methods set one field and return
 * this for chaining.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSetGetExamList {

    @SerializedName("Exam")
    @Expose
    public List<Exam> exam = null;

    public ModelSetGetExamList withExam(List<Exam> exam) {
        this.exam = exam;
        return this;
    }

    public class Exam {

        /**
         * Declared as Object, so Gson stores whatever JSON type arrives, or null, and readers must
         * check its type before using it.
         */
        @SerializedName("Title")
        @Expose
        public Object title;
        @SerializedName("ExamName")
        @Expose
        public String examName;
        /**
         * An int, so Gson fails if "ExamCode" arrives as a non-numeric string.
         */
        @SerializedName("ExamCode")
        @Expose
        public int examCode;
        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("SchoolSectionYearID")
        @Expose
        public int schoolSectionYearID;

        public Exam withTitle(Object title) {
            this.title = title;
            return this;
        }

        public Exam withExamName(String examName) {
            this.examName = examName;
            return this;
        }

        public Exam withExamCode(int examCode) {
            this.examCode = examCode;
            return this;
        }

        public Exam withDate(String date) {
            this.date = date;
            return this;
        }

        public Exam withSchoolSectionYearID(int schoolSectionYearID) {
            this.schoolSectionYearID = schoolSectionYearID;
            return this;
        }

    }
}
