/*
 * Folder of a Postman-style collection: a name, a description and a list of ItemUrl requests that
 * starts empty so entries can be added without setup.
 */
package wj.run.api.model.postman;

import java.util.List;

import org.apache.commons.compress.utils.Lists;

public class PmFloder {
    private String description;
    private List<ItemUrl> item = Lists.newArrayList();
    private String name;
    /**
     * Declared as Object so any structure can be stored; stays null until set.
     */
    private Object protocolProfileBehavior;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ItemUrl> getItem() {
        return item;
    }

    public void setItem(List<ItemUrl> item) {
        this.item = item;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getProtocolProfileBehavior() {
        return protocolProfileBehavior;
    }

    public void setProtocolProfileBehavior(Object protocolProfileBehavior) {
        this.protocolProfileBehavior = protocolProfileBehavior;
    }
}
