/*
 * Writes a safe-parcel object with SafeParcelWriter, framed by plain ints, and reads it back into
 * an n00 through o00's createFromParcel. The tests check that field 1 lands in a and the bundle in
 * field 2 lands in b. They also check that the unknown field 7 is skipped, that a repeated field
 * keeps its later value, that an absent bundle stays null, and that newArray gives the asked
 * length.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O00 reads n00 from a safe-parcel. */
@RunWith(RobolectricTestRunner.class)
public class O00Test {
    @Test
    public void readsFieldsSkipsUnknownAndKeepsTheLastOfARepeatedOne() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Parcel p = Parcel.obtain();
        // The 99 before and the 77 after the object show that the reader starts at the header and
        // leaves the parcel exactly at the object's end.
        p.writeInt(99);
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeString(p, 1, "first", false);
        SafeParcelWriter.writeLong(p, 7, 123L);
        SafeParcelWriter.writeBundle(p, 2, extras, false);
        SafeParcelWriter.writeString(p, 1, "last", false);
        SafeParcelWriter.finishObjectHeader(p, start);
        p.writeInt(77);
        p.setDataPosition(0);

        assertEquals(99, p.readInt());
        n00 value = (n00) new o00().createFromParcel(p);
        assertEquals("last", value.a);
        assertEquals("v", value.b.getString("k"));
        assertEquals(77, p.readInt()); // stopped at the object's end
        p.recycle();
    }

    @Test
    public void absentFieldStaysNull() {
        Parcel p = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeString(p, 1, "only", false);
        SafeParcelWriter.finishObjectHeader(p, start);
        p.setDataPosition(0);
        n00 value = (n00) new o00().createFromParcel(p);
        assertEquals("only", value.a);
        assertNull(value.b);
        p.recycle();
    }

    @Test
    public void newArrayHasTheAskedSize() {
        n00[] array = (n00[]) new o00().newArray(3);
        assertEquals(3, array.length);
    }
}
