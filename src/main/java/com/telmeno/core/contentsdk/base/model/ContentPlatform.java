/*
 * Annotation type used only as a holder for five platform-name string constants. Each is built by
 * StringDecoder.decode when the type is first initialized.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

//平台标识
public @interface ContentPlatform {
    String BAIDU = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String CSJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KUAISHOU = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String XIAOMAN = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String JUXIANGWAN = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
