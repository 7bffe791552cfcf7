/*
 * Mutable carrier for a list of integer ids; the field starts null.
 */
package app.selection;

import java.util.List;

public class IdListHolder {

    public List<Integer> ids;

}
