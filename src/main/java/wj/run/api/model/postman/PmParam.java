/*
 * Immutable key-value entry; the constructor takes key, value, type, name in that order, not field
 * order, so callers must pass arguments by position.
 */
package wj.run.api.model.postman;

/**
 * Key-value entry, used for headers and auth parameters.
 */
public class PmParam {
    private final String key;
    private final String name;
    private final String type;
    private final String value;

    public PmParam(String key, String value, String type, String name) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
