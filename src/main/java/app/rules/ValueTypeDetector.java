/*
 * Classifies a string as Int, Double, Bool or String by trying each parse in turn; a value counts
 * as Bool only if neither numeric parse succeeds.
 */
package app.rules;

public final class ValueTypeDetector {

    public static final ValueTypeDetector INSTANCE = new ValueTypeDetector();

    private ValueTypeDetector() {}

    public enum ValueType {
        Int, Double, String, Bool
    }

    private boolean isInt(String str) {
        try {
            // A value outside int range, such as "2147483648", fails here and is then reported as
            // Double.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean isDouble(String str) {
        try {
            // Also accepts forms such as "1e3", "NaN" and "Infinity"; a null value throws
            // NullPointerException here, since only NumberFormatException is caught.
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean isBool(String str) {
        return str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false");
    }

    // Int is checked before Double, so whole numbers are reported as Int
    public final ValueType detectType(String value) {
        if (isInt(value)) return ValueType.Int;
        else if (isDouble(value)) return ValueType.Double;
        else if (isBool(value)) return ValueType.Bool;
        else return ValueType.String;
    }

}
