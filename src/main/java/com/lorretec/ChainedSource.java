/*
 * Contract for a source that links to a parent source, names the class it belongs to, and exposes
 * its track list.
 */
package com.lorretec;

public interface ChainedSource {

    /**
     * 获取上级源
     */
    public ChainedSource getParent();

    /**
     * 获取所属类
     */
    public Class<?> getOwnerClass();

    /**
     * 获取轨道信息
     */
    public TrackInfo4[] getTracks();
}
