/*
 * Implements the session controls as no-ops: start, pause and resume do nothing.
 */
package com.syvetor.drama.play.ks

import unnamed.SessionControl

class KsPlayPresenter : SessionControl {
    override fun pause() {
    }

    override fun start() {
    }

    override fun resume() {
    }
}
