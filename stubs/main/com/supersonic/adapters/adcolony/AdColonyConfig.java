// Stand-in for the Supersonic ad SDK, which no registry serves: the AdColony adapter's settings.
package com.supersonic.adapters.adcolony;

import com.supersonic.mediationsdk.config.ConfigValidationResult;

import java.util.HashMap;
import java.util.Map;

public class AdColonyConfig {
	private static final AdColonyConfig sConfig = new AdColonyConfig();
	private final Map<String, String> mValues = new HashMap<String, String>();

	public static AdColonyConfig getConfigObj() {
		return sConfig;
	}

	public ConfigValidationResult isConfigValid() {
		return new ConfigValidationResult(mValues, "appId", "zoneId");
	}
}
