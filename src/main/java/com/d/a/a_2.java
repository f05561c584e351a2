package com.d.a;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.ConsumerIrManager;

import com.ixsavo.core.blaster.IrBlaster;
import com.ixsavo.core.blaster.IrRequest;
import com.ixsavo.core.blaster.impl.ConsumerIrBlaster;
import com.ixsavo.core.blaster.impl.IrdaBlaster;
import com.ixsavo.core.blaster.impl.LearnedBlaster;
import com.ixsavo.core.blaster.impl.NullBlaster;
import com.ixsavo.core.blaster.impl.SilentLearningBlaster;
import com.ixsavo.core.config.BlasterConfig;

/**
 * Blaster manager: detects the phone's IR blaster type, creates that blaster and sends through it
 */
public final class a_2 {

    private final Application application;
    private final BlasterConfig blasterConfig;

    /**
     * The blaster created by a(type)
     */
    public IrBlaster a;

    public a_2(final Application application, final BlasterConfig blasterConfig) {
        this.application = application;
        this.blasterConfig = blasterConfig;
    }

    /**
     * Detects the blaster type of this phone; the first match wins
     */
    public com.d.a.d.c a() {
        if (isInstalled("com.uei.lg.quicksetsdk")) {
            // The learned blaster needs LG's remote app besides the QuickSet SDK.
            return isInstalled("com.lge.qremote") ? com.d.a.d.c.LEARNED : com.d.a.d.c.SILENT_LEARNING;
        }
        final ConsumerIrManager consumerIr = (ConsumerIrManager) application.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (consumerIr != null && consumerIr.hasIrEmitter()) {
            return com.d.a.d.c.CONSUMER_IR;
        }
        if (application.getSystemService("irda") != null) {
            return com.d.a.d.c.IRDA;
        }
        return com.d.a.d.c.NULL;
    }

    /**
     * Creates the blaster of the given type into the field a
     */
    public void a(final com.d.a.d.c type) {
        switch (type) {
            case LEARNED:
                a = new LearnedBlaster(application, blasterConfig);
                break;
            case SILENT_LEARNING:
                a = new SilentLearningBlaster(application, blasterConfig);
                break;
            case CONSUMER_IR:
                a = new ConsumerIrBlaster(application, blasterConfig);
                break;
            case IRDA:
                a = new IrdaBlaster(application, blasterConfig);
                break;
            default:
                a = new NullBlaster(application, blasterConfig);
                break;
        }
    }

    /**
     * Sends the request through the created blaster
     */
    public void a(final IrRequest irRequest) {
        a.send(irRequest);
    }

    private boolean isInstalled(final String packageName) {
        try {
            application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
