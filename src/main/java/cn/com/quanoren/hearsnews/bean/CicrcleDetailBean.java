/*
 * Plain holder of four strings with matching getters and setters; nothing is checked or converted,
 * so createDate keeps whatever form it was set with.
 */
package cn.com.quanoren.hearsnews.bean;

/**
 * A comment on a circle post.
 */
public class CicrcleDetailBean {
    /**
     * Every field starts null, and a holder filled from partial data keeps null where data was
     * missing.
     */
    private String headerUrl;
    private String userName;
    private String content;
    private String createDate;

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
}
