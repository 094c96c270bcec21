/*
 * Spring listener that, on every context refresh, keeps the application context in a static field
 * and regenerates the api page through ApiUtils.init.
 */
package wj.run.api.context;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

import wj.run.api.ApiUtils;
import wj.run.api.model.ApiConfig;

/**
 * 容器刷新后生成api页面；有 ApiConfig bean 时用它，否则用默认配置
 */
@Component
public class ApiInit implements ApplicationListener<ContextRefreshedEvent> {
    public static ApplicationContext appContext;

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // Static so tests can reach the context later, to resolve the web root or call init again.
        appContext = event.getApplicationContext();
        // getIfAvailable yields null when no ApiConfig bean is defined, and init then gets that
        // null.
        ApiUtils.init(appContext, appContext.getBeanProvider(ApiConfig.class).getIfAvailable());
    }
}
