/*
 * Stores itself as the process-wide instance, then creates each module class listed in
 * ModuleConfig by reflection and calls its onCreate, and afterwards initializes MMKVUtils and
 * EventBusUtil.
 */
package com.kt.lib_base.application

import android.app.Application
import com.kt.lib_base.utils.EventBusUtil
import com.kt.lib_base.utils.MMKVUtils

open class BaseApplication : Application() {

    companion object {
        private lateinit var instante: BaseApplication

        @Synchronized
        fun getInstance(): BaseApplication = instante

    }

    override fun onCreate() {
        super.onCreate()
        // Must be set before module init, because modules receive getInstance(), which throws
        // until this lateinit field is assigned.
        instante = this
        modulesApplicationInit()
        MMKVUtils.init(this)
        EventBusUtil.init(this)
    }

    private fun modulesApplicationInit() {
        ModuleConfig.moduleList.forEach { moduleClassName ->
            try {
                // A missing or non-instantiable class only prints a stack trace, and the loop
                // moves on to the next name.
                val clazz = Class.forName(moduleClassName)
                val moduleApplication = clazz.newInstance()
                if (moduleApplication is IComponentApplication) {
                    moduleApplication.onCreate(getInstance())
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }
        }
    }
}
