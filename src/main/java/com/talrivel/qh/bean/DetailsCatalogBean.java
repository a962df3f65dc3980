/*
 * Lazily created shared holder for chapter, section and video JSON arrays that callers set and
 * read; unlike AllCatalogListBean, it builds nothing from them.
 */
package com.talrivel.qh.bean;

import org.json.JSONArray;

public class DetailsCatalogBean {
    /**
     * This field is public, so it can be reset to null. After that, getInstents makes a fresh
     * instance whose arrays are all null.
     */
    public static DetailsCatalogBean instents;


    private JSONArray catalogJsa;//一级章节
    private JSONArray sectionJsa;//二级节
    private JSONArray videoJsa;//视频

    public static DetailsCatalogBean getInstents() {
        if (instents == null) {
            instents = new DetailsCatalogBean();
        }
        return instents;
    }

    public JSONArray getCatalogJsa() {
        return catalogJsa;
    }

    public void setCatalogJsa(JSONArray catalogJsa) {
        this.catalogJsa = catalogJsa;
    }

    public JSONArray getSectionJsa() {
        return sectionJsa;
    }

    public void setSectionJsa(JSONArray sectionJsa) {
        this.sectionJsa = sectionJsa;
    }

    public JSONArray getVideoJsa() {
        return videoJsa;
    }

    public void setVideoJsa(JSONArray videoJsa) {
        this.videoJsa = videoJsa;
    }

}
