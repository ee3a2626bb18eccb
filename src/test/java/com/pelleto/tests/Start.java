package com.pelleto.tests;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.pelleto.engine.Engine;
import com.talmelio.mobile.fly.google.Flight;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

class Start {
	/** Signs the app, as an installed app always is, and takes Flight to resumed with a new engine. */
	static ActivityController<Flight> flight() {
		Engine.reset();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.talmelio.mobile.fly.google").signatures = new Signature[]{new Signature("3082")};
		return Robolectric.buildActivity(Flight.class).setup();
	}
}
