/*
 * Plain holder for four share strings: title, description, image and link.
 */
package com.zalletia.hobay.data.source;

public class JsShareResult {

    public String title;
    public String des;
    public String img;
    public String link;

}
