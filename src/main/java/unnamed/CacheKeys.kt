/*
 * Holds two string keys, each produced by StringDecoder once, when the object is first used.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object CacheKeys {
    @JvmField
    val firstKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)
    @JvmField
    val secondKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)
}
