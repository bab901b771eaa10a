package unnamed;

import com.melvotor.adapter.bbx.BBXFileManager;

import java.io.File;
import java.io.FileFilter;

/**
 * Black box video (.mp4) files of the selected folder.
 */
public class VideoFileFilter implements FileFilter {

    private final BBXFileManager manager;

    public VideoFileFilter(BBXFileManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".mp4");
    }
}
