/*
 * Holds a post's author name and picture URL, its text, a list of image URLs and two counters.
 * Being Serializable lets it travel as an Intent or Bundle extra; every field is a String, List or
 * int. getImgUrl hands back the stored list itself, so a caller's changes show in the bean.
 */
package cn.com.quanoren.hearsnews.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A circle post, handed to CircleDetailsActivity as the extra "circleBean".
 */
public class CircleBean implements Serializable {
    private String id;
    private String userName;
    private String headerUrl;
    private String content;
    /**
     * For serialization to work the list put here must itself be serializable, as an ArrayList is.
     */
    private List<String> imgUrl;
    /**
     * Both counters start at 0 until set.
     */
    private int browsecount;
    private int evluationSum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getBrowsecount() {
        return browsecount;
    }

    public void setBrowsecount(int browsecount) {
        this.browsecount = browsecount;
    }

    public int getEvluationSum() {
        return evluationSum;
    }

    public void setEvluationSum(int evluationSum) {
        this.evluationSum = evluationSum;
    }
}
