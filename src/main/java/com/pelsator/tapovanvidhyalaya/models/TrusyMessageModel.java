/*
 * Plain holder for three strings (name, description and image value) with a no-argument
 * constructor and getters and setters; the fields are package-private, so classes in the same
 * package can also set them directly.
 */
package com.pelsator.tapovanvidhyalaya.models;

public class TrusyMessageModel {
    String trustyName;

    String trustyDesc;

    String trustyImg;

    public TrusyMessageModel(){}

    public String gettrustyDesc(){
        return trustyDesc;
    }

    public String gettrustyImg(){
        return trustyImg;
    }

    public String gettrustyName(){
        return trustyName;
    }

    public void settrustyDesc(String trustyDesc){
        this.trustyDesc = trustyDesc;
    }

    public void settrustyImg(String trustyImg){
        this.trustyImg = trustyImg;
    }

    public void settrustyName(String trustyName){
        this.trustyName = trustyName;
    }
}
