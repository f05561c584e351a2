package com.control.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class representing IR timing
 */
public final class IrTiming implements Parcelable {

    /**
     * Parcelable interface support object, need to create object from Parcel
     */
    public static final Creator<IrTiming> CREATOR = new Creator<IrTiming>() {
        @Override
        public IrTiming createFromParcel(final Parcel in) {
            return new IrTiming(in);
        }

        @Override
        public IrTiming[] newArray(final int size) {
            return new IrTiming[size];
        }
    };

    /**
     * Frequency
     */
    public int frequency = 0;

    /**
     * On time
     */
    public int onTime = 0;

    /**
     * Off time
     */
    public int offTime = 0;

    /**
     * Constructor
     *
     * @param frequency Frequency
     * @param onTime    On time
     * @param offTime   Off time
     */
    public IrTiming(final int frequency, final int onTime, final int offTime) {
        this.frequency = frequency;
        this.onTime = onTime;
        this.offTime = offTime;
    }

    /**
     * Constructor
     *
     * @param in Source Parcel object
     */
    private IrTiming(final Parcel in) {
        try {
            // Field order must match writeToParcel: frequency, onTime, offTime.
            frequency = in.readInt();
            onTime = in.readInt();
            offTime = in.readInt();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        try {
            // Exceptions are logged so a bad parcel leaves partial values rather than throwing.
            dest.writeInt(frequency);
            dest.writeInt(onTime);
            dest.writeInt(offTime);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
