/*
 * An empty open base class; FileUtils extends it, as FileUtilsTest checks.
 */
package fileutils

open class FileUtilsBase
