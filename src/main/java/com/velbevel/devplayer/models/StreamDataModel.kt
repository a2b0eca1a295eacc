/*
 * Both writeToParcel and the Parcel constructor move no bytes; any field added later must be
 * written and read in the same order in both.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A stream's data, carried inside CategoryStreamModel; it holds no fields of its own yet, so the
 * parcel carries only its class.
 */
@Keep
class StreamDataModel() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compiles to a static CREATOR field, which Android's Parcel looks up by that name.
     */
    companion object CREATOR : Parcelable.Creator<StreamDataModel> {
        override fun createFromParcel(parcel: Parcel): StreamDataModel {
            return StreamDataModel(parcel)
        }

        override fun newArray(size: Int): Array<StreamDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
