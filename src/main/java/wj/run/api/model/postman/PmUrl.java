package wj.run.api.model.postman;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Request URL: raw is the whole URL, host the host name split at dots, path the URL's segments.
 */
public class PmUrl {
    private List<String> host;
    private List<String> path;
    private String port;
    private String protocol;
    private String raw;

    public PmUrl(String protocol, String host, String port, String path) {
        this.protocol = protocol;
        this.host = Arrays.asList(StringUtils.split(host, '.'));
        this.port = port;
        this.path = Arrays.asList(StringUtils.split(path, '/'));
        this.raw = protocol + "://" + host + (StringUtils.isEmpty(port) ? "" : ":" + port) + path;
    }

    public List<String> getHost() {
        return host;
    }

    public void setHost(List<String> host) {
        this.host = host;
    }

    public List<String> getPath() {
        return path;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }
}
