/*
 * Builds one JSONArray of subject children from per-position arrays, with an "全部" entry first.
 * Callers set dataSize and curruntDataSize themselves; setMap only stores an array and, when the
 * two counts are equal, builds the list. clean resets the list and counts but keeps the map.
 */
package com.talrivel.qh.bean;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectChildListBean {
	public int dataSize = 0;
	public int curruntDataSize = 0;
	public JSONArray mSubjectChildList = new JSONArray();

	public Map<Integer, JSONArray> map = new HashMap<>();

	public static SubjectChildListBean getInstents() {
		return new SubjectChildListBean();
	}

	/**
	 * Neither count is changed here. With both at their default of 0, the very first call already
	 * builds the list.
	 */
	public boolean setMap(int position, JSONArray subjectChildList) {
		map.put(position, subjectChildList);
		if (dataSize == curruntDataSize) {
			setList();
			return true;
		}

		return false;

	}


	public void setList() {
		try {
			JSONObject oAll = new JSONObject();
			JSONObject _source = new JSONObject();
			_source.put("type_catalog_name","全部");
			_source.put("type_catalog_id","");
			oAll.put("_source", _source);
			// Needs the map keys to run 0 to map.size()-1. For example, keys 0 and 1 holding 2 and
			// 3 items give 1 + 2 + 3 = 6 entries.
			for (int i = 0; i < map.size() + 1; i++) {
				if (i == 0) {
					// Items are appended to the existing list, so a second build without clean
					// duplicates the entries.
					mSubjectChildList.put(oAll);
				} else {
					JSONArray j = map.get(i - 1);
					for (int z = 0; z < j.length(); z++) {
						JSONObject am = (JSONObject) j.get(z);
						mSubjectChildList.put(am);
						Log.e("------------>>>", am.toString());
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Does not empty the map, so arrays stored earlier stay in place for the next build.
	 */
	public void clean() {
		mSubjectChildList = new JSONArray();
		curruntDataSize = 0;
		dataSize = 0;
	}
}
