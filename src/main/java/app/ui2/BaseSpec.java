/*
 * Builds a BuiltSpec by letting a subclass configure a fresh SpecBuilder and then returning that
 * builder's spec field.
 */
package app.ui2;

import app.timer.TimerCall;

import app.spec.BuiltSpec;

import app.receiver.SpecReceiver;

import app.builder.SpecBuilder;

public abstract class BaseSpec extends TimerCall {

    public abstract void configure(SpecReceiver containerSpec);

    public final BuiltSpec build() {
        // Each call starts from a new builder, so configuration from one build does not carry over
        // to the next.
        SpecBuilder containerSpecSpec = new SpecBuilder();
        configure(containerSpecSpec);
        return containerSpecSpec.spec;
    }
}
