package com.ixsavo.core.blaster.impl;

import android.content.Context;

import com.ixsavo.core.config.BlasterConfig;
import com.ixsavo.core.blaster.IrBlaster;
import com.ixsavo.core.blaster.IrRequest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * IR blaster driver using the "irda" system service through reflection
 */
public final class IrdaBlaster extends IrBlaster {

    /**
     * IRDA service instance
     */
    private final Object irdaService;

    /**
     * Method for write IR
     */
    private Method writeMethod;

    /**
     * Constructor
     *
     * @param context       Context instance
     * @param blasterConfig Blaster config instance
     */
    public IrdaBlaster(final Context context, final BlasterConfig blasterConfig) {
        super(context, blasterConfig);
        // Looked up by name because the service is not part of the public SDK.
        irdaService = context.getSystemService("irda");
        try {
            // If the method is absent, writeMethod stays null and send discards every code.
            writeMethod = irdaService.getClass().getMethod("write_irsend", new Class[] {String.class});
        } catch (final NoSuchMethodException e) {
            // Do nothing
        }
    }

    @Override
    public void send(final IrRequest irRequest) {
        try {
            // Sends the string form of the code, not the frequency and pattern.
            if (writeMethod != null) {
                writeMethod.invoke(irdaService, irRequest.irCode);
            }
        } catch (final IllegalAccessException | InvocationTargetException e) {
            // Do nothing
        }
    }

}
