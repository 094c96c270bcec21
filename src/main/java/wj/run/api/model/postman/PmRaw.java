/*
 * Raw body settings whose language defaults to json unless set otherwise.
 */
package wj.run.api.model.postman;

public class PmRaw {

    private String language = "json";

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
