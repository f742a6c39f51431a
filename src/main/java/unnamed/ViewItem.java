package unnamed;

import android.view.View;

/**
 * 视图内容接口
 */
public interface ViewItem {
    /**
     * 获取关联的视图对象
     */
    View getView();

    /**
     * 获取标题
     */
    String getTitle();

    /**
     * 获取关联的URL
     */
    String getUrl();

    /**
     * 获取次数
     */
    int getCount();

    /**
     * 获取时间戳
     */
    long getTimestamp();

    /**
     * 刷新内容状态
     */
    void refresh();
}
