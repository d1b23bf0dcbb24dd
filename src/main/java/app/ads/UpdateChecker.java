/*
 * Sends every start after consent through PolicyHelper.initialize, so SDK set-up lives in one
 * place.
 */
package app.ads;

import android.content.Context;

public class UpdateChecker {

    /**
     * Runs on every start after consent. The SDKs are set up here, as after the consent dialog,
     * because every ad load needs them.
     */
    public static void checkUpdate(Context context) {
        PolicyHelper.initialize(context);
    }
}
