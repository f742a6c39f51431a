/*
 * Builds signed JSON requests and sends them through Volley listeners, using one shared instance.
 * Each public method builds a URL from HostResolver's host for the current debug mode and starts
 * from HostResolver.createParams(context). It adds its own fields under decoded keys, signs the
 * object with HostResolver.signParams and passes it to sendRequest, which picks the sender by URL.
 * requestEncrypted and requestDetail instead gather their fields in a separate body and encrypt it
 * through encryptPayload. The timestamp used for that encryption is the same value they also send
 * unencrypted. Results and failures come back only through the listeners the caller passes in.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.Response
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.AltRequestSender
import com.syvetor.basis.net.BaseNetModel
import com.syvetor.basis.net.HostResolver
import com.syvetor.basis.net.RequestSender
import com.syvetor.basis.utils.AppUtils3
import com.syvetor.basis.utils.ContextHolder
import com.syvetor.basis.utils.CryptoUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.UserPrefs
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

class DramaRequest : BaseNetModel(ContextHolder.getApplication()) {


    companion object {

        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread creates the
         * instance that all later callers share.
         */
        val instance: DramaRequest by lazy {
            DramaRequest()
        }
    }

    /**
     * The module name is a decoded constant rather than a literal.
     */
    override fun getModuleName(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // Urls containing the marker go through AltRequestSender, all others through RequestSender.
    private fun sendRequest(methodPath: String, signedRequest: JSONObject,
                            successListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // This is a substring test on the whole URL, so the marker anywhere in the host or path
        // sends the request through AltRequestSender.
        if (methodPath.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            AltRequestSender.send(methodPath, signedRequest, successListener, errorListener)
        } else {
            RequestSender.send(methodPath, signedRequest, successListener,
                errorListener)
        }
    }

    /**
     * Always sends code, index, count and the current time. Extra is added only when it is neither
     * null nor empty, because TextUtils.isEmpty treats null as empty. For example, extra = null
     * yields four added fields, and extra = "a" yields five.
     */
    fun requestWithParams(code: Int, index: Int, count: Int, extra: String?,
                          successListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url =
            HostResolver.buildUrl(HostResolver.getHost(AppUtils3.isDebugMode()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), AppUtils3.isDebugMode())
        val request = HostResolver.createParams(context)
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index)
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), count)
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        if (!TextUtils.isEmpty(extra)) {
            request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
        }
        // Signing comes after every put, so every field added above is part of what signParams
        // receives.
        val signed = HostResolver.signParams(request, AppUtils3.isDebugMode())
        this.sendRequest(url, signed, successListener, errorListener)
    }

    /**
     * Sends a single fixed value of 7 and, unlike requestWithParams, no timestamp.
     */
    fun requestDefault(successListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url =
            HostResolver.buildUrl(HostResolver.getHost(AppUtils3.isDebugMode()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), AppUtils3.isDebugMode())
        val request = HostResolver.createParams(context)
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        val signed = HostResolver.signParams(request, AppUtils3.isDebugMode())
        this.sendRequest(url, signed, successListener, errorListener)
    }

    fun requestEncrypted(id: Long, type: Int, successListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url =
            HostResolver.buildUrl(HostResolver.getHost(AppUtils3.isDebugMode()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getModulePath(), AppUtils3.isDebugMode())
        val body = JSONObject()
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), id)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        val request = HostResolver.createParams(context)
        // Reading the clock once keeps the encryption input and the sent timestamp identical; two
        // separate calls could differ by a millisecond.
        val timestamp = System.currentTimeMillis()
        // If encryptPayload returns "" because there is no key or the encryption threw, the
        // request is still signed and sent with that empty value.
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), encryptPayload(body.toString(), timestamp))
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        val signed = HostResolver.signParams(request, AppUtils3.isDebugMode())
        this.sendRequest(url, signed, successListener, errorListener)
    }

    /**
     * Follows the same flow as requestEncrypted with six body fields. Because name and extra are
     * non-null Strings, both are always added, even when empty.
     */
    fun requestDetail(id: Long, index: Int, count: Int, name: String, extra: String, type: Int,
                      successListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url =
            HostResolver.buildUrl(HostResolver.getHost(AppUtils3.isDebugMode()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getModulePath(), AppUtils3.isDebugMode())
        val body = JSONObject()
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), id)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), count)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        val request = HostResolver.createParams(context)
        val timestamp = System.currentTimeMillis()
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), encryptPayload(body.toString(), timestamp))
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        val signed = HostResolver.signParams(request, AppUtils3.isDebugMode())
        this.sendRequest(url, signed, successListener, errorListener)
    }

    fun requestByList(items: List<String>, successListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url =
            HostResolver.buildUrl(HostResolver.getHost(AppUtils3.isDebugMode()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getModulePath(), AppUtils3.isDebugMode())
        val request = HostResolver.createParams(context)
        // An empty list still produces a field holding an empty JSON array, so the key is always
        // present.
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONArray(items))
        val signed = HostResolver.signParams(request, AppUtils3.isDebugMode())
        this.sendRequest(url, signed, successListener, errorListener)
    }

    fun requestFlag(enabled: Boolean, successListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url =
            HostResolver.buildUrl(HostResolver.getHost(AppUtils3.isDebugMode()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getModulePath(), AppUtils3.isDebugMode())
        val request = HostResolver.createParams(context)
        var money = 0.0
        try {
            // If reading the amount or converting it throws, money stays 0.0.
            money = UserPrefs.getInstance().getAmount().toDouble()
        } catch (e: Exception) { }
        // Only a positive amount is sent. For example, 12.5 is added, while 0, a negative value or
        // a failed read leaves the field out.
        if (money > 0) {
            request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), money)
        }
        // The boolean travels as 1 or 0, not as a JSON boolean.
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (enabled) 1 else 0)
        val signed = HostResolver.signParams(request, AppUtils3.isDebugMode())
        // Only the URL is logged, not the signed parameters.
        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
        this.sendRequest(url, signed, successListener, errorListener)
    }

    // Encrypts the body with the account key and the timestamp; empty when there is no body or key.
    private fun encryptPayload(json: String, timestamp: Long): String {
        if (TextUtils.isEmpty(json)) return ""
        // A missing account or an empty key ends the method with "" before any encryption is
        // attempted.
        val account = ComponentProvider.getInstance().getAccountService().getAccountInfo()
        if (TextUtils.isEmpty(account?.key)) return ""
        return try {
            // The timestamp's decimal string is the third argument to the encryption. Any
            // exception thrown there also yields "".
            CryptoUtils.encrypt(json, account.key, timestamp.toString())
        } catch (e: Exception) {
            ""
        }
    }
}
