/*
 * Sample GroupTemp supplying the name, description and owner list of one demo group.
 */
package wj.run.api.model;

/**
 * 示例分组01
 */
public class ExamplesGroup01 implements GroupTemp {
    @Override
    public String getName() {
        return "示例分组01";
    }

    @Override
    public String getDesc() {
        return "示例分组01的接口";
    }

    @Override
    public String[] getOwnerName() {
        return new String[]{"张三"};
    }
}
