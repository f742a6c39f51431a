/*
 * Plain data holder pairing a category name with its list of channel items; both stay null until
 * the setters run.
 */
package unnamed;

import java.util.ArrayList;

public class Category {

    private String name;
    private ArrayList<ChannelItem> items;

    public String getName() {
        return name;
    }

    public ArrayList<ChannelItem> getItems() {
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(ArrayList<ChannelItem> items) {
        this.items = items;
    }
}
