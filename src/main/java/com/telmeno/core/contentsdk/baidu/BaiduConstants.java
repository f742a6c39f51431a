/*
 * Package-private constants: three integer codes, two of them equal at 1090, and one decoded
 * string.
 */
package com.telmeno.core.contentsdk.baidu;

import com.syvetor.vipgift.StringDecoder;

interface BaiduConstants {
    int CODE_PRIMARY = 1090;

    int CODE_SECONDARY = 1080;

    int CODE_TERTIARY = 1090;

    String ENCODED_STRING = StringDecoder.decode(new byte[]{}, new byte[]{});
}
