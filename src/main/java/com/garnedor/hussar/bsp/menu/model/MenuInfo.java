/*
 * Serializable node of the main-frame menu tree. It carries display text, url, icon, leaf flag and
 * sequence, with links down to childMenus and up to parentMenu. Equality and hash code depend only
 * on menuId, so hash-based collections treat two nodes with the same id as one entry.
 */
package com.garnedor.hussar.bsp.menu.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 主框架菜单（树形）
 */
public class MenuInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String menuId;
    private String parentId;
    private String text;
    private String url;
    private String icon;
    private String isLeaf;
    private BigDecimal seq;
    private List<MenuInfo> childMenus;
    /**
     * Back-reference to the parent. Together with childMenus it makes each parent and child refer
     * to each other, so a recursive walk must follow only one direction.
     */
    private MenuInfo parentMenu;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public BigDecimal getSeq() {
        return seq;
    }

    public void setSeq(BigDecimal seq) {
        this.seq = seq;
    }

    public List<MenuInfo> getChildMenus() {
        return childMenus;
    }

    public void setChildMenus(List<MenuInfo> childMenus) {
        this.childMenus = childMenus;
    }

    public MenuInfo getParentMenu() {
        return parentMenu;
    }

    public void setParentMenu(MenuInfo parentMenu) {
        this.parentMenu = parentMenu;
    }

    /** 按菜单ID判断相同（去重用） */
    @Override
    public boolean equals(Object o) {
        // A null menuId is equal to nothing, not even the same instance. For example, two distinct
        // new nodes without ids are both kept in a HashSet.
        return o instanceof MenuInfo && menuId != null && menuId.equals(((MenuInfo) o).menuId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: nodes with equal ids get equal hashes, and all id-less nodes
        // share hash 0.
        return menuId == null ? 0 : menuId.hashCode();
    }
}
