package com.zalletia.hobay.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalletia.hobay.App;
import com.zalletia.hobay.data.source.AddressBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The provinces with their cities and areas that the city picker shows, read from the app's
 * assets (address.json).
 */
public class AddressDataSource {
    public static List<AddressBean> loadAddresses() throws IOException {
        try (Reader reader = new InputStreamReader(App.getContext().getAssets().open("address.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<AddressBean>>() {
            }.getType());
        }
    }

    /**
     * The emojis of the comment input's panel, read from the app's assets (emoji.json).
     */
    public static List<String> getEmojiList() throws IOException {
        try (Reader reader = new InputStreamReader(App.getContext().getAssets().open("emoji.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<String>>() {
            }.getType());
        }
    }
}
