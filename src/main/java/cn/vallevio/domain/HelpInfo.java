/*
 * Serializable title-and-content pair; HelpFragment.newInstance stores one in its arguments Bundle
 * and reads it back in onCreateView.
 */
package cn.vallevio.domain;

import java.io.Serializable;

/**
 * 帮助条目
 */
public class HelpInfo implements Serializable {
    private String noticeTitle;
    private String noticeContent;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
}
