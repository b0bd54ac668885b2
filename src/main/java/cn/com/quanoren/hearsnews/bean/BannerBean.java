/*
 * Holds one banner entry, an id and an image URL, with plain getters and setters and no checks.
 */
package cn.com.quanoren.hearsnews.bean;

public class BannerBean {
    private String id;
    private String logoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
