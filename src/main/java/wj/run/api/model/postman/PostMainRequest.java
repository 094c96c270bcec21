/*
 * One request inside a collection item: auth, body, description, headers, HTTP method and URL, all
 * set through setters before serialization.
 */
package wj.run.api.model.postman;

import java.util.List;

import org.apache.commons.compress.utils.Lists;

/**
 * Postman request; the header list starts empty so headers can be added directly.
 */
public class PostMainRequest {
    private PmAuth auth;
    private PmBody body;
    private String description;
    /**
     * This Lists is the commons-compress helper and yields a mutable ArrayList; setHeader replaces
     * the list itself instead of adding to it.
     */
    private List<PmParam> header = Lists.newArrayList();
    /**
     * Written as given; DocSiteTest expects POST for example02.
     */
    private String method;
    private PmUrl url;

    public PmAuth getAuth() {
        return auth;
    }

    public void setAuth(PmAuth auth) {
        this.auth = auth;
    }

    public PmBody getBody() {
        return body;
    }

    public void setBody(PmBody body) {
        this.body = body;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PmParam> getHeader() {
        return header;
    }

    public void setHeader(List<PmParam> header) {
        this.header = header;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public PmUrl getUrl() {
        return url;
    }

    public void setUrl(PmUrl url) {
        this.url = url;
    }
}
