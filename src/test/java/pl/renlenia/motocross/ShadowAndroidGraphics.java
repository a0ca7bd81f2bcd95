/*
 * A Robolectric shadow of the libGDX Android backend's graphics class that replaces only its GL ES
 * 2.0 check.
 */
package pl.renlenia.motocross;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL, so libGDX's probe for GL ES 2.0 is answered here.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		// Always true, so creating the activity never stops at this check.
		return true;
	}
}
