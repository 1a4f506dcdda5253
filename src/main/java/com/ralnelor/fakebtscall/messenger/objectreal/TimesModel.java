package com.ralnelor.fakebtscall.messenger.objectreal;

/**
 * Made by ChatBtsAdapter for each bound row; it holds nothing yet.
 */
public class TimesModel {

    public TimesModel() {
    }
}
