/*
 * Plain fastjson bean for a test-match record that maps the JSON keys testName, owner and isMatch
 * to public fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class TestMatchBean {
    @JSONField(name = "testName")
    public String testName;
    @JSONField(name = "owner")
    public String owner;
    @JSONField(name = "isMatch")
    public int isMatch;

    @Override
    public String toString() {
        // Joins isMatch, owner and testName into one string, with a quote after owner and after
        // testName and a closing brace at the end.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + isMatch + StringDecoder.decode(new byte[]{}, new byte[]{}) + owner + '\'' +StringDecoder.decode(new byte[]{}, new byte[]{}) + testName + '\'' +
                '}';
    }
}
