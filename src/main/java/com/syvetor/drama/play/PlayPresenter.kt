/*
 * Drives the reward flow of a drama play screen: it picks one of four TipController instances by
 * counts from PlayStatsStore, attaches an AdCallback, loads it, and on reward asks DramaDataCenter
 * to credit tickets or balance. Results reach the screen through the nullable DramaPlayView
 * listener, which pause clears, so later callbacks become no-ops. The callback must be set before
 * load, because loading, showing, rewarding and closing are all handled inside it. On close, the
 * matching refresh method compares the current ad unit id with lastPrimaryUrl or lastSecondaryUrl
 * and prepares a controller only when it differs.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.AdCallback
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBean
import com.syvetor.drama.cache.TipController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder
import unnamed.PlayStatsStore
import unnamed.SessionControl

class PlayPresenter(var listener: DramaPlayView?) : SessionControl {

    /**
     * All four controllers are built when the presenter is constructed, so each takes the activity
     * that the listener returns at that moment.
     */
    private val defaultPlayer = TipController(
        AdRequestBean().apply {
            setContext(this@PlayPresenter.listener?.getActivity())
            setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    )

    private val vipPlayer = TipController(
        AdRequestBean().apply {
            setContext(this@PlayPresenter.listener?.getActivity())
            setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    )

    private val normalPlayer = TipController(
        AdRequestBean().apply {
            setContext(this@PlayPresenter.listener?.getActivity())
            setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    )

    private val premiumPlayer = TipController(
        AdRequestBean().apply {
            setContext(this@PlayPresenter.listener?.getActivity())
            setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    )

    /**
     * Holds the ad unit id last prepared by refreshPrimaryUrl, so an unchanged id is skipped.
     */
    private var lastPrimaryUrl: String = ""
    private var lastSecondaryUrl: String = ""

    // Switches to the alternate player once the stored count reaches the threshold.
    private fun selectPrimaryPlayer(): TipController {
        // With a count of 2 this returns defaultPlayer, and with 3 or more it returns vipPlayer.
        return if (PlayStatsStore.getCount(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 3) {
            vipPlayer
        } else {
            defaultPlayer
        }
    }

    private fun selectSecondaryPlayer(): TipController {
        // The threshold here is 1, so a count of 0 gives normalPlayer and any higher count gives
        // premiumPlayer.
        return if (PlayStatsStore.getCount(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 1) {
            premiumPlayer
        } else {
            normalPlayer
        }
    }

    /**
     * The outcome depends only on balance > 0: a balance of 2 reports canUserMovieTicket with the
     * given bean, and 0 or -1 reports canNotUserMovieTicket.
     */
    fun checkMovieTicket(episode : DramaProgress.Episode, addMovieTicketSuccessMovieTicketBalanceBean: MovieTicketBalanceBean?){
        DramaDataCenter.getInstance().fetchMovieTicketCounts { balance, total ->
            if (balance == -1 || total == -1) {
                if (balance > 0) {
                    listener?.canUserMovieTicket(episode,addMovieTicketSuccessMovieTicketBalanceBean)
                } else {
                    listener?.canNotUserMovieTicket(episode)
                }
            } else {
                if(balance > 0){
                    listener?.canUserMovieTicket(episode,addMovieTicketSuccessMovieTicketBalanceBean)
                } else {
                    listener?.canNotUserMovieTicket(episode)
                }
            }
        }
    }

    // Prepares a controller for the next position id once it differs from the last one.
    fun refreshPrimaryUrl() {
        val player = selectPrimaryPlayer() ?: return
        // The id comes from the controller chosen right now, so crossing the count threshold can
        // change it between calls.
        val newUrl = player.getBean()?.getAdUnitId() ?: return
        if (lastPrimaryUrl == newUrl) {
            return
        }
        val newBean = AdRequestBean().apply {
            setContext(this@PlayPresenter.listener?.getActivity())
            setPositionId(newUrl)
        }
        // The new controller is dismissed right away and kept in no field; only the id is
        // recorded.
        TipController(newBean).dismiss()
        lastPrimaryUrl = newUrl
    }

    fun requestMovieTicket(dramaId : Long, current : Int, episode: DramaProgress.Episode, ams1: (Boolean) -> Unit ){
        val player = selectPrimaryPlayer() ?: return
        // Each call sets a new callback on the shared controller, so concurrent requests on the
        // same controller compete for it.
        player.setListener(object : AdCallback(){

            override fun onFailed(s: String?) {
                super.onFailed(s)
                // The caller hears false before the view gets the error for this episode.
                ams1.invoke(false)
                listener?.addMovieTicketError(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    current,
                    episode
                )
            }

            override fun onLoaded() {
                super.onLoaded()
                ams1.invoke(true)
                // The controller is shown only after it reports loaded.
                player.showWithTag(listener?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            }

            override fun onRewarded() {
                super.onRewarded()
                // A reward credits a ticket through addMovieTicket, which reports success or error
                // to the view.
                addMovieTicket(dramaId, current, episode)
            }

            override fun onClosed() {
                super.onClosed()
                // Closing prepares the next primary id.
                refreshPrimaryUrl()
            }
        });
        player.load()
    }

    fun addMovieTicket(dramaId : Long, current : Int, episode: DramaProgress.Episode){
        // Success and failure both pass back the same current and episode so the view can tell
        // which request finished.
        DramaDataCenter.getInstance().fetchMovieBalance(dramaId, current, { bean : MovieTicketBalanceBean ->
            listener?.addMovieTicketSuccess(bean,current,episode)
        },{ error ->
            listener?.addMovieTicketError(error,current,episode)
        })
    }


    fun addMovieTicketByOver(dramaId : Long, current : Int, episode: String, dramaName: String, adsStatus: Int){
        // Only after reportWatch succeeds are the counts fetched and merged with the award into
        // one bean; the failure lambda is empty, so the view gets no call then.
        DramaDataCenter.getInstance().reportWatch(dramaId, current, 3, episode, dramaName, adsStatus, { awardMovieTicket ->
            DramaDataCenter.getInstance().fetchMovieTicketCounts { balance, ticket ->
                val movieTicket = MovieTicketBalanceBean()
                movieTicket.awardMovieTicket = awardMovieTicket
                movieTicket.movieTicketBalance = balance
                movieTicket.movieTicketTotal = ticket
                listener?.addMovieTicketByOverSuccess(movieTicket,current)
            }
        },{

        })
    }

    fun refreshSecondaryUrl() {
        // Mirrors refreshPrimaryUrl, but with the secondary selection and lastSecondaryUrl.
        val player = selectSecondaryPlayer() ?: return
        val newUrl = player.getBean()?.getAdUnitId() ?: return
        if (lastSecondaryUrl == newUrl) {
            return
        }
        val newBean = AdRequestBean().apply {
            setContext(this@PlayPresenter.listener?.getActivity())
            setPositionId(newUrl)
        }
        TipController(newBean).dismiss()
        lastSecondaryUrl = newUrl
    }


    /**
     * Hands back the loaded controller, or null on failure, without showing it, so the caller
     * decides when to show it.
     */
    fun fetchPlayerConfig(onLoaded: (TipController?) -> Unit){
        val secondaryPlayer = selectSecondaryPlayer() ?: return
        secondaryPlayer.setListener(object : AdCallback(){

            override fun onFailed(s: String?) {
                super.onFailed(s)
                onLoaded.invoke(null)
            }

            override fun onLoaded() {
                super.onLoaded()
                onLoaded.invoke(secondaryPlayer)
            }
        });


        secondaryPlayer.load()
    }

    fun getRemainingTicketText(): String? {
        val player = selectSecondaryPlayer()
        // Returns null while no info or result is available; otherwise it returns the info value
        // as text.
        if (player?.getInfo()?.getResult() == null) {
            return null
        } else {
            return player.getInfo().getValue().toString()
        }
    }


    fun playWithRedEnvelopeAd(
        adType: Int,
        adPosition: Int,
        onSuccess: () -> Unit,
        watchRedEnvelopeAdFunction: (String?) -> Unit
    ) {
        // Uses the secondary selection, so it shares controllers and callbacks with
        // fetchPlayerConfig.
        val primaryPlayer = selectSecondaryPlayer() ?: return
        primaryPlayer.setListener(object : AdCallback() {
            override fun onLoaded() {
                super.onLoaded()
                onSuccess.invoke()
                primaryPlayer.showWithTag(
                    listener?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }

            override fun onRewarded() {
                super.onRewarded()
                // The balance call is made once per reward, and its error string, if any, is
                // forwarded.
                DramaDataCenter.getInstance().addBalance(adType, adPosition, 1) { error ->
                    listener?.apply {
                        // The result callback runs only while a listener is attached.
                        watchRedEnvelopeAdFunction.invoke(error)
                    }
                }
            }

            override fun onFailed(s: String?) {
                super.onFailed(s)
                listener?.apply {
                    // Load failure is reported as null, the same shape as a successful balance
                    // call with no error.
                    watchRedEnvelopeAdFunction.invoke(null)
                }
            }

            override fun onClosed() {
                super.onClosed()
                refreshSecondaryUrl()
            }
        })

        primaryPlayer.load()
    }





    override fun start() {

    }

    override fun resume() {

    }

    override fun pause() {
        // Every view call goes through listener?, so after pause, pending callbacks reach no view.
        listener = null
    }

    fun loadRedpack() {
        DramaDataCenter.getInstance().fetchUserConfig { redpack ->
            if (redpack == null) {
                return@fetchUserConfig
            }
            // The progress red packet takes precedence; the radar one is applied only when no
            // progress one exists.
            if (redpack.progressRedpack != null) {
                listener?.applyProgressRedpackBean(redpack.progressRedpack)
            } else if (redpack.radarRedpack != null) {
                listener?.applyRadarRedpackBean(redpack.radarRedpack)
            }
        }
    }

}
