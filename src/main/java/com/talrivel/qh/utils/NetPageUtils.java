/*
 * Tracks offset-based paging for JSON requests. nextPageUrl writes the current from and size into
 * a request object and then advances from by size. getNextData appends a fetched page to the
 * accumulated array and clears hasData when a page comes back null or empty. Once hasData is
 * false, nextPageUrl stops adding parameters and stops advancing until setHasData(true) is called.
 */
package com.talrivel.qh.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetPageUtils {
    /**
     * Offset of the next page to request, starting at 0.
     */
    private int from =0;
    private int size =10;

    private boolean hasData = true;//是否还有下一页数据

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    /**
     * 去加载下一页
     * 拼接下一页需要的参数
     */
    public JSONObject nextPageUrl(JSONObject jo) {
        if (hasData) {
            try {
                jo.put("from", from);
                jo.put("size", size);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs when the request is built, not when data arrives, and it runs even if put
            // failed. With size 10, successive calls send from 0, 10, 20.
            from = from + size;
        }
        return jo;
    }

    /**
     * 获取到下一页的数据，追加到已有的数据中。
     *
     * @param one 已获取到的数据
     * @param next 下一页获取到的数据
     * @return 追加了下一页数据的原JSONArray
     */
    public JSONArray getNextData(JSONArray one, JSONArray next) {

        if (next == null || next.length() == 0) {
            hasData = false;
        } else {
            int length=next.length();
            try {
                for (int i = 0; i <length ; i++) {
                    one.put(next.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return one;
    }

}
