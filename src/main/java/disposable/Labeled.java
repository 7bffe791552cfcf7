/*
 * Picker item that also exposes a text label and a count.
 */
package disposable;

public interface Labeled extends PickerItem {

  String label();

  int count();
}
