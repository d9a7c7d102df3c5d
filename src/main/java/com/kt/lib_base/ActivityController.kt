/*
 * Keeps a process-wide stack of open activities and finishes them singly, by class, from the top,
 * all at once, or all but one class. The stack lives in the companion object, so every instance,
 * including the one returned by instance, shares it. It is created on the first addActivity call,
 * and the other methods return early while it is null or empty. The companion also builds an
 * Intent from a class and an optional Bundle and starts it, with or without a request code.
 */
package com.kt.lib_base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.Stack

class ActivityController {
    /**
     * Finishes and clears every tracked activity; any exception thrown while finishing is printed
     * and swallowed.
     */
    fun AppExit() {
        try {
            finishAllActivity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 添加 Activity 到堆栈
     */
    fun addActivity(activity: Activity?) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        // Duplicates are not filtered: adding the same activity twice leaves two entries, and
        // remove drops only the first.
        activityStack!!.add(activity)
    }

    /**
     * 移除指定的Activity
     */
    fun removeActivity(activity: Activity?) {
        if (activityStack == null || activityStack!!.size <= 0) return
        activityStack!!.remove(activity)
    }

    /**
     * 获取当前 Activity（堆栈中最后一个压入的）
     */
    fun currentActivity(): Activity? {
        val stack = activityStack ?: return null
        if (stack.isEmpty()) return null
        return stack.lastElement()
    }

    /**
     * 结束指定的 Activity
     */
    fun finishActivity(activity: Activity?) {
        val stack = activityStack
        if (stack != null && stack.size != 0 && activity != null) {
            // Removing before finish means a later removeActivity call from onDestroy finds
            // nothing left to remove.
            stack.remove(activity)
            activity.finish()
        }
    }

    /**
     * 根据错误结束对应 Activity
     */
    fun finishActivityByError(activity: Activity?) {
        val stack = activityStack
        if (stack != null && stack.size != 0 && activity != null) {
            // iterate over a copy, finishActivity removes from the stack
            for (ac in stack.toList()) if (ac == activity) finishActivity(ac)
            stack.remove(activity)
            finishActivity(activity)
        }
    }

    val isBackgroud: Unit
        get() {

        }

    /**
     * 结束指定类名的Activity
     */
    fun finishActivity(cls: Class<*>) {
        val stack = activityStack
        if (stack == null || stack.size == 0) return
        for (ac in stack) {
            if (ac!!.javaClass == cls) {
                // finishActivity removes ac from the stack being iterated, so the break ends the
                // loop before the iterator advances; with two instances of cls, only the earliest
                // added one is finished.
                finishActivity(ac)
                break
            }
        }
    }

    /**
     * 结束当前 Activity（堆栈中最后一个压入的）
     */
    fun finishActivity() {
        val stack = activityStack
        if (stack == null || stack.size == 0) return
        val activity = stack.lastElement()
        finishActivity(activity)
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        val stack = activityStack
        if (stack == null || stack.size == 0) return
        val size = stack.size
        // Entries are finished oldest first, and the stack is cleared only after the loop so the
        // indices stay valid.
        for (i in 0 until size) {
            if (null != stack[i]) {
                stack[i]!!.finish()
            }
        }
        stack.clear()
    }

    /**
     * 关闭所有Activity,除了那个
     */
    fun finishAllActivitys(cls: Class<*>) {
        val stack = activityStack
        if (stack == null || stack.size == 0) return
        val size = stack.size
        for (i in 0 until size) {
            if (null != stack.get(i)) {
                if (stack.get(i)!!.javaClass != cls) {
                    stack.get(i)!!.finish()
                }
            }
        }
        // Keeps only entries whose class equals cls; for a stack of A, B, A with cls A, B is
        // finished and two A entries remain. Null entries are also dropped.
        stack.removeAll { it?.javaClass != cls }
    }

    companion object {
        private var mActivityController: ActivityController? = null
        var activityStack: Stack<Activity?>? = null

        val instance: ActivityController?
            get() {
                // Created on first access and reused afterwards.
                if (mActivityController == null) mActivityController = ActivityController()
                return mActivityController
            }

        /**
         * 类名
         * @param mContext
         * @param tClass
         * @param bundle
         */
        fun jump(mContext: Context, tClass: Class<*>?, bundle: Bundle?) {
            val intent = Intent(mContext, tClass)
            // With a null bundle, the activity starts with no extras.
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            mContext.startActivity(intent)
        }

        /**
         * intent
         * @param mContext
         * @param intent
         */
        fun jump(mContext: Context, intent: Intent?) {
            mContext.startActivity(intent)
        }

        /**
         * intent
         * @param mContext
         * @param intent
         */
        fun jumpForResult(mContext: Activity, intent: Intent?, requestCode: Int) {
            mContext.startActivityForResult(intent, requestCode)
        }

        /**
         * 类名
         * @param mContext
         * @param tClass
         * @param bundle
         */
        fun jumpForResult(
            mContext: Activity, tClass: Class<*>?, bundle: Bundle?,
            requestCode: Int
        ) {
            val intent = Intent(mContext, tClass)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            mContext.startActivityForResult(intent, requestCode)
        }
    }
}
