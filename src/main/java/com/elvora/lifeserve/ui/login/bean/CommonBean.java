/*
 * Holds the smallest reply shape, just result and resultNote, for calls whose answer carries no
 * data, such as requesting an SMS code.
 */
package com.elvora.lifeserve.ui.login.bean;

/**
 * Reply that carries only the result code ("0" on success) and its note.
 */
public class CommonBean {

    private String result;
    private String resultNote;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
