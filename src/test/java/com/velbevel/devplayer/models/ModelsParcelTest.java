/*
 * Round-trips the models through a Robolectric Parcel and compares the copies. It also hand-writes
 * one CategoryModel parcel and pins CategoryModel's equality to the id alone.
 */
package com.velbevel.devplayer.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsParcelTest {

    /**
     * Rewinding to 0 is required: after writing, the position sits at the end, and reading from
     * there would find no data.
     */
    private static <T extends Parcelable> T roundTrip(Parcelable model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static CategoryModel category(String id, String name) {
        CategoryModel category = new CategoryModel();
        category.setCategoryId(id);
        category.setCategoryName(name);
        category.setUserId("u1");
        category.setSelected(true);
        category.setSortOrder(3);
        return category;
    }

    @Test
    public void modelsRoundTripThroughParcel() {
        ActivationCodeModel activation =
                new ActivationCodeModel(new Authentication("ok", "done", "host", "user", "secret"));
        // For the copy to equal the original, these models must compare by content.
        assertEquals(activation, roundTrip(activation, ActivationCodeModel.CREATOR));
        AppUpdateDataModel update = new AppUpdateDataModel("dns.example");
        assertEquals(update, roundTrip(update, AppUpdateDataModel.CREATOR));

        // Compared field by field, since CategoryModel's equality looks only at the id.
        CategoryModel copy = roundTrip(category("9", "Movies"), CategoryModel.CREATOR);
        assertEquals("Movies", copy.getCategoryName());
        assertEquals("u1", copy.getUserId());
        assertTrue(copy.getSelected());
        assertEquals(3, copy.getSortOrder());

        CategoryStreamModel stream = new CategoryStreamModel();
        stream.setStreamData(new StreamDataModel());
        stream.setCategory(category("9", "Movies"));
        CategoryStreamModel streamCopy = roundTrip(stream, CategoryStreamModel.CREATOR);
        // StreamDataModel carries nothing, so only its type is left to check.
        assertTrue(streamCopy.getStreamData() instanceof StreamDataModel);
        assertEquals("Movies", streamCopy.getCategory().getCategoryName());
    }

    @Test
    public void categoryReadsNullUserIdAsMinusOneAndEqualsByIdAlone() {
        Parcel parcel = Parcel.obtain();
        // The values come in the exact order CategoryModel's reader expects, since a Parcel holds
        // no field names; the third, the user id, is null and must come back as the string -1.
        parcel.writeString("9");
        parcel.writeString("Movies");
        parcel.writeString(null);
        parcel.writeByte((byte) 0);
        parcel.writeString("");
        parcel.writeString(null);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        assertEquals("-1", CategoryModel.CREATOR.createFromParcel(parcel).getUserId());
        parcel.recycle();

        // Same id with different names counts as equal and makes one HashSet entry, so hashCode
        // also uses the id alone; different ids are not equal.
        assertEquals(category("9", "Movies"), category("9", "Series"));
        assertEquals(1, new java.util.HashSet<>(java.util.List.of(category("9", "Movies"), category("9", "Series"))).size());
        assertNotEquals(category("9", "Movies"), category("10", "Movies"));
    }
}
