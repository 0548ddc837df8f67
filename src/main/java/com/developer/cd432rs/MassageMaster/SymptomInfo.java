/*
 * Serializable holder for a symptom's name, its explanation and two image names, which the full
 * constructor stores in imgs in the order they are passed.
 */
package com.developer.cd432rs.MassageMaster;

import java.io.Serializable;
import java.util.ArrayList;

public class SymptomInfo implements Serializable{
    private String symptomName;
    private ArrayList<String> imgs = new ArrayList<>();
    private String explanation;

    public SymptomInfo() {
    }

    public SymptomInfo(String symptomName, String explanation, String imgName1, String imgName2) {
        this.symptomName = symptomName;
        this.explanation = explanation;
        // The two names are always appended, even when null, so this constructor always gives imgs
        // exactly two entries.
        this.imgs.add(imgName1);
        this.imgs.add(imgName2);
    }

    public String getSymptomName() {
        return symptomName;
    }

    public String getExplanation() {
        return explanation;
    }
    /**
     * Returns the object's own list. It is empty after the no-argument constructor.
     */
    public ArrayList<String> getImgs() {
        return imgs;
    }
}
