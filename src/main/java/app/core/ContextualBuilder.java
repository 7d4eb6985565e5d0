package app.core;

import kotlinx.serialization.json.JsonElementSerializer;

/**
 * A block without arguments, chosen by kind. Kind 4 gives the library's entries (AppEntry) as the
 * apps provider lists them. Kinds 5 to 9 give the descriptors of the JSON element kinds, in the
 * order JsonPrimitive, JsonNull, JsonLiteral, JsonObject, JsonArray.
 */
public final class ContextualBuilder implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public ContextualBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 4) {
            return AppCursorReader.readEntries(ApplicationProvider.get());
        }
        if (kind >= 5 && kind <= 9) {
            return JsonElementSerializer.INSTANCE.getDescriptor().getElementDescriptor(kind - 5);
        }
        return null;
    }
}
