// Stand-in for the app's fork of lzy ImagePicker (com.lzy.imagepicker.bean): a picked picture, with its address once uploaded and the state of its upload.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    /** The picture's address once uploaded. */
    public String uploadUrl;
    /** The picture is being uploaded. */
    public boolean uploading;
    /** The last upload of the picture failed; it is to be sent again. */
    public boolean uploadFailed;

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
