/*
 * Boots the example app on a random port and checks the JSON from ApiUtils.getApiJsonData: group
 * order and membership, one API's URL and typed parameters, one dictOut's class and fields, and
 * finally that a demo endpoint answers over HTTP with the default CaseRes body. Its two static
 * helpers are reused by DocSiteTest and GeneratedJavaTest.
 */
package wj.run.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The example host starts, ApiInit runs ApiUtils, and the demo controller's APIs are documented.
 */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class ApiDocTest {
    @Autowired
    private TestRestTemplate rest;

    /**
     * Collects one field per element in array order; path reads a missing field as empty text
     * instead of failing.
     */
    static List<String> texts(JsonNode array, String field) {
        List<String> values = new ArrayList<>();
        array.forEach(node -> values.add(node.path(field).asText()));
        return values;
    }

    /**
     * Returns the first element with a matching name and fails the test, printing the whole array,
     * when none matches.
     */
    static JsonNode byName(JsonNode array, String name) {
        for (JsonNode node : array) {
            if (name.equals(node.path("name").asText())) {
                return node;
            }
        }
        throw new AssertionError("no " + name + " in " + array);
    }

    @Test
    public void documentsDemoControllerByGroup() throws Exception {
        JsonNode data = new ObjectMapper().readTree(ApiUtils.getApiJsonData());
        JsonNode groups = data.path("groups");
        assertEquals(Arrays.asList("exampleDemo", "示例分组01", "示例分组02"), texts(groups, "name"));
        assertEquals(Arrays.asList("example01", "接口名称example02", "接口名称example03"),
                texts(byName(groups, "exampleDemo").path("apis"), "name"));
        // APIs 001, 123 and 234 appear in both GroupTemp groups, so an API filed under two groups
        // is listed in each.
        assertEquals(Arrays.asList("001", "123", "234", "接口名称example04", "接口名称example05"),
                texts(byName(groups, "示例分组01").path("apis"), "name"));
        assertEquals(Arrays.asList("001", "123", "234", "接口名称example05"),
                texts(byName(groups, "示例分组02").path("apis"), "name"));

        JsonNode example02 = byName(data.path("apis"), "接口名称example02");
        assertEquals("/api/example02", example02.path("url").asText());
        // Names and simple type names must line up position by position.
        assertEquals(Arrays.asList("参数1", "参数2", "参数3", "参数4"), texts(example02.path("fs"), "name"));
        assertEquals(Arrays.asList("Integer", "boolean", "BigDecimal", "String"), texts(example02.path("fs"), "type"));
        // The URL text is kept exactly, including the 0225 segment.
        assertEquals("/api/example/0225", byName(data.path("apis"), "123").path("url").asText());

        JsonNode dictOut = byName(data.path("apis"), "接口名称example03").path("dictOut");
        assertEquals("ExamplesDictOut", dictOut.path("className").asText());
        // Fields follow ExamplesDictOut's declaration order, and desc carries the @F text.
        assertEquals(Arrays.asList("id", "name", "amount", "enabled"), texts(dictOut.path("fs"), "name"));
        assertEquals("金额", dictOut.path("fs").get(2).path("desc").asText());

        // A real HTTP call confirms the controller serves the default CaseRes.
        assertEquals("{\"code\":200,\"msg\":\"success\"}", rest.getForObject("/api/example01", String.class));
    }
}
