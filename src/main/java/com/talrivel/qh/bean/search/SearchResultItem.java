package com.talrivel.qh.bean.search;

/**
 * One entry of a search result page (SearchResultPage.content).
 */
public class SearchResultItem {
}
