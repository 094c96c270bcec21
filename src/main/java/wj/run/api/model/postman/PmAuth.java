/*
 * Authorization block for a Postman-style collection, defaulting to type "bearer" with a mutable,
 * initially empty list of bearer parameters.
 */
package wj.run.api.model.postman;

import java.util.List;

import org.apache.commons.compress.utils.Lists;

public class PmAuth {

    private List<PmParam> bearer = Lists.newArrayList();
    private String type = "bearer";


    public List<PmParam> getBearer() {
        return bearer;
    }

    public void setBearer(List<PmParam> bearer) {
        this.bearer = bearer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
