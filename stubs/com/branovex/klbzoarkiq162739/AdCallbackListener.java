// The ad service's stand-in: only what this project's code names of the ad library's listener.
package com.branovex.klbzoarkiq162739;

public interface AdCallbackListener {

	enum AdType {
	}
}
