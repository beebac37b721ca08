package com.lorretec;

import java.io.IOException;

import okhttp3.Response;

/**
 * 响应转换器接口
 * @param <T> 转换后的类型
 */
public interface ResponseConverter<T> {
    /**
     * Turns an OkHttp response into T; read failures reach the caller as IOException.
     */
    T convert(Response response) throws IOException;
}
