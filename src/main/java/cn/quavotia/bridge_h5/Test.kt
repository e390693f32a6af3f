/*
 * Declares an empty class with no members or behavior.
 */
package cn.quavotia.bridge_h5

class Test
