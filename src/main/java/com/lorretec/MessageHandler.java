package com.lorretec;

import android.os.Message;

/**
 * 消息接收接口类。如需接收消息，请实现本接口并在实现类中完成消息的接收。
 *
 */
public interface MessageHandler {

    /**
     * 消息的处理函数。
     * @param msg 需要处理的消息
     */
    void handleMessage(Message msg);
}
