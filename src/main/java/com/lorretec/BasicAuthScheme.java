/*
 * Implements HTTP Basic authentication. authenticate reads the Authorization header and, when its
 * scheme word is "basic", base64-decodes the rest, splits it into user name and password, and
 * passes both to login. A non-null identity gives a UserAuthResult. Otherwise the response gets a
 * WWW-Authenticate challenge that names the login service, plus status 401, unless the response is
 * deferred. When z is false, the check is deferred entirely.
 */
package com.lorretec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BasicAuthScheme extends AbstractAuthScheme {
    @Override
    public String getAuthMethod() {
        return "BASIC";
    }

    @Override
    public boolean canContinue(ServletRequest servletRequest, HttpResponseSink httpResponseSink, boolean z, AuthResult.User user) {
        return true;
    }

    @Override
    public AuthResult authenticate(ServletRequest servletRequest, HttpResponseSink httpResponseSink, boolean z) throws ServerAuthException {
        HttpResponse2 httpResponse2 = (HttpResponse2) httpResponseSink;
        String header = ((HttpRequest2) servletRequest).getHeader("Authorization");
        try {
            // Returns before the header is read, so a request that does not require authentication
            // never triggers login or a challenge.
            if (!z) {
                return new DeferredAuthResult(this);
            }
            if (header != null) {
                // Splits at the first space (char code 32). Requiring indexOf > 0 means an empty
                // scheme word, as in " abc", or a header with no space falls through to the
                // challenge.
                int indexOf = header.indexOf(32);
                if (indexOf > 0 && "basic".equalsIgnoreCase(header.substring(0, indexOf))) {
                    String encoded = header.substring(indexOf + 1);
                    char[] alphabet = Base64Codec.alphabet;
                    byte[] decodedBytes;
                    if (encoded == null) {
                        decodedBytes = null;
                    } else {
                        // This is only the initial capacity; the stream grows as decode writes
                        // into it.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() * 4 / 3);
                        Base64Codec.decode(encoded, stream);
                        decodedBytes = stream.toByteArray();
                    }
                    String decode = new String(decodedBytes, "ISO-8859-1");
                    // Splits at the first colon (char code 58), so the password may contain
                    // colons: "alice:a:b" gives user "alice" and password "a:b". Requiring
                    // indexOf2 > 0 rejects an empty user name.
                    int indexOf2 = decode.indexOf(58);
                    if (indexOf2 > 0) {
                        UserIdentity userIdentity = login(decode.substring(0, indexOf2), decode.substring(indexOf2 + 1), (HttpRequest2) servletRequest);
                        if (userIdentity != null) {
                            return new UserAuthResult("BASIC", userIdentity);
                        }
                    }
                }
            }
            // A deferred response gets UNAUTHENTICATED without a challenge header or a status
            // change.
            if (DeferredAuthResult.isDeferred(httpResponse2)) {
                return AuthResult.UNAUTHENTICATED;
            }
            httpResponse2.replaceString("WWW-Authenticate", "basic realm=\"" + this.loginService.getName() + "\"");
            httpResponse2.setVersion(401);
            return AuthResult.SEND_CONTINUE;
        } catch (IOException e) {
            throw new ServerAuthException(e);
        }
    }
}
