/*
 * Treats null and zero-length arrays alike, so callers need one test.
 */
package kr.co.pridera.tageditor.util

object ByteUtils {
    fun isNullOrEmpty(bytes: ByteArray?): Boolean = bytes == null || bytes.isEmpty()
}
