/*
 * Holds the class of a servlet or filter, given directly or by name, together with its display
 * name and init parameters, and takes part in a start/stop life cycle. doStart resolves the class
 * from className when none is set. doStop forgets the class unless keepClass is set, so a later
 * start loads it again. ServletConfigImpl exposes the init parameters and the handler's logger.
 */
package com.lorretec;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class ServletHolder<T> extends LifeCycle
{
    public static final Logger3 LOG = Properties.getLogger(ServletHolder.class.getName());

    public transient Class<? extends T> servletClass;

    public String className;
    public String displayName;
    public boolean keepClass;
    public boolean embedded;
    public ServletHandler servletHandler;
    public final Map<String, String> initParams = new HashMap<>(3);
    public final ConfigSource source;

    public enum ConfigSource
    {
        EMBEDDED,
        JAVAX_API,
        DESCRIPTOR,
        ANNOTATION
    }

    public ServletHolder(ConfigSource source)
    {
        this.source = source;
        // embedded is false for the API, descriptor and annotation sources, and true for EMBEDDED
        // or a null source.
        this.embedded = !(this.source == ConfigSource.JAVAX_API || this.source == ConfigSource.DESCRIPTOR || this.source == ConfigSource.ANNOTATION);
    }

    public void setServletClass(Class<? extends T> servlet)
    {
        servletClass = servlet;
        if (servletClass != null)
        {
            className = servletClass.getName();
            if (displayName == null)
            {
                // An explicit display name is kept; otherwise it becomes the class name, a dash
                // and this holder's hash code in hex.
                displayName = servlet.getName() + "-" + Integer.toHexString(hashCode());
            }
        }
    }

    public class InnerHelper {}

    public class ServletConfigImpl
    {
        public String getInitParameter(String name)
        {
            return initParams == null ? null : (String)initParams.get(name);
        }

        public Enumeration getInitParameterNames()
        {
            return initParams == null ? Collections.enumeration(Collections.emptyList()) : Collections.enumeration(initParams.keySet());
        }

        public Logger2 getServletContext()
        {
            return servletHandler.logger;
        }
    }

    @Override
    public void doStart()
    {
        try
        {
            if (servletClass == null && (className == null || className.equals("")))
            {
                throw new ServletException("No class for Servlet or Filter for " + displayName);
            }

            if (servletClass == null)
            {
                try
                {
                    servletClass = (Class)ClassUtil.loadClass(ServletHolder.class, className);
                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("Holding {}", servletClass);
                    }
                }
                catch (Exception e)
                {
                    LOG.warn(e);
                    // Any loading failure is logged, then reported as a ServletException that
                    // carries only the original message.
                    throw new ServletException(e.getMessage());
                }
            }
        }
        catch (Throwable e)
        {
            // Checked and unchecked throwables leave doStart unchanged, without a throws clause.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void doStop()
    {
        if (!keepClass)
        {
            servletClass = null;
        }
    }

    @Override
    public String toString()
    {
        return displayName;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E
    {
        // The cast to the type parameter is unchecked after erasure, so the original throwable is
        // thrown as is; the RuntimeException return type lets callers write throw.
        throw (E) thrown;
    }
}
