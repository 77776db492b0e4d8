/*
 * Serializable value object for one home-page menu entry, either a directory or a module, linked
 * upward by fatherCode and downward through childMenus so flat rows can be arranged as a tree. It
 * holds data only, and every method is a plain accessor.
 */
package com.evlato.bsp.menumanage.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页菜单项(目录或模块)，按 fatherCode 组成树
 */
public class MenuVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 菜单编码(目录 S_FUNCID 或模块 S_MODULECODE)
     */
    private String menuCode;
    /**
     * 上级目录编码
     */
    private String fatherCode;
    /**
     * 名称
     */
    private String name;
    /**
     * 模块地址(目录为空)
     */
    private String url;
    /**
     * 排序
     */
    private Double seq;
    /**
     * 下级菜单
     */
    private List<MenuVO> childMenus;

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getFatherCode() {
        return fatherCode;
    }

    public void setFatherCode(String fatherCode) {
        this.fatherCode = fatherCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Double getSeq() {
        return seq;
    }

    public void setSeq(Double seq) {
        this.seq = seq;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this node's subtree. It
     * stays null until setChildMenus is called.
     */
    public List<MenuVO> getChildMenus() {
        return childMenus;
    }

    public void setChildMenus(List<MenuVO> childMenus) {
        this.childMenus = childMenus;
    }
}
