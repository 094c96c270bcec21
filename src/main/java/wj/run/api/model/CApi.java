/*
 * Tree node with a name, a list of extra names and a list of child nodes.
 */
package wj.run.api.model;

import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class CApi {
    private String name;
    private List<String> names = Lists.newArrayList();

    /**
     * Each name in the set becomes a leaf child in the set's iteration order. child is declared
     * lower down, but field initializers run before any constructor body, so it is already an
     * empty list here.
     */
    public CApi(String name, Set<String> names) {
        this.name = name;
        for (String childName : names) {
            CApi node = new CApi();
            node.setName(childName);
            child.add(node);
        }
    }

    public List<CApi> getChild() {
        return child;
    }

    public void setChild(List<CApi> child) {
        this.child = child;
    }

    private List<CApi> child = Lists.newArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    /**
     * Keeps only non-blank entries, moves the first one into name and leaves the rest in names.
     * For example, {"a", " ", "b"} gives name "a" and names ["b"]. A null, empty or all-blank
     * array leaves name null.
     */
    public CApi(String[] value) {
        if (!ArrayUtils.isEmpty(value)) {
            for (String s : value) {
                if (!StringUtils.isBlank(s)) {
                    names.add(s);
                }
            }
            if (!CollectionUtils.isEmpty(names)) {
                name = names.get(0);
                names.remove(0);
            }
        }
    }

    public CApi() {

    }
}
