/*
 * Decides access for a request path from security constraints. extractCredentials looks up the
 * constraint for the path and the request key, and merges candidates when no exact entry exists.
 * The three check methods take the constraint object in the form that method returns, a
 * SecurityConstraint or null, and treat null as no restriction. checkAuthenticated enforces the
 * data constraint by redirecting to the confidential or integral port, or by sending 403, and then
 * marks the request committed. doStart rebuilds the path map from the stub list before starting
 * the base component, and doStop clears all state.
 */
package com.lorretec;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class ConstraintAuthenticator extends AuthenticatorBase {

    /**
     * Copy-on-write iteration gives doStart a snapshot, so stubs added while the loop runs are not
     * seen until the next start.
     */
    public final List<EmptyStub> emptyStubs = new CopyOnWriteArrayList<>();

    public final Set<String> roleNames = new CopyOnWriteArraySet<>();

    /**
     * Maps a path spec to a map from request key to SecurityConstraint, where the null key holds
     * the fallback constraint; doStart fills it and extractCredentials reads it.
     */
    public final PathSpecMap pathMatcher = new PathSpecMap();

    public boolean enabled = true;

    /**
     * Authentication is needed only when a constraint was found and its authRequired flag is set;
     * a null constraint never needs it.
     */
    @Override
    public boolean needsAuthentication(Request2 request, Session session, Object request2) {
        return request2 != null && ((SecurityConstraint) request2).authRequired;
    }

    /**
     * 是否认证
     */
    @Override
    public boolean checkAuthenticated(String path, Request2 request1, Session session, Object constraint) {
        // No constraint for this path, so there is nothing to enforce.
        if (constraint == null) {
            return true;
        } else {
            SecurityConstraint securityConstraint = (SecurityConstraint) constraint;

            // A forbidden constraint denies access without writing a response here, unlike the
            // data-constraint branches below.
            if (securityConstraint.forbidden) {
                return false;
            } else {
                ConfidentialityLevel level = securityConstraint.dataConstraint;
                if (level != null && level != ConfidentialityLevel.None) {
                    ConnectorConfig connectorConfig = ConnectionHolder.getInstance().connectorConfig;
                    int redirectPort;
                    StringBuilder stringBuilder;
                    String redirectScheme;
                    String redirectUrl;
                    switch (level) {
                        case Confidential:
                            // The request is already on a confidential connection, so it is
                            // allowed with no redirect.
                            if (connectorConfig.isConfidential(request1)) {
                                return true;
                            }

                            // A positive port means a redirect target exists; zero or a negative
                            // port falls through to 403.
                            if (connectorConfig.getConfidentialPort() > 0) {
                                redirectScheme = connectorConfig.getConfidentialScheme();
                                redirectPort = connectorConfig.getConfidentialPort();
                                if ("https".equalsIgnoreCase(redirectScheme) && redirectPort == 443) {
                                    stringBuilder = TextBuilder.newBuilder("https://");
                                    stringBuilder.append(request1.getHost());
                                } else {
                                    stringBuilder = TextBuilder.builderOf(redirectScheme, "://")
                                            .append(request1.getHost())
                                            .append(":").append(redirectPort);
                                }
                                redirectUrl = stringBuilder.append(request1.getPath())
                                        .toString();
                                // The query string, when present, is appended after a ? so that
                                // the redirect keeps the original parameters.
                                if (request1.getQuery() != null) {
                                    redirectUrl = TextBuilder.builderOf(redirectUrl, "?")
                                            .append(request1.getQuery()).toString();
                                }

                                session.setStatus(0);
                                session.sendRedirect(redirectUrl);
                            } else {
                                session.sendError(403, "!Confidential");
                            }
                            // The request is marked committed on both the redirect path and the
                            // 403 path before access is denied.
                            request1.committed = true;
                            return false;
                        // Mirrors the Confidential branch, using the integral check, port and
                        // scheme, with !Integral as the 403 message.
                        case Integral:
                            if (connectorConfig.isIntegral(request1)) {
                                return true;
                            }

                            if (connectorConfig.getIntegralPort() > 0) {
                                redirectScheme = connectorConfig.getIntegralScheme();
                                redirectPort = connectorConfig.getIntegralPort();
                                if ("https".equalsIgnoreCase(redirectScheme) && redirectPort == 443) {
                                    stringBuilder = TextBuilder.newBuilder("https://");
                                    stringBuilder.append(request1.getHost());
                                } else {
                                    stringBuilder = TextBuilder.builderOf(redirectScheme, "://")
                                            .append(request1.getHost())
                                            .append(":").append(redirectPort);
                                }

                                redirectUrl = stringBuilder.append(request1.getPath()).toString();
                                if (request1.getQuery() != null) {
                                    redirectUrl = TextBuilder.builderOf(redirectUrl, "?")
                                            .append(request1.getQuery()).toString();
                                }

                                session.setStatus(0);
                                session.sendRedirect(redirectUrl);
                            } else {
                                session.sendError(403, "!Integral");
                            }
                            request1.committed = true;
                            return false;
                        default:
                            // Any other level throws, because only these two levels have a
                            // redirect rule.
                            throw new IllegalArgumentException("Invalid dataConstraint value: " + level);
                    }
                } else {
                    // A missing or None data constraint needs no transport check.
                    return true;
                }
            }
        }
    }

    /**
     * 是否有相应角色权限
     */
    @Override
    public boolean checkRole(String path, Request2 request1, Session session, Object constraint, Entry roleInfo) {
        if (constraint == null) {
            return true;
        } else {
            SecurityConstraint securityConstraint = (SecurityConstraint) constraint;
            // A constraint that does not require authentication passes every role check.
            if (!securityConstraint.authRequired) {
                return true;
            } else {
                // When checkAuthMethod is set, any authenticated result that names an auth method
                // passes without a role match.
                if (securityConstraint.checkAuthMethod) {
                    AuthResult authResult = request1.authResult;

                    // A deferred result is resolved once and stored back on the request, so later
                    // checks reuse the resolved value.
                    if (authResult instanceof AuthResult.Deferred) {
                        authResult = ((AuthResult.Deferred) authResult).resolve(request1);
                        request1.authResult = authResult;
                    }

                    AuthResult.Authenticated authenticationResult = authResult instanceof AuthResult.Authenticated
                            ? (AuthResult.Authenticated) authResult : null;
                    if ((authenticationResult == null ? null : authenticationResult.getAuthMethod()) != null) {
                        return true;
                    }
                }

                // Otherwise the user must hold at least one listed role, so an empty role list
                // always denies.
                for (String role : securityConstraint.roles) {
                    if (roleInfo.isUserInRole(role, null)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * extractCredentials
     *
     * @param path    path
     * @param request request
     * @return Object
     */
    @Override
    public Object extractCredentials(String path, Request2 request) {
        // Combine the constraints
        Map map = (Map) pathMatcher.match(path);

        // No path spec matched, so null is returned and the checks in this class treat the path as
        // unrestricted.
        if (map == null) {
            return null;
        } else {
            // An entry for the request's own key wins outright.
            SecurityConstraint sc = (SecurityConstraint) map.get(request.pathKey);
            if (sc == null) {
                // With no exact entry, the candidates are the null-key constraint plus every
                // .omission entry except the one for this key; for keys null to A, a.omission to B
                // and b.omission to C, key a collects A and C.
                List list = new ArrayList();
                SecurityConstraint wildcard = (SecurityConstraint) map.get(null);
                if (wildcard != null) {
                    list.add(wildcard);
                }

                for (Object o : map.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    if (entry.getKey() != null && ((String) entry.getKey()).contains(".omission") && !TextBuilder.concat(request.pathKey,".omission").equals(entry.getKey())) {
                        list.add(entry.getValue());
                    }
                }
                // A single candidate is used as is; zero or several candidates are combined into a
                // fresh constraint whose data constraint starts at None, so zero candidates yield
                // an empty constraint rather than null.
                if (list.size() == 1) {
                    sc = (SecurityConstraint) list.get(0);
                } else {
                    sc = new SecurityConstraint();
                    sc.setDataConstraint(ConfidentialityLevel.None);

                    for (Object o : list) {
                        sc.combine((SecurityConstraint) o);
                    }
                }
            }

            return sc;
        }
    }

    /**
     * doStart
     */
    @Override
    public void doStart() {
        //Reset the constraintMap
        pathMatcher.clear();
        // For each stub, the null-path map is created when missing, and so is a constraint under
        // its null key; an existing forbidden constraint skips to the next stub.
        if (emptyStubs != null) {
            for (EmptyStub emptyStub : emptyStubs) {
                HashMap constraintsByPath = pathMatcher;
                Objects.requireNonNull(emptyStub);
                Map mapping = (Map) constraintsByPath.get(null);
                if (mapping == null) {
                    mapping = new ConstraintMap();
                    pathMatcher.put(null, mapping);
                }

                SecurityConstraint allOnly = (SecurityConstraint) mapping.get(null);
                if (allOnly != null && allOnly.forbidden) {
                    continue;
                }

                SecurityConstraint securityConstraint = (SecurityConstraint) mapping.get(null);
                if (securityConstraint == null) {
                    securityConstraint = new SecurityConstraint();
                    mapping.put(null, securityConstraint);
                    if (allOnly != null) {
                        securityConstraint.combine(allOnly);
                    }
                }

                if (!securityConstraint.forbidden) {
                    throw null;
                }
            }
        }

        // The base class starts only after the map has been rebuilt.
        super.doStart();
    }

    /**
     * doStop
     *
     * @throws InterruptedException InterruptedException
     * @throws SocketException      SocketException
     */
    @Override
    public void doStop() throws InterruptedException, SocketException {
        // All three collections are emptied before the base stop, so a later doStart has no stubs
        // to rebuild from unless new ones are added.
        pathMatcher.clear();
        emptyStubs.clear();
        roleNames.clear();
        super.doStop();
    }

}
