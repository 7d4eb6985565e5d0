package core;

public abstract class Numbers {
    public static Integer zero() {
        return 0;
    }

    public static int toPrimitive(Integer value) {
        return value;
    }
}
