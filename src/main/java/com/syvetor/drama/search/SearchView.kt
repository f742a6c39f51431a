/*
 * Declares the callbacks a search presenter uses to deliver its lists: search history as strings,
 * plus drama lists for recommendations, suggestions and results.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaProgress

interface SearchView {

    fun searchRecordListCallback(list: List<String>)

    fun guestYouLikeDramaListCallback(list: List<DramaProgress>)

    fun allSeeDramaListCallback(list: List<DramaProgress>)

    fun searchDramaTipCallback(list: List<DramaProgress>)

    fun searchDramaResultCallback(list: List<DramaProgress>)
}
