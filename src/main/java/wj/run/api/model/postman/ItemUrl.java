package wj.run.api.model.postman;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Postman item: a folder when item is set, a request otherwise; item stays null for requests,
 * since Postman reads any item carrying a list as a folder.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ItemUrl {
    private String description;
    /**
     * Set only for folders, since Postman shows any item carrying a list as a folder. NON_NULL
     * keeps null fields out of the JSON.
     */
    private List<ItemUrl> item;
    private String name;
    /**
     * Null for folders, so no request key is written for them.
     */
    private PostMainRequest request;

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

    public PostMainRequest getRequest() {
        return request;
    }

    public void setRequest(PostMainRequest request) {
        this.request = request;
    }
}
