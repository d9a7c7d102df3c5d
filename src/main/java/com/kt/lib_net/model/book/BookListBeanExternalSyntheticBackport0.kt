/*
 * Declares an empty class with no members or behavior.
 */
package com.kt.lib_net.model.book

class BookListBeanExternalSyntheticBackport0
