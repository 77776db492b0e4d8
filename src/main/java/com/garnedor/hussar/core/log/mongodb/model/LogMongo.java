/*
 * Maps documents in the logs collection to Java fields, with the source location stored in a
 * nested source subdocument. The two date fields dateSelectStrat and dateSelectEnd are @Transient.
 * They are not saved to or read from MongoDB and serve only as query bounds.
 */
package com.garnedor.hussar.core.log.mongodb.model;

import java.util.Date;

import org.springframework.data.annotation.Transient;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * mongodb日志（log4j2 NoSQL 追加器写入 logs 集合的文档）
 */
@Document(collection = "logs")
public class LogMongo {

    private Date date;

    private String level;

    private String message;

    /**
     * Dotted names map these fields into the nested source subdocument, for example
     * source.className.
     */
    @Field("source.className")
    private String className;

    @Field("source.methodName")
    private String methodName;

    @Field("source.fileName")
    private String fileName;

    /**
     * A primitive int, so it reads 0 when the document has no source.lineNumber.
     */
    @Field("source.lineNumber")
    private int lineNumber;

    /**
     * 查询条件：开始时间
     */
    @Transient
    private Date dateSelectStrat;

    /**
     * 查询条件：结束时间
     */
    @Transient
    private Date dateSelectEnd;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public Date getDateSelectStrat() {
        return dateSelectStrat;
    }

    public void setDateSelectStrat(Date dateSelectStrat) {
        this.dateSelectStrat = dateSelectStrat;
    }

    public Date getDateSelectEnd() {
        return dateSelectEnd;
    }

    public void setDateSelectEnd(Date dateSelectEnd) {
        this.dateSelectEnd = dateSelectEnd;
    }
}
