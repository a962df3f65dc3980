/*
 * Wraps one page of search results as a list of SearchResultItem.
 */
package com.talrivel.qh.bean.search;

import java.util.List;

public class SearchResultPage {

    public List<SearchResultItem> content;
}
