// Stand-in for the Supersonic ad SDK, which no registry serves: the placement whose reward a played
// video gives.
package com.supersonic.mediationsdk.model;

public class Placement {
}
