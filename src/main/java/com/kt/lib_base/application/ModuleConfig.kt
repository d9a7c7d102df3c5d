/*
 * Lists the fully qualified class names that BaseApplication instantiates by reflection at startup
 * to initialize each component module.
 */
package com.kt.lib_base.application

/**
 *
 * Description: 各个module的集中配置
 */
class ModuleConfig {
    companion object {
        /**
         * 各个组件module对应applicationImpl路径,添加/注释掉某个组件则在该集合中添加/删除对应的applicationImpl路径
         * 供app在application初始化时进行注册
         */
        val moduleList = arrayOf(
            "com.kt.reader.ReaderApp",
        )
    }
}
