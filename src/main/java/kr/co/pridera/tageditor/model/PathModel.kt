package kr.co.pridera.tageditor.model

import android.os.Parcel
import android.os.Parcelable

/** One folder of the folders tab: its name (what the database groups songs by) and song count. */
data class PathModel(val cnt: Int, val displayName: String) : Parcelable {
    constructor(source: Parcel) : this(source.readInt(), source.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cnt)
        dest.writeString(displayName)
    }

    companion object CREATOR : Parcelable.Creator<PathModel> {
        override fun createFromParcel(source: Parcel) = PathModel(source)
        override fun newArray(size: Int) = arrayOfNulls<PathModel>(size)
    }
}
