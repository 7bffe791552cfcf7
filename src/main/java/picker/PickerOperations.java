package picker;

import java.util.List;

import operation.OperationItem;

/**
 * The entries of the picture picker's menu, set once when the app starts.
 */
public class PickerOperations {

    private static List<OperationItem> operations;

    public static void setOperations(List<OperationItem> items) {
        operations = items;
    }
}
