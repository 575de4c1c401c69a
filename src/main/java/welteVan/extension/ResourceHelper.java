/*
 * Turns resource names into ids of one type through getIdentifier, always searching the context's
 * own package.
 */
package welteVan.extension;

import android.content.Context;

/**
 * Looks resources up by name in the app's package; 0 when there is none.
 */
public class ResourceHelper {

	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	public static int getRawId(Context context, String name) {
		return getId(context, name, "raw");
	}

	private static int getId(Context context, String name, String type) {
		// Found by name at run time, so a misspelt name fails only when run.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
