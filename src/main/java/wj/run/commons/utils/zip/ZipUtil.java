/*
 * Extracts every entry of a zip file under a target directory, creating directory entries and
 * copying file entries.
 */
package wj.run.commons.utils.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;

public class ZipUtil {

    /**
     * 解压到 destDir，已有文件覆盖
     */
    public static void unZip(String zipFile, String destDir) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The entry name is resolved against destDir as given, so a/b.txt lands at
                // destDir/a/b.txt.
                File file = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    // forceMkdir creates parents too and accepts an existing directory.
                    FileUtils.forceMkdir(file);
                    continue;
                }
                // Each entry stream is closed before the next entry is read.
                try (InputStream in = zip.getInputStream(entry)) {
                    // Creates missing parent folders, so file entries work even when no directory
                    // entry precedes them.
                    FileUtils.copyInputStreamToFile(in, file);
                }
            }
        }
    }
}
