package com.syvetor.drama.play

import android.content.Context
import kotlin.jvm.functions.Function0

class RadarBigDialogProvider(private val context: Context) : Function0<RadarRedPacketsBigViewDialog> {
    override fun invoke() = RadarRedPacketsBigViewDialog(context)
}
