/*
 * Callback that reports a single boolean result, passed as granted.
 */
package app.ads;

public interface ResultCallback {

    void onResult(boolean granted);
}
