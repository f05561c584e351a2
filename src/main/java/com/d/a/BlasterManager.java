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
import com.d.a.d.BlasterType;

/**
 * Blaster manager: detects the phone's IR blaster type, creates that blaster and sends through it
 */
public final class BlasterManager {

    private final Application application;
    private final BlasterConfig blasterConfig;

    /**
     * The blaster created by createBlaster(type)
     */
    public IrBlaster blaster;

    public BlasterManager(final Application application, final BlasterConfig blasterConfig) {
        this.application = application;
        this.blasterConfig = blasterConfig;
    }

    /**
     * Detects the blaster type of this phone; the first match wins
     */
    public BlasterType detectBlasterType() {
        if (isInstalled("com.uei.lg.quicksetsdk")) {
            // The learned blaster needs LG's remote app besides the QuickSet SDK.
            return isInstalled("com.lge.qremote") ? BlasterType.LEARNED : BlasterType.SILENT_LEARNING;
        }
        final ConsumerIrManager consumerIr = (ConsumerIrManager) application.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (consumerIr != null && consumerIr.hasIrEmitter()) {
            return BlasterType.CONSUMER_IR;
        }
        if (application.getSystemService("irda") != null) {
            return BlasterType.IRDA;
        }
        return BlasterType.NULL;
    }

    /**
     * Creates the blaster of the given type into the field blaster
     */
    public void createBlaster(final BlasterType type) {
        switch (type) {
            case LEARNED:
                blaster = new LearnedBlaster(application, blasterConfig);
                break;
            case SILENT_LEARNING:
                blaster = new SilentLearningBlaster(application, blasterConfig);
                break;
            case CONSUMER_IR:
                blaster = new ConsumerIrBlaster(application, blasterConfig);
                break;
            case IRDA:
                blaster = new IrdaBlaster(application, blasterConfig);
                break;
            default:
                blaster = new NullBlaster(application, blasterConfig);
                break;
        }
    }

    /**
     * Sends the request through the created blaster
     */
    public void send(final IrRequest irRequest) {
        blaster.send(irRequest);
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
