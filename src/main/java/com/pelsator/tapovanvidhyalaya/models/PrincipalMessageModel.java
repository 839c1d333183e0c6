/*
 * Holds a principal's name, image and description as strings, each with a getter and setter; no
 * constructor sets them, so all start null.
 */
package com.pelsator.tapovanvidhyalaya.models;

public class PrincipalMessageModel {

    /**
     * These fields are package-private, so same-package code can bypass the accessors.
     */
    String principalName, principalImg, principalDesc;


    public String getPrincipalDesc() {
        return principalDesc;
    }

    public String getPrincipalImg() {
        return principalImg;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalDesc(String principalDesc) {
        this.principalDesc = principalDesc;
    }
    public void setPrincipalImg(String principalImg) {
        this.principalImg = principalImg;
    }
    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }
}
