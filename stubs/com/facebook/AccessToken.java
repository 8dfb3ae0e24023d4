// Stand-in for the Facebook SDK's AccessToken (under the member names the code uses): the token,
// its app and user, permissions and dates. The current token is the one the token manager (g_2)
// holds: none unless a sign-in (com.facebook.login.LoginManager) or a test's own call sets one.
package com.facebook;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AccessToken {
    /** Expiry. */
    public final Date a;
    public final Set<String> b_4;
    public final Set<String> c;
    public final Set<String> d;
    /** The token string. */
    public final String e;
    /** Where the token came from. */
    public final Object f;
    public final Date g;
    /** The application id. */
    public final String h;
    /** The user id. */
    public final String i;
    /** When data access expires. */
    public final Date j;
    public final String k;

    public AccessToken(String accessToken, String applicationId, String userId, Collection<String> permissions,
            Collection<String> declinedPermissions, Collection<String> expiredPermissions, Object source,
            Date expirationTime, Date lastRefreshTime, Date dataAccessExpirationTime, String graphDomain) {
        this.e = accessToken;
        this.h = applicationId;
        this.i = userId;
        this.b_4 = permissions == null ? new LinkedHashSet<>() : new LinkedHashSet<>(permissions);
        this.c = declinedPermissions == null ? new LinkedHashSet<>() : new LinkedHashSet<>(declinedPermissions);
        this.d = expiredPermissions == null ? new LinkedHashSet<>() : new LinkedHashSet<>(expiredPermissions);
        this.f = source;
        this.a = expirationTime;
        this.g = lastRefreshTime;
        this.j = dataAccessExpirationTime;
        this.k = graphDomain;
    }

    public static AccessToken getCurrentAccessToken() {
        return g_2.f.current().c;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        g_2.f.current().d(token, true);
    }

    /** Refreshing needs the service; the current token stays as it is. */
    public static void refreshCurrentAccessTokenAsync() {
    }

    public String getToken() {
        return e;
    }

    public Set<String> getPermissions() {
        return b_4;
    }

    public Date getExpires() {
        return a;
    }
}
