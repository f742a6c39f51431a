/*
 * Fetches short-drama records from the DP SDK factory and turns each DPDrama into a DramaInfo, one
 * page at a time, by id or id list, or by walking every page; it also builds the drama detail
 * widget for a DramaInfo. Every request answers through a callback rather than a return value, and
 * on an SDK error or null data it passes an empty list or null, so callers never see the failure
 * code. The companion mapper serves all the request paths and also converts Kwad tube content
 * items and detail params into the app's KsDramaItem and KsDramaChannel models.
 */
package com.hh.pangle.loader

import android.view.View
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.syvetor.basis.componentprovider.thridggsdk.ThirdDramaWidget
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaChannel
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.LogUtils
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeData
import com.kwad.sdk.api.tube.KSTubeDetailParam
import unnamed.DramaInfo
import unnamed.IGZDPDramaListener

class DramaLoader {

    /**
     * Asks the SDK for one page and maps it. The page size is capped at 20, so a pageSize of 50
     * fetches at most 20 items, and callers must not assume the list length equals pageSize.
     */
    fun requestDramaPage(page: Int, pageSize: Int, callBack: (List<DramaInfo>) -> Unit) {
        DPSdk.factory().requestAllDrama(
            page,
            if (pageSize > 20) 20 else pageSize,
            object : com.bytedance.sdk.dp.IDPWidgetFactory.DramaCallback {
                // Errors are only logged, and the caller gets an empty list, which requestAllPages
                // reads as the end of the data.
                override fun onError(code: Int, msg: String?) {
                    LogUtils.log(
                        "",
                        "requestAllDrama by page failed，code：${code}${msg}"
                    )
                    callBack.invoke(arrayListOf())
                }

                override fun onSuccess(dataList: List<DPDrama>?) {
                    LogUtils.log(
                        "",
                        "requestAllDrama by page success，dataList：${dataList}"
                    )
                    if (dataList != null) {
                        val list = mutableListOf<DramaInfo>()
                        // Entries are mapped one by one in SDK order, and toDrama returns null
                        // only for a null entry, so null entries are dropped without breaking the
                        // order.
                        for (drama in dataList) {
                            DramaMapper.toDrama(drama)?.let {
                                list.add(it)
                            }
                        }
                        callBack.invoke(list)
                    } else {
                        callBack.invoke(arrayListOf())
                    }
                }
            })

    }

    /**
     * Starts the page walk at page 1 with a fresh accumulator, and the callback fires once, after
     * the first empty page.
     */
    fun requestAllDramas(callBack: (List<DramaInfo>) -> Unit) {
        requestAllPages(1, arrayListOf(), callBack)
    }

    /**
     * Each non-empty page is appended to the shared accumulator, and the next page is requested
     * from inside the callback, so the requests run strictly one after another. For example, if
     * pages 1 and 2 return 20 and 7 items and page 3 returns none, the callback gets 27 items. An
     * error on any page also yields an empty list, so the walk stops there and delivers what it
     * has collected so far.
     */
    private fun requestAllPages(
        page: Int,
        allGZdpDramas: MutableList<DramaInfo>,
        callBack: (List<DramaInfo>) -> Unit
    ) {
        requestDramaPage(page, 20) { gzdpDramas ->
            if (gzdpDramas.isEmpty()) {
                LogUtils.log("", "requestAllDrama success：${allGZdpDramas}")
                callBack.invoke(allGZdpDramas)
            } else {
                allGZdpDramas.addAll(gzdpDramas)
                requestAllPages(page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * Looks up a single id and maps only the first returned entry. An error, null data or an empty
     * result all give null.
     */
    fun requestDramaById(id: Long, callBack: (DramaInfo?) -> Unit) {
        DPSdk.factory()
            .requestDrama(listOf(id), object : com.bytedance.sdk.dp.IDPWidgetFactory.DramaCallback {
                override fun onError(code: Int, msg: String?) {
                    LogUtils.log("", "requestDrama failed, code = $code, msg = $msg")
                    callBack.invoke(null)
                }

                override fun onSuccess(dataList: List<DPDrama>?) {
                    LogUtils.log("", "requestDrama success，dataList：${dataList}")
                    if (dataList != null && dataList.isNotEmpty()) {
                        val drama: DPDrama = dataList[0]
                        callBack.invoke(DramaMapper.toDrama(drama))
                    } else {
                        callBack.invoke(null)
                    }
                }

            })
    }

    /**
     * Batch lookup. The result keeps the SDK's order and can be shorter than dramaIds, and an
     * error gives an empty list.
     */
    fun requestDramasByIds(dramaIds: MutableList<Long>, callBack: (List<DramaInfo>) -> Unit) {
        DPSdk.factory()
            .requestDrama(dramaIds, object : IDPWidgetFactory.DramaCallback {
                override fun onError(code: Int, msg: String?) {
                    LogUtils.log("", "requestDrama failed, code = $code, msg = $msg")
                    callBack.invoke(mutableListOf())
                }

                override fun onSuccess(dataList: List<DPDrama>?) {
                    LogUtils.log("", "requestDrama success，dataList：${dataList}")
                    if (dataList != null) {
                        val list = mutableListOf<DramaInfo>()
                        for (drama in dataList) {
                            DramaMapper.toDrama(drama)?.let {
                                list.add(it)
                            }
                        }
                        callBack.invoke(list)
                    } else {
                        callBack.invoke(arrayListOf())
                    }
                }
            })
    }

    /**
     * Expects a DramaInfo produced by toDrama, because it reads the original DPDrama back from
     * csjDPDrama.
     */
    fun createDramaDetail2(
        dramaInfo: DramaInfo,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        closeOnClickListener: View.OnClickListener,
        igzdpDramaListener: IGZDPDramaListener
    ): ThirdDramaWidget {
        // The DramaInfo's current episode is copied onto the stored DPDrama before the params are
        // built, so the player opens at that episode. This changes the same DPDrama object the
        // DramaInfo keeps. If csjDPDrama is null, the assignment is skipped and a null drama is
        // passed on.
        val drama = dramaInfo.csjDPDrama as DPDrama?
        drama?.current = dramaInfo.current

        // The close button stays visible and its clicks go to closeOnClickListener. Player events
        // reach igzdpDramaListener through DramaDetailListener, and the SDK widget is returned
        // wrapped in DramaDetailWidget.
        val widget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain().drama(drama)
                .bottomOffset(bottomOffset)
                .scriptTipsTopMargin(scriptTipsTopMargin)
                .hideClose(false, closeOnClickListener)
                .listener(DramaDetailListener(igzdpDramaListener))
        )

        return DramaDetailWidget(widget)
    }

    companion object DramaMapper {
        /**
         * Copies the fields one to one and keeps the source object in csjDPDrama so that
         * createDramaDetail2 can reuse it. A null input gives null.
         */
        fun toDrama(m: DPDrama?): DramaInfo? {
            if (m != null) {
                val info = DramaInfo()
                info.id = m.id
                info.title = m.title
                info.coverImage = m.coverImage
                info.status = m.status
                info.total = m.total
                info.current = m.current
                info.type = m.type
                info.desc = m.desc
                info.scriptName = m.scriptName
                info.scriptAuthor = m.scriptAuthor
                info.csjDPDrama = m
                return info
            } else {
                return null
            }
        }

        /**
         * 快手短剧 模型映射
         */
        fun toKsDrama(item: KsContentPage.ContentItem?): KsDramaItem? {
            // Stays null when item is null or has no tube data, so only items that are episodes of
            // a tube are mapped.
            var mapper: KsDramaItem? = null
            if (item != null) {
                val tubeData: KSTubeData? = item.tubeData
                if (tubeData != null) {
                    mapper = KsDramaItem()
                    mapper.id = item.id
                    mapper.position = item.position
                    mapper.videoDuration = item.videoDuration

                    val ksDramaPlayInfo = KsDramaItem.PlayInfo()
                    ksDramaPlayInfo.authorId = tubeData.authorId
                    ksDramaPlayInfo.authorName = tubeData.authorName
                    ksDramaPlayInfo.tubeId = tubeData.tubeId
                    ksDramaPlayInfo.tubeName = tubeData.tubeName
                    ksDramaPlayInfo.episodeNumber = tubeData.episodeNumber
                    ksDramaPlayInfo.totalEpisodeCount = tubeData.totalEpisodeCount
                    ksDramaPlayInfo.playCount = tubeData.playCount
                    ksDramaPlayInfo.coverUrl = tubeData.coverUrl
                    ksDramaPlayInfo.isFinished = tubeData.isFinished
                    ksDramaPlayInfo.isLocked = tubeData.isLocked
                    ksDramaPlayInfo.freeEpisodeCount = tubeData.freeEpisodeCount
                    ksDramaPlayInfo.unlockEpisodeCount = tubeData.unlockEpisodeCount
                    // Tube fields are copied three times, into playInfo, into drama and into
                    // tubeData. Both drama.totalEpisodes and drama.episodeCount take
                    // totalEpisodeCount.
                    mapper.playInfo = ksDramaPlayInfo

                    // the drama the item is an episode of
                    mapper.drama.id = tubeData.tubeId
                    mapper.drama.title = tubeData.tubeName
                    mapper.drama.coverUrl = tubeData.coverUrl
                    mapper.drama.totalEpisodes = tubeData.totalEpisodeCount
                    mapper.drama.episodeCount = tubeData.totalEpisodeCount
                    // tubeData is replaced with a new object before its two fields are set.
                    mapper.tubeData = KsDrama.TubeData()
                    mapper.tubeData.tubeId = tubeData.tubeId
                    mapper.tubeData.episodeCount = tubeData.totalEpisodeCount

                    // The source item is kept so callers can still reach the original content
                    // item.
                    mapper.contentItem = item
                }
            }

            return mapper
        }

        /**
         * Works like toKsDrama for a detail param. It returns null when param or its channel data
         * is null, and otherwise copies the channel fields and keeps the param itself.
         */
        fun toKsChannel(param: KSTubeDetailParam?): KsDramaChannel? {
            var channelInfo: KsDramaChannel? = null
            if (param != null) {
                var channel: KSTubeChannelData? = param.getTubeChannelData()
                if (channel != null) {
                    channelInfo = KsDramaChannel()
                    channelInfo.authorId = channel.getAuthorId()
                    channelInfo.authorName = channel.getAuthorName()
                    channelInfo.tubeId = channel.getTubeId()
                    channelInfo.tubeName = channel.getTubeName()
                    channelInfo.totalEpisodeCount = channel.getTotalEpisodeCount()
                    channelInfo.playCount = channel.getPlayCount()
                    channelInfo.coverUrl = channel.getCoverUrl()
                    channelInfo.isFinished = channel.isFinished()
                    channelInfo.freeEpisodeCount = channel.getFreeEpisodeCount()
                    channelInfo.unlockEpisodeCount = channel.getUnlockEpisodeCount()
                    channelInfo.detailParam = param
                }
            }

            return channelInfo
        }
    }

}
