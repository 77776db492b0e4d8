/*
 * Drives MyBatis-Plus code generation from config objects that subclasses fill in config().
 * doMpGeneration applies them, runs the generator and keeps the first table found, which
 * getTableInfo then exposes. doHussarGeneration, left to subclasses, can use that table only after
 * doMpGeneration has run.
 */
package com.garnedor.hussar.generator.action.config;

import com.baomidou.mybatisplus.generator.AutoGenerator;
import com.baomidou.mybatisplus.generator.config.DataSourceConfig;
import com.baomidou.mybatisplus.generator.config.GlobalConfig;
import com.baomidou.mybatisplus.generator.config.PackageConfig;
import com.baomidou.mybatisplus.generator.config.StrategyConfig;
import com.baomidou.mybatisplus.generator.config.TemplateConfig;
import com.baomidou.mybatisplus.generator.config.po.TableInfo;

import java.util.List;

/**
 * 代码生成配置：MyBatis-Plus 生成实体、mapper、service，子类生成控制器、页面和js
 */
public abstract class AbstractGeneratorConfig {

    /**
     * Protected so that config() can fill it in place; the generator receives these same objects.
     */
    protected GlobalConfig globalConfig = new GlobalConfig();

    protected DataSourceConfig dataSourceConfig = new DataSourceConfig();

    protected StrategyConfig strategyConfig = new StrategyConfig();

    protected PackageConfig packageConfig = new PackageConfig();

    /**
     * 模板为null的部分不生成
     */
    protected TemplateConfig templateConfig = new TemplateConfig();

    /**
     * 生成后得到的表信息
     */
    private TableInfo tableInfo;

    /**
     * 填充上面的配置
     */
    protected abstract void config();

    /**
     * 生成的Hussar部分：控制器、页面和js
     */
    public abstract void doHussarGeneration();

    /**
     * MyBatis-Plus生成（开关全关时只读取表信息）
     */
    public void doMpGeneration() {
        // Must run first, since the objects below hold only defaults until the subclass fills
        // them.
        config();
        AutoGenerator autoGenerator = new AutoGenerator();
        autoGenerator.setGlobalConfig(globalConfig);
        autoGenerator.setDataSource(dataSourceConfig);
        autoGenerator.setStrategy(strategyConfig);
        autoGenerator.setPackageInfo(packageConfig);
        autoGenerator.setTemplate(templateConfig);
        autoGenerator.execute();
        List<TableInfo> tables = autoGenerator.getConfig().getTableInfoList();
        // An include list that matches no table ends here, with the requested names in the
        // message.
        if (tables == null || tables.isEmpty()) {
            throw new IllegalArgumentException("表不存在：" + String.join(",", strategyConfig.getInclude()));
        }
        // When several tables match, only the first is kept.
        tableInfo = tables.get(0);
    }

    public TableInfo getTableInfo() {
        // Null until doMpGeneration has succeeded.
        return tableInfo;
    }
}
