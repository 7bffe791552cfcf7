package disposable;

/**
 * An entry of a PickerView: the text it shows for the item.
 */
public interface PickerItem {

  String text();
}
