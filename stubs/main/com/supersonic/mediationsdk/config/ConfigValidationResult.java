// Stand-in for the Supersonic ad SDK, which no registry serves: an adapter config's check, valid
// unless it carries an error.
package com.supersonic.mediationsdk.config;

import com.supersonic.mediationsdk.logger.SupersonicError;

import java.util.Map;

public class ConfigValidationResult {
	private SupersonicError mError;

	/** Invalid, naming the first of the required keys that values lacks. */
	public ConfigValidationResult(Map<String, String> values, String... requiredKeys) {
		for (String key : requiredKeys) {
			if (!values.containsKey(key)) {
				mError = new SupersonicError(501, key + " is missing");
				return;
			}
		}
	}

	public boolean isValid() {
		return mError == null;
	}

	public SupersonicError getSupersonicError() {
		return mError;
	}
}
