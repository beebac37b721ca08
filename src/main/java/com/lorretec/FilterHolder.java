/*
 * Holds a lifecycle-managed filter instance of type MediaRenderer. doStart relies on the
 * superclass start to set servletClass, checks that class is a MediaRenderer, creates an instance
 * through the context unless one was already supplied, then prepares it with a fresh registration.
 * doStop destroys the instance and passes it to every context decorator, then drops references
 * according to keepClass.
 */
package com.lorretec;

import java.util.Properties;

public class FilterHolder extends ServletHolder<MediaRenderer> {
    public static final Logger3 LOG3;

    public transient MediaRenderer filter;
    public transient FilterRegistration registration;

    static {
        Properties properties = LogManager.PROPERTIES;
        LOG3 = LogManager.getLogger(FilterHolder.class.getName());
    }

    public class FilterRegistration extends ServletHolder<MediaRenderer>.ServletConfigImpl implements Marker {
        public FilterRegistration() {
            super();
        }
    }

    public FilterHolder() {
        super(ServletHolder.Source.EMBEDDED);
    }

    @Override
    public void doStart() {
        try {
            super.doStart();

            // A wrong class type stops the holder before failing, so it is not left half started.
            if (!MediaRenderer.class.isAssignableFrom(servletClass)) {
                String msg = servletClass + " is not a javax.servlet.Filter";
                super.stop();
                throw new IllegalStateException(msg);
            }

            if (filter == null) {
                try {
                    filter = ((ContextHandler.Context) servletHandler.context).createInstance(servletClass);
                } catch (RootCauseException cce) {
                    // Creation failures are unwrapped so an instantiation or access error surfaces
                    // as itself; any other root cause rethrows the wrapper unchanged.
                    Throwable rootCause = cce.getRootCause();
                    if (rootCause instanceof InstantiationException) {
                        throw (InstantiationException) rootCause;
                    } else {
                        if (rootCause instanceof IllegalAccessException)
                            throw (IllegalAccessException) rootCause;
                    }
                    throw cce;
                }
            }
            // A new registration is made on every start because doStop clears the previous one.
            registration = new FilterRegistration();
            filter.prepare(registration);
        } catch (Throwable t) {
            // Checked exceptions from any step leave unwrapped, although doStart declares none.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void doStop() {
        if (filter != null) {
            try {
                if (filter != null) {
                    filter.destroy();
                    ContextHandler contextHandler = servletHandler.contextHandler;
                    if (contextHandler != null) {
                        for (ContextHandler.Decorator decorator : contextHandler.decorators) {
                            decorator.destroyInstance(filter);
                        }
                    }
                }
            } catch (Exception e) {
                // Destroy failures are only logged, so the field clearing below still runs.
                LOG3.warn(e);
            }
        }

        // With keepClass set, the instance and class survive a stop for the next start, which then
        // skips creation; the registration is always discarded.
        if (!keepClass) {
            filter = null;
        }
        registration = null;

        if (!keepClass) {
            servletClass = null;
        }
    }

    @Override
    public String toString() {
        return displayName;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
