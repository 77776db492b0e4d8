/*
 * Holds one row of table US_M_CARD_STUFF, linking a staff id to a card id, card number and card
 * type, together with a sort number, status, validity flag, system code and update time. The class
 * extends the MyBatis-Plus active-record Model, so pkVal supplies the key for by-id operations.
 * The id is INPUT-typed, meaning nothing generates it, so CardStuffServiceImpl.saveCardInfo
 * assigns it before inserting. Each field maps to its column through its annotation.
 */
package com.evlato.bsp.devicesmanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * <p>
 * 虚拟卡人员关系  实体类
 * </p>
 */
@TableName("US_M_CARD_STUFF")
public class CardStuff extends Model<CardStuff> {

    /**
     * Model is Serializable, and this version id fixes the serialized form of the entity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
    @TableId(value = "S_CARDSTUFFID", type = IdType.INPUT)
    private String sCardstuffid;
    /**
     * 卡ID
     */
    @TableField("S_CARDID")
    private String sCardid;
    /**
     * 卡号
     */
    @TableField("S_OUTCARDCODE")
    private String sOutcardcode;
    /**
     * 人员代码
     */
    @TableField("S_STUFFID")
    private String sStuffid;
    /**
     * 卡类型
     */
    @TableField("S_CARDTYPECODE")
    private String sCardtypecode;
    /**
     * 排序号
     */
    @TableField("I_SORTID")
    private Double iSortid;
    /**
     * 状态
     */
    @TableField("C_CURSTATUS")
    private String cCurstatus;
    /**
     * 有效标志
     */
    @TableField("C_ABLEFLAG")
    private String cAbleflag;
    /**
     * 系统ID
     */
    @TableField("S_SYSCODE")
    private String sSyscode;
    /**
     * 更新时间
     */
    @TableField("D_DATE")
    private Timestamp dDate;


    /**
     * Accessor names keep the field's lowercase prefix letter, as in getsCardstuffid, so bean
     * introspection yields the property name sCardstuffid, which matches the field.
     */
    public String getsCardstuffid() {
        return sCardstuffid;
    }

    public void setsCardstuffid( String sCardstuffid ) {
        this.sCardstuffid = sCardstuffid;
    }

    public String getsCardid() {
        return sCardid;
    }

    public void setsCardid( String sCardid ) {
        this.sCardid = sCardid;
    }

    public String getsOutcardcode() {
        return sOutcardcode;
    }

    public void setsOutcardcode( String sOutcardcode ) {
        this.sOutcardcode = sOutcardcode;
    }

    public String getsStuffid() {
        return sStuffid;
    }

    public void setsStuffid( String sStuffid ) {
        this.sStuffid = sStuffid;
    }

    public String getsCardtypecode() {
        return sCardtypecode;
    }

    public void setsCardtypecode( String sCardtypecode ) {
        this.sCardtypecode = sCardtypecode;
    }

    /**
     * The sort number is a Double, the same type that CardStuffMapper.getMaxOrder returns.
     */
    public Double getiSortid() {
        return iSortid;
    }

    public void setiSortid( Double iSortid ) {
        this.iSortid = iSortid;
    }

    public String getcCurstatus() {
        return cCurstatus;
    }

    public void setcCurstatus( String cCurstatus ) {
        this.cCurstatus = cCurstatus;
    }

    public String getcAbleflag() {
        return cAbleflag;
    }

    public void setcAbleflag( String cAbleflag ) {
        this.cAbleflag = cAbleflag;
    }

    public String getsSyscode() {
        return sSyscode;
    }

    public void setsSyscode( String sSyscode ) {
        this.sSyscode = sSyscode;
    }

    /**
     * saveCardInfo sets this timestamp on every insert and every update.
     */
    public Timestamp getdDate() {
        return dDate;
    }

    public void setdDate( Timestamp dDate ) {
        this.dDate = dDate;
    }

    /**
     * Supplies the key that active-record by-id operations use; it stays null until an id is
     * assigned.
     */
    @Override
    protected Serializable pkVal() {
        return this.sCardstuffid;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as null.
        return "CardStuff{" +
            "sCardstuffid=" + sCardstuffid +
            ", sCardid=" + sCardid +
            ", sOutcardcode=" + sOutcardcode +
            ", sStuffid=" + sStuffid +
            ", sCardtypecode=" + sCardtypecode +
            ", iSortid=" + iSortid +
            ", cCurstatus=" + cCurstatus +
            ", cAbleflag=" + cAbleflag +
            ", sSyscode=" + sSyscode +
            ", dDate=" + dDate +
            "}";
    }
}
