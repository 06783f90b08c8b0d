/*
 * Holds one preset as plain data: an id, a name, five string values and an int opt, filled either
 * by the full constructor or by the empty one followed by setters. Each getter and setter only
 * reads or writes its own field, with no checks.
 */
package com.cynerix.mppaidone.model;

public class Presets {

   int presetId;
   String presetName;
    /**
     * Package-private, so code in this package can read or change these fields without the
     * accessors.
     */
    String preset1;String preset2;String preset3;String preset4;String preset5;
    int opt;

    /**
     * Arguments map in order to the fields, with the five strings going to preset1 through
     * preset5.
     */
    public Presets(int presetId, String presetName, String preset1, String preset2, String preset3, String preset4, String preset5, int opt) {
        this.presetId = presetId;
        this.presetName = presetName;
        this.preset1 = preset1;
        this.preset2 = preset2;
        this.preset3 = preset3;
        this.preset4 = preset4;
        this.preset5 = preset5;
        this.opt = opt;
    }

    /**
     * Leaves the ints at 0 and the strings null until the setters fill them.
     */
    public Presets() {
    }

    public String getPreset5() {
        return preset5;
    }

    public void setPreset5(String preset5) {
        this.preset5 = preset5;
    }

    public String getPreset4() {
        return preset4;
    }

    public void setPreset4(String preset4) {
        this.preset4 = preset4;
    }

    public String getPreset3() {
        return preset3;
    }

    public void setPreset3(String preset3) {
        this.preset3 = preset3;
    }

    public String getPreset2() {
        return preset2;
    }

    public void setPreset2(String preset2) {
        this.preset2 = preset2;
    }

    public String getPreset1() {
        return preset1;
    }

    public void setPreset1(String preset1) {
        this.preset1 = preset1;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public int getPresetId() {
        return presetId;
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }

    public int getOpt() {
        return opt;
    }

    public void setOpt(int opt) {
        this.opt = opt;
    }
}
