/*
 * Holds the upload reply; RefundActivity puts path in place of the local file path once result is
 * "0".
 */
package com.elvora.lifeserve.ui.mine.bean;

/**
 * Reply of member/imageUpload: the URL of the stored file in path.
 */
public class UploadBean {

    private String result;
    private String resultNote;
    private String path;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getPath() {
        return path;
    }
}
