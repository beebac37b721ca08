package com.lorretec;

import com.github.tvbox.osc.bean.VodInfo;

/**
 * Posted on the event bus when an episode is picked; vodInfo carries the new playIndex.
 */
public class VodInfoEvent {
    public VodInfo vodInfo;
}
