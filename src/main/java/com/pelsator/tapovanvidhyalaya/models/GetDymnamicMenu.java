/*
 * Gson maps a menu response into this shape. Each "DisplayList" entry describes one menu item with
 * its display text, extra text, url, page string and three api strings. The flag-like Iscustom and
 * Isvisible values stay as the strings that were sent, so there is no boolean conversion here and
 * any check on them must compare text. Each setter-style method sets one field and returns the
 * entry for chaining.
 */
package com.pelsator.tapovanvidhyalaya.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDymnamicMenu {

    @SerializedName("DisplayList")
    @Expose
    public List<DisplayList> displayList = null;

    public GetDymnamicMenu withDisplayList(List<DisplayList> displayList) {
        this.displayList = displayList;
        return this;
    }

    public class DisplayList {

        @SerializedName("Id")
        @Expose
        public int id;
        @SerializedName("MenuText")
        @Expose
        public String menuText;
        @SerializedName("ExtraText")
        @Expose
        public String extraText;
        @SerializedName("Url")
        @Expose
        public String url;
        /**
         * String rather than boolean: any text the payload sends lands here unchanged, and a
         * missing key leaves it null.
         */
        @SerializedName("Iscustom")
        @Expose
        public String iscustom;
        @SerializedName("Page")
        @Expose
        public String page;
        /**
         * Api1, Api2 and Api3 are independent strings, and each one is null when its key is
         * absent.
         */
        @SerializedName("Api1")
        @Expose
        public String api1;
        @SerializedName("Api2")
        @Expose
        public String api2;
        @SerializedName("Api3")
        @Expose
        public String api3;


        /**
         * Keeps the capitalised name Isvisible. Its setter below is also named Isvisible rather
         * than withIsvisible, but it still returns this for chaining.
         */
        @SerializedName("Isvisible")
        @Expose
        public String Isvisible;


        public DisplayList Isvisible(String isvisible) {
            Isvisible = isvisible;
            return this;
        }


        public DisplayList withId(int id) {
            this.id = id;
            return this;
        }

        public DisplayList withMenuText(String menuText) {
            this.menuText = menuText;
            return this;
        }

        public DisplayList withExtraText(String extraText) {
            this.extraText = extraText;
            return this;
        }

        public DisplayList withUrl(String url) {
            this.url = url;
            return this;
        }

        public DisplayList withIscustom(String iscustom) {
            this.iscustom = iscustom;
            return this;
        }

        public DisplayList withPage(String page) {
            this.page = page;
            return this;
        }

        public DisplayList withApi1(String api1) {
            this.api1 = api1;
            return this;
        }

        public DisplayList withApi2(String api2) {
            this.api2 = api2;
            return this;
        }

        public DisplayList withApi3(String api3) {
            this.api3 = api3;
            return this;
        }

    }

}
