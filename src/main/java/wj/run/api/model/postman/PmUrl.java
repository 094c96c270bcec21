package wj.run.api.model.postman;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Request URL: raw is the whole URL, host the host name split at dots, path the URL's segments.
 */
public class PmUrl {
    private final List<String> host;
    private final List<String> path;
    private final String port;
    private final String protocol;
    private final String raw;

    public PmUrl(String protocol, String host, String port, String path) {
        this.protocol = protocol;
        this.host = Arrays.asList(StringUtils.split(host, '.'));
        this.port = port;
        // StringUtils.split skips empty tokens, so the leading slash adds no empty first segment.
        this.path = Arrays.asList(StringUtils.split(path, '/'));
        // The path is appended as given, so it needs its leading slash; an empty or null port
        // drops the colon part.
        this.raw = protocol + "://" + host + (StringUtils.isEmpty(port) ? "" : ":" + port) + path;
    }

    public List<String> getHost() {
        return host;
    }

    public List<String> getPath() {
        return path;
    }

    public String getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getRaw() {
        return raw;
    }
}
