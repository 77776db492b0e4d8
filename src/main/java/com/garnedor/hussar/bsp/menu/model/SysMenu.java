/*
 * MyBatis-Plus active-record entity for table sys_menu. Each row is a menu node that points to its
 * parent through PARENT_ID, is ordered by SEQ, and may reference a resource through RES_ID. The
 * fields parent and resource are not columns (exist = false), so MyBatis-Plus ignores them on
 * insert and update. They are filled only by queries that return those names.
 */
package com.garnedor.hussar.bsp.menu.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * 系统菜单表
 * </p>
 */
@TableName("sys_menu")
public class SysMenu extends Model<SysMenu> {

    private static final long serialVersionUID = 1L;

    /**
     * Generated as a UUID on insert when left null.
     */
    @TableId(value = "MENU_ID", type = IdType.UUID)
    private String menuId;
    @TableField("PARENT_ID")
    private String parentId;
    /**
     * The field is named text while the column is MENU_NAME, the same field name and type that
     * MenuInfo uses for the label.
     */
    @TableField("MENU_NAME")
    private String text;
    /**
     * BigDecimal keeps the exact SEQ value and matches the type of MenuInfo.seq.
     */
    @TableField("SEQ")
    private BigDecimal seq;
    /**
     * The leaf flag is stored as a string, as in MenuInfo, not as a boolean.
     */
    @TableField("IS_LEAF")
    private String isLeaf;
    @TableField("ICON")
    private String icon;
    @TableField("RES_ID")
    private String resId;
    /** 上级菜单名称（关联查询） */
    @TableField(exist = false)
    private String parent;
    /** 关联资源名称（关联查询） */
    @TableField(exist = false)
    private String resource;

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

    public BigDecimal getSeq() {
        return seq;
    }

    public void setSeq(BigDecimal seq) {
        this.seq = seq;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * Key the inherited Model methods use to find the row.
     */
    @Override
    protected Serializable pkVal() {
        return this.menuId;
    }
}
