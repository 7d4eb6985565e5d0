package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * An element descriptor made on first use from its builder, then kept.
 */
public final class ClassSerializerBlock {
    public final ContextualBuilder builder;
    private SerialDescriptor descriptor;

    public ClassSerializerBlock(ContextualBuilder builder) {
        this.builder = builder;
    }

    public final synchronized SerialDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = (SerialDescriptor) builder.invoke();
        }
        return descriptor;
    }
}
