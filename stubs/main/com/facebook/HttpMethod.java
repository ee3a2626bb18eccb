// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: the HTTP method of a Graph request.
package com.facebook;

public enum HttpMethod {
	GET,
	POST,
	DELETE
}
