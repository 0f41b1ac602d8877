/* Stand-in for WiEngine (com.wiyun.engine): dp to pixels. See README.md. */
package com.wiyun.engine.utils;

import android.content.res.Resources;

public class ResolutionIndependent {

	public static float resolveDp(float dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}
}
