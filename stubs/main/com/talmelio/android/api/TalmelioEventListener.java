// Stand-in for the Talmelio SDK, which no registry serves: a listener of plain events.
package com.talmelio.android.api;

public interface TalmelioEventListener {
	void onEvent(String eventName);
}
