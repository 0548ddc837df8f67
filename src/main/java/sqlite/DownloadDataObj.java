/*
 * Holds one downloaded item: an index, title, content text and two image names, plus a growable
 * list of extra image strings. The five main fields match the values ImageDbHelper.insertImage
 * writes to a table row. The list has no counterpart there, so it is not saved by that method. The
 * class is Serializable, so an instance can be passed around whole.
 */
package sqlite;

import java.io.Serializable;
import java.util.ArrayList;

public class DownloadDataObj implements Serializable {
    private String index;
    private String title;
    private String content;
    private String img1name;
    private String img2name;
    /**
     * Created in every constructor, so it is never null on a new object, even when the other
     * fields are.
     */
    private ArrayList<String> imgsString;



    public DownloadDataObj(String index , String title , String content , String img1name , String img2name){
        imgsString = new ArrayList<>();
        this.index = index;
        this.title = title;
        this.content = content;
        this.img1name = img1name;
        this.img2name = img2name;

    }

    /**
     * img2name becomes an empty string rather than null, so the value can still go into the
     * not-null img2name column.
     */
    public DownloadDataObj(String index , String title , String content , String img1name ){
        imgsString = new ArrayList<>();
        this.index = index;
        this.title = title;
        this.content = content;
        this.img1name = img1name;
        this.img2name = "";
    }


    /**
     * All string fields stay null until their setters are called; only the list is ready.
     */
    public DownloadDataObj() {
        imgsString = new ArrayList<>();
    }


    //===============Getters and Setters================
    public void setIndex(String index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg1name(String img1name) {
        this.img1name = img1name;
    }

    public void setImg2name(String img2name) {
        this.img2name = img2name;
    }


    /**
     * Appends in call order and keeps duplicates.
     */
    public void addImgsString(String img)  {imgsString.add(img);};

    public String getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg1name() {
        return img1name;
    }

    public String getImg2name() {
        return img2name;
    }

    /**
     * Returns the live list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<String> getImgsString() {return imgsString;}


}
