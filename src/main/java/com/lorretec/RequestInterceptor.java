package com.lorretec;

import java.util.Map;

/**
 * 请求拦截器接口
 */
public interface RequestInterceptor {

    /**
     * 判断是否应该拦截此请求
     *
     * @param request           请求对象
     * @param interceptedUrl    拦截到的URL
     * @return true表示拦截请求，false表示不拦截
     */
    boolean shouldIntercept(SiteModels.Request2 request, String interceptedUrl);

    /**
     * 拦截请求并返回响应
     *
     * @param request           请求对象
     * @param interceptedUrl    拦截到的URL
     * @param requestHeaders    请求头
     * @param notifyData        附加数据
     * @return 响应对象
     */
    SiteModels.Response2 intercept(SiteModels.Request2 request, String interceptedUrl, 
                                   Map<String, String> requestHeaders, Map<String, String> notifyData);
}
