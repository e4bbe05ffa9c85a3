/*
 * Response model holding a result code, a result note and a list of DataDTO records, each with
 * accessors. Every value is kept as a raw string, including the start and end fields, so any date
 * parsing or comparison is left to callers.
 */
package com.elvora.lifeserve.ui.mine.bean;

import java.util.List;

public class VehicleBean {

    private String result;
    private String resultNote;
    /**
     * Null until setData is called. getData returns this list itself rather than a copy, so
     * callers that change it change the model.
     */
    private List<DataDTO> Data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public void setResultNote(String resultNote) {
        this.resultNote = resultNote;
    }

    public List<DataDTO> getData() {
        return Data;
    }

    public void setData(List<DataDTO> Data) {
        this.Data = Data;
    }

    /**
     * One record: an id, a carnumber and two start/end string pairs, compulsory and commercial.
     * None of the setters validates or relates the pairs, so an end earlier than its start is
     * stored as given.
     */
    public static class DataDTO {

        private String carnumber;
        private String compulsorystart;
        private String compulsoryend;
        private String commercialstart;
        private String commercialend;
        private String id;

        public String getCarnumber() {
            return carnumber;
        }

        public void setCarnumber(String carnumber) {
            this.carnumber = carnumber;
        }

        public String getCompulsorystart() {
            return compulsorystart;
        }

        public void setCompulsorystart(String compulsorystart) {
            this.compulsorystart = compulsorystart;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCommercialstart() {
            return commercialstart;
        }

        public void setCommercialstart(String commercialstart) {
            this.commercialstart = commercialstart;
        }

        public String getCommercialend() {
            return commercialend;
        }

        public void setCommercialend(String commercialend) {
            this.commercialend = commercialend;
        }

        public String getCompulsoryend() {
            return compulsoryend;
        }

        public void setCompulsoryend(String compulsoryend) {
            this.compulsoryend = compulsoryend;
        }
    }
}
