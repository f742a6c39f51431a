package com.syvetor.drama.innerbuy

/**
 * EventBus event: the inner-buy (membership purchase) page has been closed.
 */
class InnerBuyDestroyEvent
