/*
 * Gates each request with authentication and authorization checks before passing it to a delegate
 * security handler, and sets up the login service, identity codec and authenticator at startup.
 * doStart copies security-prefixed server init parameters, registers a session listener, finds a
 * login service and codec and checks that they agree, then builds an authenticator from authMethod
 * when none is set. handle runs the subclass hooks in a fixed order: extractCredentials,
 * checkAuthenticated, needsAuthentication, then authentication, and checkRole for authenticated
 * users. Only after these does it delegate and let the authenticator handle the challenge. The
 * codec brackets each checked request: an identity is captured before delegating and released
 * afterwards. doStop stops the login service only when doStart started it.
 */
package com.lorretec;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

/**
 * Registered on its own authenticator as the callback in doStart.
 */
public abstract class AuthenticatorBase extends ContainerLifeCycle implements Authenticator.AuthenticatorCallback {
    public static final Logger LOGGER;
    /**
     * Matched case-insensitively in doStart, then overwritten with the created authenticator's own
     * method name.
     */
    public String authMethod;
    public Authenticator authenticator;
    /**
     * doStart builds an authenticator only when this factory and the identity codec are both
     * non-null.
     */
    public Authenticator.AuthConfiguration authenticatorFactory = new NoopListener();
    /**
     * Identity codec, taken in doStart from the login service first, otherwise from the server's
     * Codec bean; it may stay null.
     */
    public Codec identityService;
    /**
     * Filled in doStart with the server's security-prefixed init parameters that are not already
     * set here.
     */
    public final Map<String, String> initParameters = new HashMap<>();
    /**
     * True when loginService came from the server beans; such a service is neither started nor
     * stopped by this handler.
     */
    public boolean loginServiceManaged;
    public NamedRegistry loginService;
    public boolean enabled = true;

    static {
        Properties properties = Log.properties;
        LOGGER = Log.getLogger(AuthenticatorBase.class.getName());
    }

    /**
     * Returns null when no server holder is current; otherwise it returns the server's child
     * handler looked up by this class.
     */
    public static AuthenticatorBase current() {
        Server.Holder holder = Server.getCurrentHolder();
        if (holder == null) {
            return null;
        }
        return holder.server.getChildHandlerByClass(AuthenticatorBase.class);
    }

    @Override
    public void handle(String pathInContext, Request2 baseRequest, HttpRequest2 request, HttpResponse response) {
        try {
            String str = pathInContext;
            Request2 request2 = baseRequest;
            // Replaced by the wrapped pair when the authenticator wraps them
            HttpRequest2 activeRequest = request;
            HttpResponse activeResponse = response;
            Session session = request2.sessionHolder.session;
            SecurityHandler securityHandler = this.securityHandler;
            // Without a delegate handler the request is dropped silently and no error is sent.
            if (securityHandler == null) {
                return;
            }
            Authenticator authenticator = this.authenticator;
            // Only these dispatch kinds go through the security checks
            int ordinal = request2.mode.ordinal();
            // Effectively true only for ordinals 2 and 3; every other mode goes straight to the
            // delegate in the else branch with the original request and response.
            if (ordinal != 0 && (ordinal == 2 || ordinal == 3)) {
                Object credentials = extractCredentials(str, request2);
                if (!checkAuthenticated(str, request2, session, credentials)) {
                    // errorSent keeps a second error from being sent on the same request, so the
                    // 403 goes out at most once.
                    if (!request2.errorSent) {
                        response.sendError(403);
                        request2.errorSent = true;
                    }
                    return;
                }
                boolean needsAuth = needsAuthentication(request2, session, credentials);
                // A resource that needs authentication but has no authenticator configured is
                // refused with 403 rather than passed through.
                if (needsAuth && authenticator == null) {
                    LOGGER.warn("No authenticator for: " + credentials);
                    if (!request2.errorSent) {
                        response.sendError(403);
                        request2.errorSent = true;
                    }
                    return;
                }
                // Holds the identity captured on entry so that the finally block can release it,
                // even after an early return or an exception.
                Object previousIdentity = null;
                try {
                    AuthResult result = request2.authResult;
                    // A result already stored on the request is reused. Only a missing or
                    // NOT_CHECKED one triggers authentication, and without an authenticator the
                    // request counts as UNAUTHENTICATED.
                    if (result == null || result == AuthResult.NOT_CHECKED) {
                        result = authenticator == null ? AuthResult.UNAUTHENTICATED : authenticator.authenticate(request, response, needsAuth);
                    }
                    // A wrapped result swaps in its own request and response for every later step,
                    // including the role failure and the delegate call.
                    if (result instanceof AuthResult.Wrapped) {
                        activeRequest = ((AuthResult.Wrapped) result).getRequest();
                        activeResponse = ((AuthResult.Wrapped) result).getResponse();
                    }
                    // The authenticator has already answered, so only the flag is set; nothing is
                    // delegated and nothing is encoded.
                    if (result instanceof AuthResult.ResponseSent) {
                        request2.errorSent = true;
                    } else if (result instanceof AuthResult.User) {
                        AuthResult.User user = (AuthResult.User) result;
                        // Stored on the request, so a later pass through handle skips
                        // authentication through the check above.
                        request2.authResult = result;
                        if (this.identityService != null) {
                            previousIdentity = this.identityService.encode(user.getUserIdentity());
                        }
                        if (needsAuth) {
                            Entry userIdentity = user.getUserIdentity();
                            // Roles are checked only when authentication was required. On failure
                            // the active response is marked with 403 and "!role", and the method
                            // returns before delegating.
                            if (!checkRole(str, request2, session, credentials, userIdentity)) {
                                activeResponse.setCategoryName(403, "!role");
                                request2.errorSent = true;
                                return;
                            }
                        }
                        securityHandler.handle(str, request2, activeRequest, activeResponse);
                        // The challenge hook runs after the delegate and receives the
                        // authenticated user.
                        if (authenticator != null) {
                            authenticator.handleChallenge(activeRequest, activeResponse, needsAuth, user);
                        }
                    } else if (result instanceof AuthResult.Deferred) {
                        DeferredAuthResult deferred = (DeferredAuthResult) result;
                        request2.authResult = result;
                        // The finally block records the deferred identity even if the delegate
                        // throws, so the release below still receives it.
                        try {
                            securityHandler.handle(str, request2, activeRequest, activeResponse);
                        } finally {
                            previousIdentity = deferred.identity;
                        }
                        if (authenticator != null) {
                            // Read again because the delegate may have replaced the stored result;
                            // only a User result is passed on to the challenge.
                            AuthResult current = request2.authResult;
                            if (current instanceof AuthResult.User) {
                                authenticator.handleChallenge(activeRequest, activeResponse, needsAuth, (AuthResult.User) current);
                            } else {
                                authenticator.handleChallenge(activeRequest, activeResponse, needsAuth, null);
                            }
                        }
                    } else {
                        // Any other result, such as UNAUTHENTICATED, is stored and the identity is
                        // encoded as null before delegating.
                        request2.authResult = result;
                        if (this.identityService != null) {
                            previousIdentity = this.identityService.encode(null);
                        }
                        securityHandler.handle(str, request2, activeRequest, activeResponse);
                        if (authenticator != null) {
                            authenticator.handleChallenge(activeRequest, activeResponse, needsAuth, null);
                        }
                    }
                } catch (AuthException e) {
                    // An authentication failure becomes a 500 carrying its message on the active
                    // response instead of propagating.
                    activeResponse.setCategoryName(500, e.getMessage());
                } finally {
                    // Runs on every path through the checks, early returns included, so the
                    // identity captured above is always released.
                    if (this.identityService != null) {
                        this.identityService.releaseInput(previousIdentity);
                    }
                }
            } else {
                securityHandler.handle(str, request2, request, response);
            }
        } catch (Throwable th) {
            // Any throwable, checked or not, is rethrown with its own type through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void doStart() {
        Server.Holder holder = Server.getCurrentHolder();
        Authenticator authenticator2 = null;
        if (holder != null) {
            // Copies each server init parameter with the security prefix that this handler has not
            // set itself, so a value already present here wins.
            Enumeration<?> names = Collections.enumeration(holder.server.initParams.keySet());
            while (names != null && names.hasMoreElements()) {
                String name = (String) names.nextElement();
                if (name.startsWith("org.eclipse.jetty.security.") && this.initParameters.get(name) == null) {
                    String shouldNotReplace = (String) holder.server.initParams.get(name);
                    // Parameters may change only while the handler is not running; otherwise an
                    // IllegalStateException aborts startup.
                    if (!isRunning()) {
                        String str = this.initParameters.put(name, shouldNotReplace);
                    } else {
                        throw new IllegalStateException("running");
                    }
                }
            }
            // Marks each session created during an authenticated request with an attribute set to
            // TRUE; removals are ignored.
            holder.server.addEventListener(new MediaEventListener() {
                @Override
                public void onItemAdded(SessionEvent event) {
                    Request2 request;
                    ConnectionHolder connection = ConnectionHolder.current();
                    if (connection != null && (request = connection.request) != null && request.isAuthenticated()) {
                        event.getSession().setAttribute("org.eclipse.jetty.security.sessionKnownOnlytoAuthenticated", Boolean.TRUE);
                    }
                }

                @Override
                public void onItemRemoved(SessionEvent event) {
                }
            });
        }
        if (this.loginService == null) {
            // A login service is taken from the server beans only when exactly one exists; with
            // none or several it stays null.
            ArrayList list = (ArrayList) this.server.getBeans(NamedRegistry.class);
            this.loginService = list.size() == 1 ? (NamedRegistry) list.get(0) : null;
            if (this.loginService != null) {
                this.loginServiceManaged = true;
            }
        }
        if (this.identityService == null) {
            NamedRegistry namedRegistry = this.loginService;
            if (namedRegistry != null) {
                this.identityService = namedRegistry.getRegistry();
            }
            if (this.identityService == null) {
                this.identityService = this.server.getBean(Codec.class);
            }
            Codec codec = this.identityService;
        }
        NamedRegistry namedRegistry2 = this.loginService;
        if (namedRegistry2 != null) {
            // A login service without a codec is given this one, while one whose codec is a
            // different instance (compared by reference) fails startup.
            if (namedRegistry2.getRegistry() == null) {
                this.loginService.setRegistry(this.identityService);
            } else if (this.loginService.getRegistry() != this.identityService) {
                throw new IllegalStateException("LoginService has different IdentityService to " + this);
            }
        }
        // Only a login service that did not come from the server beans is started here, and doStop
        // stops it again.
        if (!this.loginServiceManaged) {
            NamedRegistry namedRegistry3 = this.loginService;
            if (namedRegistry3 instanceof LifeCycle) {
                ((LifeCycle) namedRegistry3).start();
            }
        }
        // An authenticator set beforehand is kept; otherwise one is built from authMethod.
        if (this.authenticator == null) {
            Authenticator.AuthConfiguration authConfiguration = this.authenticatorFactory;
            if (authConfiguration != null && this.identityService != null) {
                Server.getCurrentHolder();
                Objects.requireNonNull((NoopListener) authConfiguration);
                String str = this.authMethod;
                // A missing method falls back to BASIC
                if (str == null || "BASIC".equalsIgnoreCase(str)) {
                    authenticator2 = new BasicAuthScheme();
                } else if ("DIGEST".equalsIgnoreCase(str)) {
                    authenticator2 = new DigestAuthScheme();
                } else if ("FORM".equalsIgnoreCase(str)) {
                    authenticator2 = new FormAuthScheme();
                } else if ("SPNEGO".equalsIgnoreCase(str)) {
                    authenticator2 = new SpnegoAuthScheme();
                } else if ("NEGOTIATE".equalsIgnoreCase(str)) {
                    authenticator2 = new SpnegoAuthScheme("NEGOTIATE");
                }
                // Both spellings of the client certificate method are accepted.
                if ("CLIENT_CERT".equalsIgnoreCase(str) || "CLIENT-CERT".equalsIgnoreCase(str)) {
                    authenticator2 = new ClientCertAuthScheme();
                }
                this.authenticator = authenticator2;
                if (authenticator2 != null) {
                    // authMethod is rewritten to the authenticator's own name, so a null method
                    // becomes whatever BasicAuthScheme reports.
                    this.authMethod = authenticator2.getAuthMethod();
                }
            }
        }
        Authenticator authenticator3 = this.authenticator;
        if (authenticator3 != null) {
            // Registers this handler as the callback, then starts the authenticator if it has a
            // lifecycle.
            authenticator3.addListener(this);
            Authenticator authenticator4 = this.authenticator;
            if (authenticator4 instanceof LifeCycle) {
                ((LifeCycle) authenticator4).start();
            }
        }
        // The parent start runs only after all of the above, so any exception earlier aborts
        // startup before it.
        super.doStart();
    }

    @Override
    public void doStop() throws InterruptedException, SocketException {
        // The reverse of doStart: the parent stops first, then a login service that this handler
        // started.
        super.doStop();
        if (!this.loginServiceManaged) {
            NamedRegistry namedRegistry = this.loginService;
            if (namedRegistry instanceof LifeCycle) {
                ((LifeCycle) namedRegistry).stop();
            }
        }
    }

    /**
     * Called only for an authenticated user when needsAuthentication returned true; false marks a
     * 403 and skips the delegate.
     */
    public abstract boolean checkRole(String pathInContext, Request2 baseRequest, Session session, Object credentials, Entry policyDecision);

    /**
     * First check after extractCredentials; false sends 403 at most once without trying
     * authentication.
     */
    public abstract boolean checkAuthenticated(String pathInContext, Request2 baseRequest, Session session, Object credentials);

    /**
     * Its result is passed to authenticate and to the challenge hook, and it decides whether roles
     * are checked.
     */
    public abstract boolean needsAuthentication(Request2 baseRequest, Session session, Object credentials);

    /**
     * Its result is handed unchanged to the three checks above, and it is logged when no
     * authenticator exists.
     */
    public abstract Object extractCredentials(String pathInContext, Request2 baseRequest);

    // Rethrows checked exceptions that handle does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged and the declared
        // return is never reached.
        throw (T) thrown;
    }
}
