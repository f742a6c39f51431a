/*
 * Gives the web layer a drama-specific web interface: each getWebInterface call builds a new
 * DramaWebInterface, and init does nothing.
 */
package com.syvetor.drama.router

import android.content.Context
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.basis.componentprovider.web.WebInterface
import com.syvetor.drama.web.DramaWebInterface

class DramaWebBusinessService() : IWebBusinessService {
    override fun init(context: Context?) {

    }

    override fun getWebInterface() : WebInterface {
        return DramaWebInterface()
    }
}
