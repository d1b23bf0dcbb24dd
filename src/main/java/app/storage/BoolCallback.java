/*
 * Callback interface that receives a single boolean result through onChanged.
 */
package app.storage;

public interface BoolCallback {
    void onChanged(boolean ok);
}
