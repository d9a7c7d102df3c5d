package com.kt.lib_net.model.book

/**
 * 书城（首页）
 * @param part_two true标签勾选 false未勾选
 * @param part_one    推荐轮播
 *                    category_id: 1
 *                    list:[{ "id":1,
 *                            "name":"毫末武仙",
 *                            "channel":1,
 *                            "was_up": 1,
 *                            "is_finish": true,
 *                            "describe": "这是一切的起点",
 *                            "words": 8992647,
 *                            "read_number": 0,
 *                            "rating": 0
 *                         },...]
 *                        name: "毫末武仙"
 * @param part_three  分类集合
 *                    book_list: [{},...]
 *                    category_id: 1
 *                    name: "东方玄幻"
 */
data class BookMallResult(
    val part_one: List<PartOne>? = null,
    val part_three: List<ModelPartBookResult>? = null,
    val part_two: Boolean = false

) {
    /**
     * Lists every field by hand, so a field added to the constructor must be added here too or it
     * will be left out. Absent lists print as null.
     */
    override fun toString(): String {
        return "BookMallResult(part_one=$part_one, part_three=$part_three, part_two=$part_two)"
    }
}
