// Stand-in for lzy ImagePicker (com.lzy.imagepicker): the picker's log tag, which the chat's voice player logs under.
package com.lzy.imagepicker;

public class ImagePicker {
    public static final String TAG = ImagePicker.class.getSimpleName();
}
