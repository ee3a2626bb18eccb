// Stand-in for the Talmelio SDK, which no registry serves: a listener of events with JSON data.
package com.talmelio.android.api;

public interface TalmelioEventBundleListener {
	void onTalmelioEventBundle(String eventName, String jsonData);
}
