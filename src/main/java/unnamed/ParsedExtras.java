/*
 * Extracts title, URL and content from a string map of push extras by matching each key against
 * decoded constants, and exposes them through getters and a concatenated toString.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class ParsedExtras {
    private String title;
    private String url;
    private String content;

    /**
     * A null map leaves all three fields null. Keys that match none of the constants are ignored.
     * Since map keys are unique, each field is set at most once.
     */
    public ParsedExtras(Map<String, String> extras) {
        if (extras == null) {
            return;
        }
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.title = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.url = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.content = entry.getValue();
            }
        }
    }

    @Override
    public String toString() {
        // Fields that were never set appear as the text "null" in the result.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.title + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.content + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getUrl() {
        return this.url;
    }
}
