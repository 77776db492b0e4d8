/*
 * Serializable node for the jsTree widget, holding an id, a parent id, label text and a state map.
 */
package com.garnedor.hussar.common.treemodel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * jstree节点（parent为"#"表示根）
 */
public class JsTree implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String parent;
    private String text;
    /**
     * The state map stays null until one of the setState methods runs.
     */
    private Map<String, Boolean> state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Boolean> getState() {
        return state;
    }

    public void setState(Map<String, Boolean> state) {
        this.state = state;
    }

    /**
     * Builds a fresh three-entry map with the keys opened, selected and disabled, replacing any
     * earlier map; for example, setState(true, false, false) yields opened=true, selected=false,
     * disabled=false.
     */
    public void setState(boolean opened, boolean selected, boolean disabled) {
        Map<String, Boolean> s = new HashMap<>(3);
        s.put("opened", opened);
        s.put("selected", selected);
        s.put("disabled", disabled);
        this.state = s;
    }
}
