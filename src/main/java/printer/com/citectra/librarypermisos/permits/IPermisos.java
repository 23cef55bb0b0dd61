/*
 * Declares a single method that takes a list of permission strings.
 */
package printer.com.citectra.librarypermisos.permits;

import java.util.ArrayList;

public interface IPermisos {
    void addPermissions(ArrayList<String> permission);
}
