// Stand-in for lzy ImagePicker (com.lzy.imagepicker): the picker's log tag, which the chat's voice player logs under, and the result code and extra the picker screen answers with.
package com.lzy.imagepicker;

public class ImagePicker {
    public static final String TAG = ImagePicker.class.getSimpleName();
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;
}
