/*
 * Data model for a drama entry, mapped to and from JSON by fastjson under the listed field names.
 * Extra accessor aliases are excluded from JSON handling.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class DramaInfo {



    /**
     * Returns a new instance with every field assigned from old. The strings are immutable, but
     * csjDPDrama is the same object reference, so mutating it through one copy affects the other.
     * A null old throws NullPointerException.
     */
    public static DramaInfo copy(DramaInfo old) {
        DramaInfo dramaInfo = new DramaInfo();
        dramaInfo.id = old.id;
        dramaInfo.title = old.title;
        dramaInfo.coverImage = old.coverImage;
        dramaInfo.status = old.status;
        dramaInfo.total = old.total;
        dramaInfo.current = old.current;
        dramaInfo.type = old.type;
        dramaInfo.desc = old.desc;
        dramaInfo.scriptName = old.scriptName;
        dramaInfo.scriptAuthor = old.scriptAuthor;
        dramaInfo.csjDPDrama = old.csjDPDrama;
        return dramaInfo;
    }

    @JSONField(name = "id")
    public long id; // 短剧id

    @JSONField(name = "title")
    public String title; // 名称

    @JSONField(name = "coverImage")
    public String coverImage; // 封面

    @JSONField(name = "total")
    public int total; // 总集数

    @JSONField(name = "type")
    public String type; // 类型

    @JSONField(name = "desc")
    public String desc; // 简介

    @JSONField(name = "scriptName")
    public String scriptName; // 脚本名称

    @JSONField(name = "scriptAuthor")
    public String scriptAuthor; // 脚本作者

    @Override
    public String toString() {
        // Concatenates decoded labels with each field value. Title, coverImage, type, desc,
        // scriptName and scriptAuthor are each followed by a closing quote, and null fields print
        // as null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + status +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + total +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + current +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' +
                '}';
    }
    /**
     * Defaults to STATUS_DRAFT (0), so an instance whose status is never set counts as draft;
     * STATUS_PUBLISHED is 1.
     */
    @JSONField(name = "status")
    public int status = STATUS_DRAFT;
    public static final int STATUS_DRAFT = 0;
    public static final int STATUS_PUBLISHED = 1;

    /**
     * Starts at 1 rather than 0, so a new instance, or one read from JSON without a current value,
     * reports episode 1.
     */
    @JSONField(name = "current")
    public int current = 1; // 当前集数


    @JSONField(name = "csjDPDrama")
    public Object csjDPDrama;

    // Property names the drama screens use for the fields above.

    @JSONField(serialize = false, deserialize = false)
    public String getCoverUrl() {
        // The JSONField settings on these accessors stop fastjson from writing or reading them, so
        // each value appears in JSON only under its original field name.
        return coverImage;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setCoverUrl(String coverUrl) {
        // Writes straight into coverImage, so a value set here is serialized under coverImage.
        this.coverImage = coverUrl;
    }

    @JSONField(serialize = false, deserialize = false)
    public int getTotalEpisodes() {
        return total;
    }

    @JSONField(serialize = false, deserialize = false)
    public int getCurrentIndex() {
        return current;
    }

    @JSONField(serialize = false, deserialize = false)
    public long getDramaId() {
        return id;
    }

    @JSONField(serialize = false, deserialize = false)
    public String getTagText() {
        return type;
    }
}
