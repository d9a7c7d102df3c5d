/*
 * Defines the string keys used with MMKV for the logged-in user's profile and token, search
 * history, dark and young modes, reading time and settings, and policy consent flags.
 */
package com.kt.lib_base.constant

/**
 * 登录用户的userId key
 */
const val MMKV_KEY_USER_ID = "userId"

/**
 * 最近一次登录类型key（账号登录、验证码登录等）
 */
const val MMKV_KEY_LAST_LOGIN_TYPE = "lastLoginType"

/**
 * 登录用户的userName key
 */
const val MMKV_KEY_USER_NAME = "userName"

/**
 * 登录用户的头像 key
 */
const val MMKV_KEY_AVATAR = "avatar"

/**
 * 登录用户的手机号 key
 */
const val MMKV_KEY_MOBILE = "mobile"

/**
 * 微信登录用户openId key
 */
const val MMKV_KEY_OPEN_ID = "open_id"

/**
 * token的key
 */
const val MMKV_KEY_TOKEN = "token"

/**
 * 历史搜索 key
 */
const val MMKV_KEY_SEARCH_HISTORY = "search_history"

/**
 * 是否为NightMode（暗黑模式）的key
 */
const val MMKV_KEY_DARK_MODE = "dark_mode"

/**
 * 年轻模式的key
 */
const val MMKV_KEY_YOUNG_MODE = "young_mode"

/**
 * 是再已经提示过 “开启了年轻模式“ 的key
 */
const val MMKV_KEY_YOUNG_MODE_TIPS = "young_mode_tips"

/**
 * 阅读时长的key
 */
const val MMKV_KEY_READ_TIME = "read_time"

/**
 * 登录用户的nickName的key
 */
const val MMKV_KEY_NICK_NAME = "nickName"

/**阅读设置相关的全局参数*/
const val MMKV_KEY_READ_SET_FONT_SIZE = "read_font_size"
/**
 * Like font size, these are global reading settings. Changing any key string leaves values saved
 * under the old string unreachable.
 */
const val MMKV_KEY_READ_SET_BRIGHTNESS = "read_brightness"
const val MMKV_KEY_READ_SET_BACKGROUND =  "read_background"
const val MMKV_KEY_READ_PREFER = "read_prefer"


/**
 * 是否同意了隐私政策
 */
const val MMKV_KEY_PRIVACY_POLICY = "privacy_policy"

/**
 * 是否同意了用户协议
 */
const val MMKV_KEY_USER_AGREEMENT = "user_agreement"

/**
 * 是否同意了用户协议和隐私政策
 */
const val MMKV_KEY_IS_AGREE_POLICY = "is_agree_policy"
