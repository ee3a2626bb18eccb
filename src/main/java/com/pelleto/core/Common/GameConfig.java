/*
 * Holds the app's compile-time settings: service identifiers, the URL scheme, the package name,
 * the log tag, feature switches and the in-app purchase catalogue. Other classes read these values
 * directly. Logger takes its default tag from here. getInapsList builds a new list on each call,
 * so a caller can change the list it gets without affecting later callers.
 */
package com.pelleto.core.Common;

import com.pelleto.core.InAppManager.InApp;

import java.util.ArrayList;
import java.util.List;

public class GameConfig
{
	public static final String VK_APP_ID 						= "VK_APP_ID_PLACEHOLDER";
	public static final String GOOGLE_ANALYTICS_ID 				= "GOOGLE_ANALYTICS_ID_PLACEHOLDER";
	public static final String GAME_URL_SCHEME 					= "ns-flight";
	public static final String PACKAGE_NAME 					= "com.talmelio.mobile.fly.google";
	public static final String GAME_ANALITICS_GAME_KEY 			= "GAME_ANALYTICS_GAME_KEY_PLACEHOLDER";
	public static final String GAME_ANALITICS_SECRET_KEY 		= "GAME_ANALYTICS_SECRET_KEY_PLACEHOLDER";
	/**
	 * Logger uses this as the tag for every overload that is not given a tag of its own.
	 */
	public static final String LoggerTag 						= "flight";

    public static final String getBase64EncodedPublicKey() {
        String key = "IAP_PUBLIC_KEY_PLACEHOLDER";
        return key;
    }

	public static final boolean GAME_ANALYTICS_ENABLED			= true; 
	public static final boolean LOGGER_ENABLED					= false;

	/**
	 * Each InApp pairs an internal identifier with a store product id and a boolean. The six
	 * entries whose store ids end in _hard pass true, and the two ending in _permanent pass false.
	 * Entries keep the order of the add calls.
	 */
	public static final List<InApp> getInapsList(){
		List<InApp> inAppsList = new ArrayList<InApp>();
		inAppsList.add(new InApp("IAP_GW_20", "com.talmelio.mobile.fly.google.t02_hard",  true));
		inAppsList.add(new InApp("IAP_GW_50", "com.talmelio.mobile.fly.google.t05_hard",  true));
		inAppsList.add(new InApp("IAP_GW_100", "com.talmelio.mobile.fly.google.t10_hard", true));
		inAppsList.add(new InApp("IAP_GW_225", "com.talmelio.mobile.fly.google.t15_hard", true));
		inAppsList.add(new InApp("IAP_GW_750", "com.talmelio.mobile.fly.google.t50_hard", true));
		inAppsList.add(new InApp("IAP_GW_2000", "com.talmelio.mobile.fly.google.t60_hard", true));		
		inAppsList.add(new InApp("IAP_GW_HS_INFINITE", "com.talmelio.mobile.fly.google.t40_permanent", false));
		inAppsList.add(new InApp("IAP_GW_VIP", "com.talmelio.mobile.fly.google.t50_permanent", false));
		return inAppsList;
	}

	/**
	 * Unlike the other switches this field is not final, so it can be changed at run time.
	 */
	public static boolean FLURRY_ENABLED = false;

}
