/*
 * Serializes objects to JSON with one shared ObjectMapper, turning Jackson's checked failure into
 * an unchecked IllegalStateException.
 */
package wj.run.commons.utils.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtils {
    /**
     * Shared across calls; ObjectMapper is thread-safe once configured, and nothing here
     * reconfigures it.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String tojSON(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("转json失败", e);
        }
    }
}
