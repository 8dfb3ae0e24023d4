// Stand-in for the Facebook SDK's AccessToken (under the member names the code uses): the token,
// its app and user, permissions and dates.
package com.facebook;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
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
        this.b_4 = permissions == null ? new HashSet<>() : new HashSet<>(permissions);
        this.c = declinedPermissions == null ? new HashSet<>() : new HashSet<>(declinedPermissions);
        this.d = expiredPermissions == null ? new HashSet<>() : new HashSet<>(expiredPermissions);
        this.f = source;
        this.a = expirationTime;
        this.g = lastRefreshTime;
        this.j = dataAccessExpirationTime;
        this.k = graphDomain;
    }
}
