/*
 * Declares an empty class with no members or behavior.
 */
package com.kt.reader.module

class test {

}
