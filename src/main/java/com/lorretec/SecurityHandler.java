/*
 * Contract for a managed, destroyable component that holds a LoginProvider and handles a request
 * for a path within the context.
 */
package com.lorretec;

@SuppressWarnings({"all"})
public interface SecurityHandler extends ManagedComponent, DestroyableComponent {

    public LoginProvider getLoginService();

    /**
     * 设置登录服务
     *
     * @param loginService loginService
     */
    public void setLoginService(LoginProvider loginService);

    void handle(String pathInContext, Request2 request, HttpRequest2 httpRequest, PreferenceStore httpResponse);

    @Override
    void destroy();

}
