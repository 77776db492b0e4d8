/*
 * Read model for one scheduled job joined with its trigger: name, group, job class, cron
 * expression, state, and the previous and next fire times. The fire times are held as BigInteger
 * and set from raw values, but they are turned into Date only in the getters. pkVal builds a key
 * from the name and group.
 */
package com.garnedor.hussar.common.quartz.model;

import com.baomidou.mybatisplus.activerecord.Model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

/**
 * jobTrigger的查询结果
 */
public class JobTrigger extends Model<JobTrigger> {

    private static final long serialVersionUID = 1L;

    private String job_name;

    private String job_group;

    private String job_class_name;

    private BigInteger next_fire_time;

    private BigInteger prev_fire_time;

    private String cron_expression;

    private String trigger_state;

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getJob_group() {
        return job_group;
    }

    public void setJob_group(String job_group) {
        this.job_group = job_group;
    }

    public String getJob_class_name() {
        return job_class_name;
    }

    public void setJob_class_name(String job_class_name) {
        this.job_class_name = job_class_name;
    }

    /**
     * Reads the stored number as epoch milliseconds through its decimal text; a null field throws
     * NullPointerException, and a value beyond long range throws NumberFormatException.
     */
    public Date getNext_fire_time() {
        return new Date(Long.parseLong(next_fire_time.toString()));
    }

    public void setNext_fire_time(BigInteger next_fire_time) {
        this.next_fire_time = next_fire_time;
    }

    /**
     * Uses the same conversion and the same null and range behaviour as the next fire time.
     */
    public Date getPrev_fire_time() {
        return new Date(Long.parseLong(prev_fire_time.toString()));
    }

    public void setPrev_fire_time(BigInteger prev_fire_time) {
        this.prev_fire_time = prev_fire_time;
    }

    public String getCron_expression() {
        return cron_expression;
    }

    public void setCron_expression(String cron_expression) {
        this.cron_expression = cron_expression;
    }

    public String getTrigger_state() {
        return trigger_state;
    }

    public void setTrigger_state(String trigger_state) {
        this.trigger_state = trigger_state;
    }

    /**
     * The key is the name followed by the group with no separator, so name "a" with group "bc"
     * gives "abc"; a null part is rendered as the text "null".
     */
    @Override
    protected Serializable pkVal() {
        return this.job_name + this.job_group;
    }
}
