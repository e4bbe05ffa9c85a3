// Stand-in for the Baidu search SDK's SearchResult (com.baidu.mapapi.search.core): written for this app from its calls.
package com.baidu.mapapi.search.core;

/** Base of the search results: error tells whether the search found anything. */
public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
