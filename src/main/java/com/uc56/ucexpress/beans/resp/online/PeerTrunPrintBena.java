/*
 * Response wrapper whose payload nests three levels: getData() yields a PeerTrunBean, its
 * getRntData() yields a Printer, and that Printer's getData() yields a single String. Each level
 * stays null until set, so callers must check data, rntData and the string in turn before using
 * it.
 */
package com.uc56.ucexpress.beans.resp.online;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class PeerTrunPrintBena extends RespBase implements Serializable {
    private PeerTrunBean data;

    public PeerTrunBean getData() {
        return data;
    }

    public void setData(PeerTrunBean data) {
        this.data = data;
    }

    /**
     * Like Printer, this is a non-static inner class, so a hand-built instance needs outer.new
     * PeerTrunBean() and stays tied to that outer bean.
     */
    public class PeerTrunBean implements Serializable {
        private Printer rntData;

        public Printer getRntData() {
            return rntData;
        }

        public void setRntData(Printer rntData) {
            this.rntData = rntData;
        }
    }

    /**
     * Carries only one String, which nothing in this class parses or checks.
     */
    public class Printer implements Serializable {

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

}
