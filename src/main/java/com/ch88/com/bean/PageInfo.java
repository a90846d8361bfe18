package com.ch88.com.bean;

import java.io.Serializable;

/**
 * Paging: the request names the page, the response tells how many there are.
 */
public class PageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageIndex;
    private Integer pageCount;

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }
}
