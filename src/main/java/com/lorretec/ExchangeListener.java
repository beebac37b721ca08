package com.lorretec;

import java.util.EventListener;

/**
 * 交换的监听
 */
public interface ExchangeListener extends EventListener {
    /**
     * 异步开始
     */
    void onStartAsync(ExchangeRecord exchange);

    /**
     * 错误
     */
    void onError(ExchangeRecord exchange);

    /**
     * 超时
     */
    void onTimeout(ExchangeRecord exchange);

    /**
     * 完成
     */
    void onComplete(ExchangeRecord exchange);
}
