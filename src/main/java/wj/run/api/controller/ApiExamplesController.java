/*
 * Demonstrates the documentation annotations on a set of endpoints whose bodies do nothing but
 * return CaseRes.New(). The class-level @RequestMapping("/api") is joined to every method path, so
 * /example01 is served at /api/example01. Each method-level @Api is read by ApiData.toVo. Its
 * value becomes the name, its fs entries become the input field list, dictOuts becomes the output
 * DictData and groups become GroupData entries. The examples progress from a bare annotation to
 * ones that combine fields, an output dictionary and several groups.
 */
package wj.run.api.controller;

import java.math.BigDecimal;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import wj.run.api.annoatation.Api;
import wj.run.api.annoatation.Dict;
import wj.run.api.annoatation.F;
import wj.run.api.model.ExamplesDictOut;
import wj.run.api.model.ExamplesGroup01;
import wj.run.api.model.ExamplesGroup02;
import wj.run.commons.model.CaseRes;

/**
 * 数据字典示例 演示
 */
@Api("exampleDemo")
@Controller
@RequestMapping("/api")
public class ApiExamplesController extends BaseApiController {

    @Api
    @RequestMapping("/example01")
    @ResponseBody
    public CaseRes example01() {
        return CaseRes.New();
    }

    /**
     * Declares four input fields but no dictionary or groups. The generated Java and JSON input
     * formats are built from these fields alone, and the output formats use the fallback class
     * name ResModel.
     */
    @Api(value = "接口名称example02", fs = {
        @F(value = "参数1", type = Integer.class, def = "默认值", notEmpty = true, maxLang = 100, minLang = 100),
        @F(value = "参数2", type = boolean.class),
        @F(value = "参数3", type = BigDecimal.class),
        @F(value = "参数4")
    }
    )
    @RequestMapping("/example02")
    @ResponseBody
    public CaseRes example02() {
        return CaseRes.New();
    }

    /**
     * Adds an output dictionary. DictData.toVo gathers fields from ExamplesDictOut and records its
     * simple class name, which the output formats use as the class name.
     */
    @Api(value = "接口名称example03", fs = {
        @F(value = "参数1", type = Integer.class, def = "默认值", notEmpty = true, maxLang = 100, minLang = 100),
        @F(value = "参数2"),
        @F(value = "参数3"),
        @F(value = "参数4")
    }
    , dictOuts = @Dict(ExamplesDictOut.class)
    )
    @RequestMapping("/example03")
    @ResponseBody
    public CaseRes example03() {
        return CaseRes.New();
    }

    /**
     * Identical to example03 plus one group class, which ApiData.toGroup turns into a single
     * GroupData entry.
     */
    @Api(value = "接口名称example04", fs = {
        @F(value = "参数1", type = Integer.class, def = "默认值", notEmpty = true, maxLang = 100, minLang = 100),
        @F(value = "参数2"),
        @F(value = "参数3"),
        @F(value = "参数4")
    }
    , dictOuts = @Dict(ExamplesDictOut.class)
    , groups = ExamplesGroup01.class
    )
    @RequestMapping("/example04")
    @ResponseBody
    public CaseRes example04() {
        return CaseRes.New();
    }

    /**
     * Lists two groups. toGroup converts them in array order, so the ExamplesGroup02 entry comes
     * first.
     */
    @Api(value = "接口名称example05", fs = {
        @F(value = "参数1", type = Integer.class, def = "默认值", notEmpty = true, maxLang = 100, minLang = 100),
        @F(value = "参数2"),
        @F(value = "参数3"),
        @F(value = "参数4")
    }
    , dictOuts = @Dict(ExamplesDictOut.class)
    , groups = {ExamplesGroup02.class, ExamplesGroup01.class}
    )
    @RequestMapping("/example05")
    @ResponseBody
    public CaseRes example05() {
        return CaseRes.New();
    }

    /**
     * Because of the class prefix, this path resolves to /api/example/0225. The documented name is
     * "123" from the annotation value, not the method name.
     */
    @Api(value = "123", fs = {
        @F(value = "参数1", type = Integer.class, def = "默认值", notEmpty = true, maxLang = 100, minLang = 100),
        @F(value = "参数2"),
        @F(value = "参数3"),
        @F(value = "参数4")
    }
    , dictOuts = @Dict(ExamplesDictOut.class)
    , groups = {ExamplesGroup02.class, ExamplesGroup01.class}
    )
    @RequestMapping("/example/0225")
    @ResponseBody
    public CaseRes example0522() {
        return CaseRes.New();
    }

    /**
     * Same configuration as example05 under a different name and the nested path
     * /api/example/02345.
     */
    @Api(value = "234", fs = {
        @F(value = "参数1", type = Integer.class, def = "默认值", notEmpty = true, maxLang = 100, minLang = 100),
        @F(value = "参数2"),
        @F(value = "参数3"),
        @F(value = "参数4")
    }
    , dictOuts = @Dict(ExamplesDictOut.class)
    , groups = {ExamplesGroup02.class, ExamplesGroup01.class}
    )
    @RequestMapping("/example/02345")
    @ResponseBody
    public CaseRes example05234() {
        return CaseRes.New();
    }

    /**
     * Same configuration again, mapped at /api/example02345001 with the name "001".
     */
    @Api(value = "001", fs = {
        @F(value = "参数1", type = Integer.class, def = "默认值", notEmpty = true, maxLang = 100, minLang = 100),
        @F(value = "参数2"),
        @F(value = "参数3"),
        @F(value = "参数4")
    }
    , dictOuts = @Dict(ExamplesDictOut.class)
    , groups = {ExamplesGroup02.class, ExamplesGroup01.class}
    )
    @RequestMapping("/example02345001")
    @ResponseBody
    public CaseRes example05234001() {
        return CaseRes.New();
    }

}
