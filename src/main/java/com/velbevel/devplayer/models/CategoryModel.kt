/*
 * Describes a category parsed from JSON, adds local state (selection, extra text, sort order) and
 * copies every field through a Parcel in a fixed order. Equality looks only at categoryId, so two
 * instances with the same id but different names or selection count as the same key in sets and
 * maps.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CategoryModel() : Parcelable {

    @SerializedName("category_id")
    var categoryId: String? = null
    @SerializedName("category_name")
    var categoryName: String? = null
    @SerializedName("category_type")
    var categoryType: String? = null
    var selected: Boolean = false
    var extra: String? = ""

    @SerializedName("userid")
    var userId: String = ""
    var sortOrder: Int = 0

    constructor(parcel: Parcel) : this() {
        categoryId = parcel.readString()
        categoryName = parcel.readString()
        categoryType = parcel.readString()
        // The boolean is stored as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        selected = parcel.readByte() != 0.toByte()
        extra = parcel.readString()
        // A null string read back becomes "-1" rather than the "" default, so userId stays
        // non-null.
        userId = parcel.readString() ?: "-1"
        sortOrder = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CategoryModel::class.java) return false
        return this.categoryId == (other as CategoryModel).categoryId
    }

    override fun hashCode(): Int {
        // A null categoryId hashes to 0, which matches equals treating two null ids as equal.
        return categoryId.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryType)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeString(extra)
        parcel.writeString(userId)
        parcel.writeInt(sortOrder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(parcel: Parcel): CategoryModel {
            return CategoryModel(parcel)
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
