package fileutils

import java.io.File

private open class FileUtils : FileUtilsBase() {
    companion object {
        @JvmStatic
        fun getExtension(file: File): String = file.name.substringAfterLast('.',"")
    }
}
