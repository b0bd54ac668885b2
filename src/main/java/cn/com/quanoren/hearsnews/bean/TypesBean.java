/*
 * One news type: the id sent with searches and the name used for tab and search titles.
 * Serializable, so it can ride in a Bundle or Intent extra.
 */
package cn.com.quanoren.hearsnews.bean;

import java.io.Serializable;

public class TypesBean implements Serializable {
    private String id;
    private String informationTypeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformationTypeName() {
        return informationTypeName;
    }

    public void setInformationTypeName(String informationTypeName) {
        this.informationTypeName = informationTypeName;
    }
}
