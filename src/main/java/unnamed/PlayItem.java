/*
 * Data for one playable entry: type code, title, cover and url, plus a state flag that isActive
 * reads and resetState clears.
 */
package unnamed;

public class PlayItem {
    /**
     * Type codes for the type field; ItemGroup.isSingle compares against TYPE_SINGLE.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTI = 2;

    /**
     * 类型
     */
    private int type;
    /**
     * 标题
     */
    private String title;
    /**
     * 封面URL
     */
    private String cover;
    /**
     * 地址
     */
    private String url;
    /**
     * Only 1 counts as active in isActive; any other value, including the default 0, is inactive.
     */
    private int state; // 0, 1

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isActive() {
        return state == 1;
    }

    public void resetState() {
        state = 0;
    }
}
