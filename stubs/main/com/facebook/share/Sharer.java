// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: what a share reports.
package com.facebook.share;

public interface Sharer {
	class Result {
	}
}
