package wj.run.api.controller;

/**
 * 接口类基类
 */
public abstract class BaseApiController {
}
