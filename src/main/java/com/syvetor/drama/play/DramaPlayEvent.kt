package com.syvetor.drama.play

/**
 * EventBus event for the play screen: [type] -1 shows [msg] as a loading hint that hides itself.
 */
class DramaPlayEvent(val type: Int, val msg: String)
