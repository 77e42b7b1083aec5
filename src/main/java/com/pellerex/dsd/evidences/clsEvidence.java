/*
 * Plain record for one evidence photo: its file name, comment, date and classification.
 */
package com.pellerex.dsd.evidences;

public class clsEvidence {
    public int Id;
    public String FileName;
    public String Comment;
    public String Date;
    public String ClassificationName;
}
