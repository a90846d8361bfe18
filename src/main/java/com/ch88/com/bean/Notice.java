package com.ch88.com.bean;

import java.io.Serializable;

/**
 * A notice. The list carries it without content; the detail request names it by noticeId and
 * answers it with its HTML content.
 */
public class Notice implements Serializable {

    private static final long serialVersionUID = 1L;

    private String noticeId;
    private String title;
    // HTML
    private String content;
    // millis
    private Long createDate;

    public String getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
