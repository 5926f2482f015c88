/*
 * Compares two rule values given as strings, choosing the comparison by the type ValueTypeDetector
 * reports for the first argument only; the second argument is then parsed the same way. Int and
 * Double compare numerically, while Bool and String compare case-insensitively for equality. The
 * four ordering checks return false for Bool and String.
 */
package app.rules;

public final class Comparison {

    public static final Comparison INSTANCE = new Comparison();

    private Comparison() {}

    public final boolean isEqual(String uiFactValue, String compareWithValue) {
        switch (ValueTypeDetector.INSTANCE.detectType(uiFactValue)) {
            // If compareWithValue is not an int, parseInt throws NumberFormatException, so "7"
            // against "7.0" throws instead of returning true.
            case Int: return Integer.parseInt(uiFactValue) == Integer.parseInt(compareWithValue);
            case Bool: return uiFactValue.equalsIgnoreCase(compareWithValue);
            // Exact == on doubles: "0.1" equals "0.10", but "NaN" matches nothing, not even
            // itself.
            case Double: return Double.parseDouble(uiFactValue) == Double.parseDouble(compareWithValue);
            case String: return uiFactValue.equalsIgnoreCase(compareWithValue);
        }
        return false;
    }

    public final boolean isNotEqual(String uiFactValue, String compareWithValue) {
        switch (ValueTypeDetector.INSTANCE.detectType(uiFactValue)) {
            case Int: {
                return Integer.parseInt(uiFactValue) != Integer.parseInt(compareWithValue);
            }
            case Bool: return !uiFactValue.equalsIgnoreCase(compareWithValue);
            case Double: return Double.parseDouble(uiFactValue) != Double.parseDouble(compareWithValue);
            case String: return !uiFactValue.equalsIgnoreCase(compareWithValue);
            default: throw new IllegalStateException();
        }
    }

    public final boolean isGreater(String uiFactValue, String compareWithValue) {
        switch (ValueTypeDetector.INSTANCE.detectType(uiFactValue)) {
            case Int: return Integer.parseInt(uiFactValue) > Integer.parseInt(compareWithValue);
            case Double: return Double.parseDouble(uiFactValue) > Double.parseDouble(compareWithValue);
            default: break;
        }
        // Bool and String values have no order here, so "b" against "a" gives false from isGreater
        // and from isLess alike.
        return false;
    }

    public final boolean isLess(String uiFactValue, String compareWithValue) {
        switch (ValueTypeDetector.INSTANCE.detectType(uiFactValue)) {
            // Because the type comes from the first value only, "3" against "2.5" throws, while
            // "2.5" against "3" is Double and returns true.
            case Int: return Integer.parseInt(uiFactValue) < Integer.parseInt(compareWithValue);
            case Double: return Double.parseDouble(uiFactValue) < Double.parseDouble(compareWithValue);
            default: break;
        }
        return false;
    }

    public final boolean isLessOrEqual(String uiFactValue, String compareWithValue) {
        switch (ValueTypeDetector.INSTANCE.detectType(uiFactValue)) {
            case Int: return Integer.parseInt(uiFactValue) <= Integer.parseInt(compareWithValue);
            case Double: return Double.parseDouble(uiFactValue) <= Double.parseDouble(compareWithValue);
            default: break;
        }
        return false;
    }


    public final boolean isGreaterOrEqual(String uiFactValue, String compareWithValue) {
        switch (ValueTypeDetector.INSTANCE.detectType(uiFactValue)) {
            // Example: "5" against "5" is Int and 5 >= 5, so true; "5.5" against "5" is Double and
            // 5.5 >= 5.0, so true.
            case Int: return Integer.parseInt(uiFactValue) >= Integer.parseInt(compareWithValue);
            case Double: return Double.parseDouble(uiFactValue) >= Double.parseDouble(compareWithValue);
            default: break;
        }
        return false;
    }

}
