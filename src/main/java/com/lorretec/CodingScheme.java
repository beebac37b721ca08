/*
 * Holds the tables that drive a byte-level coding state machine: a class table with its factor, a
 * state table, per-class character lengths and a name. Subclasses such as ProberCodingScheme
 * supply the values.
 */
package com.lorretec;

public abstract class CodingScheme
{
    public NibbleBlock classTable;
    public int classFactor;
    public NibbleBlock stateTable;
    public int[] charLenTable;
    public String name;


    public CodingScheme(NibbleBlock classTable, int classFactor, NibbleBlock stateTable, int[] charLenTable, String name)
    {
        this.classTable = classTable;
        this.classFactor = classFactor;
        this.stateTable = stateTable;
        this.charLenTable = charLenTable;
        this.name = name;
    }
}
