/*
 * Lazily created shared holder for chapter, section and video JSON arrays that builds a nested
 * chapter list from them. Callers set catalogJsa, sectionJsa and videoJsa, then call
 * getAllListData, which fills allDataJsa with one entry per chapter. GroupModel reads the result
 * through getAllDataJsa. Entries are matched by string ids inside each entry's "_source" object.
 */
package com.talrivel.qh.bean;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCatalogListBean {
    public static AllCatalogListBean instents;


    private JSONArray catalogJsa;//一级章节
    private JSONArray sectionJsa;//二级节
    private JSONArray videoJsa;//视频
    private JSONArray allDataJsa;

    public static AllCatalogListBean getInstents() {
        if (instents == null) {
            instents = new AllCatalogListBean();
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

    public JSONArray getAllDataJsa() {
        return allDataJsa;
    }

    public void setAllDataJsa(JSONArray allDataJsa) {
        this.allDataJsa = allDataJsa;
    }



    public void getAllListData() {
        // videoJsa must be set before this call. The log reads it first, so a null array throws
        // NullPointerException.
        Log.d("--视频列表->>",videoJsa.toString());
      //一级章节  其下的二级节及视频  章节下的视频
        try {
            // Rebuilt from scratch on every call. If catalogJsa is null, the result stays empty.
            allDataJsa = new JSONArray();
            if (allDataJsa != null && catalogJsa != null) {
                for (int i = 0; i < catalogJsa.length(); i++) {//一级标题
                    // One chapter is appended per outer iteration, so index i in allDataJsa
                    // matches index i in catalogJsa.
                    allDataJsa.put((JSONObject) catalogJsa.get(i));//大章节

                    ((JSONObject) allDataJsa.get(i)).put("child", new JSONArray());
                    //标题节  节下面的视频
                    if (sectionJsa != null) {
                        for (int j = 0; j < sectionJsa.length(); j++) {//二级标题
                            String type_catalog_id = ((JSONObject) catalogJsa.get(i)).getJSONObject("_source").getString("type_catalog_id");
                            String type_catalog_pid = ((JSONObject) sectionJsa.get(j)).getJSONObject("_source").getString("type_catalog_pid");
                            // A section belongs to a chapter when its type_catalog_pid equals the
                            // chapter's type_catalog_id.
                            if (type_catalog_id.equals(type_catalog_pid)) {
                                JSONObject jo = (JSONObject) sectionJsa.get(j);
                                jo.put("_child", new JSONArray());
                                ((JSONObject) allDataJsa.get(i)).getJSONArray("child").put(jo);
                                //节下的单个视频
                                for (int k = 0; k < videoJsa.length(); k++) {
                                    // Videos whose classifyId equals the section id go into the
                                    // chapter's "child" right after that section, not into the
                                    // section's own "_child". As a result, "child" is a flat list
                                    // of sections, each followed by its videos.
                                    String child_type_catalog_id = ((JSONObject) sectionJsa.get(j)).getJSONObject("_source").getString("type_catalog_id");
                                    String cms_content_type_classifyId = ((JSONObject) videoJsa.get(k)).getJSONObject("_source").getString("cms_content_type_classifyId");
                                    if (child_type_catalog_id.equals(cms_content_type_classifyId)) {
                                        ((JSONObject) allDataJsa.get(i)).getJSONArray("child").put(videoJsa.get(k));
                                    }
                                }
                            }
                        }
                    }
                    ((JSONObject) allDataJsa.get(i)).put("_child", new JSONArray());
                    //标题下的视频
                    for (int l = 0; l < videoJsa.length(); l++) {
                        // Videos filed directly under the chapter id go into "_child". For
                        // example, chapter "A", a section "S1" with pid "A", and videos classified
                        // "S1" and "A" give child = [S1, video S1] and _child = [video A].
                        String type_catalog_id = ((JSONObject) catalogJsa.get(i)).getJSONObject("_source").getString("type_catalog_id");
                        String cms_content_type_classifyId = ((JSONObject) videoJsa.get(l)).getJSONObject("_source").getString("cms_content_type_classifyId");
                        if (type_catalog_id.equals(cms_content_type_classifyId)) {
                            ((JSONObject) allDataJsa.get(i)).getJSONArray("_child").put(videoJsa.get(l));
                        }
                    }
                }
                for (int i = 0; i < allDataJsa.length(); i++) {
                    Log.d("--章节列表->>", allDataJsa.get(i).toString());
                }
            }
        } catch (JSONException e) {
            // A JSONException, such as one from an entry without "_source", stops the build and
            // leaves allDataJsa holding only the chapters added so far.
            e.printStackTrace();
          
        }
    }
}
