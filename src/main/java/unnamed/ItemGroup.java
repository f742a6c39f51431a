/*
 * Groups play items under one type code that isSingle compares with PlayItem.TYPE_SINGLE;
 * hasActiveItem scans the list in order and stops at the first item whose state is 1.
 */
package unnamed;

import java.util.List;

public class ItemGroup {
    /**
     * 类型
     */
    private int type;
    /**
     * 剧集
     */
    private List<PlayItem> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PlayItem> getItems() {
        return items;
    }

    public void setItems(List<PlayItem> items) {
        this.items = items;
    }

    public boolean isSingle() {
        return type == PlayItem.TYPE_SINGLE;
    }

    /**
     * Needs items set first; an empty list gives false.
     */
    public boolean hasActiveItem(){
        for (PlayItem item : items) {
            if (item.isActive()) {
                return true;
            }
        }
        return false;
    }
}
