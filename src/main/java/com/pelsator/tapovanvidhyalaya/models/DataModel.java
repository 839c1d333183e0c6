package com.pelsator.tapovanvidhyalaya.models;

/**
 * One co-curricular card (CoCurricularDetails, CardAdapter): id, name, description and a full image URL.
 */
public class DataModel {
    String id;
    String name;
    String descc;
    String img;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDescc() { return descc; }
    public String getImg() { return img; }

    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setDescc(String descc) { this.descc = descc; }
    public void setImg(String img) { this.img = img; }
}
