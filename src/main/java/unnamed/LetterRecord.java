/*
 * fastjson data record whose JSON keys are fixed by @JSONField, so renaming a field does not
 * change the serialized format.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Letter 记录信息
 */
public class LetterRecord {

    @JSONField(name = "firstTime")
    public Integer firstTime;

    // 第一封letter的发送天
    @JSONField(name = "firstDay")
    public Integer firstDay;

    // 上一封letter的标识
    @JSONField(name = "lastLetter")
    public String lastLetter;
}
