// Stand-in for Swrve's custom button listener, which no registry serves here.
package com.swrve.sdk.messaging;

public interface ISwrveCustomButtonListener {
	void onAction(String action);
}
