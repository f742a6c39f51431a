// Stand-in for the Pangle drama SDK (com.bytedance.sdk.dp): a drama; the stand-in knows only its id, the rest stays empty; not the real SDK.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int current;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;

    DPDrama(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", current=" + current + "}";
    }
}
