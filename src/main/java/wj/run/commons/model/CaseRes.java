/*
 * Default response body: code 200 and msg success until changed, which serializes to the JSON
 * ApiDocTest expects from example01.
 */
package wj.run.commons.model;

/**
 * 接口返回体
 */
public class CaseRes {
    private int code = 200;
    private String msg = "success";

    public static CaseRes New() {
        return new CaseRes();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
