/*
 * The declaration order is the page order, since the pager adapter indexes values() by position.
 * Each constant carries only its headline.
 */
package com.ixleto.student.widgets.guide;

/**
 * The guide's pages, in order, each with its headline.
 */
public enum GuidePage {
    WORK("作业随时做"),
    ERROR_BOOK("错题自动收集"),
    GRADE("成绩及时查"),
    SUPER_STUDENT("学霸经验分享"),
    START("开始学习吧");

    private final String title;

    GuidePage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
