// Stand-in for the Baijiayun utils' view query (com.baijiayun.bjyutils.query.QueryPlus): finds a
// view under a root by id and shows, hides or hands it over.
package com.baijiayun.bjyutils.query;

import android.view.View;

public class QueryPlus {
    private final View root;
    private View view;

    private QueryPlus(View root) {
        this.root = root;
        this.view = root;
    }

    public static QueryPlus with(View root) {
        return new QueryPlus(root);
    }

    public QueryPlus id(int id) {
        view = root == null ? null : root.findViewById(id);
        return this;
    }

    public View view() {
        return view;
    }

    public QueryPlus visible() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public QueryPlus gone() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }
}
