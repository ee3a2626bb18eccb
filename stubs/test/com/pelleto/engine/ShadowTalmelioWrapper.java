// Part of the native engine's stand-in: the native methods of TalmelioWrapper.
package com.pelleto.engine;

import com.pelleto.core.TalmelioWrapper.TalmelioWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(TalmelioWrapper.class)
public class ShadowTalmelioWrapper {
	@RealObject TalmelioWrapper mReal;

	@Implementation protected void InitJniBridge() { Engine.hold(mReal); }
	@Implementation protected void OnTalmelioPanelLoginCompleted() { Engine.record("OnTalmelioPanelLoginCompleted"); }
	@Implementation protected boolean GetIsUserLoggedIn() {
		Engine.record("GetIsUserLoggedIn");
		return Engine.sFbToken != null;
	}
	@Implementation protected void PromoCustomButtonAction(String params) { Engine.record("PromoCustomButtonAction", params); }
}
