// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.core.response.model): the list of an ad's infos, read by field; not the real SDK.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}
