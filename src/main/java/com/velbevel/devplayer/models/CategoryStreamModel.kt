/*
 * Pairs a stream with the category it belongs to and passes both through a Parcel as nested
 * Parcelables, written and read in the same order: stream first, then category.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable

class CategoryStreamModel() : Parcelable {

    var streamData: StreamDataModel? = null
    var category: CategoryModel? = null

    constructor(parcel: Parcel) : this() {
        // Each nested read uses its own type's class loader to locate that CREATOR, and either
        // field comes back null if it was null when written.
        streamData = parcel.readParcelable(StreamDataModel::class.java.classLoader)
        category = parcel.readParcelable(CategoryModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(streamData, flags)
        parcel.writeParcelable(category, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryStreamModel> {
        override fun createFromParcel(parcel: Parcel): CategoryStreamModel {
            return CategoryStreamModel(parcel)
        }

        override fun newArray(size: Int): Array<CategoryStreamModel?> {
            return arrayOfNulls(size)
        }
    }
}
