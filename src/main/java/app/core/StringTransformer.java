package app.core;

// Interface for string transformation
public interface StringTransformer {
    String transform(String input, boolean isBlur);
}
