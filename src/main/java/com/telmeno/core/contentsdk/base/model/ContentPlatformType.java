/*
 * Annotation type holding the SCENE and CONTENT string constants, each built by
 * StringDecoder.decode.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

public @interface ContentPlatformType {

    String SCENE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String CONTENT = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
}
