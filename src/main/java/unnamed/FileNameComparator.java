package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders recordings by file name. Names are 14-digit local timestamps, so the oldest come first.
 */
public class FileNameComparator implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        return a.getName().compareTo(b.getName());
    }
}
