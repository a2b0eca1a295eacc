/*
 * Holds the authentication result that Gson parses from JSON, where the key "authentification"
 * fills the authentication property, and carries it between Android components as a Parcelable
 * that nests one Authentication.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActivationCodeModel(
    @SerializedName("authentification")
    var authentication : Authentication? = null
): Parcelable {
    /**
     * Reads the single nested Authentication that writeToParcel wrote, using that class's loader
     * to find its CREATOR; a null written there comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Authentication::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(authentication, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivationCodeModel> {
        override fun createFromParcel(parcel: Parcel): ActivationCodeModel {
            return ActivationCodeModel(parcel)
        }

        override fun newArray(size: Int): Array<ActivationCodeModel?> {
            return arrayOfNulls(size)
        }
    }
}
