/*
 * Carries the path of a chosen font face as an event payload.
 */
package com.obvenex.app.label.bean;

/**
 * Description: 发送字体更新事件
 */
public class FontSelEvent {

    // 更新啥字体
    public String facePath;

    public FontSelEvent(String facePath) {
        this.facePath = facePath;
    }

}
