/*
 * Servlet-style handler contract: init with configuration, service each request into a response
 * sink, then destroy.
 */
package com.lorretec;

import java.io.IOException;

public interface RequestHandler {
    void init(ServletConfigInfo servletConfigInfo);

    void service(ServletRequest servletRequest, HttpResponseSink httpResponseSink) throws RootCauseException, IOException;

    void destroy();
}
