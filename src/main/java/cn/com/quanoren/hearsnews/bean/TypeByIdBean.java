/*
 * Plain holder for one item, filled from server JSON by fastjson in the list, search and detail
 * screens. fastjson matches JSON keys to these setters by name, so renaming a property stops that
 * key from being read. SearchActvity rewrites createDate in place after parsing, so after that the
 * field holds display text rather than the server's form.
 */
package cn.com.quanoren.hearsnews.bean;

import java.util.List;

/**
 * A news or video item. type is "1" for news and "2" for video; logoUrl may hold several
 * comma-separated URLs, which the lists split into logoUrls.
 */
public class TypeByIdBean {
    private String id;
    private String title;
    private String description;
    private String content;
    /**
     * Holds whatever string it was set with; nothing here checks or parses the date.
     */
    private String createDate;
    private String logoUrl;
    private String type;
    /**
     * Null until some caller sets it; parsing logoUrl alone does not fill it.
     */
    private List<String> logoUrls;
    /**
     * Counters default to 0 when the JSON has no matching key.
     */
    private int browsecount;
    private int isBrowse;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getLogoUrls() {
        return logoUrls;
    }

    public void setLogoUrls(List<String> logoUrls) {
        this.logoUrls = logoUrls;
    }

    public int getBrowsecount() {
        return browsecount;
    }

    public void setBrowsecount(int browsecount) {
        this.browsecount = browsecount;
    }

    public int getIsBrowse() {
        return isBrowse;
    }

    public void setIsBrowse(int isBrowse) {
        this.isBrowse = isBrowse;
    }
}
