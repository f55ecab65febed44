/*
 * Makes a city-tree region Parcelable so it can be passed between screens.
 */
package com.jallenia.base.data.model

import android.os.Parcel
import android.os.Parcelable

/** A region of the city tree: level "1" province, "2" city, "3" district. */
class Place(val id: Int, val name: String?, val level: String?) : Parcelable {
    /**
     * createFromParcel must read in this same order: id, then name, then level.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(level)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Place> {
            override fun createFromParcel(source: Parcel) = Place(source.readInt(), source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<Place>(size)
        }
    }
}
