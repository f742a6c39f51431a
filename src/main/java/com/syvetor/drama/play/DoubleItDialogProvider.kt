/*
 * Builds a new DoubleItRedEnvelopeView2Dialog from the held context on every call.
 */
package com.syvetor.drama.play

import android.content.Context

class DoubleItDialogProvider(private val context: Context) : Function0<DoubleItRedEnvelopeView2Dialog> {
    override fun invoke() = DoubleItRedEnvelopeView2Dialog(context)
}
