package com.kt.lib_base.application

/**
 * Description: 各个module类需要实现此接口进行注册
 */
interface IComponentApplication {
    /**
     * module注册初始化方法
     */
    fun onCreate(application: BaseApplication)
}
