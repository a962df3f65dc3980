/*
 * Keeps the shared selection of DownLoadVideoBean items, matched by getId. The list is a static
 * field created on demand by getArrayList, so every instance and caller sees the same items. The
 * add, remove, count and lookup methods all go through it.
 */
package com.talrivel.qh.bean;

import java.util.ArrayList;

public class SelectDownLoadVideoBean {
    public static SelectDownLoadVideoBean instents;

    private static ArrayList<DownLoadVideoBean> goods_list;


    public static SelectDownLoadVideoBean getInstents() {
        if (instents == null) {
            instents = new SelectDownLoadVideoBean();
        }
        return instents;

    }

    public void setArrayList() {
    }


    public ArrayList<DownLoadVideoBean> getArrayList() {
        // The list is created lazily here. cleanArr empties an existing list but never creates
        // one.
        if (null == goods_list) {
            goods_list = new ArrayList<>();
        }
        return goods_list;
    }

    public void cleanArr() {
        if (null != goods_list) {
            goods_list.clear();
        }
    }

    public void addSelectedCommodityBean(DownLoadVideoBean downLoadVideoBean) {

        // There is no duplicate check, so adding the same id twice stores two entries.
        getArrayList().add(downLoadVideoBean);
    }

    /**
     * Removes only the first item whose id matches. id must not be null, since equals is called on
     * it.
     */
    public void removeSelectedCommodityBean(String id) {
        ArrayList<DownLoadVideoBean> arrayList = getArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            if (id.equals(arrayList.get(i).getId())) {
                getArrayList().remove(i);
                break;
            }
        }
    }

    public int getCount() {
        int count = getArrayList().size();
        return count;
    }

    /**
     * Returns true on the first item whose id matches; id must not be null.
     */
    public boolean isContents(String id) {
        ArrayList<DownLoadVideoBean> arrayList = getArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            if (id.equals(arrayList.get(i).getId())) {
                return true;
            }
        }
        return false;
    }
}
