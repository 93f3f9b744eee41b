/*
 * FileFilter whose accept result comes entirely from vd_2.a for each file tested.
 */
package ad.callbacks;

import com.inmobi.media.vd_2;

import java.io.File;
import java.io.FileFilter;

public final class VideoFileFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {
        return vd_2.a(file);
    }
}
