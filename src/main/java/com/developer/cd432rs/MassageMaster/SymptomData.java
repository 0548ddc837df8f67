/*
 * Serializable holder for a symptom's name, its explanation and two image resource ints. The full
 * constructor appends the two ints to imgs, body image first and skeleton image second.
 */
package com.developer.cd432rs.MassageMaster;

import java.io.Serializable;
import java.util.ArrayList;

public class SymptomData implements Serializable{
    private String symptomName;
    private String bodyImgName;
    private String skeletonImgName;
    private ArrayList<Integer> imgs = new ArrayList<>();
    private String explanation;

    /**
     * Leaves imgs empty and every String field null.
     */
    public SymptomData() {
    }

    public SymptomData(String symptomName, int bodyImgName, int skeletonImgName, String explanation) {
        this.symptomName = symptomName;
        // The two ints are stored only in imgs, at index 0 (body) and index 1 (skeleton). Neither
        // constructor sets the String image-name fields.
        this.imgs.add(bodyImgName);
        this.imgs.add(skeletonImgName);
        this.explanation = explanation;
    }

    public String getSymptomName() {
        return symptomName;
    }

    public String getBodyImgName() {
        return bodyImgName;
    }

    public String getSkeletonImgName() {
        return skeletonImgName;
    }

    public String getExplanation() {
        return explanation;
    }
    /**
     * Returns the object's own list, so changes a caller makes to it change this object.
     */
    public ArrayList<Integer> getImgs() {
        return imgs;
    }
}
