// Stand-in for the app's fork of lzy ImagePicker (com.lzy.imagepicker.bean): a picked picture; h is the fork's field for its address once uploaded.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public String h;
    /** The fork's flag: the picture is being uploaded. */
    public boolean i;
    /** The fork's flag: the last upload of the picture failed; it is to be sent again. */
    public boolean j;

    /** The same picture: the same local path. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
