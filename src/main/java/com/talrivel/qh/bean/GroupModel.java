/*
 * Builds lists of group entities for grouped list views. getGroups makes labelled test groups.
 * getExpandableGroups turns the chapters prepared by AllCatalogListBean into collapsed expandable
 * groups.
 */
package com.talrivel.qh.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupModel {

    //课程目录的测试数据
    public static ArrayList<GroupEntity> getGroups(int groupCount, int childrenCount) {
        // For example, groupCount 2 and childrenCount 3 give two groups of three children each,
        // labelled from 第1组第1项 to 第2组第3项.
        ArrayList<GroupEntity> groups = new ArrayList<>();
        ArrayList<ChildEntity> children;
        for (int i = 0; i < groupCount; i++) {
            children = new ArrayList<>();
            for (int j = 0; j < childrenCount; j++) {
                children.add(new ChildEntity("第" + (i + 1) + "组第" + (j + 1) + "项"));
            }
            groups.add(new GroupEntity("第" + (i + 1) + "组头部", "第" + (i + 1) + "组尾部", children));
        }
        return groups;
    }


    //由全部章节数据生成可展开的分组
    public static ArrayList<ExpandableGroupEntity> getExpandableGroups(int groupCount) {
        ArrayList<ExpandableGroupEntity> groups = new ArrayList<>();

        // The group count comes from allDataJsa, not from the argument. allDataJsa must first be
        // built by getAllListData, since a null array throws on length().
        JSONArray catalogJsa = AllCatalogListBean.getInstents().getAllDataJsa();
        try {
            for (int i = 0; i < catalogJsa.length(); i++) {
                JSONObject jo = catalogJsa.getJSONObject(i);
                JSONObject jsonObject = jo.getJSONObject("_source");
                jsonObject.getString("type_catalog_id");
                String type_catalog_name = jsonObject.getString("type_catalog_name");//章节标题
                groups.add(new ExpandableGroupEntity(type_catalog_name, "", false));
            }

        } catch (JSONException e) {
            // On a bad entry, the groups built so far are returned.
            e.printStackTrace();
        }
        return groups;
    }
}
