/*
 * Callbacks to implement for the start of the request and for each of its three outcomes.
 */
package unnamed;

/**
 * Result of the app's start-up permission request.
 */
public interface PermissionRequestListener {
    void onRequestStart();

    void onAlreadyGranted();

    void onAllowed();

    void onRejected();
}
