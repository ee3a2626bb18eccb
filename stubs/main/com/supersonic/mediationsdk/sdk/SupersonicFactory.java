// Stand-in for the Supersonic ad SDK, which no registry serves: hands out the one Supersonic.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {
	private static final Supersonic sInstance = new Supersonic();

	public static Supersonic getInstance() {
		return sInstance;
	}
}
