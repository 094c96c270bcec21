/*
 * Collection header with a caller-set name; the schema default is exactly what DocSiteTest reads
 * back from postMan.json.
 */
package wj.run.api.model.postman;

/**
 * Postman collection info; schema is collection format v2.1.
 */
public class PmInfo {
    private String name;
    private String schema = "https://schema.getpostman.com/json/collection/v2.1.0/collection.json";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
