package unnamed;

import com.melvotor.adapter.bbx.BBXFileManager;

import java.io.File;
import java.io.FileFilter;

/**
 * Black box location log (.txt) files of the selected folder.
 */
public class LogFileFilter implements FileFilter {

    private final BBXFileManager manager;

    public LogFileFilter(BBXFileManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".txt");
    }
}
