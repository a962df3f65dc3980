/*
 * Caches course data in memory by course id, holding both the raw course JSON and a menu tree
 * built from it, in one lazily created shared instance. saveToStaticSource first stores the JSON.
 * It then has setAllMenus read the categoryData array, and refactorData turns that flat array into
 * a tree: roots have pid "-1", and refactorChildData attaches each child whose pid matches a
 * parent's id. Readers get either form by course id, or null when it is absent. saveCourseInfoToDB
 * separately records a CourseDetail's course and catalog ids.
 */
package com.talrivel.qh.bean.course;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.talrivel.qh.bean.course.item.CourseDetail;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.videodownload.VideoDownloadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科目数据工厂
 */
public class CourseMenuInfosFactory {

    /**
     * Created on the first getInstents call and reused afterwards; because it is public, it can
     * also be read or reassigned directly.
     */
    public static CourseMenuInfosFactory instents;

    /**
     * Maps a course id to the root menu list built by refactorData; a stored value may be null.
     */
    private Map<String, List<VideoMenuBean>> dataSourceMap = new HashMap<>();
    private Map<String, String> dataSourceStr = new HashMap<>();

    /**
     * 单例
     */
    public static CourseMenuInfosFactory getInstents() {
        if (instents == null) {
            instents = new CourseMenuInfosFactory();
        }
        return instents;
    }

    /**
     * 保存
     */
    private void setAllMenuData(String courseId, List<VideoMenuBean> menus) {
        // Replaces any earlier list for the course, even with null.
        if (dataSourceMap.containsKey(courseId))
            dataSourceMap.remove(courseId);
        dataSourceMap.put(courseId, menus);
    }

    /**
     * 保存
     */
    public void setCourseJSonAll(String courseId, String json) {
        if (dataSourceStr.containsKey(courseId))
            dataSourceStr.remove(courseId);
        dataSourceStr.put(courseId, json);
    }

    /**
     * 获取
     */
    public String getCourseJson(String courseId) {
        if (dataSourceStr.containsKey(courseId))
            return dataSourceStr.get(courseId);
        return null;
    }

    /**
     * 获取
     */
    public List<VideoMenuBean> getCourseMenus(String courseId) {
        // Returns the same map entry as getAllMenuData, or null when the course was never stored
        // or has been removed.
        if (dataSourceMap.containsKey(courseId)) {
            return dataSourceMap.get(courseId);
        }
        return null;
    }

    /**
     * 获取 全部数据
     */
    public List<VideoMenuBean> getAllMenuData(String courseId) {
        if (dataSourceMap.containsKey(courseId)) {
            return dataSourceMap.get(courseId);
        }
        return null;
    }

    /**
     * 初步转化 数据关系
     *
     * @param jsonArray
     */
    public List<VideoMenuBean> refactorData(JSONArray jsonArray) {
        // A null array gives null rather than an empty list, and setAllMenus then stores that null
        // as the course's menus.
        if (jsonArray == null) {
            return null;
        }
        List<VideoMenuBean> menuBeans = new ArrayList<>();
        try {
            // First pass keeps only roots, meaning elements whose pid is exactly "-1".
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if (jsonObject != null) {
                    VideoMenuBean categoryListBean = GsonUtils.fromJson(jsonObject.toString(), VideoMenuBean.class);
                    if ("-1".equals(categoryListBean.getPid())) {
                        menuBeans.add(categoryListBean);
                    }
                }
            }

            // Second pass fills each root's getSubMenus list in place, so that list must be
            // non-null and modifiable.
            for (VideoMenuBean menuBean : menuBeans) {
                refactorChildData(jsonArray, menuBean, menuBean.getSubMenus());
            }
        } catch (JSONException e) {
        }
        // If reading an element throws JSONException, the roots collected so far are returned,
        // possibly missing some children.
        return menuBeans;
    }

    /**
     * 递归 处理数据
     */
    public void refactorChildData(JSONArray jsonArray, VideoMenuBean menuBeanFirst, List<VideoMenuBean> menuBeans) {
        try {
            // Each call rescans and reparses the whole array, so a node's children keep their
            // array order. For [{id a, pid -1}, {id b, pid a}, {id c, pid b}], root a gets b and b
            // gets c. The pid links must form a tree, because a node whose pid chain leads back to
            // itself recurses without end.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if (jsonObject != null) {
                    VideoMenuBean categoryListBean = GsonUtils.fromJson(jsonObject.toString(), VideoMenuBean.class);
                    // A null parent or a null pid adds nothing.
                    if (menuBeanFirst != null && categoryListBean.getPid() != null && categoryListBean.getPid().equals(menuBeanFirst.getId())) {
                        menuBeans.add(categoryListBean);
                        refactorChildData(jsonArray, categoryListBean, categoryListBean.getSubMenus());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除课程数据
     */
    public void removeCurCourseData(String courseId) {
        // An empty id clears every cached menu tree but leaves all stored JSON strings.
        if (TextUtils.isEmpty(courseId)) {
            dataSourceMap.clear();
            return;
        }
        if (dataSourceStr.containsKey(courseId)) {
            dataSourceStr.remove(courseId);
        }
        if (dataSourceMap.containsKey(courseId)) {
            dataSourceMap.remove(courseId);
        }
    }

    public void saveCourseInfoToDB(Object object, int categoryId) {
        if (object == null) {
            return;
        }
        // Converts the object to JSON and back into CourseDetail, so any object whose JSON fields
        // match CourseDetail can be passed.
        final CourseDetail courseDetail = (CourseDetail) GsonUtils.fromJsontoBean(GsonUtils.toJson(object), CourseDetail.class);
        if (courseDetail != null && !TextUtils.isEmpty(courseDetail.getCourseId())) {
            VideoDownloadHelper.addCourseExtendInfo(courseDetail.getCourseId(), categoryId, courseDetail.getCourseCatalogId());
            Logger.e("extend:insert:" + courseDetail.getCourseId() + "," + categoryId + "," + courseDetail.getCourseCatalogId());
        }
    }

    /**
     * A null or empty id or JSON leaves both caches untouched.
     */
    public void saveToStaticSource(String courseId, String json) {
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The JSON is stored before parsing, so it stays cached even when setAllMenus returns
        // early.
        setCourseJSonAll(courseId, json);
        setAllMenus(courseId, json);
    }

    /**
     * 数据处理
     */
    public void setAllMenus(String courseId, String json) {
        Map<String, Object> mapjson = GsonUtils.fromJsonToMapJSONObject(json);
        if (mapjson == null) {
            return;
        }

        JSONArray jsonArray = null;
        try {
            // If building the array throws, jsonArray stays null and the course's menu entry
            // becomes null.
            jsonArray = new JSONArray(GsonUtils.toJson(mapjson.get("categoryData")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setAllMenuData(courseId, CourseMenuInfosFactory.getInstents().refactorData(jsonArray));
    }
}
