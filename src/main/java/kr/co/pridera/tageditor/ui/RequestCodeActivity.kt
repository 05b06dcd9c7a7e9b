package kr.co.pridera.tageditor.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the tag editor, folder and calendar screens: the request codes under which the editor's
 * document-tree grant, gallery pick and write consent come back.
 */
abstract class RequestCodeActivity : AppCompatActivity() {
    fun galleryRequestCode() = GALLERY_REQUEST_CODE

    fun writeRequestCode() = WRITE_REQUEST_CODE

    companion object {
        const val documentTreeRequestCode = 1001
        private const val GALLERY_REQUEST_CODE = 1002
        private const val WRITE_REQUEST_CODE = 1003
    }
}
