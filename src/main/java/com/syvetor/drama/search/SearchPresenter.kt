/*
 * Connects a search screen to stored search history, drama recommendations and name lookups, and
 * reports each result through the optional SearchView callback. History reads run on an IO thread
 * and are delivered on the Android main thread, while history writes go through UiExecutor.
 * Suggestion lookups are wrapped in an Observable so that a newer keyword can dispose the older
 * one. pause() disposes both held subscriptions and drops the callback, after which the null-safe
 * calls discard every later result.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.DramaStatTracker
import unnamed.PlayStatsStore
import unnamed.SessionControl
import unnamed.UiExecutor

class SearchPresenter(private var callback: SearchView? = null) : SessionControl {

    /**
     * Holds only the history read started by loadSearchRecords; a second call overwrites it
     * without disposing the first.
     */
    private var searchDisposable: Disposable? = null
    private var suggestDisposable: Disposable? = null

    fun saveSearchRecords(list: List<String>) {
        UiExecutor.execute {
            PlayStatsStore.saveList(list)
        }
    }

    fun loadSearchRecords() {
        // The emitter sends one list and never completes, so the subscription stays open until it
        // is disposed.
        searchDisposable = Observable.create(ObservableOnSubscribe<List<String>> {
            it.onNext(PlayStatsStore.getList())
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                callback?.searchRecordListCallback(it)
            }
    }

    fun clearSearchRecords() {
        UiExecutor.execute {
            PlayStatsStore.saveList(emptyList())
        }
    }

    fun loadHomeDramaList() {
        DramaDataCenter.getInstance().fetchRecommendedByHistory({ dramaList ->
            callback?.allSeeDramaListCallback(dramaList)
        }, { dramaList ->
            callback?.guestYouLikeDramaListCallback(dramaList)
        })
    }

    fun searchSuggest(keyword: String) {
        // only the latest suggestion query may deliver results
        suggestDisposable?.dispose()
        if (keyword.isBlank()) {
            // A blank keyword clears the suggestions at once, with no lookup and no tracking.
            callback?.searchDramaTipCallback(emptyList())
        } else {
            DramaStatTracker.trackAction(keyword, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // No schedulers are set, so the fetch starts on the calling thread and results arrive
            // on whatever thread fetchItemsByName uses for its callback.
            suggestDisposable = Observable.create(ObservableOnSubscribe<List<DramaProgress>> {
                DramaDataCenter.getInstance()
                    .fetchItemsByName(keyword) { dramaList ->
                        it.onNext(dramaList)
                    }
            }).subscribe {
                DramaStatTracker.trackActionWithCount(
                    keyword,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    it.size
                )
                callback?.searchDramaTipCallback(it)
            }
        }
    }

    fun searchDrama(keyword: String, source: String) {
        if (keyword.isBlank()) {
            callback?.searchDramaResultCallback(emptyList())
        } else {
            DramaStatTracker.trackAction(keyword, source)
            // This lookup is not held in a disposable, so overlapping searches each deliver their
            // results, in the order their fetches finish.
            DramaDataCenter.getInstance()
                .fetchItemsByName(keyword) { dramaList ->
                    DramaStatTracker.trackActionWithCount(keyword, source, dramaList.size)
                    callback?.searchDramaResultCallback(dramaList)
                }
        }
    }

    override fun start() {

    }

    override fun resume() {

    }

    override fun pause() {
        searchDisposable?.dispose()
        suggestDisposable?.dispose()
        // callback is only set in the constructor, so a paused presenter cannot report again.
        callback = null
    }
}
