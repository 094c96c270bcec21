package wj.run.api.model.postman;

/**
 * Key-value entry, used for headers and auth parameters.
 */
public class PmParam {
    private String key;
    private String name;
    private String type;
    private String value;

    public PmParam(String key, String value, String type, String name) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
