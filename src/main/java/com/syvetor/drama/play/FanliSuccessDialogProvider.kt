/*
 * Builds a new FanliSuccessRedEnvelopeViewDialog from the held context on every call.
 */
package com.syvetor.drama.play

import android.content.Context

class FanliSuccessDialogProvider(private val context: Context) : Function0<FanliSuccessRedEnvelopeViewDialog> {
    override fun invoke() = FanliSuccessRedEnvelopeViewDialog(context)
}
