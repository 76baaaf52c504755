/*
 * Lets a file chooser browse folders and list only files with one of the six cartography
 * extensions.
 */
package fme;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Shows folders and the six shapefile extensions. */
class GeoFileFilter extends FileFilter {
    public boolean accept(File f) {
        // The name is lower-cased before matching, so A.SHP passes too; folders always pass so the
        // user can move between them.
        return f.isDirectory() || f.getName().toLowerCase().matches(".*\\.(dbf|prj|shp|shx|sbn|sbx)");
    }
    public String getDescription() { return "Cartografia (*.dbf, *.prj, *.shp, *.shx, *.sbn, *.sbx)"; }
}
