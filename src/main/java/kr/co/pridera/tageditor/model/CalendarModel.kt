package kr.co.pridera.tageditor.model

import android.os.Parcel
import android.os.Parcelable

/** One day of the calendar list: the formatted date and how many songs carry it. */
data class CalendarModel(val cnt: Int, val musicDate: String) : Parcelable {
    constructor(source: Parcel) : this(source.readInt(), source.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cnt)
        dest.writeString(musicDate)
    }

    companion object CREATOR : Parcelable.Creator<CalendarModel> {
        override fun createFromParcel(source: Parcel) = CalendarModel(source)
        override fun newArray(size: Int) = arrayOfNulls<CalendarModel>(size)
    }
}
