/*
 * Authenticates requests with the Negotiate scheme. When authentication is mandatory and there is
 * no Authorization header, it reports unauthenticated for a deferred response or otherwise sends a
 * 401 challenge. When a header is present, it takes the token after the scheme name and maps it to
 * a user. A call that is not mandatory returns a deferred result wrapping this authenticator.
 * authMethod names the method on successful results.
 */
package com.lorretec;

import java.io.IOException;
import java.util.Properties;

public class NegotiateAuthenticator extends BaseAuthenticator {

    public NegotiateAuthenticator() {
    }

    public NegotiateAuthenticator(String authMethod) {
        this.authMethod = authMethod;
    }

    public static final Logger2 LOG;
    /**
     * The field initializer runs before a constructor body, so the one-argument constructor's
     * value replaces SPNEGO, and the no-argument constructor keeps it.
     */
    public String authMethod = "SPNEGO";

    static {
        Properties properties = LogFactory.properties;
        LOG = LogFactory.getLogger(NegotiateAuthenticator.class.getName());
    }

    @Override
    public String getAuthMethod() {
        return authMethod;
    }

    @Override
    public AuthResult authenticate(ServletRequest servletRequest, HttpResponseSink response, boolean b) throws ServerAuthException {
        HttpRequest httpRequest = (HttpRequest) servletRequest;
        HttpResponse httpResponse = (HttpResponse) response;
        //  Credentials for the caller
        String authorization = httpRequest.getHeader("Authorization");
        String min_authorization = null;
        // b is the mandatory flag; when it is false nothing is checked and a deferred result is
        // returned.
        if (b) {
            if (authorization == null) {
                try {
                    if (DeferredAuthResult.isDeferred(httpResponse)) {
                        return AuthResult.UNAUTHENTICATED;
                    } else {
                        LOG.debug("SpengoAuthenticator: sending challenge");
                        // The Negotiate challenge header is set and setVersion receives 401 before
                        // SEND_CHALLENGE is returned. An IOException from the response is rethrown
                        // as ServerAuthException.
                        httpResponse.replaceString("WWW-Authenticate", "Negotiate");
                        httpResponse.setVersion(401);
                        return AuthResult.SEND_CHALLENGE;
                    }
                } catch (IOException e) {
                    throw new ServerAuthException(e);
                }

            }
        } else {
            return new DeferredAuthResult(this);
        }
        // The token starts at index 10, after "Negotiate " (nine letters plus a space). So
        // "Negotiate abc" yields "abc", and a header of exactly ten characters yields an empty
        // token.
        if (authorization.startsWith("Negotiate") && authorization.length() >= 10) {
            min_authorization = authorization.substring(10);
            // Authenticate the Ticket
            UserIdentity user = authenticateNegotiate(null, min_authorization, servletRequest);
            if (user != null) {
                return new UserAuthResult(authMethod, user);
            }
        }

        // Reached when the scheme is not Negotiate, no token follows it, or the token yields no user.
        return AuthResult.UNAUTHENTICATED;
    }

    /**
     * Always returns true without inspecting the request, the response or the validator.
     */
    @Override
    public boolean secureResponse(ServletRequest servletRequest, HttpResponseSink httpResponseSink, boolean b, AuthResult.Validator validator) {
        return true;
    }
}
