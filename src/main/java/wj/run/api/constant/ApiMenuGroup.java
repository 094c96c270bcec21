package wj.run.api.constant;

/**
 * 菜单分组类型；实现类带静态字段 id（分组id），见生成的 Ag.java
 */
public interface ApiMenuGroup {
}
