/*
 * Plain data holder carrying a list of channel items plus one Category; fields stay null until set
 * and the getters return the stored references.
 */
package unnamed;

import java.util.ArrayList;

public class CategoryResult {

    private ArrayList<ChannelItem> items;
    private Category category;

    public ArrayList<ChannelItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ChannelItem> items) {
        this.items = items;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
