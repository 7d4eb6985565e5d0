/*
 * Three public static int arrays of identifiers, shared by reference; the arrays are mutable, so
 * writing an element changes it for every reader.
 */
package app.core;

public abstract class AttrIds {

    public static final int[] ATTRS_FIRST = {16843173, 16843551, 16844359, 2130968625, 2130968890};
    public static final int[] ATTRS_SECOND = {2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832};
    public static final int[] ATTRS_THIRD = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968823, 2130968833, 2130968834, 2130968835, 2130969958};

}
