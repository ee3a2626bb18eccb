/*
 * JUnit makes a new instance for each test, so each one gets a fresh Flight, the wrapper and the
 * analytics object. The tests check that wrapper calls land in the lists that analytics records.
 * They also check that SDK events, such as sign-in or a custom button, come back as Engine calls.
 */
package com.pelleto.tests;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.os.Bundle;

import com.pelleto.core.FbWrapper.FbWrapper;
import com.pelleto.core.TalmelioWrapper.TalmelioWrapper;
import com.pelleto.engine.Engine;
import com.talmelio.android.api.APIBootstrap;
import com.talmelio.android.api.TalmelioAPI;
import com.talmelio.android.internal.user.UserInfo;
import com.talmelio.mobile.fly.google.Flight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TalmelioWrapperTest {
	Flight flight = Start.flight().get();
	TalmelioWrapper talmelio = Engine.part(TalmelioWrapper.class);
	TalmelioAPI.Analytics analytics = APIBootstrap.getInstance().analytics();

	@Test
	public void theReadyEventUpdatesTheSupportedAwards() {
		// Idling the main looper lets the posted work run before the check.
		ShadowLooper.idleMainLooper();
		assertEquals(asList(singletonMap("supported_awards", "elf")), analytics.userUpdates);
	}

	@Test
	public void panelSignInCompletesToTheEngineAndTheUserIsNoLongerAGuest() {
		assertTrue(talmelio.IsGuestInTalmelio());
		talmelio.OpenTalmelioWindow();
		// The panel is only started here and never answered, and sign-in arrives through
		// mobile().signIn.
		assertEquals("com.talmelio.android.PANEL", shadowOf(flight).getNextStartedActivity().getAction());
		Bundle user = new Bundle();
		user.putLong("user_id", 5150);
		user.putString("username", "ace");
		// Clearing just before sign-in leaves only the call that sign-in makes.
		Engine.calls.clear();
		APIBootstrap.getInstance().mobile().signIn(user);
		assertEquals(asList("OnTalmelioPanelLoginCompleted()"), Engine.calls);
		assertFalse(talmelio.IsGuestInTalmelio());
		// The id comes from the Bundle's "user_id".
		assertEquals(5150, talmelio.getTalmelioUserId());
	}

	@Test
	public void customButtonActionReachesTheEngine() {
		Engine.calls.clear();
		analytics.pressCustomButton("open_shop");
		assertEquals(asList("PromoCustomButtonAction(open_shop)"), Engine.calls);
	}

	@Test
	public void promoCallsReachAnalytics() {
		talmelio.FinishPromoAward("fuel_pack");
		talmelio.PromoUserUpdate("level", "7");
		talmelio.SendEventPromo("promo_seen");
		assertEquals(asList("fuel_pack"), analytics.finishedAwards);
		assertTrue(analytics.userUpdates.contains(singletonMap("level", "7")));
		assertEquals("promo_seen", analytics.events.get(0)[0]);
	}

	@Test
	public void eventFieldsTurnIntoBooleansNullAndStringsAndOnlyAHashMapIsSent() {
		HashMap<String, String> params = new HashMap<String, String>();
		// "true" becomes Boolean true and "null" becomes null, while "3" stays the string "3".
		params.put("won", "true");
		params.put("lvl", "3");
		params.put("gone", "null");
		talmelio.AnalyticsEventSendWithFields("level_end", params);
		// The String overload sends nothing, so only one event is recorded.
		talmelio.AnalyticsEventSendWithFields("level_end", "won=true");

		Map<String, Object> sent = new HashMap<String, Object>();
		sent.put("won", true);
		sent.put("lvl", "3");
		sent.put("gone", null);
		assertEquals(1, analytics.events.size());
		assertEquals(sent, analytics.events.get(0)[1]);
	}

	@Test
	public void facebookLoginPropertyFollowsTheEngine() {
		talmelio.AnalyticsInit();
		talmelio.SendEventPromo("before");
		// This marks the Facebook login. Events sent after AnalyticsInit runs again carry
		// facebook_login true.
		Engine.part(FbWrapper.class).ReceivedTokenAndID("tok", "1001");
		talmelio.AnalyticsInit();
		talmelio.SendEventPromo("after");
		assertEquals(singletonMap("facebook_login", false), analytics.events.get(0)[1]);
		assertEquals(singletonMap("facebook_login", true), analytics.events.get(1)[1]);
	}

	@Test
	public void userInfoFromAUsersRowFromABundleAndTheGuest() {
		MatrixCursor row = new MatrixCursor(new String[]{"user_id", UserInfo.USERNAME_COLUMN, "avatar"});
		row.addRow(new Object[]{42L, "ace", "ace.png"});
		// The cursor must be on a row before UserInfo reads it.
		row.moveToFirst();
		UserInfo fromRow = new UserInfo(row);
		assertEquals(asList(42L, "ace", "ace.png", false), asList(fromRow.getUserId(), fromRow.getUsername(), fromRow.getAvatarUrl(), fromRow.isGuest()));

		Bundle bundle = new Bundle();
		bundle.putLong("user_id", 7);
		bundle.putString(UserInfo.USERNAME_COLUMN, "bee");
		bundle.putString("avatar", "bee.png");
		UserInfo fromBundle = new UserInfo(bundle);
		assertEquals(asList(7L, "bee", "bee.png", false), asList(fromBundle.getUserId(), fromBundle.getUsername(), fromBundle.getAvatarUrl(), fromBundle.isGuest()));

		// The constructor with no arguments gives the guest user.
		assertTrue(new UserInfo().isGuest());
	}
}
