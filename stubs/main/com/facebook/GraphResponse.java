// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: a Graph API reply.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final JSONObject mObject;

	public GraphResponse(JSONObject object) {
		mObject = object;
	}
}
