/*
 * Holds one row of the vehicle check list, either a question with its answer or a heading, as a
 * mutable bean.
 */
package com.pellerex.dsd.vehicle_check;

/**
 * A question of the vehicle check, or a classification heading (Id 0), with its answer. Id is
 * public because the screen looks answers up by it.
 */
public class clsVehicleCheckList {
    /**
     * The public field and getId/setId read and write the same value, so either path may be used.
     */
    public int Id;
    private String question;
    private String classificationName;
    /**
     * An int answer that reads 0 until setValue runs.
     */
    private int value;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
