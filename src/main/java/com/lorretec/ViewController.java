package com.lorretec;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import java.util.List;

/*
 * View控制器
 *
 */
public interface ViewController<V extends Container> extends ActionListener, WindowListener {
    /*
     * 触发事件
     */
    void fireEvent(ViewEvent event, boolean isUIEvent);

    /*
     * 释放引用
     */
    void dispose();

    /*
     * 获取View
     */
    V getView();

    /*
     * 获取子视图控制器列表
     */
    List<ViewController> getSubControllers();
}
