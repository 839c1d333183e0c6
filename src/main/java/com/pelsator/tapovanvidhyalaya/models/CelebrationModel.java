/*
 * Mutable holder for one celebration entry with only the default constructor, so every field
 * starts null and is filled only through the setters. celebName and CelebrationName are separate
 * fields with separate accessors, and setting one leaves the other unchanged.
 */
package com.pelsator.tapovanvidhyalaya.models;

public class CelebrationModel {
    String celebId;
    String celebName;
    String Type;
    String CelebrationName;
    String SectionId;
    String celebImgPath;

    public String getCelebId() { return celebId; }
    public String getType() { return Type; }
    public String getCelebrationName() { return CelebrationName; }
    public String getSectionId() { return SectionId; }
    public String getCelebName() { return celebName; }

    public void setCelebId(String celebId) { this.celebId = celebId; }
    public void setCelebName(String celebName) { this.celebName = celebName; }
    public void setType(String type) { Type = type; }
    public void setSectionId(String sectionId) { SectionId = sectionId; }
    public void setCelebrationName(String celebrationName) { CelebrationName = celebrationName; }

    /**
     * Returns the stored path text exactly as given; nothing here checks what it points to.
     */
    public String getCelebImgPath() {
        return celebImgPath;
    }

    public void setCelebImgPath(String celebImgPath) {
        this.celebImgPath = celebImgPath;
    }
}
