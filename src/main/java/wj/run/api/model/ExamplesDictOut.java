/*
 * Sample model whose four annotated fields become the dictOut of the demo example03 API and the
 * field constants of the generated Af class.
 */
package wj.run.api.model;

import java.math.BigDecimal;

import wj.run.api.annoatation.ApiModel;
import wj.run.api.annoatation.F;

/**
 * 示例返回模型
 */
@ApiModel("examplesDictOut")
public class ExamplesDictOut {
    @F(desc = "编号", type = Long.class)
    private Long id;
    @F(desc = "名称", notEmpty = true, maxLang = 20)
    private String name;
    @F(desc = "金额", type = BigDecimal.class)
    private BigDecimal amount;
    @F(desc = "是否启用", type = boolean.class)
    private boolean enabled;
}
