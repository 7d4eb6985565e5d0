package app.core;

import kotlinx.serialization.json.JsonElementSerializer;

/**
 * A block without arguments, chosen by kind. Kinds 5 to 9 give the descriptors of the JSON
 * element kinds, in the order JsonPrimitive, JsonNull, JsonLiteral, JsonObject, JsonArray.
 */
public final class ContextualBuilder implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public ContextualBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind >= 5 && kind <= 9) {
            return JsonElementSerializer.INSTANCE.getDescriptor().getElementDescriptor(kind - 5);
        }
        return null;
    }
}
