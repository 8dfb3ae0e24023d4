/*
 * Decides whether an installation's auth token must be refreshed by comparing its creation time
 * plus lifetime, in seconds, against the current system time plus a one-hour margin.
 */
package auth;

import android.text.TextUtils;

import app.ads.Clock;

import credentials.InstallationEntry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenExpiryChecker {
	public static final long REFRESH_MARGIN_SECONDS = TimeUnit.HOURS.toSeconds(1);

	public final Clock settings;

	public static TokenExpiryChecker sInstance;

	public TokenExpiryChecker(Clock settings) {
		this.settings = settings;
	}

	/**
	 * Accepts a whole string of 39 characters: a leading "A" and then exactly 38 word characters
	 * or hyphens, with \A and \z anchoring both ends.
	 */
	public static final Pattern AUTH_TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

	// A refresh is needed when there is no token or it expires within the margin.
	public final boolean needsRefresh(InstallationEntry credential) {
		if (!TextUtils.isEmpty(credential.authToken)) {
			long expiration = credential.tokenCreationSeconds + credential.expiresInSeconds;
			// Example: a token created at 1000 s that lives 3600 s expires at 4600. At now = 1000
			// s the limit is 4600, so no refresh is needed; one second later it is.
			if (expiration >= TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + REFRESH_MARGIN_SECONDS) {
				return false;
			}
		}
		return true;
	}
}
