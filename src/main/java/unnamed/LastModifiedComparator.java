package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last-modified time: newest first when direction is true, oldest first
 * otherwise.
 */
public class LastModifiedComparator implements Comparator<File> {

    private final boolean direction;

    public LastModifiedComparator(boolean direction) {
        this.direction = direction;
    }

    @Override
    public int compare(File a, File b) {
        int order = Long.compare(a.lastModified(), b.lastModified());
        return direction ? -order : order;
    }
}
