/*
 * Callback for integer state codes; DelayedStatReporter schedules delayed uploads from them.
 */
package unnamed;

interface StateListener {
    int STATE_INIT = 1;
    int STATE_ACTIVE = 2;
    int STATE_PENDING = 3;

    void onStateChange(int state);
}
