/*
 * Runs Flight's whole lifecycle, checks that the Engine holds all five parts, and checks the rules
 * that GameConfig's in-app list must meet.
 */
package com.pelleto.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.pelleto.core.Common.GameConfig;
import com.pelleto.core.FbWrapper.FbWrapper;
import com.pelleto.core.InAppManager.InApp;
import com.pelleto.core.LocalNotificationsManager.LocalNotificationsManager;
import com.pelleto.core.TalmelioWrapper.TalmelioWrapper;
import com.pelleto.core.VkWrapper.VkWrapper;
import com.pelleto.core.VungleWrapper.VungleWrapper;
import com.pelleto.engine.Engine;
import com.talmelio.mobile.fly.google.Flight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlightTest {
	@Test
	public void startHandsTheEngineAllFivePartsAndRunsTheWholeLifecycle() {
		ActivityController<Flight> flight = Start.flight();
		// The controller has no step for onLowMemory, so it is called directly. The chain after it
		// runs each forwarding method once.
		flight.get().onLowMemory();
		flight.saveInstanceState(new Bundle()).pause().stop().destroy();

		for (Class<?> part : new Class<?>[]{LocalNotificationsManager.class, FbWrapper.class, VkWrapper.class,
				VungleWrapper.class, TalmelioWrapper.class}) {
			assertNotNull(part.getSimpleName(), Engine.part(part));
		}
		// LOGGER_ENABLED is false: the Logger writes nothing.
		assertTrue(ShadowLog.getLogsForTag(GameConfig.LoggerTag).isEmpty());
	}

	@Test
	public void inapsListHasTheEightStoreProductsOnlyTheHardOnesConsumable() {
		List<InApp> inApps = GameConfig.getInapsList();
		assertEquals(8, inApps.size());
		for (InApp inApp : inApps) {
			// Each product id must start with the package name.
			assertTrue(inApp.productId.startsWith(GameConfig.PACKAGE_NAME));
			// The product id is the assertion message, so a failure names the product. An item is
			// consumable exactly when its id ends in "_hard".
			assertEquals(inApp.productId, inApp.productId.endsWith("_hard"), inApp.consumable);
		}
	}
}
