/*
 * Checked exception that carries only a message string.
 */
package app.storage;

public class VoiceException extends Exception {

    public VoiceException(String msg) {
        super(msg);
    }
}
