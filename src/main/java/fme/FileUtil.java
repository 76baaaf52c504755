/*
 * Copies one file; Files.copy fails when the target already exists.
 */
package fme;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

class FileUtil {
    static void copyFile(File from, File to) throws IOException {
        Files.copy(from.toPath(), to.toPath());
    }
}
