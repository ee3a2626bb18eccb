// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: the signed-in user's token.
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AccessToken {
	public static final long LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

	private static AccessToken sCurrent;

	private final String mToken;
	private final String mUserId;
	private final Set<String> mPermissions;
	private final long mExpires;

	public AccessToken(String token, String userId, Collection<String> permissions, long expires) {
		mToken = token;
		mUserId = userId;
		mPermissions = new HashSet<String>(permissions);
		mExpires = expires;
	}

	public static AccessToken getCurrentAccessToken() {
		return sCurrent;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		sCurrent = token;
	}

	/** Renews the current token's expiry. */
	public static void refreshCurrentAccessTokenAsync() {
		// In this stub the renewal sets a new 60-day expiry at once, with no request to Facebook,
		// while the SDK refreshes the token asynchronously through Facebook's servers.
		if (sCurrent != null) {
			sCurrent = new AccessToken(sCurrent.mToken, sCurrent.mUserId, sCurrent.mPermissions, System.currentTimeMillis() + LIFETIME_MILLIS);
		}
	}

	public String getToken() {
		return mToken;
	}

	public String getUserId() {
		return mUserId;
	}

	public Set<String> getPermissions() {
		return mPermissions;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() >= mExpires;
	}
}
