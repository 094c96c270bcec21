/*
 * Converts grouped API descriptors into a Postman collection in JSON form: an info block, one
 * folder per group and one request per api inside it. Every request is sent as POST with a JSON
 * content type and the api's formatted JSON as raw body, independent of the request type recorded
 * on the descriptor. The URL of each request combines the given scheme, host and port with the
 * api's own URL.
 */
package wj.run.api;

import com.google.common.collect.Maps;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.apache.commons.compress.utils.Lists;
import org.springframework.http.HttpMethod;

import wj.run.api.model.ApiData;
import wj.run.api.model.GroupData;
import wj.run.api.model.postman.ItemUrl;
import wj.run.api.model.postman.PmAuth;
import wj.run.api.model.postman.PmBody;
import wj.run.api.model.postman.PmInfo;
import wj.run.api.model.postman.PmParam;
import wj.run.api.model.postman.PmUrl;
import wj.run.api.model.postman.PostMainRequest;
import wj.run.commons.utils.json.JsonUtils;

/**
 * PostMan工具
 */
public class PostMainUtil {

    public static String init(List<GroupData> groups, String scheme, String serverName, String port) {
        PmInfo info = new PmInfo();
        // The name carries the current local time, e.g. "api-14:05:09.123", so each run produces a
        // differently named collection.
        info.setName("api-" + LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_TIME));

        Map<String, Object> caseMap = Maps.newHashMap();
        caseMap.put("info", info);
        List<ItemUrl> items = Lists.newArrayList();
        for (GroupData group : groups) {
            ItemUrl folder = new ItemUrl();
            folder.setName(group.getName());
            folder.setDescription(group.getDesc());
            List<ItemUrl> apis = Lists.newArrayList();
            for (ApiData api : group.getApis()) {
                ItemUrl itemUrlApi = new ItemUrl();

                itemUrlApi.setName(api.getName());
                itemUrlApi.setDescription(api.getDesc());
                PostMainRequest req = new PostMainRequest();
                req.setAuth(new PmAuth());

                req.setDescription(api.getDesc());
                req.setMethod(HttpMethod.POST.name());
                req.getHeader().add(new PmParam("Content-Type", "application/json", "text", "Content-Type"));
                req.setBody(new PmBody("raw", api.getJsonInFmt()));
                // The api URL already includes the servlet context path, since ApiUtils prefixes
                // it when building descriptors.
                req.setUrl(new PmUrl(scheme, serverName, port, api.getUrl()));
                itemUrlApi.setRequest(req);
                apis.add(itemUrlApi);
            }
            folder.setItem(apis);
            items.add(folder);
        }

        caseMap.put("item", items);

        return JsonUtils.tojSON(caseMap);
    }
}
