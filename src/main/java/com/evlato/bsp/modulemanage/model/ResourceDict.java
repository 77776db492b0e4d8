/*
 * MyBatis-Plus active-record entity for table US_B_RESOURCE_DICT, holding a url and permission
 * code for a module, joined to it by S_MODULECODE. Its key is a UUID string generated on insert.
 */
package com.evlato.bsp.modulemanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * <p>
 * 模块资源(菜单资源 "1" / 按钮资源 "2"，见 Const)
 * </p>
 */
@TableName("US_B_RESOURCE_DICT")
public class ResourceDict extends Model<ResourceDict> {

    private static final long serialVersionUID = 1L;

    /**
     * 资源ID
     */
    @TableId(value = "S_RESOURCEID", type = IdType.UUID)
    private String sResourceid;
    /**
     * 模块编码
     */
    @TableField("S_MODULECODE")
    private String sModulecode;
    /**
     * 资源类型
     */
    @TableField("S_RESOURCENAME_TYPE")
    private String sResourcenametype;
    /**
     * 资源地址
     */
    @TableField("S_URL")
    private String sUrl;
    /**
     * 权限编码
     */
    @TableField("S_PERMCODE")
    private String sPermcode;

    public String getsResourceid() {
        return sResourceid;
    }

    public void setsResourceid(String sResourceid) {
        this.sResourceid = sResourceid;
    }

    public String getsModulecode() {
        return sModulecode;
    }

    public void setsModulecode(String sModulecode) {
        this.sModulecode = sModulecode;
    }

    /**
     * ModuleDictServiceImpl replaces an empty type with Const.MENU_RES_TYPE before saving, so
     * resources written on that path always carry a type.
     */
    public String getsResourcenametype() {
        return sResourcenametype;
    }

    public void setsResourcenametype(String sResourcenametype) {
        this.sResourcenametype = sResourcenametype;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getsPermcode() {
        return sPermcode;
    }

    public void setsPermcode(String sPermcode) {
        this.sPermcode = sPermcode;
    }

    /**
     * Key for the inherited Model methods. With IdType.UUID, MyBatis-Plus generates it on insert
     * only when it is null, which is why the add path in ModuleDictServiceImpl clears it first.
     */
    @Override
    protected Serializable pkVal() {
        return this.sResourceid;
    }
}
