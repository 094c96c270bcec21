/*
 * Two tests against the running example app. One fetches the viewer page, data.json and
 * postMan.json over HTTP and cross-checks the Postman request for example02 against data.json. The
 * other writes a zip named chaosApi.zip into the web root, regenerates, expects its index.html to
 * replace the viewer, then deletes the zip and regenerates again.
 */
package wj.run.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import wj.run.api.context.ApiInit;
import wj.run.api.model.ApiConfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wj.run.api.ApiDocTest.byName;
import static wj.run.api.ApiDocTest.texts;

/**
 * The documentation site (viewer page, data.json, postMan.json) is served under /api/.
 */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class DocSiteTest {
    @Autowired
    private TestRestTemplate rest;

    @Test
    public void servesViewerDataAndPostmanCollection() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // The viewer is checked only for fetching data.json relative to its own location.
        assertTrue(rest.getForObject("/api/index.html", String.class).contains("fetch('data.json')"));

        JsonNode data = mapper.readTree(rest.getForObject("/api/data.json", String.class));
        // The built-in all menu lists the same three groups in the same order as groups.
        JsonNode all = byName(data.path("menu"), "all");
        assertEquals(Arrays.asList("exampleDemo", "示例分组01", "示例分组02"), texts(all.path("groupDatas"), "name"));

        JsonNode postman = mapper.readTree(rest.getForObject("/api/postMan.json", String.class));
        assertEquals("https://schema.getpostman.com/json/collection/v2.1.0/collection.json",
                postman.path("info").path("schema").asText());
        assertEquals(Arrays.asList("exampleDemo", "示例分组01", "示例分组02"), texts(postman.path("item"), "name"));
        JsonNode item = byName(byName(postman.path("item"), "exampleDemo").path("item"), "接口名称example02");
        // A request item must not carry an item key at all, not even an empty one.
        assertFalse(item.has("item"));
        JsonNode request = item.path("request");
        assertEquals("POST", request.path("method").asText());
        // Default ApiConfig host settings produce this raw URL.
        assertEquals("http://localhost:8080/api/example02", request.path("url").path("raw").asText());
        // Segments come from splitting at slashes with the empty leading one dropped.
        assertEquals(Arrays.asList("api", "example02"), Arrays.asList(mapper.treeToValue(request.path("url").path("path"), String[].class)));
        assertEquals("raw", request.path("body").path("mode").asText());
        // The raw body must equal the input JSON shown for the same API in data.json.
        assertEquals(byName(data.path("apis"), "接口名称example02").path("jsonInFmt").asText(),
                request.path("body").path("raw").asText());
    }

    @Test
    public void customZipInWebRootReplacesBundledViewer() throws Exception {
        // getFile needs a web root that exists as a folder on disk.
        File webRoot = ApiInit.appContext.getResource("/").getFile();
        File custom = new File(webRoot, "chaosApi.zip");
        // Smallest possible custom viewer: a single index.html entry at the zip root.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(custom))) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<p>custom viewer</p>".getBytes(StandardCharsets.UTF_8));
        }
        File index = new File(webRoot, "api/index.html");
        try {
            // Regenerating with defaults picks up the zip and writes its content under api/.
            ApiUtils.refresh(new ApiConfig());
            assertEquals("<p>custom viewer</p>", FileUtils.readFileToString(index, StandardCharsets.UTF_8));
        } finally {
            // Runs even when the assertion fails, so later tests see the bundled viewer again.
            FileUtils.deleteQuietly(custom);
            ApiUtils.refresh(new ApiConfig());
        }
        // With the zip gone the bundled viewer is back, recognised by its data.json fetch.
        assertTrue(FileUtils.readFileToString(index, StandardCharsets.UTF_8).contains("data.json"));
    }
}
