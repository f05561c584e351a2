/*
 * A Parcelable describing an IR device that crosses the binder. writeToParcel writes flags, name,
 * brand, model and protocol, then a count. When commands exist it also writes the key-code array
 * and the commands as a parcelable array. readFromParcel reads back in that same order. CREATOR
 * lets IControlProxy.getDevices rebuild device arrays from a reply. Neither description nor type
 * is in the parcel, so a received device keeps the defaults from the no-arg constructor.
 */
package com.control.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * IR device description passed over the control binder
 */
public final class IrDevice implements Parcelable {

    /**
     * Parcelable interface support object, need to create object from Parcel
     */
    public static final Creator<IrDevice> CREATOR = new Creator<IrDevice>() {
        @Override
        public IrDevice createFromParcel(final Parcel in) {
            return new IrDevice(in);
        }

        @Override
        public IrDevice[] newArray(final int size) {
            return new IrDevice[size];
        }

    };

    /**
     * Device type enumeration
     */
    public enum DeviceType {
        IRDevice,
        AirConDevice
    }

    /**
     * Name of device
     */
    public String name;
    /**
     * Brand of device
     */
    public String brand;
    /**
     * Model of device
     */
    public String model;
    /**
     * IR protocol
     */
    public String protocol;
    /**
     * Flags
     */
    public int flags;
    /**
     * Codes array
     */
    public int[] codes;
    /**
     * Description
     */
    public String description;
    /**
     * Commands
     */
    public List<IrCommand> commands;
    /**
     * Type
     */
    public DeviceType type;

    /**
     * Constructor
     */
    public IrDevice() {
        name = "";
        brand = "";
        model = "";
        protocol = "";
        flags = 0;
        // codes stays null until a parcel with a positive count is read, or until writeToParcel
        // derives it from commands.
        codes = null;
        description = "";
        commands = new ArrayList<>();
        type = DeviceType.IRDevice;
    }

    /**
     * Constructor
     *
     * @param in Source Parcel object
     */
    protected IrDevice(final Parcel in) {
        // Runs the no-arg constructor first, so any field the parcel does not fill keeps its
        // default.
        this();
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parse parcel object to object
     *
     * @param in Source object
     */
    private void readFromParcel(final Parcel in) {
        try {
            flags = in.readInt();
            name = in.readString();
            brand = in.readString();
            model = in.readString();
            protocol = in.readString();
            // A count of zero or less means no code array and no commands are read.
            final int codesSize = in.readInt();

            if (commands == null) {
                commands = new ArrayList<>();
            } else {
                commands.clear();
            }

            if (codesSize > 0) {
                codes = new int[codesSize];
                // writeToParcel puts the array's own length prefix after the count, and both come
                // from the same commands list, so they must agree for this read to succeed.
                in.readIntArray(codes);

                if (in.dataAvail() > 0) {
                    try {
                        // Passing IrCommand's class loader lets readParcelableArray resolve
                        // IrCommand.CREATOR.
                        final Parcelable[] commandsData = in.readParcelableArray(IrCommand.class.getClassLoader());
                        if (commandsData != null) {
                            for (final Parcelable commandData : commandsData) {
                                // If an element is not an IrCommand, the inner catch stops the
                                // loop but keeps the commands already added.
                                commands.add((IrCommand) commandData);
                            }
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        try {
            // this.flags is the device field; the parameter with the same name is not written.
            dest.writeInt(this.flags);
            dest.writeString(name);

            // A null brand, model or protocol is replaced with "" and stored back into the field,
            // so writing changes the object. name is written as it is.
            if (brand == null) {
                brand = "";
            }
            dest.writeString(brand);

            if (model == null) {
                model = "";
            }
            dest.writeString(model);

            if (protocol == null) {
                protocol = "";
            }
            dest.writeString(protocol);

            if ((commands != null) && (commands.size() > 0)) {
                // codes is rebuilt from the commands' key codes and replaces whatever it held
                // before. For example, commands with key codes 5 and 9 give the count 2 and codes
                // {5, 9}. Codes set without any commands are not written, because the else branch
                // writes only 0.
                codes = new int[commands.size()];
                for (int i = 0; i < codes.length; i++) {
                    codes[i] = commands.get(i).keyCode;
                }
                dest.writeInt(codes.length);
                dest.writeIntArray(codes);
                final IrCommand[] commandsData = new IrCommand[commands.size()];
                commands.toArray(commandsData);
                dest.writeParcelableArray(commandsData, 0);
            } else {
                dest.writeInt(0);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
