// Stand-in for the Talmelio SDK, which no registry serves: gives the properties sent with every event.
package com.talmelio.android.api;

import java.util.Map;

public interface CommonPropertiesEvaluator {
	Map<String, Object> getCommonProperties();
}
