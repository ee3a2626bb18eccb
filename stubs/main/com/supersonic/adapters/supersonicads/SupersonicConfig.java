// Stand-in for the Supersonic ad SDK, which no registry serves: the Supersonic adapter's settings.
package com.supersonic.adapters.supersonicads;

import com.supersonic.mediationsdk.config.ConfigValidationResult;

import java.util.HashMap;
import java.util.Map;

public class SupersonicConfig {
	private static final SupersonicConfig sConfig = new SupersonicConfig();
	private final Map<String, String> mValues = new HashMap<String, String>();

	public static SupersonicConfig getConfigObj() {
		return sConfig;
	}

	public ConfigValidationResult isConfigValid() {
		return new ConfigValidationResult(mValues, "applicationKey");
	}
}
