package com.syvetor.drama.play.ks

/**
 * View contract of the Kuaishou play fragment; its presenter asks nothing of it.
 */
interface DramaPlayView
