/*
 * Carries a pair of Uris and makes the pair Parcelable so it can be passed between Android
 * components; the writing and reading code must use the same order, document first, then uri.
 */
package kr.co.pridera.tageditor.persistence.db.entry

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class DocumentModel(val document: Uri,
val uri: Uri) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(document, flags)
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        // Returning 0 reports no special contents, such as file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentModel> {
            override fun createFromParcel(parcel: Parcel): DocumentModel {
                // Fields are read back in the order they were written; the !! turns a null read
                // into an exception instead of a model.
                return DocumentModel(
                        parcel.readParcelable(DocumentModel::class.java.classLoader)!!,
                        parcel.readParcelable(DocumentModel::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<DocumentModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
