/*
 * Rebuilds an n00 from a parcel in the safe-parcel format, reading field 1 as a string and field 2
 * as a bundle; it also creates typed n00 arrays for Parcelable.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringValue = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Fields are accepted in any order. An unknown id is skipped, a missing field leaves
            // its value null, and a repeated id keeps the last value read.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                }
            } else {
                stringValue = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new n00(stringValue, bundle);
    }

    @Override
    public final Object[] newArray(int n) {
        return new n00[n];
    }
}
