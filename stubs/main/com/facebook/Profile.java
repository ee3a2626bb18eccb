// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: the signed-in user's profile, which this stand-in's login never loads.
package com.facebook;

public class Profile {
	public static Profile getCurrentProfile() {
		return null;
	}
}
