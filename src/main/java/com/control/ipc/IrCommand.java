/*
 * A Parcelable holding one IR command: a key code, a label, a toggle flag and a hold time.
 * writeToParcel and the Parcel constructor use the same field order: keyCode, label, toggle as int
 * 1 or 0, then holdTime widened to int. CREATOR rebuilds instances, including when IrDevice reads
 * its command array.
 */
package com.control.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Single IR command of an IR device
 */
public class IrCommand implements Parcelable {

    /**
     * Parcelable interface support object, need to create object from Parcel
     */
    public static final Creator<IrCommand> CREATOR = new Creator<IrCommand>() {
        @Override
        public IrCommand createFromParcel(final Parcel in) {
            return new IrCommand(in);
        }

        @Override
        public IrCommand[] newArray(final int size) {
            return new IrCommand[size];
        }
    };

    /**
     * Key code
     */
    public int keyCode;

    /**
     * Label
     */
    public String label;

    /**
     * Hold flag
     */
    public boolean toggle;

    /**
     * Hold time
     */
    public Short holdTime;

    /**
     * Constructor
     */
    public IrCommand() {
        label = "";
        keyCode = 0;
        toggle = false;
        holdTime = 0;
    }

    /**
     * Constructor
     *
     * @param in Source Parcel object
     */
    private IrCommand(final Parcel in) {
        // Defaults are set first, so if a read fails partway, every field not yet read keeps its
        // default.
        label = "";
        keyCode = 0;
        toggle = false;
        holdTime = 0;

        try {
            keyCode = in.readInt();
            label = in.readString();
            // Any int other than 1 reads as false.
            toggle = in.readInt() == 1;
            // The int is narrowed to short, so for example 70000 becomes 70000 − 65536 = 4464.
            holdTime = (short) in.readInt();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Returns label, which can be null after reading a parcel that held a null string.
        return label;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        try {
            dest.writeInt(keyCode);
            dest.writeString(label);
            dest.writeInt(toggle ? 1 : 0);
            // holdTime is unboxed here, so a null Short throws after keyCode, label and toggle are
            // already written, and the parcel ends one int short.
            dest.writeInt(holdTime);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
