package com.ixsavo.core.blaster.impl;

import android.content.Context;

import com.c.ir.sdk.Callback;
import com.c.ir.sdk.IrLearner;
import com.c.ir.sdk.ResultCodes;
import com.ixsavo.core.config.BlasterConfig;
import com.ixsavo.core.blaster.IrBlaster;
import com.ixsavo.core.blaster.IrRequest;

/**
 * Blaster that sends IR through the IR learner once it has reported readiness
 */
public abstract class LearningBlaster extends IrBlaster implements Callback {

    /**
     * IR Learner instance
     */
    protected final IrLearner learner;

    /**
     * Whether the learner has reported readiness
     */
    private boolean started = false;

    /**
     * Constructor
     *
     * @param context       Context instance
     * @param blasterConfig Blaster config instance
     */
    public LearningBlaster(final Context context, final BlasterConfig blasterConfig) {
        super(context, blasterConfig);
        // The learner reports readiness back through this object's Callback methods, so sends
        // before onComplete are dropped.
        learner = IrLearner.create(context, this);
    }

    @Override
    public void onComplete() {
        // Until this runs, send ignores every request.
        started = true;
    }

    @Override
    public final void onStart() {
        // Do nothing
    }

    @Override
    public final void onStop() {
        // Errors while closing are swallowed so stopping never throws.
        try {
            learner.close();
        } catch (final Exception e) {
            // Do nothing
        }
    }

    @Override
    public final void send(final IrRequest irRequest) {
        try {
            // Requests arriving before readiness are discarded, not queued.
            if (started) {
                // Subclass hook runs first, so any preamble goes out before the requested pattern.
                sendPattern();
                // Any exception from the learner is swallowed by the surrounding catch.
                final int result = learner.send(irRequest.frequency, irRequest.pattern);
                new StringBuilder("Result: ").append(ResultCodes.describe(result));
            }
        } catch (final Exception e) {
            // Do nothing
        }
    }

    /**
     * Called before every requested pattern is sent
     */
    protected abstract void sendPattern();

}
