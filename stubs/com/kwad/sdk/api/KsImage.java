// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): one image of a native ad; not the real SDK.
package com.kwad.sdk.api;

public interface KsImage {

    String getImageUrl();
}
