package com.zalletia.hobay.function.me.commentary.publish;

/**
 * The add cell of SelectImageAdapter is tapped; count is how many pictures may still be added.
 */
public interface SelectImageListener {
    void selectPic(int count);
}
